import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

/**
 * Uses the Nokia DirectGraphics extension so a single image can be mirrored for rightward
 * movement.
 */
final class DirectSprite
{
    private final DuoTaxisScreen game;

    DirectSprite(DuoTaxisScreen game) {
        this.game = game;
    }

    public final void drawDirectSliding(int minx, int maxx, int posy, Graphics g)
    {
        int x = 0;
        int y = 0;
        int d = 0;

        x = DuoTaxisScreen.itemPosition(game)[DuoTaxisScreen.itemIndex(game) - 1];
        d = DuoTaxisScreen.itemDirection(game)[DuoTaxisScreen.itemIndex(game) - 1];

        int visible = DuoTaxisScreen.itemActive(game)[DuoTaxisScreen.itemIndex(game) - 1];

        // Special case for itemIndex 1 with itemX 1. The item only moves right, and past
        // timeLeft+12 it steps back and adds 10 to stageProgress[0]. From 0, 18 such frames reach
        // 180. It is then pinned to 178, and itemX becomes 156, which ends this branch.
        if(DuoTaxisScreen.clockImage(game) <= 0 && game.mode == 0 && DuoTaxisScreen.itemX(game) == 1
                    && DuoTaxisScreen.itemIndex(game) == 1 && visible == 1 && game.menuOpen == 0) {

             x += DuoTaxisScreen.itemStep(game);

              if(x > (DuoTaxisScreen.timeLeft(game) + 12)) {

                    x -= DuoTaxisScreen.itemStep(game);

                    DuoTaxisScreen.stageProgress(game)[0] += 10;

                    if(DuoTaxisScreen.stageProgress(game)[0] >= 180) {

                        DuoTaxisScreen.stageProgress(game)[0] = 178;
                        DuoTaxisScreen.setItemState(game, 0);
                        DuoTaxisScreen.setItemTimer(game, 0);
                        DuoTaxisScreen.setItemX(game, 156);
                    }
                }

        } else if(DuoTaxisScreen.clockImage(game) <= 0 && visible == 1 && game.mode == 0 && game.menuOpen == 0) {

            if(d == 0) { // go to right

                if(x < maxx)
                    x += DuoTaxisScreen.itemStep(game);
                else { // change direction
                    d = 1;
                    x -= DuoTaxisScreen.itemStep(game);
                }
            } else { // go to left

                if(x > minx)
                    x -= DuoTaxisScreen.itemStep(game);
                else { // change direction
                    d = 0;
                    x += DuoTaxisScreen.itemStep(game);
                }
            }
        }

        if(visible == 1) {

            //draw item
            g.setClip(x, posy, 24, 16);

            // Rightward movement draws the image mirrored, so the unmirrored image is the
            // left-facing one.
            if(d == 0) { // direction is to right

                int tempx = x%2;
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);

                if(tempx == 0)
                    dg.drawImage(DuoTaxisScreen.itemImage(game), x, posy, 20, DirectGraphics.FLIP_HORIZONTAL);
                else
                    dg.drawImage(DuoTaxisScreen.itemImage(game), x - 24 * tempx, posy, 20, DirectGraphics.FLIP_HORIZONTAL);
            }

            if(d == 1) {// direction is to left

                //draw item
                int tempx = x%2;

                if(tempx == 0)
                    g.drawImage(DuoTaxisScreen.itemImage(game), x, posy, 20);
                else
                    g.drawImage(DuoTaxisScreen.itemImage(game), x - 24 * tempx, posy, 20);
            }

            g.setClip(0, 0, game.width, game.height);
        }

        // Stored back so the next frame continues from this position and direction.
        DuoTaxisScreen.itemPosition(game)[DuoTaxisScreen.itemIndex(game) - 1] = x;
        DuoTaxisScreen.itemDirection(game)[DuoTaxisScreen.itemIndex(game) - 1] = d;
    }

}
