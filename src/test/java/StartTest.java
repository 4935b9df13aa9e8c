import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void startShowsTheMainMenu() throws Exception {
        final MainMenu menu = Emulator.waitFor(MainMenu.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                Image frame = Emulator.paint(menu);
                // the title placeholder (/detail/2.png) drawn at y 10
                assertEquals(0x203070, Emulator.rgb(frame, 88, 80));
                assertEquals(176, menu.getWidth());
                assertEquals(208, menu.getHeight());
            }
        });
    }
}
