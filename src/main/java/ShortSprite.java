/*
 * Bounces an F entry between fixed x bounds of 15 and 133 and draws it as a two-frame urchin. The
 * leftLimit and rightLimit arguments are not read. x and direction come from DuoTaxisScreen arrays
 * at slot getFTick() minus 1 and are stored back.
 */
import javax.microedition.lcdui.Graphics;

final class ShortSprite {
    private final DuoTaxisScreen screen;

    ShortSprite(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    public final void draw(int leftLimit, int rightLimit, int y, Graphics graphics) {
        int shortX = DuoTaxisScreen.getFX(this.screen)[DuoTaxisScreen.getFTick(this.screen) - 1];
        int shortDir = DuoTaxisScreen.getFFlags(this.screen)[DuoTaxisScreen.getFTick(this.screen) - 1];
        int shortActive = DuoTaxisScreen.getFAlive(this.screen)[DuoTaxisScreen.getFTick(this.screen) - 1];
        if (DuoTaxisScreen.getShieldTimer(this.screen) <= 0 && shortActive == 1 && this.screen.mode == 0 && this.screen.menuOpen == 0) {
            if (shortDir == 0) {
                // As at each bound, reaching 133 flips direction and steps back in the same call.
                // With step 2, x 133 becomes 131.
                if (shortX < 133) {
                    shortX += DuoTaxisScreen.getFStep(this.screen);
                } else {
                    shortDir = 1;
                    shortX -= DuoTaxisScreen.getFStep(this.screen);
                }
            } else if (shortX > 15) {
                shortX -= DuoTaxisScreen.getFStep(this.screen);
            } else {
                shortDir = 0;
                shortX += DuoTaxisScreen.getFStep(this.screen);
            }
        }
        if (shortActive == 1) {
            // shortActive is reused here as the frame index, from x parity. Its new value is never
            // stored, so the alive array is unchanged.
            shortActive = shortX % 2;
            graphics.setClip(shortX, y, 16, 8);
            if (shortActive == 0) {
                graphics.drawImage(DuoTaxisScreen.getUrchinImage(this.screen), shortX, y, 20);
            } else {
                // Odd x shifts the image 16 pixels left to show the second 16x8 cell.
                graphics.drawImage(DuoTaxisScreen.getUrchinImage(this.screen), shortX - (shortActive << 4), y, 20);
            }
            graphics.setClip(0, 0, this.screen.width, this.screen.height);
        }
        DuoTaxisScreen.getFX(this.screen)[DuoTaxisScreen.getFTick(this.screen) - 1] = shortX;
        DuoTaxisScreen.getFFlags(this.screen)[DuoTaxisScreen.getFTick(this.screen) - 1] = shortDir;
    }
}
