/*
 * Starts the BattlePlane MIDlet once in a headless MicroEmulator host and gives all tests one
 * toolkit around it. midlet() starts the emulator lazily, on a 176x208 screen with in-memory
 * record stores. run() puts a Step on the display's serial queue and blocks until it ends, so test
 * code never runs between the emulator's own paints. waitFor, waitForCardToGo and leaveGame poll
 * from the test thread until a screen change happens. paint() draws one frame into an offscreen
 * image so rgb() can sample its pixels, and the reflection helpers read and write private fields
 * by name.
 */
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

    /**
     * Set by the first midlet() call and kept for the rest of the JVM, so every test class shares
     * one running MIDlet and any state it carries from one test to the next.
     */
    private static BattlePlane midlet;

    private Emulator() {
    }

    /**
     * Synchronized so two first callers can't both see null and start the emulator twice. The cast
     * on the current MIDlet only succeeds if the MIDlet class comes from the same loader as the
     * tests, which is what the system class loader option arranges.
     */
    static synchronized BattlePlane midlet() {
        if (midlet == null) {
            // Set before the emulator starts, so AWT comes up without a display.
            System.setProperty("java.awt.headless", "true");
            Headless.main(new String[] {"--rms", "memory", "--resizableDevice", "176", "208",
                    "--appclassloader", "system", "BattlePlane"});
            midlet = (BattlePlane) MIDletBridge.getCurrentMIDlet();
        }
        return midlet;
    }

    static Displayable current() {
        // Goes through midlet(), so even the first lookup starts the emulator.
        return Display.getDisplay(midlet()).getCurrent();
    }

    /** Waits up to 15 s until the current screen is of the given class. */
    static <T> T waitFor(Class<T> type) throws InterruptedException {
        // Polls every 20 ms. The failure message names whatever screen is showing at the deadline.
        long end = System.currentTimeMillis() + 15000;
        while (!type.isInstance(current())) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("expected " + type.getName() + " but showing " + current());
            }
            Thread.sleep(20);
        }
        // current() is read again here, so a screen change between the check and this line makes
        // the cast throw ClassCastException.
        return type.cast(current());
    }

    /** Runs the step on the event thread, where the emulator paints too, and rethrows its failure. */
    static void run(final Step step) throws Exception {
        // The anonymous Runnable can only write to a final local through an array, so one slot
        // carries the step's failure back. The latch's countDown/await pair makes that write
        // visible to the waiting thread.
        final Throwable[] failure = new Throwable[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(midlet()).callSerially(new Runnable() {
            public void run() {
                try {
                    step.run();
                } catch (Throwable t) {
                    failure[0] = t;
                } finally {
                    // Done in finally, so the latch opens even when the step throws, and the test
                    // thread rethrows instead of timing out.
                    done.countDown();
                }
            }
        });
        // If the step never runs, the test fails after 15 s instead of hanging.
        if (!done.await(15, TimeUnit.SECONDS)) {
            throw new AssertionError("event thread did not run the step");
        }
        // Checked and runtime exceptions go back out unchanged, so a test sees its own exception
        // type.
        if (failure[0] instanceof Exception) {
            throw (Exception) failure[0];
        }
        // Assertion failures raised inside the step reach JUnit from here.
        if (failure[0] != null) {
            throw (Error) failure[0];
        }
    }

    /**
     * Like Runnable but allowed to throw checked exceptions, so steps can call RecordStore
     * directly.
     */
    interface Step {
        void run() throws Exception;
    }

    /** From the main menu, walks down to the entry (0..5) and selects it. */
    static void openMenuEntry(final int entry) throws Exception {
        // The keys are pressed inside a Step, so they are handled on the event thread. Down wraps
        // from the last entry back to 0, so the loop reaches any entry from wherever the shared
        // menu was left.
        final MainMenu menu = waitFor(MainMenu.class);
        run(new Step() {
            public void run() throws Exception {
                while (intField(menu, "selected") != entry) {
                    menu.keyPressed(-2);
                }
                menu.keyPressed(-5);
            }
        });
    }

    /** Opens a new game from the main menu and waits until its stage card is gone. */
    static DuoTaxisScreen newGame() throws Exception {
        // Waiting for the card to go means the returned game already takes keys and moves.
        openMenuEntry(0);
        DuoTaxisScreen game = waitFor(DuoTaxisScreen.class);
        waitForCardToGo(game);
        return game;
    }

    /** Ends the running game the way the exit dialog does, and comes back to the main menu. */
    static void leaveGame() throws Exception {
        // Writing screenState skips driving the dialog's keys. A NameEntryScreen may show up on
        // the way, and each poll presses -7 on it until the menu appears.
        if (current() instanceof DuoTaxisScreen) {
            ((DuoTaxisScreen) current()).screenState = 3;
        }
        // The loop gives up quietly at the deadline. The waitFor call after it then supplies the
        // failure message.
        long end = System.currentTimeMillis() + 15000;
        while (!(current() instanceof MainMenu) && System.currentTimeMillis() < end) {
            if (current() instanceof NameEntryScreen) {
                ((NameEntryScreen) current()).keyPressed(-7);
            }
            Thread.sleep(20);
        }
        waitFor(MainMenu.class);
    }

    /** Puts the player on the goal, at level (84, -208) with the view scrolled 208, and paints. */
    static Image touchGoal(DuoTaxisScreen game) {
        set(game, "scrollOffset", Integer.valueOf(208));
        DuoTaxisScreen.setPlayerX(game, 84);
        DuoTaxisScreen.setPlayerY(game, 4);
        // The goal is detected in this painted frame, so the returned image is the first frame
        // after the player reaches it.
        return paint(game);
    }

    /** Checks that the frame shows the card of the given stage, which keys wait for. */
    static void assertCard(DuoTaxisScreen game, Image frame, int stage) {
        // The stage number, stageStarted being 1, and the expected colour at (40, 70) together
        // tell the card apart from normal play.
        org.junit.Assert.assertEquals(stage, game.stage);
        org.junit.Assert.assertEquals(1, game.stageStarted);
        org.junit.Assert.assertEquals(0x00008b, rgb(frame, 40, 70));
    }

    static void waitForCardToGo(DuoTaxisScreen game) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Both conditions must hold: stageStarted has left 1 and initStep is 1.
        while (game.stageStarted == 1 || intField(game, "initStep") != 1) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the stage card stays");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Inside a Step nothing else paints, so count calls here mean exactly count game frames, which
     * the tests' exact coordinates depend on.
     */
    static void frames(BaseCanvas canvas, int count) {
        for (int i = 0; i < count; i++) {
            paint(canvas);
        }
    }

    static Image paint(BaseCanvas canvas) {
        // A new image per call, the same 176x208 size the emulator was started with, so pixel
        // coordinates in tests are screen coordinates.
        Image image = Image.createImage(176, 208);
        canvas.paint(image.getGraphics());
        return image;
    }

    static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // getRGB returns ARGB. The mask drops alpha so tests compare plain 0xRRGGBB values.
        return pixel[0] & 0xffffff;
    }

    /** Reads a private field that no accessor shows. */
    static Object field(Object owner, String name) {
        try {
            // Field.get boxes primitive values, which is why intField casts to Integer.
            return declared(owner, name).get(owner);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    static int intField(Object owner, String name) {
        return ((Integer) field(owner, name)).intValue();
    }

    static int[] ints(Object owner, String name) {
        return (int[]) field(owner, name);
    }

    static void set(Object owner, String name, Object value) {
        try {
            // Callers pass boxed values, such as Integer.valueOf(208), which Field.set unboxes
            // into the primitive field.
            declared(owner, name).set(owner, value);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
    }

    private static Field declared(Object owner, String name) {
        try {
            // getDeclaredField only searches the object's own class, not its superclasses, so
            // inherited fields can't be reached this way. setAccessible opens private ones.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f;
        } catch (NoSuchFieldException e) {
            throw new AssertionError(e);
        }
    }
}
