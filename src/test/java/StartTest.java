/*
 * Follows start-up from the loading screen through the splash logos to the main menu, checking
 * pixel colours in painted frames. The loading screen is taken from the game thread's
 * initialScreen field, because by then waitFor has already moved on to the splash. The splash is
 * painted at two points in its run by setting its frameCount field directly. The menu is then
 * checked for its title image and its screen size.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

    @Test
    public void loadingThenTheTwoLogosThenTheMainMenu() throws Exception {
        Object thread = Emulator.field(Emulator.midlet(), "gameThread");
        final LoadingScreen loading = (LoadingScreen) Emulator.field(thread, "initialScreen");
        final SplashScreen splash = Emulator.waitFor(SplashScreen.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                // the loading bar moves 10 px a frame inside its outline
                assertEquals(0xff0000, Emulator.rgb(Emulator.paint(loading), 40, 104));
                // The same pixel is red on the first paint and white on the next, so each paint
                // advances the bar.
                assertEquals(0xffffff, Emulator.rgb(Emulator.paint(loading), 40, 104));

                // Setting frameCount picks the frame that is painted next, so frames 0 and 29 show
                // the two logos without waiting.
                Emulator.set(splash, "frameCount", Integer.valueOf(0));
                Image first = Emulator.paint(splash);
                assertEquals(0xff8c00, Emulator.rgb(first, 88, 104));
                Emulator.set(splash, "frameCount", Integer.valueOf(29));
                Image second = Emulator.paint(splash);
                // The corner colour and the now-white centre show that the second logo differs
                // from the first.
                assertEquals(0x1e50c8, Emulator.rgb(second, 5, 5));
                assertEquals(0xffffff, Emulator.rgb(second, 88, 104));
            }
        });
        final MainMenu menu = Emulator.waitFor(MainMenu.class);
        Emulator.run(new Emulator.Step() {
            public void run() {
                Image frame = Emulator.paint(menu);
                // the title placeholder (/detail/2.png) drawn at y 10
                assertEquals(0x203070, Emulator.rgb(frame, 88, 80));
                // The menu fills a 176 by 208 screen.
                assertEquals(176, menu.getWidth());
                assertEquals(208, menu.getHeight());
            }
        });
    }
}
