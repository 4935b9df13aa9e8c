/*
 * Runs a polling loop that drives screen changes. Every pass it checks the state string of the
 * current screen, switches the Display to the requested screen, then clears that string so each
 * request is acted on once. Screens are repainted from here while no request is pending. All
 * screen references come from the setters and must be set before start. Until the eight screens
 * checked in state -1 exist, only the loading screen is repainted. Each pass sleeps 100 ms, with
 * an extra second when the game signals a screen or stage change. stop ends the loop after the
 * current pass.
 */
import javax.microedition.lcdui.Display;

public final class GameThread
extends Thread {
    /**
     * Starts at 0 and becomes -1 on the first splash-to-menu switch, so the music thread is
     * started at most once.
     */
    private int menuState;
    /**
     * Volatile because stop is called from another thread while run reads the flag.
     */
    private volatile boolean stopped;
    /**
     * The current screen: -2 shows loading, -1 waits for screens, 0 is splash, 2 menu, 3 start
     * screen, 4 game, 5 help or about, 6 settings, 7 ranking, 8 name entry.
     */
    private int state;
    /**
     * Tells help and settings where to return. -1 means the menu and 4 means the game. It is set
     * to 246, 247 or 248 on entering the start screen and replaced by -1 once the game is shown.
     */
    private int pendingStep;
    private Display display;
    private SplashScreen splashScreen;
    private MainMenu menuScreen;
    private DuoTaxisScreen game;
    private StartScreen gameScreen;
    private SoundSettingsScreen settingScreen;
    private RankingScreen taxisScreen;
    private HelpScreen helpScreen;
    private AboutScreen aboutScreen;
    private NameEntryScreen infoScreen;
    private LoadingScreen initialScreen;
    private BattlePlane battlePlane;

    @Override
    public final void run() {
        // Switches between screens according to the state string each screen sets
        while (!this.stopped) {
            // Shows the loading screen only once, because state moves straight on to -1.
            if (this.state == -2) {
                this.display.setCurrent(this.initialScreen);
                this.state = -1;
            }
            if (this.state == -1) {
                // The loading screen repaints on every pass until all eight references listed here
                // have been set.
                if (this.splashScreen == null || this.menuScreen == null || this.gameScreen == null || this.game == null || this.helpScreen == null || this.settingScreen == null || this.taxisScreen == null || this.infoScreen == null) {
                    this.initialScreen.repaint();
                } else {
                    this.display.setCurrent(this.splashScreen);
                    this.state = 0;
                }
            } else if (this.state == 0) {
                // The splash screen repaints each pass until its own paint sets ENTER_MENU.
                if (this.splashScreen != null) {
                    if (this.splashScreen.state.equals("ENTER_MENU")) {
                        // menuState lets the music thread start at most once, on the first
                        // splash-to-menu switch, and only if sound is on at that moment.
                        if (this.menuState == 0) {
                            this.menuState = -1;
                            // Sound is checked only at this first switch. Turning sound on later
                            // does not start music through this path.
                            if (this.settingScreen.soundOn) {
                                this.battlePlane.startMusicThread();
                            }
                        }
                        this.state = 2;
                        if (this.menuScreen != null) {
                            // Passes the current score and stage text to the name entry screen
                            // before the menu is shown.
                            this.infoScreen.setScore(this.game.getScoreText());
                            this.infoScreen.setLevel(this.game.getStageText());
                            this.display.setCurrent(this.menuScreen);
                        }
                        // Clearing the request stops it from being handled again on the next pass.
                        this.splashScreen.state = "";
                    } else {
                        this.splashScreen.repaint();
                    }
                }
            } else if (this.state == 2) {
                if (this.menuScreen != null) {
                    if (this.menuScreen.state.equals("NEW_GAME")) {
                        this.state = 3;
                        // Entering the start screen from the menu records 246 here. Restart and
                        // next-stage requests record 247 and 248.
                        this.pendingStep = 246;
                        if (this.gameScreen != null) {
                            this.display.setCurrent(this.gameScreen);
                        }
                        this.menuScreen.state = "";
                    } else if (this.menuScreen.state.equals("GAME_HELP")) {
                        this.state = 5;
                        if (this.helpScreen != null) {
                            this.display.setCurrent(this.helpScreen);
                        }
                        this.menuScreen.state = "";
                    } else if (this.menuScreen.state.equals("GAME_ABOUT")) {
                        this.state = 5;
                        if (this.aboutScreen != null) {
                            this.display.setCurrent(this.aboutScreen);
                        }
                        this.menuScreen.state = "";
                    } else if (this.menuScreen.state.equals("GAME_SETTING")) {
                        this.state = 6;
                        if (this.settingScreen != null) {
                            this.display.setCurrent(this.settingScreen);
                        }
                        this.menuScreen.state = "";
                    } else if (this.menuScreen.state.equals("GAME_TAXIS")) {
                        this.state = 7;
                        if (this.taxisScreen != null) {
                            // Scores are reloaded every time the ranking screen is opened.
                            this.taxisScreen.loadScores();
                            this.display.setCurrent(this.taxisScreen);
                        }
                        this.menuScreen.state = "";
                    } else if (this.menuScreen.state.equals("EXIT_GAME")) {
                        if (this.battlePlane != null) {
                            this.battlePlane.shutdown();
                        }
                    } else {
                        this.menuScreen.repaint();
                    }
                }
            } else if (this.state == 3) {
                // Nothing repaints the start screen from this loop while it waits. It is repainted
                // once after its request is consumed.
                if (this.gameScreen != null && this.gameScreen.state.equals("START_GAME")) {
                    this.state = 4;
                    if (this.game != null) {
                        // Reset to -1 so that help or settings opened later from the menu return
                        // to the menu.
                        this.pendingStep = -1;
                        this.display.setCurrent(this.game);
                    }
                    this.gameScreen.state = "";
                    this.gameScreen.repaint();
                }
            } else if (this.state == 4) {
                if (this.game != null) {
                    if (this.game.state.equals("TURN_TO_HELP")) {
                        this.state = 5;
                        // A pending step of 4 makes help return to the game, which is then put in
                        // state WAIT.
                        this.pendingStep = 4;
                        if (this.helpScreen != null) {
                            this.display.setCurrent(this.helpScreen);
                        }
                        this.game.state = "";
                    } else if (this.game.state.equals("TURN_TO_SET")) {
                        this.state = 6;
                        this.pendingStep = 4;
                        if (this.settingScreen != null) {
                            this.display.setCurrent(this.settingScreen);
                        }
                        this.game.state = "";
                    } else if (this.game.state.equals("TURN_TO_INFO")) {
                        this.state = 8;
                        if (this.infoScreen != null) {
                            this.infoScreen.setScore(this.game.getScoreText());
                            this.infoScreen.setLevel(this.game.getStageText());
                            this.display.setCurrent(this.infoScreen);
                        }
                        this.game.state = "";
                    } else if (this.game.state.equals("BACK_TO_MENU")) {
                        this.state = 2;
                        if (this.menuScreen != null) {
                            // Going back to the menu resets stage to 1, score to 0 and the level
                            // layout before the menu is shown.
                            this.game.stage = 1;
                            this.game.score = 0;
                            this.game.resetLevel();
                            this.display.setCurrent(this.menuScreen);
                        }
                        this.game.state = "";
                    } else if (this.game.state.equals("RESTART_GAME")) {
                        this.state = 3;
                        this.pendingStep = 247;
                        if (this.gameScreen != null) {
                            this.display.setCurrent(this.gameScreen);
                        }
                        this.game.state = "";
                    } else if (this.game.state.equals("NEXT_GAME")) {
                        this.state = 3;
                        this.pendingStep = 248;
                        if (this.gameScreen != null) {
                            this.display.setCurrent(this.gameScreen);
                        }
                        this.game.state = "";
                    } else {
                        // The game canvas is repainted each pass while it has no request.
                        this.game.repaint();
                    }
                }
            } else if (this.state == 5) {
                if (this.helpScreen != null) {
                    // Either help's or about's BACK_TO_PRE ends state 5, and both strings are
                    // cleared. With a pending step other than -1 or 4, the state stays 5 but the
                    // request is still consumed.
                    if (this.helpScreen.state.equals("BACK_TO_PRE") || this.aboutScreen.state.equals("BACK_TO_PRE")) {
                        if (this.pendingStep == -1) {
                            this.state = 2;
                            if (this.menuScreen != null) {
                                // This return resets stage and score but, unlike BACK_TO_MENU from
                                // the game, does not call resetLevel.
                                this.game.stage = 1;
                                this.game.score = 0;
                                this.display.setCurrent(this.menuScreen);
                            }
                        } else if (this.pendingStep == 4) {
                            this.state = 4;
                            // The game's state is set to WAIT before it is shown again.
                            this.game.state = "WAIT";
                            if (this.game != null) {
                                this.display.setCurrent(this.game);
                            }
                            this.pendingStep = -1;
                        }
                        this.aboutScreen.state = "";
                        this.helpScreen.state = "";
                    } else if (this.aboutScreen != null) {
                        this.aboutScreen.repaint();
                    } else if (this.helpScreen != null) {
                        this.helpScreen.repaint();
                    }
                }
            } else if (this.state == 6) {
                if (this.settingScreen != null) {
                    // Settings returns by the same pending-step rule as help.
                    if (this.settingScreen.state.equals("BACK_TO_PRE")) {
                        if (this.pendingStep == -1) {
                            this.state = 2;
                            if (this.menuScreen != null) {
                                this.display.setCurrent(this.menuScreen);
                            }
                        } else if (this.pendingStep == 4) {
                            this.state = 4;
                            this.game.state = "WAIT";
                            if (this.game != null) {
                                this.display.setCurrent(this.game);
                            }
                            this.pendingStep = -1;
                        }
                        this.settingScreen.state = "";
                    } else {
                        this.settingScreen.repaint();
                    }
                }
            } else if (this.state == 7) {
                if (this.taxisScreen != null) {
                    // Leaving the ranking screen resets stage, score and level, as the game's
                    // BACK_TO_MENU does.
                    if (this.taxisScreen.state.equals("BACK_TO_MENU")) {
                        this.state = 2;
                        if (this.menuScreen != null) {
                            this.game.stage = 1;
                            this.game.score = 0;
                            this.game.resetLevel();
                            this.display.setCurrent(this.menuScreen);
                        }
                        this.taxisScreen.state = "";
                    } else {
                        this.taxisScreen.repaint();
                    }
                }
            } else if (this.state == 8 && this.infoScreen != null) {
                // Leaving name entry resets stage and score only.
                if (this.infoScreen.state.equals("BACK_TO_MENU")) {
                    this.state = 2;
                    if (this.menuScreen != null) {
                        this.game.stage = 1;
                        this.game.score = 0;
                        this.display.setCurrent(this.menuScreen);
                    }
                    this.infoScreen.state = "";
                } else {
                    this.infoScreen.repaint();
                }
            }
            try {
                // screenState 1 or 2 holds the loop one extra second, then it is set to 3. A
                // stageStarted of 1 adds another second and is cleared to 0.
                if (this.game != null && (this.game.screenState == 1 || this.game.screenState == 2)) {
                    Thread.sleep(1000L);
                    this.game.screenState = 3;
                }
                if (this.game != null && this.game.stageStarted == 1) {
                    Thread.sleep(1000L);
                    this.game.stageStarted = 0;
                }
                // Base pass period of 100 ms.
                Thread.sleep(100L);
            }
            catch (Exception exception) {}
        }
    }

    /**
     * The setters only store references. run reads them on each pass, so they should be set before
     * the thread starts.
     */
    public final void setAboutScreen(AboutScreen aboutScreen) {
        this.aboutScreen = aboutScreen;
    }

    public final void setDisplay(Display display) {
        this.display = display;
    }

    public final void setHelpScreen(HelpScreen helpScreen) {
        this.helpScreen = helpScreen;
    }

    public final void setInfoScreen(NameEntryScreen nameEntryScreen) {
        this.infoScreen = nameEntryScreen;
    }

    public final void setInitialScreen(LoadingScreen loadingScreen) {
        this.initialScreen = loadingScreen;
    }

    public final void setSplashScreen(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public final void setGame(DuoTaxisScreen duoTaxisScreen) {
        this.game = duoTaxisScreen;
    }

    public final void setMenuScreen(MainMenu mainMenu) {
        this.menuScreen = mainMenu;
    }

    public final void setBattlePlane(BattlePlane battlePlane) {
        this.battlePlane = battlePlane;
    }

    public final void setSettingScreen(SoundSettingsScreen soundSettingsScreen) {
        this.settingScreen = soundSettingsScreen;
    }

    /**
     * Setting stopped to true ends the loop after the current pass. The argument is not read.
     */
    public final void stop(boolean nop) {
        this.stopped = true;
    }

    public final void setTaxisScreen(RankingScreen rankingScreen) {
        this.taxisScreen = rankingScreen;
    }

    public final void setGameScreen(StartScreen startScreen) {
        this.gameScreen = startScreen;
    }

    /**
     * The RecordManager argument is not read. Both constructors set the same starting values, with
     * state -2 and pending step -1.
     */
    public GameThread(RecordManager recordManager) {
        this.menuState = 0;
        this.stopped = false;
        this.state = -2;
        this.pendingStep = -1;
        this.display = null;
        this.splashScreen = null;
        this.menuScreen = null;
        this.game = null;
        this.gameScreen = null;
        this.settingScreen = null;
        this.taxisScreen = null;
        this.helpScreen = null;
        this.aboutScreen = null;
        this.infoScreen = null;
        this.initialScreen = null;
        this.battlePlane = null;
    }

    public GameThread() {
        this.menuState = 0;
        this.stopped = false;
        this.state = -2;
        this.pendingStep = -1;
        this.display = null;
        this.splashScreen = null;
        this.menuScreen = null;
        this.game = null;
        this.gameScreen = null;
        this.settingScreen = null;
        this.taxisScreen = null;
        this.helpScreen = null;
        this.aboutScreen = null;
        this.infoScreen = null;
        this.initialScreen = null;
        this.battlePlane = null;
    }
}
