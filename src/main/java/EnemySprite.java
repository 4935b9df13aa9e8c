/*
 * Moves a group D entry's snowball from its penguin toward a limit, restarting it next to the
 * penguin each time it passes the limit, and draws the penguin facing the given direction.
 * Positions come from DuoTaxisScreen arrays at slot getGroupDTick() minus 1. Only the snowball
 * position is written back. The direction is not stored and must be passed in on every call.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

final class EnemySprite {
    private final DuoTaxisScreen screen;

    EnemySprite(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    public final void draw(int direction, int limit, Graphics graphics) {
        int returnFlag = 0;
        int enemyX = DuoTaxisScreen.getGroupDX(this.screen)[DuoTaxisScreen.getGroupDTick(this.screen) - 1];
        int enemyY = DuoTaxisScreen.getGroupDY(screen)[DuoTaxisScreen.getGroupDTick(screen) - 1];
        int posX = DuoTaxisScreen.getGroupDHitX(screen)[DuoTaxisScreen.getGroupDTick(screen) - 1];
        int posY = DuoTaxisScreen.getGroupDHitY(screen)[DuoTaxisScreen.getGroupDTick(screen) - 1];
        int active = DuoTaxisScreen.getGroupDAlive(screen)[DuoTaxisScreen.getGroupDTick(screen) - 1];
        int dir = direction;
        // The snowball restarts 9 pixels below the penguin's top edge.
        int resetY = enemyY + 9;
        if (DuoTaxisScreen.getShieldTimer(screen) <= 0 && active == 1 && screen.mode == 0 && screen.menuOpen == 0) {
            if (dir == 0) {
                // Moving left, it also drops 1 pixel per call. Once x reaches the limit it
                // restarts 5 pixels left of the penguin. With enemyX 50 and limit 10, the restart
                // x is 45.
                posX -= DuoTaxisScreen.getGroupDStep(screen);
                posY++;
                if (posX <= limit) {
                    posX = enemyX - 5;
                    returnFlag = 1;
                    posY = resetY;
                }
            }
            if (dir == 1) {
                posX += DuoTaxisScreen.getGroupDStep(screen);
                ++posY;
                // Moving right, it restarts 13 pixels right of the penguin once x passes the limit
                // with a strict comparison.
                if (posX > limit) {
                    posX = enemyX + 13;
                    returnFlag = 1;
                    posY = resetY;
                }
            }
            // The snowball is drawn only while movement runs, so it disappears when paused or
            // shielded.
            graphics.drawImage(DuoTaxisScreen.getSnowImage(screen), posX, posY + DuoTaxisScreen.getScrollOffset(screen), 20);
        }
        if (active == 1) {
            graphics.setClip(enemyX, enemyY + DuoTaxisScreen.getScrollOffset(screen), 24, 24);
            if (dir == 0) {
                // returnFlag is 1 only on the call where the snowball restarted. That call shows
                // the other 24-pixel cell of the penguin image. For the flipped right-facing case,
                // the cell order is reversed.
                if (returnFlag == 0) {
                    graphics.drawImage(DuoTaxisScreen.getPenguinImage(screen), enemyX - 24, enemyY + DuoTaxisScreen.getScrollOffset(screen), 20);
                } else {
                    graphics.drawImage(DuoTaxisScreen.getPenguinImage(screen), enemyX, enemyY + DuoTaxisScreen.getScrollOffset(screen), 20);
                }
            }
            if (dir == 1) {
                // Nokia DirectGraphics supplies the horizontal flip for the right-facing penguin.
                DirectGraphics dg = DirectUtils.getDirectGraphics(graphics);
                if (returnFlag == 1) {
                    dg.drawImage(DuoTaxisScreen.getPenguinImage(screen), enemyX - 24, enemyY + DuoTaxisScreen.getScrollOffset(screen), 20, DirectGraphics.FLIP_HORIZONTAL);
                } else {
                    dg.drawImage(DuoTaxisScreen.getPenguinImage(screen), enemyX, enemyY + DuoTaxisScreen.getScrollOffset(screen), 20, DirectGraphics.FLIP_HORIZONTAL);
                }
            }
            graphics.setClip(0, 0, screen.width, screen.height);
        }
        // The penguin's own x and y are never changed here. Only the snowball position persists
        // between calls.
        DuoTaxisScreen.getGroupDHitX(screen)[DuoTaxisScreen.getGroupDTick(screen) - 1] = posX;
        DuoTaxisScreen.getGroupDHitY(screen)[DuoTaxisScreen.getGroupDTick(screen) - 1] = posY;
    }
}
