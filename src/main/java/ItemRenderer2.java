import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

final class ItemRenderer2 {
    private final DuoTaxisScreen screen;

    ItemRenderer2(DuoTaxisScreen screen) {
        this.screen = screen;
    }

    /**
     * Draws one 16x24 cell of the manImage strip at playerX and playerY, choosing the cell by
     * frameType.
     */
    public final void draw(int x, int y, int frameType, Graphics graphics) {
        int canvasX = DuoTaxisScreen.getPlayerX(this.screen);
        int canvasY = DuoTaxisScreen.getPlayerY(this.screen);
        graphics.setClip(canvasX, canvasY, 16, 24);
        // Each offset is a multiple of 16 that places one column in the clip. For example, minus
        // 80 shows column 5, counting from 0. Frame type 0 uses column 5 when playerState is 9 and
        // column 6 otherwise.
        if (frameType == 0) {
            if (DuoTaxisScreen.getPlayerState(this.screen) == 9) {
                graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 80, canvasY, 20);
            } else {
                graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 96, canvasY, 20);
            }
        }
        if (frameType == 3) {
            graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 64, canvasY, 20);
        }
        if (frameType == 4) {
            DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
            directGraphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 48, canvasY, 20, DirectGraphics.FLIP_HORIZONTAL);
        }
        // animL 0 to 3 walks columns 0 to 3. Any other value draws nothing, but the clip is
        // still reset.
        if (frameType == 1) {
            if (DuoTaxisScreen.getAnimL(this.screen) == 0) {
                graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX, canvasY, 20);
            }
            if (DuoTaxisScreen.getAnimL(this.screen) == 1) {
                graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 16, canvasY, 20);
            }
            if (DuoTaxisScreen.getAnimL(this.screen) == 2) {
                graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 32, canvasY, 20);
            }
            if (DuoTaxisScreen.getAnimL(this.screen) == 3) {
                graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 48, canvasY, 20);
            }
        }
        // animR runs in reverse here: 3 uses offset 64 and 0 uses offset 112, all drawn
        // flipped.
        if (frameType == 2) {
            if (DuoTaxisScreen.getAnimR(this.screen) == 3) {
                DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
                directGraphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 64, canvasY, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
            if (DuoTaxisScreen.getAnimR(this.screen) == 2) {
                DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
                directGraphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 80, canvasY, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
            if (DuoTaxisScreen.getAnimR(this.screen) == 1) {
                DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
                directGraphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 96, canvasY, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
            if (DuoTaxisScreen.getAnimR(this.screen) == 0) {
                DirectGraphics directGraphics = DirectUtils.getDirectGraphics(graphics);
                directGraphics.drawImage(DuoTaxisScreen.getManImage(this.screen), canvasX - 112, canvasY, 20, DirectGraphics.FLIP_HORIZONTAL);
            }
        }
        // Reads playerX and playerY again. These are the same values as canvasX and canvasY.
        if (frameType == 10) {
            graphics.drawImage(DuoTaxisScreen.getManImage(this.screen), DuoTaxisScreen.getPlayerX(this.screen) - 80, DuoTaxisScreen.getPlayerY(this.screen), 20);
        }
        graphics.setClip(0, 0, this.screen.width, this.screen.height);
        // Writes the drawn position back to playerX and playerY after the full clip is restored.
        DuoTaxisScreen.setPlayerX(this.screen, canvasX);
        DuoTaxisScreen.setPlayerY(this.screen, canvasY);
    }
}
