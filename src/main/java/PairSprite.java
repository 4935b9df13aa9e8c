/*
 * Moves a group D shot from its launch point toward a limit and wraps it back to the launch point
 * once it passes the limit. It draws the shot and its launcher at the fixed launch x. Mode 1 moves
 * left with unflipped images, and any other mode moves right with images flipped horizontally. The
 * slot is getBarTimer() minus 1, and only the moving x is written back.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

final class PairSprite {
    private final DuoTaxisScreen screen;

    PairSprite(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    final void draw(int limit, int y, int mode, Graphics graphics) {
        int startX = DuoTaxisScreen.getBarX(screen)[DuoTaxisScreen.getBarTimer(screen) - 1];
        int resetX = DuoTaxisScreen.getBarXCopy(screen)[DuoTaxisScreen.getBarTimer(screen) - 1];
        // Movement depends only on screen.mode being 0. Drawing happens on every call.
        if (screen.mode == 0) {
            if (mode == 0) {
                startX += DuoTaxisScreen.getGroupDStep(screen);
                // For example, with reset x 20, limit 100 and step 3, x wraps to 20 on the first
                // step that takes it past 100.
                if (startX > limit) {
                    startX = resetX;
                }
            } else {
                startX -= DuoTaxisScreen.getGroupDStep(screen);
                if (startX < limit) {
                    startX = resetX;
                }
            }
        }
        if (mode == 1) {
            graphics.drawImage(DuoTaxisScreen.getShotImage(screen), startX, y, 20);
            graphics.drawImage(DuoTaxisScreen.getSendShotImage(screen), resetX + 7, y - 5, 20);
        } else {
            // The flipped images are clipped to 16x8 for the shot and 8x16 for the launcher, and
            // the full clip is restored after each.
            graphics.setClip(startX, y, 16, 8);
            DirectGraphics dg = DirectUtils.getDirectGraphics(graphics);
            dg.drawImage(DuoTaxisScreen.getShotImage(screen), startX, y, 20, DirectGraphics.FLIP_HORIZONTAL);
            graphics.setClip(0, 0, screen.width, screen.height);
            graphics.setClip(resetX, y, 8, 16);
            dg = DirectUtils.getDirectGraphics(graphics);
            dg.drawImage(DuoTaxisScreen.getSendShotImage(screen), resetX - 3, y - 5, 20, DirectGraphics.FLIP_HORIZONTAL);
            graphics.setClip(0, 0, screen.width, screen.height);
        }
        DuoTaxisScreen.getBarX(screen)[DuoTaxisScreen.getBarTimer(screen) - 1] = startX;
    }
}
