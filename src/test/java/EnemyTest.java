/*
 * Checks the enemies stage by stage: that each enemy kind moves on the stage that uses it, that
 * touching an enemy costs a life, that a falling cloud kills an enemy and leaves a bonus, and what
 * each bonus type does. Each test starts a new game, moves to the next stage by putting the player
 * on the goal, and runs its checks inside Emulator.run, so painting is the only thing that
 * advances the game. Enemy positions are private arrays read by name.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class EnemyTest {

    /**
     * Runs after every test, pass or fail, because the emulator is shared and the next test
     * expects the main menu.
     */
    @After
    public void backToTheMenu() throws Exception {
        Emulator.leaveGame();
    }

    /** Paints six frames and checks that each of the first count slots of the array moved. */
    private static void assertMoves(final DuoTaxisScreen game, final String name, final int count) throws Exception {
        // Records whether each slot ever differs from its start value during the six frames,
        // instead of comparing only the last frame, so an enemy that moves out and back still
        // counts as moving.
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Cloned because ints() returns the live array, which the game keeps writing to.
                int[] before = Emulator.ints(game, name).clone();
                boolean[] moved = new boolean[count];
                for (int frame = 0; frame < 6; frame++) {
                    Emulator.paint(game);
                    for (int i = 0; i < count; i++) {
                        moved[i] |= Emulator.ints(game, name)[i] != before[i];
                    }
                }
                for (int i = 0; i < count; i++) {
                    assertTrue(name + "[" + i + "] stays at " + before[i], moved[i]);
                }
            }
        });
    }

    private static void nextStage(final DuoTaxisScreen game) throws Exception {
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Only the goal touch runs on the event thread. The card wait sleeps while it
                // polls, so it runs on the test thread.
                Emulator.touchGoal(game);
            }
        });
        Emulator.waitForCardToGo(game);
    }

    @Test
    public void everyKindMovesOnItsStage() throws Exception {
        // Each stage is checked only for the arrays it animates: stage 1 enemyX and groupBY, stage
        // 2 groupCX and fX, stage 3 groupDHitX, stage 4 pairX and barX, stage 6 groupEX and
        // groupFX.
        DuoTaxisScreen game = Emulator.newGame();
        assertMoves(game, "enemyX", 6);
        assertMoves(game, "groupBY", 2);
        nextStage(game);
        assertMoves(game, "groupCX", 3);
        assertMoves(game, "fX", 1);
        nextStage(game);
        assertMoves(game, "groupDHitX", 4);
        nextStage(game);
        assertMoves(game, "pairX", 4);
        assertMoves(game, "barX", 3);
        nextStage(game);
        // Stage 5 is passed straight through here. The next test covers it.
        nextStage(game);
        assertEquals(6, game.stage);
        assertMoves(game, "groupEX", 2);
        assertMoves(game, "groupFX", 2);
    }

    @Test
    public void stageFivesTopPenguinMovesAndHurts() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        // Four goal touches take the game from stage 1 to stage 5.
        for (int stage = 2; stage <= 5; stage++) {
            nextStage(game);
        }
        // On stage 5 the first five slots of groupDHitX must move, where stage 3 checks four.
        assertMoves(game, "groupDHitX", 5);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // the fifth penguin sits at level (111, -201): on screen at y 7 with the view at 208
                Emulator.set(game, "scrollOffset", Integer.valueOf(208));
                // One frame at that spot must set busy to 1, the same value that touching a crow
                // gives.
                DuoTaxisScreen.setPlayerX(game, 111);
                DuoTaxisScreen.setPlayerY(game, 7);
                Emulator.paint(game);
                assertEquals(1, Emulator.intField(game, "busy"));
            }
        });
    }

    @Test
    public void touchingAnEnemyCostsALife() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // The player goes to crow 0's x at y 150, near the crow's row at 157. The frame
                // that detects the touch sets playerDirection 10 and busy 1, and ten more frames
                // let livesUsed reach 1.
                DuoTaxisScreen.setPlayerX(game, Emulator.ints(game, "enemyX")[0]);
                DuoTaxisScreen.setPlayerY(game, 150);
                Emulator.paint(game);
                assertEquals(10, Emulator.intField(game, "playerDirection"));
                assertEquals(1, Emulator.intField(game, "busy"));
                Emulator.frames(game, 10);
                assertEquals(1, Emulator.intField(game, "livesUsed"));
            }
        });
    }

    @Test
    public void aFallingCloudKillsTheEnemyItCrossesAndLeavesABonus() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // a resting cloud above enemy 1 (y 123), and the player falling onto it
                Emulator.ints(game, "itemX")[0] = 60;
                Emulator.ints(game, "itemY")[0] = 100;
                // The large timer keeps the cloud from expiring while the test runs.
                Emulator.ints(game, "itemTimer")[0] = 5000;
                DuoTaxisScreen.setPlayerX(game, 62);
                DuoTaxisScreen.setPlayerY(game, 70);
                Emulator.set(game, "moveFlag", Integer.valueOf(1));
                int[] alive = Emulator.ints(game, "enemyAlive");
                // Paints at most eight frames, stopping once enemy 1 dies. alive is the live
                // array, so each frame's update shows in it. Afterwards cloud 0 must be in
                // itemState 1 and no life may have been lost.
                for (int i = 0; i < 8 && alive[1] == 1; i++) {
                    Emulator.paint(game);
                }
                assertEquals(1, Emulator.ints(game, "itemState")[0]);
                assertEquals(0, alive[1]);
                // Bonus types run from 1 to 5, the same values pickUp tries one by one.
                int bonus = Emulator.ints(game, "enemyBonus")[1];
                assertTrue(bonus >= 1 && bonus <= 5);
                assertEquals(0, Emulator.intField(game, "livesUsed"));
            }
        });
    }

    /** Leaves a bonus of the type where enemy 2 was, and walks the player onto it. */
    private static void pickUp(DuoTaxisScreen game, int type) {
        // Marking enemy 2 dead with a nonzero bonus leaves the bonus at its spot. The player goes
        // 10 px above the enemy's y so the next frame collects it, and a collected bonus goes back
        // to 0.
        Emulator.ints(game, "enemyAlive")[2] = 0;
        Emulator.ints(game, "enemyBonus")[2] = type;
        DuoTaxisScreen.setPlayerX(game, Emulator.ints(game, "enemyX")[2]);
        DuoTaxisScreen.setPlayerY(game, Emulator.ints(game, "enemyY")[2] - 10);
        Emulator.paint(game);
        assertEquals(0, Emulator.ints(game, "enemyBonus")[2]);
    }

    @Test
    public void eachBonusDoesWhatItsTypeSays() throws Exception {
        final DuoTaxisScreen game = Emulator.newGame();
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Type 3 raises the score from 0 to 20, and types 4 and 5 together bring it to 40.
                pickUp(game, 3);
                assertEquals(20, game.score);
                pickUp(game, 4);
                pickUp(game, 5);
                assertEquals(40, game.score);

                // the clock stops the enemies while it runs
                pickUp(game, 1);
                assertTrue(DuoTaxisScreen.getShieldTimer(game) > 0);
                int[] enemyX = Emulator.ints(game, "enemyX").clone();
                int[] groupBY = Emulator.ints(game, "groupBY").clone();
                Emulator.frames(game, 5);
                assertArrayEquals(enemyX, Emulator.ints(game, "enemyX"));
                assertArrayEquals(groupBY, Emulator.ints(game, "groupBY"));

                // the clothes make the player invincible: touching an enemy kills it
                pickUp(game, 2);
                DuoTaxisScreen.setPlayerX(game, Emulator.ints(game, "enemyX")[0]);
                DuoTaxisScreen.setPlayerY(game, 150);
                Emulator.paint(game);
                assertEquals(0, Emulator.ints(game, "enemyAlive")[0]);
                assertEquals(0, Emulator.intField(game, "busy"));
                assertEquals(40, game.score);
            }
        });
    }
}
