/*
 * Moves and draws one slot of a DuoTaxisScreen's pair sprites on each call. It uses the same
 * bounce between minx and maxx as the enemy sprite but never flips the image, then writes the
 * slot's x and direction back.
 */
import javax.microedition.lcdui.Graphics;

final class SlidingSprite
{
    private final DuoTaxisScreen game;

    SlidingSprite(DuoTaxisScreen game) {

        this.game = game;
    }

    public final void drawSliding(int minx, int maxx, int posy, Graphics g)
    {
        int x = 0;
        int d = 0;

        // The slot index is getPairTick minus one, so the tick must be at least 1.
        x = DuoTaxisScreen.getPairX(game)[DuoTaxisScreen.getPairTick(game) - 1];
        d = DuoTaxisScreen.getPairShown(game)[DuoTaxisScreen.getPairTick(game) - 1];

        int visible = DuoTaxisScreen.getPairAlive(game)[DuoTaxisScreen.getPairTick(game) - 1];

        if(DuoTaxisScreen.getShieldTimer(game) <= 0 && visible == 1 && game.mode == 0 && game.menuOpen == 0) {

            if(d == 0) { // go to right

                if(x < maxx)
                    x += DuoTaxisScreen.getPairStep(game);
                else { // change direction
                    d = 1;
                    x -= DuoTaxisScreen.getPairStep(game);
                }
                
            } else { // go to left

                if(x > minx)
                    x -= DuoTaxisScreen.getPairStep(game);
                else { // change direction
                    d = 0;
                    x += DuoTaxisScreen.getPairStep(game);
                }
            }
        }

        if(visible == 1) {

            //draw item
            int tempx = x%2;
            // The 24 by 8 clip, with the 24-pixel left shift for odd x, alternates two frames of
            // the insect image as x changes parity.
            g.setClip(x, posy, 24, 8);

            if(tempx == 0)
                g.drawImage(DuoTaxisScreen.getInsectImage(game), x, posy, 20);
            else
                g.drawImage(DuoTaxisScreen.getInsectImage(game), x - 24 * tempx, posy, 20);

            g.setClip(0, 0, game.width, game.height);
        }

        DuoTaxisScreen.getPairX(game)[DuoTaxisScreen.getPairTick(game) - 1] = x;
        DuoTaxisScreen.getPairShown(game)[DuoTaxisScreen.getPairTick(game) - 1] = d;
    }
}
