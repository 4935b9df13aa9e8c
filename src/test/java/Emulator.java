import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Test helper: starts BattlePlane once per JVM in MicroEmulator's Headless host and runs test
 * steps on the emulator's event thread, between its own repaints.
 */
final class Emulator {

    private static BattlePlane midlet;

    private Emulator() {
    }

    static synchronized BattlePlane midlet() {
        if (midlet == null) {
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "176", "208",
                    "--appclassloader", "system", "BattlePlane"});
            midlet = (BattlePlane) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    static Displayable current() {
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** Waits up to 15 s until the current screen is of the given class. */
    static <T> T waitFor(Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!type.isInstance(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + type.getName() + " but showing " + current());
            }
            Thread.sleep(20);
        }
        return type.cast(current());
    }

    /** Runs the step on the event thread, where the emulator paints too, and rethrows its failure. */
    static void run(final Step step) throws Exception {
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet()).callSerially(new Runnable() {
            public void run() {
                try {
                    step.run();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    done.countDown();
                }
            }
        });
        if (!done.await(15, TimeUnit.SECONDS)) {
            throw new AssertionError("event thread did not run the step");
        }
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        }
        if (failure[0] != null) {
            throw (Error) failure[0];
        }
    }

    interface Step {
        void run() throws Exception;
    }

    /** From the main menu, walks down to the entry (0..5) and selects it. */
    static void openMenuEntry(final int entry) throws Exception {
        final MainMenu menu = waitFor(MainMenu.class);
        run(new Step() {
            public void run() throws Exception {
                while (((Integer) field(menu, "selected")).intValue() != entry) {
                    menu.keyPressed(-2);
                }
                menu.keyPressed(-5);
            }
        });
    }

    static Image paint(BaseCanvas canvas) {
        Image image = Image.createImage(176, 208);
        canvas.paint(image.getGraphics());
        return image;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        return pixel[0] & 0xffffff;
    }

    /** Reads a private field that no accessor shows. */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    static void set(Object owner, String name, Object value) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(owner, value);
    }
}
