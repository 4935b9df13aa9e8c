/*
 * Checks that the MIDlet's music follows the sound setting and that a stopped player starts again
 * when its device becomes available. It polls the MIDlet's public player field from the test
 * thread until the player reaches the wanted state. The setting is changed through the
 * sound-settings screen opened from the main menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import org.junit.Test;

public class MusicTest {

    private static void waitForPlayer(BattlePlane midlet, int state) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // A null player counts as not ready yet and keeps the wait going.
        while (midlet.player == null || midlet.player.getState() != state) {
            assertTrue("player never reached state " + state, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    private static void setSound(final boolean on) throws Exception {
        Emulator.openMenuEntry(1);
        final SoundSettingsScreen setting = Emulator.waitFor(SoundSettingsScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // Presses -4 only when the setting differs from the wanted one; -5 then saves and
                // returns to the menu.
                if (setting.soundOn != on) {
                    setting.keyPressed(-4);
                }
                setting.keyPressed(-5);
            }
        });
        Emulator.waitFor(MainMenu.class);
    }

    @Test
    public void musicFollowsTheSoundSetting() throws Exception {
        BattlePlane midlet = Emulator.midlet();
        Emulator.waitFor(MainMenu.class);
        waitForPlayer(midlet, Player.STARTED);

        setSound(false);
        // Sound off must leave the player in any state but STARTED.
        assertTrue(midlet.player.getState() != Player.STARTED);

        setSound(true);
        waitForPlayer(midlet, Player.STARTED);
    }

    @Test
    public void deviceAvailableRestartsTheStoppedPlayer() throws Exception {
        BattlePlane midlet = Emulator.midlet();
        Emulator.waitFor(MainMenu.class);
        waitForPlayer(midlet, Player.STARTED);
        Player player = midlet.player;
        // stop() takes a started player back to PREFETCHED, which is checked before the event is
        // sent.
        player.stop();
        assertEquals(Player.PREFETCHED, player.getState());

        // the event goes to the listeners the player holds, as the device would send it
        Vector listeners = (Vector) Emulator.field(player, "vListeners");
        // The MIDlet must be among the listeners. Once the calls return the player must be
        // STARTED, so the restart happens inside playerUpdate itself.
        assertTrue(listeners.contains(midlet));
        for (int i = 0; i < listeners.size(); i++) {
            ((PlayerListener) listeners.get(i)).playerUpdate(player, PlayerListener.DEVICE_AVAILABLE, null);
        }
        assertEquals(Player.STARTED, player.getState());
    }
}
