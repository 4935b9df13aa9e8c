/*
 * Animates and draws the group B element chosen by groupBTick - 1, bouncing it between y and y2
 * with a line hanging from y2 + 4. Stored y values are relative to the scroll offset: drawColumn
 * adds the offset to get a screen y, moves and draws there, then subtracts the offset to write the
 * new value back along with the direction flag.
 */
import javax.microedition.lcdui.Graphics;

final class ScrollingColumn {
    private final DuoTaxisScreen game;

    ScrollingColumn(DuoTaxisScreen game) {
        this.game = game;
    }

    public final void drawColumn(int y, int y2, int x, Graphics graphics) {
        int position = DuoTaxisScreen.getGroupBY(this.game)[DuoTaxisScreen.getGroupBTick(this.game) - 1] + DuoTaxisScreen.getScrollOffset(this.game);
        int direction = (DuoTaxisScreen.getGroupBFlag(this.game)[DuoTaxisScreen.getGroupBTick(this.game) - 1]);
        int kind = (DuoTaxisScreen.getGroupBAlive(this.game)[DuoTaxisScreen.getGroupBTick(this.game) - 1]);

        // Movement happens only while the shield timer is at or below zero, the element's alive
        // value is 1, mode is 0 and no menu is open; otherwise it is drawn where it is.
        if (DuoTaxisScreen.getShieldTimer(this.game) <= 0 && kind == 1
            && this.game.mode == 0 && this.game.menuOpen == 0) {

            // Direction 0 moves down toward y; e.g. y 100, step 4: position 98 goes to 102, then
            // 102 is not below 100, so it steps back to 98 and flips to direction 1, which moves
            // up until position is no longer above y2.
            if (direction == 0) {
                if (position < y) {
                    position += DuoTaxisScreen.getGroupBStep(this.game);
                } else {
                    position -= DuoTaxisScreen.getGroupBStep(this.game);
                    direction = 1;
                }
            } else {
                if (position > y2) {
                    position -= DuoTaxisScreen.getGroupBStep(this.game);
                } else {
                    position += DuoTaxisScreen.getGroupBStep(this.game);
                    direction = 0;
                }
            }
        }

        if (kind == 1) {
            // The parity of the position picks the frame: even draws the image at x, odd shifts it
            // 24 pixels left so the next 24-pixel frame shows through the 24x16 clip.
            int reflect = position % 2;

            graphics.setClip(x, position, 24, 16);
            if (reflect == 0) {
                graphics.drawImage(DuoTaxisScreen.getSpinderImage(this.game), x + reflect * 24, position, 20);
            } else {
                graphics.drawImage(DuoTaxisScreen.getSpinderImage(this.game), x - reflect * 24, position, 20);
            }

            graphics.setClip(0, 0, this.game.width, this.game.height);
            graphics.setColor(255, 255, 255);
            // The line runs down the sprite's centre column, x + 12, from just below y2 to the
            // sprite's top edge.
            graphics.drawLine(x + 12, y2 + 4, x + 12, position);
        }

        DuoTaxisScreen.getGroupBY(this.game)[DuoTaxisScreen.getGroupBTick(this.game) - 1] = position - DuoTaxisScreen.getScrollOffset(this.game);
        DuoTaxisScreen.getGroupBFlag(this.game)[DuoTaxisScreen.getGroupBTick(this.game) - 1] = direction;
    }
}
