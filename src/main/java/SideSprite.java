/*
 * Bounces a group C entry between leftLimit and rightLimit at the given y, drawing one of two
 * 24x16 bat cells. x and direction come from DuoTaxisScreen arrays at slot getGroupCTimer() minus
 * 1 and are written back. Movement runs only with no shield timer, in mode 0 and with no menu
 * open.
 */
import javax.microedition.lcdui.Graphics;

final class SideSprite {
    private final DuoTaxisScreen screen;

    SideSprite(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    public final void draw(int leftLimit, int rightLimit, int y, Graphics graphics) {
        int sideX = DuoTaxisScreen.getGroupCX(this.screen)[DuoTaxisScreen.getGroupCTimer(this.screen) - 1];
        // The array read here holds the direction: 0 moves right and 1 moves left.
        int sideDirection = DuoTaxisScreen.getGroupCShown(this.screen)[DuoTaxisScreen.getGroupCTimer(this.screen) - 1];
        int sideActive = DuoTaxisScreen.getGroupCAlive(this.screen)[DuoTaxisScreen.getGroupCTimer(this.screen) - 1];
        if (DuoTaxisScreen.getShieldTimer(this.screen) <= 0 && sideActive == 1 && this.screen.mode == 0 && this.screen.menuOpen == 0) {
            if (sideDirection == 0) {
                // At a bound the direction flips and x steps back in the same call. With
                // rightLimit 120 and step 3, x 120 flips and becomes 117.
                if (sideX < rightLimit) {
                    sideX += DuoTaxisScreen.getGroupCStep(this.screen);
                } else {
                    sideDirection = 1;
                    sideX -= DuoTaxisScreen.getGroupCStep(this.screen);
                }
            } else if (sideX > leftLimit) {
                sideX -= DuoTaxisScreen.getGroupCStep(this.screen);
            } else {
                sideDirection = 0;
                sideX += DuoTaxisScreen.getGroupCStep(this.screen);
            }
        }
        if (sideActive == 1) {
            // Animation frame alternates with the x position
            sideActive = sideX % 2;
            graphics.setClip(sideX, y, 24, 16);
            if (sideActive == 0) {
                // Even x multiplies the offset by 0 and shows the first cell. Odd x shifts the
                // image left by 24 to show the second cell.
                graphics.drawImage(DuoTaxisScreen.getBatImage(this.screen), sideX + sideActive * 24, y, 20);
            } else {
                graphics.drawImage(DuoTaxisScreen.getBatImage(this.screen), sideX - sideActive * 24, y, 20);
            }
            graphics.setClip(0, 0, this.screen.width, this.screen.height);
        }
        // Only x and direction persist. The reused sideActive is not stored.
        DuoTaxisScreen.getGroupCX(this.screen)[DuoTaxisScreen.getGroupCTimer(this.screen) - 1] = sideX;
        DuoTaxisScreen.getGroupCShown(this.screen)[DuoTaxisScreen.getGroupCTimer(this.screen) - 1] = sideDirection;
    }
}
