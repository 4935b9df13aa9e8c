/*
 * Checks the player's movement on stage 1 frame by frame: keys held back while the card shows,
 * walking, jumping, dropping clouds and standing on them, a cloud expiring under the player, and
 * the view scrolling when the player climbs near the top. Keys are sent straight to the screen
 * inside Emulator.run, and each painted frame is one game step, so exact coordinates can be
 * asserted.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class GamePlayTest {

    private static int x(DuoTaxisScreen game) {
        return DuoTaxisScreen.getPlayerX(game);
    }

    private static int y(DuoTaxisScreen game) {
        return DuoTaxisScreen.getPlayerY(game);
    }

    @After
    public void backToTheMenu() throws Exception {
        Emulator.leaveGame();
    }

    @Test
    public void newGameStartsStageOneWithItsCard() throws Exception {
        Emulator.openMenuEntry(0);
        final DuoTaxisScreen game = Emulator.waitFor(DuoTaxisScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // The card is checked right after the menu, before newGame's wait. A -4 press and
                // three frames still leave x at the start value 80.
                Emulator.assertCard(game, Emulator.paint(game), 1);
                // keys are dropped while the card shows
                game.keyPressed(-4);
                Emulator.frames(game, 3);
                assertEquals(80, x(game));
            }
        });
        Emulator.waitForCardToGo(game);
    }

    @Test
    public void walkJumpDropCloudsFallAndLand() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                assertEquals(168, y(game));
                // Holding -4 for 16 frames walks from x 80 to 128, 3 px a frame.
                game.keyPressed(-4);
                Emulator.frames(game, 16);
                game.keyReleased(-4);
                assertEquals(128, x(game));

                // a full jump from the floor rises 50 px, and the fall lands on the platform at 165
                game.keyPressed(-1);
                int top = y(game);
                for (int i = 0; i < 20; i++) {
                    Emulator.paint(game);
                    top = Math.min(top, y(game));
                }
                assertEquals(118, top);
                // y is the player's top, 20 px above the feet, so standing on the platform at 165
                // gives y 145.
                assertEquals(165 - 20, y(game));

                // down drops a cloud beside the player, who steps onto it
                game.keyPressed(-2);
                // The player ends at x 149 and 8 px higher, at 145 - 8 = 137.
                assertEquals(149, x(game));
                assertEquals(145 - 8, y(game));
                // from a cloud the jump is short: 10 px
                game.keyPressed(-1);
                // The jump from the cloud sets player state 6, and four frames are enough to reach
                // its peak of 137 - 10 = 127.
                assertEquals(6, DuoTaxisScreen.getPlayerState(game));
                top = y(game);
                for (int i = 0; i < 4; i++) {
                    Emulator.paint(game);
                    top = Math.min(top, y(game));
                }
                assertEquals(137 - 10, top);
            }
        });
    }

    @Test
    public void anExpiredCloudDropsThePlayerStandingOnIt() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // One frame of -3 and then four cloud drops leave the player on a cloud at (1,
                // 120).
                game.keyPressed(-3);
                Emulator.paint(game);
                game.keyReleased(-3);
                for (int i = 0; i < 4; i++) {
                    game.keyPressed(-2);
                }
                assertEquals(1, x(game));
                assertEquals(120, y(game));
                // clouds last 50 frames and blink over their last five
                Emulator.frames(game, 44);
                boolean blinked = false;
                for (int i = 0; i < 5; i++) {
                    Emulator.paint(game);
                    blinked |= Emulator.ints(game, "itemVisible")[0] == 0;
                }
                assertTrue(blinked);
                assertEquals(120, y(game));
                // 44 + 5 + 8 = 57 frames have passed, more than the cloud's 50, so the player has
                // fallen to the platform at 165, where y is 145.
                Emulator.frames(game, 8);
                assertEquals(165 - 20, y(game));
            }
        });
    }

    @Test
    public void jumpingNearTheTopScrollsTheView() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // on the platform at 88 (x 16..52), above the centre line
                DuoTaxisScreen.setPlayerX(game, 20);
                DuoTaxisScreen.setPlayerY(game, 88 - 20);
                game.keyPressed(-1);
                int highest = 0;
                for (int i = 0; i < 30; i++) {
                    Emulator.paint(game);
                    int scroll = DuoTaxisScreen.getScrollOffset(game);
                    assertTrue(scroll >= 0 && scroll <= 208);
                    highest = Math.max(highest, scroll);
                }
                // The view scrolls at most 45 during the jump and never leaves 0..208. After
                // landing it stays at 32, so the player's top is 88 + 32 - 20 = 100.
                assertEquals(45, highest);
                // back on the same platform, the view stays scrolled with the player on the line
                int scroll = DuoTaxisScreen.getScrollOffset(game);
                assertEquals(32, scroll);
                assertEquals(100, y(game));
                assertEquals(88 + scroll - 20, y(game));
            }
        });
    }
}
