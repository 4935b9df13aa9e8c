/*
 * Follows a game through its endings and side screens: losing three lives, losing a life to rising
 * water when time runs out, clearing all six stages, the stage-3 crystal drawn over a cloud, and
 * the in-game menu and exit dialog. Frames are painted one at a time inside Emulator.run, so
 * counters and sampled pixels can be checked between them. Screen changes are awaited afterwards
 * from the test thread, and each test ends at the main menu through the @After hook.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Test;

public class GameFlowTest {

    @After
    public void backToTheMenu() throws Exception {
        Emulator.leaveGame();
    }

    /**
     * Paints at most 100 frames, stopping once livesUsed reaches the given count, then asserts it,
     * so a fall that never ends fails instead of looping.
     */
    private static void fallUntilLifeLost(DuoTaxisScreen game, int livesUsed) {
        for (int i = 0; i < 100 && Emulator.intField(game, "livesUsed") != livesUsed; i++) {
            Emulator.paint(game);
        }
        assertEquals(livesUsed, Emulator.intField(game, "livesUsed"));
    }

    @Test
    public void thirdFallShowsTheFailPictureAndEndsTheGame() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                for (int fall = 1; fall <= 2; fall++) {
                    // y 201 is near the bottom of the 208-high screen, so the player falls out.
                    // After each of the first two falls, stage 1 restarts with the player at (80,
                    // 168) and not busy.
                    DuoTaxisScreen.setPlayerY(game, 201);
                    fallUntilLifeLost(game, fall);
                    // the same stage starts again with the player back at the start
                    assertEquals(1, game.stage);
                    assertEquals(80, DuoTaxisScreen.getPlayerX(game));
                    assertEquals(168, DuoTaxisScreen.getPlayerY(game));
                    assertEquals(0, Emulator.intField(game, "busy"));
                }
                // Within three frames the third fall sets screenState 1. Its frame shows the
                // expected colour at the screen centre: 176 / 2 = 88 and 208 / 2 = 104.
                DuoTaxisScreen.setPlayerY(game, 201);
                Emulator.frames(game, 3);
                assertEquals(1, game.screenState);
                Image frame = Emulator.paint(game);
                assertEquals(0xb22222, Emulator.rgb(frame, 88, 104));
            }
        });
        // After the fail picture the game goes back to the menu by itself, and livesUsed is reset
        // to 0.
        Emulator.waitFor(MainMenu.class);
        assertEquals(0, Emulator.intField(game, "livesUsed"));
    }

    @Test
    public void whenTimeRunsOutTheWaterRisesAndTakesALife() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // timeLeft is a long, so the value is boxed as Long. With 200 left, three frames
                // later the bottom row y 207 shows the water's colour, and no life is lost yet.
                Emulator.set(game, "timeLeft", Long.valueOf(200L));
                Emulator.frames(game, 3);
                Image frame = Emulator.paint(game);
                assertEquals(0x0000ff, Emulator.rgb(frame, 88, 207));
                assertEquals(0, Emulator.intField(game, "livesUsed"));
                fallUntilLifeLost(game, 1);
                // Losing the life refills the timer to more than 119000, far above the 200 it was
                // set to.
                assertTrue(((Long) Emulator.field(game, "timeLeft")).longValue() > 119000L);
            }
        });
    }

    private static void reachGoal(final DuoTaxisScreen game, final int nextStage) throws Exception {
        Emulator.run(new Emulator.Step() {
            public void run() {
                // The goal frame already shows the next stage's card and sets scrollOffset from
                // 208 back to 0.
                Emulator.assertCard(game, Emulator.touchGoal(game), nextStage);
                assertEquals(0, DuoTaxisScreen.getScrollOffset(game));
            }
        });
        Emulator.waitForCardToGo(game);
    }

    @Test
    public void theGoalLoadsEachNextStageAndStageSixEndsWithVictory() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        for (int stage = 2; stage <= 6; stage++) {
            // Five goal touches take the game from stage 1 to stage 6, and each one is checked for
            // its card.
            reachGoal(game, stage);
        }
        Emulator.run(new Emulator.Step() {
            public void run() {
                // On stage 6 the goal shows no card. stage stays 6, and screenState 2 shows its
                // own colour at the centre.
                Image frame = Emulator.touchGoal(game);
                assertEquals(6, game.stage);
                assertEquals(2, game.screenState);
                assertEquals(0xffd700, Emulator.rgb(frame, 88, 104));
            }
        });
        Emulator.waitFor(MainMenu.class);
        // Back at the menu, the stage counter is already reset to 1.
        assertEquals(1, game.stage);

        // the next game starts fresh: stage 1's first crow keeps to its row
        Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                Emulator.frames(game, 5);
                assertEquals(157, Emulator.ints(game, "enemyY")[0]);
            }
        });
    }

    @Test
    public void stageThreesCrystalIsDrawnOverACloudOnIt() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        reachGoal(game, 2);
        reachGoal(game, 3);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // A cloud at level (84, -208), with a long timer so it can't expire.
                Emulator.ints(game, "itemX")[0] = 84;
                Emulator.ints(game, "itemY")[0] = -208;
                Emulator.ints(game, "itemTimer")[0] = 5000;
                // the view scrolled to the top, with the player above screen y 100, so it stays there
                Emulator.set(game, "scrollOffset", Integer.valueOf(208));
                DuoTaxisScreen.setPlayerX(game, 20);
                DuoTaxisScreen.setPlayerY(game, 60);
                // With scrollOffset 208, the cloud's level y -208 is screen y 0. So at (88, 4) the
                // frame must match the crystal's top-left pixel, which shows the crystal is drawn
                // over the cloud.
                Image frame = Emulator.paint(game);
                Image crystal = DuoTaxisScreen.getCrystalImage(game);
                assertEquals(Emulator.rgb(crystal, 0, 0), Emulator.rgb(frame, 88, 4));
            }
        });
    }

    @Test
    public void gameMenuResumesOrOpensSoundSettingsAndHelpAndComesBack() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        // Set before the menus so the test can check afterwards that the round trip keeps it.
        game.score = 30;
        Emulator.run(new Emulator.Step() {
            public void run() {
                // -6 opens the game menu (mode 1), and -5 on its first entry resumes (mode 0). The
                // second time, one -2 moves to the entry that opens SoundSettingsScreen.
                game.keyPressed(-6);
                assertEquals(1, game.mode);
                Image frame = Emulator.paint(game);
                assertEquals(0xffa200, Emulator.rgb(frame, 50, 62));
                // while the menu is open nothing moves
                int[] enemyX = Emulator.ints(game, "enemyX").clone();
                Emulator.frames(game, 5);
                assertEquals(enemyX[0], Emulator.ints(game, "enemyX")[0]);
                game.keyPressed(-5);
                assertEquals(0, game.mode);
                game.keyPressed(-6);
                game.keyPressed(-2);
                game.keyPressed(-5);
            }
        });
        SoundSettingsScreen setting = Emulator.waitFor(SoundSettingsScreen.class);
        setting.keyPressed(-5);
        Emulator.waitFor(DuoTaxisScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // From the first entry, one press of -1 selects the entry that opens HelpScreen.
                game.keyPressed(-6);
                game.keyPressed(-1);
                game.keyPressed(-5);
            }
        });
        HelpScreen help = Emulator.waitFor(HelpScreen.class);
        help.keyPressed(-7);
        Emulator.waitFor(DuoTaxisScreen.class);
        // Score and stage survive both side screens, so both returned to the running game, not to
        // a new one.
        assertEquals(30, game.score);
        assertEquals(1, game.stage);
    }

    @Test
    public void exitDialogResumesOrQuitsToTheMenu() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // -7 opens the exit dialog (menuOpen 1), and -5 on its first choice resumes.
                // Reopened, -2 moves to the second choice, and -5 there quits.
                game.keyPressed(-7);
                assertEquals(1, game.menuOpen);
                Image frame = Emulator.paint(game);
                assertEquals(0x3380ee, Emulator.rgb(frame, 50, 80));
                game.keyPressed(-5);
                assertEquals(0, game.menuOpen);
                game.keyPressed(-7);
                game.keyPressed(-2);
                Emulator.paint(game);
                game.keyPressed(-5);
            }
        });
        // a score of 0 beats no stored row
        Emulator.waitFor(MainMenu.class);
    }
}
