/*
 * Tests the name entry screen that follows quitting a game, driving it with key presses and
 * checking what it writes to the high score table. Each test plays to a set score through
 * quitWithScore and then presses keys on the returned screen inside Emulator.run. It reads the
 * screen's private fields through Emulator and reads the table back through the screen's
 * recordStore. In that table, column 0 holds the name and column 2 the score.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NameEntryTest {

    private static String[][] table(RecordManager storage) {
        // Five rows because the table keeps five entries; each use of the store here opens it and
        // closes it again around a single read or write.
        String[][] rows = new String[5][4];
        storage.open("duoTaxis", true);
        storage.readRecords(null, rows);
        storage.close();
        return rows;
    }

    private static String scoreOf(String name, String[][] rows) {
        // A row whose name is null never matches, because name.equals(null) is false; a name that
        // is not in the table gives null.
        for (int i = 0; i < rows.length; i++) {
            if (name.equals(rows[i][0])) {
                return rows[i][2];
            }
        }
        return null;
    }

    /** Plays a game to the given score and quits it through the exit dialog. */
    private static NameEntryScreen quitWithScore(int score) throws Exception {
        // The score is set directly, so no real play is needed to reach it.
        final DuoTaxisScreen game = Emulator.newGame();
        game.score = score;
        Emulator.run(new Emulator.Step() {
            public void run() {
                game.keyPressed(-7);
                game.keyPressed(-2);
                game.keyPressed(-5);
            }
        });
        // Returns the entry screen shown once those three keys have been handled.
        return Emulator.waitFor(NameEntryScreen.class);
    }

    @Test
    public void aBeatenScoreIsSavedUnderTheEnteredName() throws Exception {
        final NameEntryScreen entry = quitWithScore(30);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // the cursor wraps round the 6 x 6 grid
                entry.keyPressed(-1);
                entry.keyPressed(-3);
                // From the starting cell, keys -1 and -3 land on row 5, column 5, the far corner.
                assertEquals(5, Emulator.intField(entry, "row"));
                assertEquals(5, Emulator.intField(entry, "column"));
                entry.keyPressed(-2);
                entry.keyPressed(-4);
                entry.keyPressed(BaseCanvas.KEY_NUM6);
                // Keys -2 and -4 undo those wraps, and KEY_NUM6 then steps one column to the
                // right.
                assertEquals(0, Emulator.intField(entry, "row"));
                assertEquals(1, Emulator.intField(entry, "column"));
                for (int i = 0; i < 7; i++) {
                    entry.keyPressed(-5);
                }
                // Seven presses add only six letters, so the name stops at six characters; -7 then
                // removes the last one.
                assertEquals("BBBBBB", Emulator.field(entry, "input"));
                entry.keyPressed(-7);
                assertEquals("BBBBB", Emulator.field(entry, "input"));
                Emulator.paint(entry);
                entry.keyPressed(-6);
                // Saving with -6 writes straight to the store, so the row can be read back before
                // the screen leaves.
                assertEquals("30", scoreOf("BBBBB", table(entry.recordStore)));
            }
        });
        Emulator.waitFor(MainMenu.class);
        Emulator.openMenuEntry(2);
        RankingScreen ranking = Emulator.waitFor(RankingScreen.class);
        assertEquals("30", scoreOf("BBBBB", (String[][]) Emulator.field(ranking, "scores")));
        ranking.keyPressed(-7);
    }

    @Test
    public void theTableKeepsTheFiveBiggestScores() throws Exception {
        final NameEntryScreen entry = quitWithScore(35);
        Emulator.run(new Emulator.Step() {
            public void run() {
                String[][] seeded = new String[5][];
                for (int i = 0; i < 5; i++) {
                    // Seeds scores of 50, 40, 30, 20 and 10.
                    seeded[i] = new String[] {"R" + i, "1", Integer.toString(50 - 10 * i), ""};
                }
                entry.recordStore.open("duoTaxis", true);
                entry.recordStore.writeRecords(null, seeded);
                entry.recordStore.close();
                // One press on the starting cell enters "A", and -6 saves it with 35.
                entry.keyPressed(-5);
                entry.keyPressed(-6);
                String[][] rows = table(entry.recordStore);
                String[] scores = {rows[0][2], rows[1][2], rows[2][2], rows[3][2], rows[4][2]};
                // 35 goes in between 40 and 30 and pushes 10 out, so "A" sits at index 2.
                assertEquals("[50, 40, 35, 30, 20]", java.util.Arrays.toString(scores));
                assertEquals("A", rows[2][0]);
            }
        });
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void anEmptyNameSavesNothingAndDeletingPastItGoesBack() throws Exception {
        final NameEntryScreen entry = quitWithScore(30);
        Emulator.run(new Emulator.Step() {
            public void run() {
                entry.keyPressed(-6);
                // Saving an empty name neither writes a row nor changes the state.
                assertEquals("", entry.state);
                assertEquals(null, scoreOf("", table(entry.recordStore)));
                entry.keyPressed(-5);
                entry.keyPressed(-7);
                // Deleting one letter leaves the screen in place, and only a delete on an empty
                // name sets BACK_TO_MENU.
                assertEquals("", entry.state);
                entry.keyPressed(-7);
                assertEquals("BACK_TO_MENU", entry.state);
            }
        });
        Emulator.waitFor(MainMenu.class);
    }
}
