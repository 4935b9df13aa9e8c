/*
 * Drives the main menu and the screens it opens: moving the selection, opening each entry and
 * coming back, scrolling the help and about text, the ranking store filled on first use, and the
 * sound setting kept in a record store. The tests share one MIDlet and its in-memory record
 * stores, so each starts and ends at the main menu, and keys are handled inside Emulator.run
 * steps.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class MenuScreensTest {

    @Test
    public void upAndDownWrapOverTheSixEntries() throws Exception {
        final MainMenu menu = Emulator.waitFor(MainMenu.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Walks to entry 0 first, since the shared menu keeps its selection between tests.
                // -1 from 0 wraps to 5, -2 from 5 wraps to 0, and the number keys 8 and 2 move
                // down and up the same way.
                while (Emulator.intField(menu, "selected") != 0) {
                    menu.keyPressed(-2);
                }
                menu.keyPressed(-1);
                assertEquals(5, Emulator.intField(menu, "selected"));
                menu.keyPressed(-2);
                assertEquals(0, Emulator.intField(menu, "selected"));
                menu.keyPressed(BaseCanvas.KEY_NUM8);
                assertEquals(1, Emulator.intField(menu, "selected"));
                menu.keyPressed(BaseCanvas.KEY_NUM2);
                assertEquals(0, Emulator.intField(menu, "selected"));
            }
        });
    }

    @Test
    public void eachEntryOpensItsScreenAndComesBack() throws Exception {
        // Entries 1 to 4 are left with different keys (-7, -7, -6, -5). Each later openMenuEntry
        // waits for the menu, so every one of these keys must lead back to it.
        Emulator.openMenuEntry(1);
        Emulator.waitFor(SoundSettingsScreen.class).keyPressed(-7);
        Emulator.openMenuEntry(2);
        Emulator.waitFor(RankingScreen.class).keyPressed(-7);
        Emulator.openMenuEntry(3);
        Emulator.waitFor(HelpScreen.class).keyPressed(-6);
        Emulator.openMenuEntry(4);
        Emulator.waitFor(AboutScreen.class).keyPressed(-5);
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void helpAndAboutScrollWithinTheirText() throws Exception {
        Emulator.openMenuEntry(3);
        final HelpScreen help = Emulator.waitFor(HelpScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Up at the first line stays at 0. Fifty downs overshoot the text, so the position
                // must stop at its last start.
                help.keyPressed(-1);
                assertEquals(0, Emulator.intField(help, "scrollPos"));
                for (int i = 0; i < 50; i++) {
                    help.keyPressed(-2);
                }
                // nine lines show, so the last start is the length less nine
                assertEquals(((String[]) Emulator.field(help, "helpLines")).length - 9, Emulator.intField(help, "scrollPos"));
                Emulator.paint(help);
                // Leaving with -5 resets scrollPos to 0, so the next visit starts at the top.
                help.keyPressed(-5);
                assertEquals(0, Emulator.intField(help, "scrollPos"));
            }
        });
        Emulator.openMenuEntry(4);
        final AboutScreen about = Emulator.waitFor(AboutScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Ten presses of 8 stop at scrollIndex 4. Leaving with -7 resets it to 0.
                for (int i = 0; i < 10; i++) {
                    about.keyPressed(BaseCanvas.KEY_NUM8);
                }
                assertEquals(4, Emulator.intField(about, "scrollIndex"));
                Emulator.paint(about);
                about.keyPressed(-7);
                assertEquals(0, Emulator.intField(about, "scrollIndex"));
            }
        });
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void rankingSeedsFiveEmptyRowsOnFirstUse() throws Exception {
        Emulator.openMenuEntry(2);
        final RankingScreen ranking = Emulator.waitFor(RankingScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() throws Exception {
                // Opened without create, so this throws unless the ranking screen already made the
                // store. Each open is counted, so the test closes its own.
                RecordStore store = RecordStore.openRecordStore("duoTaxis", false);
                assertEquals(5, store.getNumRecords());
                store.closeRecordStore();
                // In each row, column 0 is the name and column 2 the score.
                String[][] scores = (String[][]) Emulator.field(ranking, "scores");
                for (int i = 0; i < 5; i++) {
                    assertEquals("NO USER", scores[i][0]);
                    assertEquals("0", scores[i][2]);
                }
                // the fifth row's name, in white from x 40 at y 177
                boolean white = false;
                // Passes if any pixel in x 40..99, y 177..189 is white.
                Image frame = Emulator.paint(ranking);
                for (int x = 40; x < 100; x++) {
                    for (int y = 177; y < 190; y++) {
                        white |= Emulator.rgb(frame, x, y) == 0xffffff;
                    }
                }
                assertTrue(white);
                // Number key 5 leaves the ranking screen.
                ranking.keyPressed(BaseCanvas.KEY_NUM5);
            }
        });
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void soundSettingIsStoredAndReadAtTheNextStart() throws Exception {
        Emulator.openMenuEntry(1);
        final SoundSettingsScreen setting = Emulator.waitFor(SoundSettingsScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() throws Exception {
                // The presses -3, -4 and number 6 must end with sound off, and -5 then saves it
                // and leaves.
                assertTrue(setting.soundOn);
                setting.keyPressed(-3);
                assertFalse(setting.soundOn);
                setting.keyPressed(-4);
                setting.keyPressed(BaseCanvas.KEY_NUM6);
                assertFalse(setting.soundOn);
                setting.keyPressed(-5);

                // The setting is record 1 of store ot, a single boolean read back with
                // DataInputStream.
                RecordStore store = RecordStore.openRecordStore("ot", false);
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
                assertFalse(in.readBoolean());
                store.closeRecordStore();
                // a new start builds the screen again around the shared storage, and reads the choice
                assertFalse(new SoundSettingsScreen((RecordManager) Emulator.field(Emulator.midlet(), "storage")).soundOn);
            }
        });
        Emulator.waitFor(MainMenu.class);
    }
}
