/*
 * Moves one group E entry back and forth between two x limits and draws it as a two-frame spring.
 * Each call reads the entry's x, y, alive flag, direction and step counter from DuoTaxisScreen
 * arrays, updates them, and writes them back. The slot is chosen by getGroupETimer() minus 1, so
 * the caller must set that 1-based value before calling draw. Movement runs only while no shield
 * timer is active and the game is in mode 0 with no menu open; drawing happens whenever the entry
 * is alive.
 */
import javax.microedition.lcdui.Graphics;

final class AnimatedSprite {
    private final DuoTaxisScreen screen;

    AnimatedSprite(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    final void draw(int leftLimit, int rightLimit, Graphics graphics) {
        int frameIndex = 0;
        // The timer value is used as a 1-based slot number, so a timer of 0 would index slot -1
        // and throw.
        int startX = DuoTaxisScreen.getGroupEX(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1];
        int startY = DuoTaxisScreen.getGroupEYOff(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1];
        int activeFlag = DuoTaxisScreen.getGroupEAlive(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1];
        int movingRight = DuoTaxisScreen.getGroupEFlag(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1];
        int stepCounter = DuoTaxisScreen.getGroupEState(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1];
        int yPos = startY;
        // The counter grows on every call and is reset to 0 only when a move happens. For example,
        // a stored 2 becomes 3, the move runs and 0 is stored. While paused it keeps counting
        // upward.
        ++stepCounter;
        // Moves only every third frame while the game is running
        if (DuoTaxisScreen.getShieldTimer(this.screen) <= 0 && activeFlag == 1 && stepCounter % 3 == 0 && this.screen.mode == 0 && this.screen.menuOpen == 0) {
            stepCounter = 0;
            // At an edge the direction flips and the entry steps back in the same call, so it
            // never pauses there. With rightLimit 100 and step 2, x 100 sets movingRight to 1 and
            // gives x 98.
            if (movingRight == 0) {
                if (startX < rightLimit) {
                    startX += DuoTaxisScreen.getGroupEStep(this.screen);
                } else {
                    movingRight = 1;
                    startX -= DuoTaxisScreen.getGroupEStep(this.screen);
                }
            } else if (startX > leftLimit) {
                startX -= DuoTaxisScreen.getGroupEStep(this.screen);
            } else {
                movingRight = 0;
                startX += DuoTaxisScreen.getGroupEStep(this.screen);
            }
        }
        if (activeFlag == 1) {
            // The frame comes from x parity. Even x shifts the image left by 16 to show its second
            // column. Odd x shows the first column, drawn 12 pixels higher.
            if ((frameIndex = startX % 2) == 0) {
                graphics.setClip(startX, startY + DuoTaxisScreen.getScrollOffset(this.screen), 16, 24);
                graphics.drawImage(DuoTaxisScreen.getSpringImage(this.screen), startX - 16, startY + DuoTaxisScreen.getScrollOffset(this.screen), 20);
            }
            if (frameIndex == 1) {
                // The raised y is what gets stored in the group E y array, while the offset array
                // keeps startY.
                yPos = startY - 12;
                graphics.setClip(startX, yPos + DuoTaxisScreen.getScrollOffset(this.screen), 16, 24);
                graphics.drawImage(DuoTaxisScreen.getSpringImage(this.screen), startX, yPos + DuoTaxisScreen.getScrollOffset(this.screen), 20);
            }
            // Restores the full clip so later drawing is not confined to this 16x24 cell.
            graphics.setClip(0, 0, this.screen.width, this.screen.height);
        }
        DuoTaxisScreen.getGroupEX(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1] = startX;
        DuoTaxisScreen.getGroupEFlag(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1] = movingRight;
        DuoTaxisScreen.getGroupEY(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1] = yPos;
        DuoTaxisScreen.getGroupEState(this.screen)[DuoTaxisScreen.getGroupETimer(this.screen) - 1] = stepCounter;
    }
}
