/*
 * Serves as the MIDlet entry point. Its constructor builds one RecordManager that every screen
 * shares and gives the GameThread this MIDlet and the display. It starts the thread right after
 * the loading screen is set, then attaches the other screens. quit and shutdown both stop and drop
 * the thread before telling the platform the MIDlet is destroyed. playerUpdate restarts the shared
 * player when the device becomes available again.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.midlet.MIDlet;

public class BattlePlane
        extends MIDlet implements PlayerListener
{
    private Display           display    = Display.getDisplay(this);
    private GameThread        gameThread;
    public  Player            player;
    private RecordManager     storage    = new RecordManager(this);


    public BattlePlane() {
        gameThread = new GameThread(storage);

        gameThread.setBattlePlane(this);

        gameThread.setDisplay(display);

        LoadingScreen loading = new LoadingScreen(storage);
        // The thread starts with only the loading screen attached, so every screen below is set on
        // a thread that is already running.
        gameThread.setInitialScreen(loading);
        gameThread.start();

        SplashScreen splash = new SplashScreen(storage);
        gameThread.setSplashScreen(splash);
                
        DuoTaxisScreen game = new DuoTaxisScreen(storage);
        gameThread.setGame(game);

        MainMenu menu = new MainMenu(storage);
        gameThread.setMenuScreen(menu);

        RankingScreen taxis = new RankingScreen(storage);
        gameThread.setTaxisScreen(taxis);

        SoundSettingsScreen setting = new SoundSettingsScreen(storage);
        gameThread.setSettingScreen(setting);

        HelpScreen help = new HelpScreen(storage);
        gameThread.setHelpScreen(help);

        AboutScreen about = new AboutScreen(storage);
        gameThread.setAboutScreen(about);

        NameEntryScreen name = new NameEntryScreen(storage);
        gameThread.setInfoScreen(name);

        StartScreen start = new StartScreen(storage);
        gameThread.setGameScreen(start);
    }

    protected void startApp() {
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean flag) {
    }

    public final void quit() {
        if (gameThread != null) {
            gameThread.stop(true);
            // Setting the field to null makes a second call to quit or shutdown skip the stop.
            gameThread = null;
        }
        destroyApp(true);
        notifyDestroyed();
    }

    public final void shutdown()
    {
        if (gameThread != null) {
            gameThread.stop(true);
            gameThread = null;
        }
        destroyApp(true);
        notifyDestroyed();
    }

    public final void startMusicThread() {
        new MidiPlayerThread(this).start();
    }

   
    public void playerUpdate(Player player, String s, Object obj)
    {
        // Compares s by reference with the DEVICE_AVAILABLE constant. It then restarts the player
        // field, not the player passed in. Any failure, including a null field, is caught and
        // ignored.
        if (s == PlayerListener.DEVICE_AVAILABLE) {

            try {

                System.out.println("replay");
                this.player.start();
            }
            catch (Exception exception) {

                return;
            }
        }
    }

}
