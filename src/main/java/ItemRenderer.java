/*
 * Draws one of three cloud images for type index 1, 2 or 3, anchored at 36 (BOTTOM|LEFT) so x, y
 * is the image's bottom-left corner; other indexes draw nothing.
 */
import javax.microedition.lcdui.Graphics;

final class ItemRenderer {
    private final DuoTaxisScreen game;

    ItemRenderer(DuoTaxisScreen game) {
        this.game = game;
    }

    public final void drawItem(int x, int y, int typeIndex, Graphics graphics) {
        if (typeIndex == 1) {
            graphics.drawImage(DuoTaxisScreen.getCloud1Image(this.game), x, y, 36);
        }

        if (typeIndex == 2) {
            graphics.drawImage(DuoTaxisScreen.getCloud2Image(this.game), x, y, 36);
        }

        if (typeIndex == 3) {
            graphics.drawImage(DuoTaxisScreen.getCloud3Image(this.game), x, y, 36);
        }
    }
}
