/*
 * Moves a group F entry around a rectangle set by the four limits and draws a four-cell sea star
 * whose cell follows its position. x, y and direction come from DuoTaxisScreen arrays at slot
 * getGroupFTimer() minus 1 and are stored back after drawing. y is held here in screen space, so
 * the limits are screen coordinates.
 */
import javax.microedition.lcdui.Graphics;

final class PatrolSprite {
    private final DuoTaxisScreen screen;

    PatrolSprite(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    public final void draw(int leftLimit, int rightLimit, int topLimit, int bottomLimit, Graphics graphics) {
        int frameIndex = 0;
        int startX = DuoTaxisScreen.getGroupFX(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1];
        // The scroll offset is added so y compares against on-screen limits, and it is subtracted
        // again before storing.
        int startY = DuoTaxisScreen.getGroupFY(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1] + DuoTaxisScreen.getScrollOffset(screen);
        int direction = DuoTaxisScreen.getGroupFFlag(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1];
        int active = DuoTaxisScreen.getGroupFAlive(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1];
        // Walks around a rectangle: right, down, left, up
        if (DuoTaxisScreen.getShieldTimer(screen) <= 0 && active == 1 && screen.mode == 0 && screen.menuOpen == 0) {
            // The direction checks are separate ifs rather than else-ifs, so a corner turn starts
            // the next leg in the same call. With rightLimit 100, x 99 and step 2, x clamps to
            // 100, direction becomes 2, and y also advances by 2.
            if (direction == 1) {
                if (startX <= rightLimit) {
                    startX += DuoTaxisScreen.getGroupFStep(screen);
                }
                if (startX > rightLimit) {
                    startX = rightLimit;
                    direction = 2;
                }
                // Each leg picks the cell from the coordinate it moves along, modulo 4. A
                // direction outside 1 to 4, or a paused entry, keeps cell 0.
                frameIndex = startX % 4;
            }
            if (direction == 2) {
                if (startY <= bottomLimit) {
                    startY += DuoTaxisScreen.getGroupFStep(screen);
                }
                if (startY > bottomLimit) {
                    startY = bottomLimit;
                    direction = 3;
                }
                frameIndex = startY % 4;
            }
            if (direction == 3) {
                if (startX >= leftLimit) {
                    startX -= DuoTaxisScreen.getGroupFStep(screen);
                }
                if (startX < leftLimit) {
                    startX = leftLimit;
                    direction = 4;
                }
                frameIndex = startX % 4;
            }
            if (direction == 4) {
                if (startY >= topLimit) {
                    startY -= DuoTaxisScreen.getGroupFStep(screen);
                }
                if (startY < topLimit) {
                    startY = topLimit;
                    direction = 1;
                }
                frameIndex = startY % 4;
            }
        }
        if (active == 1) {
            graphics.setClip(startX, startY, 16, 24);
            // Shifting frameIndex left by 4 multiplies it by 16, so cells 0 to 3 sit at 16-pixel
            // offsets inside the 16x24 clip.
            graphics.drawImage(DuoTaxisScreen.getSeaStarImage(screen), startX - (frameIndex << 4), startY, 20);
            graphics.setClip(0, 0, screen.width, screen.height);
        }
        DuoTaxisScreen.getGroupFX(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1] = startX;
        DuoTaxisScreen.getGroupFY(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1] = startY - DuoTaxisScreen.getScrollOffset(screen);
        DuoTaxisScreen.getGroupFFlag(screen)[DuoTaxisScreen.getGroupFTimer(screen) - 1] = direction;
    }
}
