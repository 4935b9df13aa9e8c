/*
 * Moves and draws one enemy slot of a DuoTaxisScreen on each call. It reads the slot's x,
 * direction and alive flag through the screen's static accessors, then advances x. It draws a 24
 * by 16 frame of the crow image, mirrored through Nokia DirectGraphics when heading right, and
 * writes x and direction back.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;

final class DirectSprite
{
    private final DuoTaxisScreen game;

    DirectSprite(DuoTaxisScreen game) {
        this.game = game;
    }

    public final void drawDirectSliding(int minx, int maxx, int posy, Graphics g)
    {
        int x = 0;
        int d = 0;

        // The slot index is getEnemyTick minus one, so the tick must be at least 1.
        x = DuoTaxisScreen.getEnemyX(game)[DuoTaxisScreen.getEnemyTick(game) - 1];
        d = DuoTaxisScreen.getEnemyShown(game)[DuoTaxisScreen.getEnemyTick(game) - 1];

        int visible = DuoTaxisScreen.getEnemyAlive(game)[DuoTaxisScreen.getEnemyTick(game) - 1];

        if(DuoTaxisScreen.getShieldTimer(game) <= 0 && game.mode == 0 && DuoTaxisScreen.getStageFlag(game) == 1
                    && DuoTaxisScreen.getEnemyTick(game) == 1 && visible == 1 && game.menuOpen == 0) {

             // A special run for slot one: x moves right until it passes getMoverRange plus 12,
             // then x holds and enemyY[0] grows by 10 per call. With range 100 and step 4, x 110
             // becomes 114, exceeds 112, goes back to 110, and y rises by 10.
             x += DuoTaxisScreen.getBonusStep(game);

              if(x > (DuoTaxisScreen.getMoverRange(game) + 12)) {

                    x -= DuoTaxisScreen.getBonusStep(game);

                    DuoTaxisScreen.getEnemyY(game)[0] += 10;

                    if(DuoTaxisScreen.getEnemyY(game)[0] >= 180) {

                        DuoTaxisScreen.getEnemyY(game)[0] = 178;
                        DuoTaxisScreen.clearStageFlag(game, 0);
                        DuoTaxisScreen.clearMoverFlag(game, 0);
                        DuoTaxisScreen.resetMoverRange(game, 156);
                    }
                }

        } else if(DuoTaxisScreen.getShieldTimer(game) <= 0 && visible == 1 && game.mode == 0 && game.menuOpen == 0) {

            if(d == 0) { // go to right

                // A step taken just below maxx can overshoot it, and the next call then flips
                // direction. With maxx 100 and step 3, 99 becomes 102 and then 99 again.
                if(x < maxx)
                    x += DuoTaxisScreen.getBonusStep(game);
                else { // change direction
                    d = 1;
                    x -= DuoTaxisScreen.getBonusStep(game);
                }
            } else { // go to left

                if(x > minx)
                    x -= DuoTaxisScreen.getBonusStep(game);
                else { // change direction
                    d = 0;
                    x += DuoTaxisScreen.getBonusStep(game);
                }
            }
        }

        if(visible == 1) {

            //draw item
            g.setClip(x, posy, 24, 16);

            if(d == 0) { // direction is to right

                // For odd x the image moves 24 pixels left inside the 24-wide clip, so its second
                // 24-pixel column shows. Two frames thus alternate as x changes parity. Anchor 20
                // is TOP|LEFT.
                int tempx = x%2;
                DirectGraphics dg = DirectUtils.getDirectGraphics(g);

                if(tempx == 0)
                    dg.drawImage(DuoTaxisScreen.getCrowImage(game), x, posy, 20, DirectGraphics.FLIP_HORIZONTAL);
                else
                    dg.drawImage(DuoTaxisScreen.getCrowImage(game), x - 24 * tempx, posy, 20, DirectGraphics.FLIP_HORIZONTAL);
            }

            if(d == 1) {// direction is to left

                //draw item
                int tempx = x%2;

                if(tempx == 0)
                    g.drawImage(DuoTaxisScreen.getCrowImage(game), x, posy, 20);
                else
                    g.drawImage(DuoTaxisScreen.getCrowImage(game), x - 24 * tempx, posy, 20);
            }

            g.setClip(0, 0, game.width, game.height);
        }

        DuoTaxisScreen.getEnemyX(game)[DuoTaxisScreen.getEnemyTick(game) - 1] = x;
        DuoTaxisScreen.getEnemyShown(game)[DuoTaxisScreen.getEnemyTick(game) - 1] = d;
    }

}
