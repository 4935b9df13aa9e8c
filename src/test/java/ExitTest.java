/*
 * Choosing the last main-menu entry must end the MIDlet's game thread and clear its gameThread
 * field. The thread is taken before selecting, because the field ends up null.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExitTest {

    @Test
    public void theLastMenuEntryEndsTheMidlet() throws Exception {
        BattlePlane midlet = Emulator.midlet();
        Thread thread = (Thread) Emulator.field(midlet, "gameThread");
        Emulator.openMenuEntry(5);
        thread.join(5000);
        assertFalse(thread.isAlive());
        assertNull(Emulator.field(midlet, "gameThread"));
    }
}
