/*
 * Runs a vertical-scrolling platform game on a MIDP Canvas, where the player walks, jumps and
 * drops short-lived clouds to stand on while climbing six stages to a goal box past enemy groups,
 * bars and the bonuses that killed enemies leave behind. Each paint call advances the game by one
 * frame (walking, gravity, clouds, collisions, pickups and timers) and then draws it, while
 * keyPressed and keyReleased only set flags and positions that paint acts on. Enemies, clouds,
 * bars and the goal keep world y values, which become screen y by adding scrollOffset (0 to 208),
 * while the player's position is kept in screen pixels. A level is built by resetLevel followed by
 * the matching setupStageN, and the static accessors expose private fields and live arrays to
 * other classes in the package; each helper object is given this screen when it is constructed.
 */
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds the whole game state in parallel int arrays. Each enemy group has up to six slots with an
 * Alive flag (1 live, 0 killed), a Bonus value (0 none, 1 to 5 the kind of bonus left where the
 * enemy died) and a Count of leading slots used by the current stage. The collision, pickup and
 * drawing loops in paint visit only indexes below the Count. Clouds use 80 slots, and a slot is
 * free when both itemX and itemY are -1.
 */
public final class DuoTaxisScreen extends BaseCanvas {

  private Image backcolorImage;
  private Image batImage;

  // group F hazards
  private int fStep = 1;
  /**
   * Number of leading F-hazard slots in use. F hazards die to falling clouds or to an invincible
   * player, but they never leave a bonus.
   */
  private int fCount = 0;
  /**
   * Read and written in this class only through getFTick and setFTick.
   */
  private int fTick = 0;
  private int[] fFlags = new int[6];
  private int[] fX = new int[6];
  private int[] fY = new int[6];
  private int[] fAlive = new int[6];

  // item effect timer set by the clock bonus
  private int shieldTimer = 0;

  private Image cardImage;
  private Image clockImage;
  private Image clothesImage;
  private Image cloudImage;
  private Image cloud1Image;
  private Image cloud2Image;
  private Image cloud3Image;

  // clouds placed by the player
  private int[] itemVisible = new int[80];
  /**
   * Fall speed of each cloud. It is -1 while the cloud rests, and catchItems needs that value to
   * grab a cloud. Once a cloud is caught, paint stores the last step here and doubles it every
   * frame, so a cloud caught at 6 moves 12, then 24, then 48, and is freed once its itemY reaches
   * 208.
   */
  private int[] itemSpeed = new int[80];
  /**
   * Cloud motion state: 1 while the cloud falls under paint's doubling step, -1 while it rests or
   * the slot is free.
   */
  private int[] itemState = new int[80];
  /**
   * Starting life given to every new cloud. paint subtracts timeStep (100) on each unpaused frame,
   * so a cloud lasts 50 frames and blinks during its last 5, while its timer is between 1 and 500.
   */
  private int itemLifeStart = 5000;
  /**
   * Remaining life of each cloud slot, or -1 when the slot is free or has just been released.
   */
  private int[] itemTimer = new int[80];
  /**
   * Left edge of each cloud in screen x. A slot counts as free only when both itemX and itemY are
   * -1, so every test checks that pair and not one field alone.
   */
  private int[] itemX = new int[80];
  /**
   * Top of each cloud in world y. Adding scrollOffset gives its screen y, and the player stands on
   * it when playerY equals that screen y minus 20.
   */
  private int[] itemY = new int[80];

  /**
   * How far the view has scrolled up, from 0 at the bottom to 208 at the top; screen y = world y +
   * scrollOffset. Climbing above screen y 100 raises it, and falling below 100 lowers it through
   * clampScroll and checkPlatform. Each stage's ledge rows repeat 208 pixels apart, so the same
   * layout meets the player at both ends of the range.
   */
  private int scrollOffset = 0;
  private Image crowImage;

  // pair enemies
  private int[] pairBonus = new int[6];
  private int pairStep = 1;
  /**
   * Number of leading pair-enemy slots in use. Set by setupStage4 and setupStage5 and cleared by
   * resetLevel.
   */
  private int pairCount = 0;
  private int pairTick = 0;
  private int[] pairShown = new int[6];
  private int[] pairX = new int[6];
  private int[] pairY = new int[6];
  private int[] pairAlive = new int[6];

  private Image crystalImage;

  // position of the stage exit
  private int goalX = 84;
  /**
   * The goal box is 10 wide and 16 tall at world (84, -208). It reaches screen y 0 only when
   * scrollOffset is 208, the top of the range, and checkStageTrigger tests the player against it.
   */
  private int goalY = -208;

  /**
   * Name of the record store that paint opens when a game ends through screenState 3.
   */
  private String gameName = new String("duoTaxis");
  private Image digitalImage;
  /**
   * paint calls one of its paintLevel methods for the current stage, passing scrollOffset.
   */
  private SceneRenderer sceneRenderer;
  AnimatedSprite animatedSprite;
  PairSprite pairSprite;
  SlidingSprite statsPanel;
  EnemySprite enemySprite;
  /**
   * paint calls its draw method with the player position and playerDirection, so it receives
   * direction codes 0 to 4 and 10.
   */
  private ItemRenderer2 playerRenderer;
  DirectSprite directSprite;
  ScrollingColumn scrollingColumn;
  SideSprite sideSprite;
  ItemRenderer itemRenderer;
  ShortSprite shortSprite;
  PatrolSprite patrolSprite;
  private Image earchImage;
  private Image failImage;
  private Image firstBackImage;
  /**
   * A frame-based countdown, not wall-clock time. paint subtracts timeStep (100) on each unpaused
   * frame, so 120000 lasts 1200 frames. At zero or below, the last branch of paint fills the
   * screen upward from the bottom, and resetLevel restores the full value.
   */
  private long timeLeft = 120000L;
  /**
   * Current stage, 1 to 6. It selects the setup method, landing table, ledge list and scene
   * painter, and checkStageTrigger advances it.
   */
  public int stage = 1;
  /**
   * While this is 1, keyPressed ignores every key and paint ends each frame after drawing the
   * stage card. It is set on paint's first frame and by every stage change.
   */
  public int stageStarted = 0;
  private Image hamburgerImage;
  private Image icecreamImage;
  /**
   * When 0, the next paint runs resetLevel and setupStage1 before anything else. The screenState 3
   * path puts it back to 0, so the next game starts at stage 1.
   */
  private int initStep = 0;
  private Image insectImage;
  /**
   * Set by the stage setups (setupStage4 leaves it at its previous value) and cleared through
   * clearStageFlag. In this class it is read only through getStageFlag.
   */
  private int stageFlag = 0;
  /**
   * moverFlag and moverRange are set by the setups for stages 2, 3, 4 and 6 and are exposed
   * through accessors. resetMoverRange forces moverRange to 156.
   */
  private int moverFlag;
  private int moverRange;

  // main enemy group
  private int[] enemyBonus = new int[6];
  private int bonusStep = 1;
  /**
   * Number of main enemies that the paint loops test and draw, set by each setup and cleared by
   * resetLevel.
   */
  private int enemyCount = 0;
  private int enemyTick = 0;
  private int[] enemyShown = new int[6];
  private int[] enemyX = new int[6];
  private int[] enemyY = new int[6];
  /**
   * Main enemy slot 0 is special: it never leaves a bonus when killed, and the bonus pickup and
   * bonus drawing loops start at index 1.
   */
  private int[] enemyAlive = new int[6];

  /**
   * Direction of the held walking key: 0 none, 1 left, 2 right. keyPressed sets it, and
   * keyReleased or onFallOff clears it. paint moves the player by moveStep on every frame while it
   * is set.
   */
  private int keyDirection = 0;
  /**
   * Lives lost in this game. onFallOff restarts the stage while this is below 2 and shows the fail
   * screen on the third fall. The lives row in paint draws 3 - livesUsed icons.
   */
  private int livesUsed = 0;
  private Image lightImage;
  private Image manImage;
  /**
   * Frames spent falling. Each frame the player drops 2 * fallCounter pixels, so three frames
   * cover 2 + 4 + 6 = 12. checkPlatform resets it to 0 on landing.
   */
  private int fallCounter = 0;
  /**
   * Flips every frame while the player is invincible, so the player sprite is drawn on every other
   * frame.
   */
  private int blinkToggle = 0;
  /**
   * Set to 15000 by bonus type 2 and lowered by 100 on each unpaused frame, so it lasts 150
   * frames. While it is positive, touching an enemy kills the enemy instead of hurting the player,
   * bars and group D second points do no harm, and the player blinks.
   */
  private int invincibleTimer = 0;
  /**
   * 1 while the player drops off after a hit, a time-out or a fall past the bottom. During that
   * time keys are ignored, paint moves the player down each frame and skips bonus pickup.
   * onFallOff clears it when it restarts the stage.
   */
  private int busy = 0;
  /**
   * Facing and pose code passed to the player renderer: 0 before the first step, 1 left, 2 right,
   * 3 and 4 the same two directions while airborne (a jump sets them and checkPlatform turns them
   * back), and 10 after a hit. While it is 10, paint keeps calling onFallOff until resetLevel sets
   * it to 0. Placing a cloud is refused while it is 0.
   */
  private int playerDirection = 0;
  /**
   * animL and animR are walking frame counters that cycle 1, 2, 3, 0 while the player walks on a
   * ledge or cloud. keyReleased sets them to 2.
   */
  private int animL = 0;
  /**
   * Pixels walked per frame. Walking stops at x 0 on the left and x 160 on the right.
   */
  private int moveStep = 3;
  /**
   * The player position is in screen pixels, unlike the world y used for every other object. Tests
   * treat the player as about 8 wide and 20 to 24 tall, with the feet at playerY + 20.
   */
  private int playerX = 80;
  private int playerY = 184;
  private int animR = 0;
  /**
   * 1 lets gravity act on the player. It is set when the player walks off a ledge, starts or ends
   * a jump, or when the cloud underfoot expires, and checkPlatform clears it on landing.
   */
  private int moveFlag = 0;
  /**
   * Jump phase. 10 means the player is not rising, and only in that state do gravity and new jumps
   * act. Values 0 to 9 are rising frames stepped by paint. A jump from a ledge starts at 0, and a
   * jump from a cloud starts at 6, which makes it shorter.
   */
  private int playerState = 10;
  private Image manLiftImage;
  private Image moneyImage;
  /**
   * 1 while the exit menu (resume or quit) is shown. Like the inherited mode 1, it pauses gravity,
   * the jump rise and every timer.
   */
  public int menuOpen = 0;
  /**
   * Which exit-menu row is highlighted: true for resume, false for quit.
   */
  private boolean menuFirstSelected = true;
  private Image penguinImage;

  // group D enemies
  private int[] groupDBonus = new int[6];
  private int groupDStep = 1;
  private int groupDCount = 0;
  private int groupDTick = 0;
  /**
   * Second contact point of each group D entry, set by the setups 9 pixels below the entry. It
   * hurts the player while the entry is alive. resetLevel does not clear it, so each setup that
   * uses group D writes it for every slot it counts.
   */
  private int[] groupDHitX = new int[6];
  private int[] groupDHitY = new int[6];
  private int[] groupDX = new int[6];
  private int[] groupDY = new int[6];
  private int[] groupDAlive = new int[6];

  /**
   * Game score. In this class only bonuses 3 to 5 raise it, and resetLevel leaves it alone, so it
   * carries across stages and lives.
   */
  public int score = 0;
  /**
   * Amount every countdown (clouds, shieldTimer, invincibleTimer, timeLeft) loses on each unpaused
   * frame.
   */
  private int timeStep = 100;
  private Image seaStarImage;

  // group C enemies
  private int[] groupCBonus = new int[6];
  private int groupCStep = 1;
  /**
   * No initializer, so it starts at 0 like the other counts.
   */
  private int groupCCount;
  private int groupCTimer = 0;
  private int[] groupCShown = new int[6];
  private int[] groupCX = new int[6];
  private int[] groupCY = new int[6];
  private int[] groupCAlive = new int[6];

  private Image sendShotImage;
  private Image shotImage;

  // bar hazards
  private int barCount = 0;
  private int barTimer = 0;
  /**
   * Copy of each bar's starting x, written together with barX by the setups. Collision tests in
   * this class read only barX and barY.
   */
  private int[] barXCopy = new int[6];
  private int[] barX = new int[6];
  private int[] barY = new int[6];

  private Image snowImage;
  private Image spinderImage;

  // group B enemies
  private int[] groupBBonus = new int[6];
  /**
   * World y at which a killed group B entry's bonus is drawn and picked up. The setups place it a
   * little above groupBY, and resetLevel does not change it.
   */
  private int[] groupBYOff = new int[6];
  private int groupBStep = 1;
  private int groupBCount = 0;
  private int groupBTick = 0;
  private int[] groupBFlag = new int[6];
  private int[] groupBX = new int[6];
  private int[] groupBY = new int[6];
  private int[] groupBAlive = new int[6];

  private Image springImage;

  // group E enemies
  private int[] groupEBonus = new int[6];
  /**
   * resetLevel sets every slot to 1; this class otherwise only exposes it through getGroupEState.
   */
  private int[] groupEState = new int[6];
  private int groupEStep = 1;
  private int groupECount = 0;
  private int groupETimer = 0;
  /**
   * Counts every paint frame that gets through the update step, whether or not the game is paused.
   */
  private int frameTicks = 0;
  /**
   * World y at which a killed group E entry's bonus is drawn; setupStage6 sets it equal to the
   * entry's start y.
   */
  private int[] groupEYOff = new int[6];
  private int[] groupEFlag = new int[6];
  private int[] groupEX = new int[6];
  private int[] groupEY = new int[6];
  private int[] groupEAlive = new int[6];

  private Image starImage;
  private Image stoneImage;
  private Image stone1Image;
  private Image stone2Image;
  private Image stone3Image;
  private Image stone4Image;
  private Image stone5Image;
  private Image urchinImage;

  // group F enemies
  private int[] groupFBonus = new int[6];
  /**
   * x at which a killed group F entry's bonus is drawn and picked up; setupStage6 places it 8 to
   * the right of groupFX.
   */
  private int[] groupFHitX = new int[6];
  private int[] groupFYOff = new int[6];
  private int groupFStep = 1;
  private int groupFCount = 0;
  private int groupFTimer = 0;
  private int[] groupFFlag = new int[6];
  private int[] groupFX = new int[6];
  private int[] groupFY = new int[6];
  private int[] groupFAlive = new int[6];

  private Image victoryImage;
  /**
   * 0 while playing, 1 to show the fail image, 2 to show the victory image, 3 to ask the next
   * paint to check saved scores and leave the game.
   */
  public int screenState = 0;
  /**
   * Height of the rising fill drawn once time has run out. It grows by 1 per frame in that branch
   * of paint and by 10 per frame in the drop-off paths.
   */
  private int deathScroll = 0;

  {
    // Asks for a large bold system font and for the default font, but keeps neither result.
    Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
    Font.getDefaultFont();
  }

  /**
   * Builds the helper objects, giving each this screen, then loads every image from /res. A single
   * try block covers all the loads, so once one load throws, the remaining ones are skipped, those
   * fields stay null, and the exception is only printed.
   */
  public DuoTaxisScreen(RecordManager midlet) {
    super(midlet);
    this.enemySprite = new EnemySprite(this);
    this.itemRenderer = new ItemRenderer(this);
    this.pairSprite = new PairSprite(this);
    this.sceneRenderer = new SceneRenderer(this);
    this.playerRenderer = new ItemRenderer2(this);
    this.scrollingColumn = new ScrollingColumn(this);
    this.animatedSprite = new AnimatedSprite(this);
    this.statsPanel = new SlidingSprite(this);
    this.directSprite = new DirectSprite(this);
    this.sideSprite = new SideSprite(this);
    this.shortSprite = new ShortSprite(this);
    this.patrolSprite = new PatrolSprite(this);

    try {
      this.firstBackImage = Image.createImage("/res/firstback.png");
      this.crowImage = Image.createImage("/res/crow.png");
      this.backcolorImage = Image.createImage("/res/backcolor.png");
      this.insectImage = Image.createImage("/res/insect.png");
      this.manImage = Image.createImage("/res/man.png");
      this.seaStarImage = Image.createImage("/res/seastar.png");
      this.spinderImage = Image.createImage("/res/spinder.png");
      this.stoneImage = Image.createImage("/res/stone.png");
      this.springImage = Image.createImage("/res/spring.png");
      this.batImage = Image.createImage("/res/bat.png");
      this.penguinImage = Image.createImage("/res/penguin.png");
      this.cloudImage = Image.createImage("/res/cloud.png");
      this.cloud1Image = Image.createImage("/res/cloud1.png");
      this.cloud2Image = Image.createImage("/res/cloud2.png");
      this.cloud3Image = Image.createImage("/res/cloud3.png");
      this.clockImage = Image.createImage("/res/clock.png");
      this.clothesImage = Image.createImage("/res/clothes.png");
      this.hamburgerImage = Image.createImage("/res/hamburger.png");
      this.icecreamImage = Image.createImage("/res/icecream.png");
      this.moneyImage = Image.createImage("/res/money.png");

      this.stone1Image = Image.createImage("/res/stone1.png");
      this.stone2Image = Image.createImage("/res/stone2.png");
      this.crystalImage = Image.createImage("/res/crystal1.png");
      this.snowImage = Image.createImage("/res/snow.png");
      this.stone3Image = Image.createImage("/res/stone3.png");
      this.stone4Image = Image.createImage("/res/stone4.png");
      this.stone5Image = Image.createImage("/res/stone5.png");

      this.shotImage = Image.createImage("/res/shot.png");
      this.sendShotImage = Image.createImage("/res/sendshot.png");
      this.urchinImage = Image.createImage("/res/urchin.png");
      this.failImage = Image.createImage("/res/fail.png");
      this.victoryImage = Image.createImage("/res/victory.png");
      this.lightImage = Image.createImage("/res/light.png");
      this.starImage = Image.createImage("/res/star.png");
      this.manLiftImage = Image.createImage("/res/manlift.png");
      this.earchImage = Image.createImage("/res/earch.png");
      this.digitalImage = Image.createImage("/res/digital.png");
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Leaves every helper object and image field null.
   */
  public DuoTaxisScreen() {
  }

  /**
   * Kills each live enemy that cloud idx touched while moving dy pixels. The cloud box spans itemX
   * to itemX + 20 across and itemY - dy to itemY + 16 down in world y, so the whole path of the
   * move is tested. Each group has its own target size, and each kill sets a random bonus from 1
   * to 5, except for main enemy 0 and the F hazards. Example: itemY 50 after dy 8 covers 42 to 66
   * and hits an 8-tall enemy at y 60.
   */
  private void checkItemHits(int idx, int dy) {
    int ix1 = this.itemX[idx];
    int wi = ix1 + 20;
    int hi = this.itemY[idx] + 16;
    int by = dy;
    // Main enemies are tested over all six slots here, not only the first enemyCount, and slot 0
    // gets no bonus.
    if (this.enemyAlive[0] == 1 && ix1 <= this.enemyX[0] + 20 && wi >= this.enemyX[0]
        && hi >= this.enemyY[0] && this.itemY[idx] - by <= this.enemyY[0] + 8) {
      this.enemyAlive[0] = 0;
    }
    for (int i = 1; i < 6; i++) {
      if (this.enemyAlive[i] == 1 && ix1 <= this.enemyX[i] + 20 && wi >= this.enemyX[i]
          && hi >= this.enemyY[i] && this.itemY[idx] - by <= this.enemyY[i] + 8) {
        this.enemyAlive[i] = 0;
        this.enemyBonus[i] = randomUpTo5(4) + 1;
      }
    }
    for (int i = 0; i < this.groupBCount; i++) {
      if (this.groupBAlive[i] == 1
          && ix1 <= this.groupBX[i] + 16 && wi >= this.groupBX[i]
          && hi >= this.groupBY[i] && this.itemY[idx] - by <= this.groupBY[i] + 16) {
        this.groupBAlive[i] = 0;
        this.groupBBonus[i] = randomUpTo5(4) + 1;
      }
    }
    for (int i = 0; i < this.groupCCount; i++) {
      if (this.groupCAlive[i] == 1
          && ix1 <= this.groupCX[i] + 20 && wi >= this.groupCX[i]
          && hi >= this.groupCY[i] && this.itemY[idx] - by <= this.groupCY[i] + 8) {
        this.groupCAlive[i] = 0;
        this.groupCBonus[i] = randomUpTo5(4) + 1;
      }
    }
    for (int i = 0; i < this.fCount; i++) {
      if (this.fAlive[i] == 1
          && ix1 <= this.fX[i] + 16 && wi >= this.fX[i]
          && hi >= this.fY[i] && this.itemY[idx] - by <= this.fY[i] + 8) {
        this.fAlive[i] = 0;
      }
    }
    for (int i = 0; i < this.groupDCount; i++) {
      if (this.groupDAlive[i] == 1
          && ix1 <= this.groupDX[i] + 16 && wi >= this.groupDX[i]
          && hi >= this.groupDY[i] && this.itemY[idx] - by <= this.groupDY[i] + 20) {
        this.groupDAlive[i] = 0;
        this.groupDBonus[i] = randomUpTo5(4) + 1;
      }
    }
    for (int i = 0; i < this.pairCount; i++) {
      if (this.pairAlive[i] == 1 && ix1 <= this.pairX[i] + 20 && wi >= this.pairX[i]
          && hi >= this.pairY[i] && this.itemY[idx] - by <= this.pairY[i] + 8) {
        this.pairAlive[i] = 0;
        this.pairBonus[i] = randomUpTo5(4) + 1;
      }
    }
    for (int i = 0; i < this.groupECount; i++) {
      if (this.groupEAlive[i] == 1
          && ix1 <= this.groupEX[i] + 8 && wi >= this.groupEX[i]
          && hi >= this.groupEY[i] && this.itemY[idx] - by <= this.groupEY[i] + 24) {
        this.groupEAlive[i] = 0;
        this.groupEBonus[i] = randomUpTo5(4) + 1;
      }
    }
    for (int i = 0; i < this.groupFCount; i++) {
      if (this.groupFAlive[i] == 1
          && ix1 <= this.groupFX[i] + 8 && wi >= this.groupFX[i]
          && hi >= this.groupFY[i] && this.itemY[idx] - by <= this.groupFY[i] + 8) {
        this.groupFAlive[i] = 0;
        this.groupFBonus[i] = randomUpTo5(4) + 1;
      }
    }
  }

  /**
   * Ends the stage when the player box (12 wide, 24 tall) overlaps the goal box at its current
   * screen y. Below stage 6 it clears the level and builds the next layout while stage still holds
   * the old number, then increments stage and sets stageStarted so the card is shown. The ifs run
   * in sequence, so the increment has to stay after them or one touch would chain through several
   * setups. Stage 6 sets screenState 2 and leaves the level untouched.
   */
  private void checkStageTrigger() {
    if (this.playerX + 12 >= this.goalX && this.playerX <= this.goalX + 10
        && this.playerY <= this.goalY + 16 + this.scrollOffset
        && this.playerY + 24 >= this.goalY + this.scrollOffset) {
      if (this.stage != 6) {
        resetLevel();
      }
      if (this.stage == 1) {
        setupStage2();
      }
      if (this.stage == 2) {
        setupStage3();
      }
      if (this.stage == 3) {
        setupStage4();
      }
      if (this.stage == 4) {
        setupStage5();
      }
      if (this.stage == 5) {
        setupStage6();
      }
      if (this.stage == 6) {
        this.screenState = 2;
      } else {
        this.stage++;
        this.stageStarted = 1;
      }
    }
  }

  /**
   * Puts the player back at (80, 168), standing on the ground row (188 - 20), and clears scroll,
   * timers, the inherited mode and every group count, so the paint loops test nothing until a
   * setupStage call sets the counts again. Every enemy slot is marked alive at -100 with no bonus,
   * and all 80 cloud slots are freed. Score, stage, livesUsed, the group D second points and the
   * bonus-position arrays are not touched.
   */
  public final void resetLevel() {
    this.scrollOffset = 0;
    this.moveFlag = 0;
    this.fallCounter = 0;
    this.playerDirection = 0;
    this.animL = 0;
    this.animR = 0;
    this.playerX = 80;
    this.playerY = 168;
    this.keyDirection = 0;
    this.playerState = 10;
    this.shieldTimer = 0;
    this.invincibleTimer = 0;
    this.deathScroll = 0;
    this.timeLeft = 120000L;
    this.enemyCount = 0;
    this.groupBCount = 0;
    this.groupCCount = 0;
    this.groupDCount = 0;
    this.pairCount = 0;
    this.fCount = 0;
    this.groupECount = 0;
    this.groupFCount = 0;
    this.barCount = 0;
    this.mode = 0;
    for (int i = 0; i < 6; i++) {
      this.enemyBonus[i] = 0;
      this.enemyAlive[i] = 1;
      this.enemyShown[i] = 0;
      this.enemyX[i] = -100;
      this.enemyY[i] = -100;
      this.groupBBonus[i] = 0;
      this.groupBAlive[i] = 1;
      this.groupBX[i] = -100;
      this.groupBY[i] = -100;
      this.groupCBonus[i] = 0;
      this.groupCAlive[i] = 1;
      this.groupCX[i] = -100;
      this.groupCY[i] = -100;
      this.groupDBonus[i] = 0;
      this.groupDAlive[i] = 1;
      this.groupDX[i] = -100;
      this.groupDY[i] = -100;
      this.pairBonus[i] = 0;
      this.pairAlive[i] = 1;
      this.pairX[i] = -100;
      this.pairY[i] = -100;
      this.fAlive[i] = 1;
      this.fX[i] = -100;
      this.fY[i] = -100;
      this.groupEBonus[i] = 0;
      this.groupEAlive[i] = 1;
      this.groupEState[i] = 1;
      this.groupEX[i] = -100;
      this.groupEY[i] = -100;
      this.groupFX[i] = -100;
      this.groupFAlive[i] = 1;
      this.groupFBonus[i] = 0;
      this.groupFFlag[i] = 1;
      this.barX[i] = -100;
      this.barY[i] = -100;
    }
    for (int i = 0; i < 80; i++) {
      this.itemX[i] = -1;
      this.itemY[i] = -1;
      this.itemTimer[i] = -1;
      this.itemVisible[i] = 1;
      this.itemState[i] = -1;
      this.itemSpeed[i] = -1;
    }
  }

  // lets a falling player push the clouds below him down
  private void catchItems(int dy) {
    // A resting cloud is caught when its screen top lies between the player's feet before and
    // after this fall step (feet = playerY + 20, previous feet = feet - dy) and it overlaps the
    // player across. The cloud is snapped to the feet, given speed dy and state 1, and checked for
    // kills over the distance it was moved. Example: feet at 140 after dy 6 catch a cloud whose
    // top is at screen y 136.
    for (int i = 0; i < 80; i++) {
      if (this.itemX[i] != -1 || this.itemY[i] != -1) {
        int ty = this.itemY[i] + this.scrollOffset;
        if (ty >= this.playerY - dy + 20 && ty <= this.playerY + 20 && this.itemX[i] + 15 > this.playerX && this.itemX[i] < this.playerX + 7 && this.itemSpeed[i] == -1) {
          int prevY = this.itemY[i];
          int newY = this.playerY + 20 - this.scrollOffset;
          this.itemY[i] = newY;
          this.itemState[i] = 1;
          this.itemSpeed[i] = dy;
          checkItemHits(i, newY - prevY);
        }
      }
    }
  }

  /**
   * These static accessors give other classes in the package direct access to private state. The
   * array getters return the live arrays, so writes through them change this screen, and each
   * setter returns the value it stored.
   */
  static int[] getEnemyX(DuoTaxisScreen screen) {
    return screen.enemyX;
  }

  static int getEnemyTick(DuoTaxisScreen screen) {
    return screen.enemyTick;
  }

  static Image getInsectImage(DuoTaxisScreen screen) {
    return screen.insectImage;
  }

  static int setEnemyTick(DuoTaxisScreen screen, int enemyTick) {
    screen.enemyTick = enemyTick;
    return enemyTick;
  }

  static int[] getGroupBY(DuoTaxisScreen screen) {
    return screen.groupBY;
  }

  static int getGroupBTick(DuoTaxisScreen screen) {
    return screen.groupBTick;
  }

  static int setGroupBTick(DuoTaxisScreen screen, int groupBTick) {
    screen.groupBTick = groupBTick;
    return groupBTick;
  }

  static int getScrollOffset(DuoTaxisScreen screen) {
    return screen.scrollOffset;
  }

  static int[] getGroupBFlag(DuoTaxisScreen screen) {
    return screen.groupBFlag;
  }

  static int[] getGroupBAlive(DuoTaxisScreen screen) {
    return screen.groupBAlive;
  }

  static int getGroupBStep(DuoTaxisScreen screen) {
    return screen.groupBStep;
  }

  static Image getSpinderImage(DuoTaxisScreen screen) {
    return screen.spinderImage;
  }

  static Image getCloud1Image(DuoTaxisScreen screen) {
    return screen.cloud1Image;
  }

  static Image getCloud2Image(DuoTaxisScreen screen) {
    return screen.cloud2Image;
  }

  static int[] getEnemyShown(DuoTaxisScreen screen) {
    return screen.enemyShown;
  }

  static Image getCloud3Image(DuoTaxisScreen screen) {
    return screen.cloud3Image;
  }

  static Image getBackcolorImage(DuoTaxisScreen screen) {
    return screen.backcolorImage;
  }

  static Image getFirstBackImage(DuoTaxisScreen screen) {
    return screen.firstBackImage;
  }

  static Image getEarchImage(DuoTaxisScreen screen) {
    return screen.earchImage;
  }

  static Image getStoneImage(DuoTaxisScreen screen) {
    return screen.stoneImage;
  }

  static int[] getGroupBX(DuoTaxisScreen screen) {
    return screen.groupBX;
  }

  static int getGoalX(DuoTaxisScreen screen) {
    return screen.goalX;
  }

  static int getGoalY(DuoTaxisScreen screen) {
    return screen.goalY;
  }

  static Image getLightImage(DuoTaxisScreen screen) {
    return screen.lightImage;
  }

  static int getFTick(DuoTaxisScreen screen) {
    return screen.fTick;
  }

  static int setFTick(DuoTaxisScreen screen, int fTick) {
    screen.fTick = fTick;
    return fTick;
  }

  static int[] getEnemyAlive(DuoTaxisScreen screen) {
    return screen.enemyAlive;
  }

  static int[] getFY(DuoTaxisScreen screen) {
    return screen.fY;
  }

  static Image getStone1Image(DuoTaxisScreen screen) {
    return screen.stone1Image;
  }

  static int getGroupCTimer(DuoTaxisScreen screen) {
    return screen.groupCTimer;
  }

  static int setGroupCTimer(DuoTaxisScreen screen, int groupCTimer) {
    screen.groupCTimer = groupCTimer;
    return groupCTimer;
  }

  static int[] getGroupCY(DuoTaxisScreen screen) {
    return screen.groupCY;
  }

  static Image getCrystalImage(DuoTaxisScreen screen) {
    return screen.crystalImage;
  }

  static Image getStone2Image(DuoTaxisScreen screen) {
    return screen.stone2Image;
  }

  static int getGroupDTick(DuoTaxisScreen screen) {
    return screen.groupDTick;
  }

  static int setGroupDTick(DuoTaxisScreen screen, int groupDTick) {
    screen.groupDTick = groupDTick;
    return groupDTick;
  }

  static int[] getGroupDX(DuoTaxisScreen screen) {
    return screen.groupDX;
  }

  static Image getStone3Image(DuoTaxisScreen screen) {
    return screen.stone3Image;
  }

  static int getPairTick(DuoTaxisScreen screen) {
    return screen.pairTick;
  }

  static int setPairTick(DuoTaxisScreen screen, int pairTick) {
    screen.pairTick = pairTick;
    return pairTick;
  }

  static int getShieldTimer(DuoTaxisScreen screen) {
    return screen.shieldTimer;
  }

  static int[] getPairY(DuoTaxisScreen screen) {
    return screen.pairY;
  }

  static int getBarTimer(DuoTaxisScreen screen) {
    return screen.barTimer;
  }

  static int setBarTimer(DuoTaxisScreen screen, int barTimer) {
    screen.barTimer = barTimer;
    return barTimer;
  }

  static int[] getBarXCopy(DuoTaxisScreen screen) {
    return screen.barXCopy;
  }

  static int[] getBarY(DuoTaxisScreen screen) {
    return screen.barY;
  }

  static Image getStone4Image(DuoTaxisScreen screen) {
    return screen.stone4Image;
  }

  static Image getStone5Image(DuoTaxisScreen screen) {
    return screen.stone5Image;
  }

  static int getGroupETimer(DuoTaxisScreen screen) {
    return screen.groupETimer;
  }

  static int setGroupETimer(DuoTaxisScreen screen, int groupETimer) {
    screen.groupETimer = groupETimer;
    return groupETimer;
  }

  static int getGroupFTimer(DuoTaxisScreen screen) {
    return screen.groupFTimer;
  }

  static int setGroupFTimer(DuoTaxisScreen screen, int groupFTimer) {
    screen.groupFTimer = groupFTimer;
    return groupFTimer;
  }

  static int getPlayerX(DuoTaxisScreen screen) {
    return screen.playerX;
  }

  static int setPlayerX(DuoTaxisScreen screen, int playerX) {
    screen.playerX = playerX;
    return playerX;
  }

  static int getPlayerY(DuoTaxisScreen screen) {
    return screen.playerY;
  }

  static int setPlayerY(DuoTaxisScreen screen, int playerY) {
    screen.playerY = playerY;
    return playerY;
  }

  static int getStageFlag(DuoTaxisScreen screen) {
    return screen.stageFlag;
  }

  static int getPlayerState(DuoTaxisScreen screen) {
    return screen.playerState;
  }

  /**
   * Ignores value, sets stageFlag to 0 and returns 0.
   */
  static int clearStageFlag(DuoTaxisScreen screen, int value) {
    screen.stageFlag = 0;
    return 0;
  }

  static Image getManImage(DuoTaxisScreen screen) {
    return screen.manImage;
  }

  static int getAnimL(DuoTaxisScreen screen) {
    return screen.animL;
  }

  static int getAnimR(DuoTaxisScreen screen) {
    return screen.animR;
  }

  static int[] getGroupCX(DuoTaxisScreen screen) {
    return screen.groupCX;
  }

  static int[] getGroupCShown(DuoTaxisScreen screen) {
    return screen.groupCShown;
  }

  static int[] getGroupCAlive(DuoTaxisScreen screen) {
    return screen.groupCAlive;
  }

  static int getGroupCStep(DuoTaxisScreen screen) {
    return screen.groupCStep;
  }

  static Image getSeaStarImage(DuoTaxisScreen screen) {
    return screen.seaStarImage;
  }

  static int[] getFX(DuoTaxisScreen screen) {
    return screen.fX;
  }

  static int getBonusStep(DuoTaxisScreen screen) {
    return screen.bonusStep;
  }

  static int[] getFFlags(DuoTaxisScreen screen) {
    return screen.fFlags;
  }

  static int[] getFAlive(DuoTaxisScreen screen) {
    return screen.fAlive;
  }

  static int getFStep(DuoTaxisScreen screen) {
    return screen.fStep;
  }

  static Image getBatImage(DuoTaxisScreen screen) {
    return screen.batImage;
  }

  static int[] getGroupDY(DuoTaxisScreen screen) {
    return screen.groupDY;
  }

  static int[] getGroupDHitX(DuoTaxisScreen screen) {
    return screen.groupDHitX;
  }

  static int[] getGroupDHitY(DuoTaxisScreen screen) {
    return screen.groupDHitY;
  }

  static int[] getGroupDAlive(DuoTaxisScreen screen) {
    return screen.groupDAlive;
  }

  static int getGroupDStep(DuoTaxisScreen screen) {
    return screen.groupDStep;
  }

  static Image getSnowImage(DuoTaxisScreen screen) {
    return screen.snowImage;
  }

  static int getMoverRange(DuoTaxisScreen screen) {
    return screen.moverRange;
  }

  static Image getPenguinImage(DuoTaxisScreen screen) {
    return screen.penguinImage;
  }

  /**
   * Ignores value, sets moverRange to 156 and returns 156.
   */
  static int resetMoverRange(DuoTaxisScreen screen, int value) {
    screen.moverRange = 156;
    return 156;
  }

  static int[] getPairX(DuoTaxisScreen screen) {
    return screen.pairX;
  }

  static int[] getPairShown(DuoTaxisScreen screen) {
    return screen.pairShown;
  }

  static int[] getPairAlive(DuoTaxisScreen screen) {
    return screen.pairAlive;
  }

  static int getPairStep(DuoTaxisScreen screen) {
    return screen.pairStep;
  }

  static Image getCrowImage(DuoTaxisScreen screen) {
    return screen.crowImage;
  }

  static int[] getBarX(DuoTaxisScreen screen) {
    return screen.barX;
  }

  static Image getShotImage(DuoTaxisScreen screen) {
    return screen.shotImage;
  }

  static Image getSendShotImage(DuoTaxisScreen screen) {
    return screen.sendShotImage;
  }

  static int[] getGroupEX(DuoTaxisScreen screen) {
    return screen.groupEX;
  }

  static int[] getEnemyY(DuoTaxisScreen screen) {
    return screen.enemyY;
  }

  static int[] getGroupEYOff(DuoTaxisScreen screen) {
    return screen.groupEYOff;
  }

  static int[] getGroupEAlive(DuoTaxisScreen screen) {
    return screen.groupEAlive;
  }

  static int[] getGroupEFlag(DuoTaxisScreen screen) {
    return screen.groupEFlag;
  }

  static int[] getGroupEState(DuoTaxisScreen screen) {
    return screen.groupEState;
  }

  static int getGroupEStep(DuoTaxisScreen screen) {
    return screen.groupEStep;
  }

  static Image getSpringImage(DuoTaxisScreen screen) {
    return screen.springImage;
  }

  static int[] getGroupEY(DuoTaxisScreen screen) {
    return screen.groupEY;
  }

  static int[] getGroupFX(DuoTaxisScreen screen) {
    return screen.groupFX;
  }

  static int[] getGroupFY(DuoTaxisScreen screen) {
    return screen.groupFY;
  }

  static int[] getGroupFFlag(DuoTaxisScreen screen) {
    return screen.groupFFlag;
  }

  static int getMoverFlag(DuoTaxisScreen screen) {
    return screen.moverFlag;
  }

  static int[] getGroupFAlive(DuoTaxisScreen screen) {
    return screen.groupFAlive;
  }

  /**
   * Ignores value, sets moverFlag to 0 and returns 0.
   */
  static int clearMoverFlag(DuoTaxisScreen screen, int value) {
    screen.moverFlag = 0;
    return 0;
  }

  static int getGroupFStep(DuoTaxisScreen screen) {
    return screen.groupFStep;
  }

  static Image getUrchinImage(DuoTaxisScreen screen) {
    return screen.urchinImage;
  }

  /**
   * When the player has dropped below screen y 100 and the view is still scrolled, the view
   * follows the player down by the excess and the player is pinned at 100. If that would push
   * scroll below 0, the remainder goes back into playerY. Example: playerY 112 with scroll 8 gives
   * scroll -4, so the result is playerY 104 with scroll 0.
   */
  private void clampScroll() {
    if (this.playerY > 100 && this.scrollOffset > 0) {
      this.scrollOffset -= (this.playerY - 100);
      this.playerY = 100;
      if (this.scrollOffset < 0) {
        this.playerY -= this.scrollOffset;
        this.scrollOffset = 0;
      }
    }
  }

  /**
   * Draws the bonus image for types 1 to 5 at (x, y) with anchor 20 (TOP | LEFT), moving each
   * image up or down a few pixels. Type 0 and any other value draw nothing, so callers can pass
   * empty slots. Type 1 is the clock and type 2 the clothes, matching applyItemBonus types 1
   * (shieldTimer) and 2 (invincibility).
   */
  private void drawBonus(int type, int x, int y, Graphics g) {
    if (type == 1) {
      g.drawImage(this.clockImage, x, y - 3, 20);
    }
    if (type == 2) {
      g.drawImage(this.clothesImage, x, y + 1, 20);
    }
    if (type == 3) {
      g.drawImage(this.moneyImage, x, y - 2, 20);
    }
    if (type == 4) {
      g.drawImage(this.hamburgerImage, x, y - 1, 20);
    }
    if (type == 5) {
      g.drawImage(this.icecreamImage, x, y - 2, 20);
    }
  }

  /**
   * Draws each occupied cloud slot that is not in the hidden half of its blink, at its screen y.
   */
  public final void paintItems(Graphics g) {
    for (int i = 0; i < 80; i++) {
      if (this.itemX[i] != -1 || this.itemY[i] != -1) {
        if (this.itemVisible[i] == 1) {
          g.drawImage(this.cloudImage, this.itemX[i], this.itemY[i] + this.scrollOffset, 20);
        }
      }
    }
  }

  /**
   * Places stage 1's six main enemies and two group B entries at world y values. Positive values
   * are on the first screen, and negative ones come into view as the player climbs. Unlike the
   * other setups, it also resets groupBAlive, groupBFlag and groupBTick.
   */
  private void setupStage1() {
    this.stageFlag = 0;
    this.enemyX[0] = 126;
    this.enemyX[1] = 62;
    this.enemyX[2] = 100;
    this.enemyX[3] = 135;
    this.enemyX[4] = 75;
    this.enemyX[5] = 105;
    this.enemyY[0] = 157;
    this.enemyY[1] = 123;
    this.enemyY[2] = 48;
    this.enemyY[3] = -51;
    this.enemyY[4] = -85;
    this.enemyY[5] = -160;
    this.groupBX[0] = 140;
    this.groupBX[1] = 20;
    this.groupBY[0] = 30;
    this.groupBYOff[0] = 16;
    this.groupBY[1] = -107;
    this.groupBYOff[1] = -128;
    this.groupBAlive[0] = 1;
    this.groupBAlive[1] = 1;
    this.groupBFlag[0] = 1;
    this.groupBFlag[1] = 0;
    this.groupBTick = 0;
    this.enemyCount = 6;
    this.groupBCount = 2;
  }

  /**
   * Reports what the player is standing on: 1 for a ledge, 2 for a cloud (checked only while
   * playerState is 10), 0 for nothing. It needs exact equality with top + scrollOffset - 20, which
   * holds because checkPlatform and the cloud code snap the player to that height. Each row
   * appears twice, 208 apart (for example -184 and 24), and each right bound equals the
   * checkPlatform right edge minus 6 on this stage (40 becomes 34).
   */
  private int checkStage1Landing() {
    boolean onPlatform = false;
    if (this.playerY == this.scrollOffset - 184 - 20 && ((this.playerX + 7 >= 16 && this.playerX <= 34) || (this.playerX + 7 >= 136 && this.playerX <= 154))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 152 - 20 && (this.playerX + 7 >= 64 && this.playerX <= 106)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 120 - 20 && ((this.playerX + 7 >= 16 && this.playerX <= 46) || (this.playerX + 7 >= 124 && this.playerX <= 154))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 77 - 20 && (this.playerX + 7 >= 63 && this.playerX <= 105)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 43 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 30) || (this.playerX + 7 >= 128 && this.playerX <= 170))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 24 - 20 && ((this.playerX + 7 >= 16 && this.playerX <= 34) || (this.playerX + 7 >= 136 && this.playerX <= 154))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 56 - 20 && (this.playerX + 7 >= 64 && this.playerX <= 106)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 88 - 20 && ((this.playerX + 7 >= 16 && this.playerX <= 46) || (this.playerX + 7 >= 124 && this.playerX <= 154))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 131 - 20 && (this.playerX + 7 >= 63 && this.playerX <= 105)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 165 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 30) || (this.playerX + 7 >= 128 && this.playerX <= 170))) {
      onPlatform = true;
    }
    // Ground row: 204 - 36 equals 188 - 20, the height checkPlatform gives the player when landing
    // on the floor ledge.
    if (this.playerY == this.scrollOffset + 204 - 36 && (this.playerX + 7 >= 0 && this.playerX <= 176)) {
      onPlatform = true;
    }
    if (onPlatform) {
      return 1;
    }
    // A cloud counts here if its 15-pixel top overlaps playerX to playerX + 6; the other stages
    // use playerX + 7.
    for (int i = 0; i < 80; i++) {
      if ((this.itemX[i] != -1 || this.itemY[i] != -1) && this.playerState == 10) {
        if (this.playerY == this.itemY[i] + this.scrollOffset - 20 && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 6) {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Stage 5 layout. The group D second points sit 9 pixels below their entries, and 10 to the
   * right for the two entries at x 24. Each bar's x goes to barX and barXCopy together.
   */
  private void setupStage5() {
    this.stageFlag = 0;
    this.enemyX[0] = 14;
    this.enemyX[1] = 20;
    this.enemyY[0] = 23;
    this.enemyY[1] = -185;
    this.groupBX[0] = 55;
    this.groupBX[1] = 140;
    this.groupBX[2] = 68;
    this.groupBY[0] = 128;
    this.groupBY[1] = -42;
    this.groupBY[2] = -60;
    this.groupBYOff[0] = 112;
    this.groupBYOff[1] = -62;
    this.groupBYOff[2] = -96;
    this.pairX[0] = 105;
    this.pairY[0] = 66;
    this.pairX[1] = 130;
    this.pairY[1] = -142;
    this.groupCX[0] = 130;
    this.groupCY[0] = 82;
    this.groupCX[1] = 105;
    this.groupCY[1] = -126;
    this.fX[0] = 20;
    this.fY[0] = 168;
    this.fY[1] = -15;
    this.fX[1] = 40;
    this.groupDX[0] = 24;
    this.groupDY[0] = 86;
    this.groupDX[1] = 111;
    this.groupDY[1] = 7;
    this.groupDX[2] = 140;
    this.groupDY[2] = -78;
    this.groupDX[3] = 24;
    this.groupDY[3] = -122;
    this.groupDX[4] = 111;
    this.groupDY[4] = -201;
    this.groupDHitX[0] = 34;
    this.groupDHitY[0] = 95;
    this.groupDHitX[1] = 111;
    this.groupDHitY[1] = 16;
    this.groupDHitX[2] = 140;
    this.groupDHitY[2] = -69;
    this.groupDHitX[3] = 34;
    this.groupDHitY[3] = -113;
    this.groupDHitX[4] = 111;
    this.groupDHitY[4] = -192;
    this.barXCopy[0] = 84;
    this.barX[0] = 84;
    this.barXCopy[1] = 93;
    this.barX[1] = 93;
    this.barXCopy[2] = 84;
    this.barX[2] = 84;
    this.barXCopy[3] = 93;
    this.barX[3] = 93;
    this.barY[0] = 124;
    this.barY[1] = 78;
    this.barY[2] = -84;
    this.barY[3] = -130;
    this.barCount = 4;
    this.enemyCount = 2;
    this.groupBCount = 3;
    this.groupCCount = 2;
    this.groupDCount = 5;
    this.pairCount = 2;
    this.fCount = 2;
  }

  /**
   * Same scheme as checkStage1Landing with the stage 5 rows, each repeated 208 apart, and each
   * right bound equal to the checkPlatform right edge minus 7. The ground row matches at any x.
   */
  private int checkStage5Landing() {
    boolean onPlatform = false;
    if (this.playerY == this.scrollOffset - 177 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 29) || (this.playerX + 7 >= 111 && this.playerX <= 128))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 134 - 20 && (this.playerX + 7 >= 105 && this.playerX <= 176)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 98 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 41)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 88 - 20 && (this.playerX + 7 >= 48 && this.playerX <= 77)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 54 - 20 && (this.playerX + 7 >= 140 && this.playerX <= 176)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 31 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 29) || (this.playerX + 7 >= 111 && this.playerX <= 128))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 74 - 20 && (this.playerX + 7 >= 105 && this.playerX <= 176)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 110 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 41)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 120 - 20 && (this.playerX + 7 >= 48 && this.playerX <= 77)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 150 - 20 && (this.playerX + 7 >= 140 && this.playerX <= 176)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 208 - 40) {
      onPlatform = true;
    }
    if (onPlatform) {
      return 1;
    }
    for (int i = 0; i < 80; i++) {
      if ((this.itemX[i] != -1 || this.itemY[i] != -1) && this.playerState == 10) {
        if (this.playerY == this.itemY[i] + this.scrollOffset - 20 && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 7) {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Stage 4 layout. It does not set stageFlag, so the value left by stage 3 stays. Group C has a
   * single entry near the ground.
   */
  private void setupStage4() {
    this.enemyX[0] = 15;
    this.enemyX[1] = 145;
    this.enemyX[2] = 0;
    this.enemyX[3] = 150;
    this.enemyY[0] = 6;
    this.enemyY[1] = 6;
    this.enemyY[2] = -90;
    this.enemyY[3] = -90;
    this.groupBX[0] = 42;
    this.groupBX[1] = 106;
    this.groupBX[2] = 42;
    this.groupBX[3] = 106;
    this.groupBY[0] = 59;
    this.groupBY[1] = 59;
    this.groupBY[2] = -149;
    this.groupBY[3] = -149;
    this.groupCX[0] = 57;
    this.groupCY[0] = 174;
    this.moverFlag = 0;
    this.moverRange = 26;
    this.groupBYOff[0] = 42;
    this.groupBYOff[1] = 42;
    this.groupBYOff[2] = -166;
    this.groupBYOff[3] = -166;
    this.pairX[0] = 58;
    this.pairX[1] = 0;
    this.pairX[2] = 140;
    this.pairX[3] = 70;
    this.pairY[0] = 157;
    this.pairY[1] = 118;
    this.pairY[2] = 118;
    this.pairY[3] = -51;
    this.barXCopy[0] = 36;
    this.barX[0] = 36;
    this.barXCopy[1] = 126;
    this.barX[1] = 126;
    this.barXCopy[2] = 36;
    this.barX[2] = 36;
    this.barY[0] = 130;
    this.barY[1] = 18;
    this.barY[2] = -78;
    this.barCount = 3;
    this.enemyCount = 4;
    this.groupBCount = 4;
    this.groupCCount = 1;
    this.pairCount = 4;
  }

  /**
   * Stage 4 rows, repeated 208 apart. The right-hand part of the top rows has no right bound, so
   * any playerX far enough right counts as standing.
   */
  private int checkStage4Landing() {
    boolean onPlatform = false;
    if (this.playerY == this.scrollOffset - 194 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 42) || this.playerX >= 140)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 158 - 20 && ((this.playerX + 7 >= 50 && this.playerX <= 55) || (this.playerX + 7 >= 114 && this.playerX <= 119))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 123 - 20 && ((this.playerX + 7 >= 16 && this.playerX <= 33) || (this.playerX + 7 >= 76 && this.playerX <= 93) || (this.playerX + 7 >= 135 && this.playerX <= 152))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 82 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 29) || (this.playerX + 7 >= 140 && this.playerX <= 169))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 43 - 20 && (this.playerX + 7 >= 57 && this.playerX <= 110)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 14 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 41 || this.playerX + 7 >= 140)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 50 - 20 && ((this.playerX + 7 >= 50 && this.playerX <= 55) || (this.playerX + 7 >= 114 && this.playerX <= 119))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 85 - 20 && ((this.playerX + 7 >= 16 && this.playerX <= 33) || (this.playerX + 7 >= 76 && this.playerX <= 93) || (this.playerX + 7 >= 135 && this.playerX <= 152))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 126 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 29) || (this.playerX + 7 >= 140 && this.playerX <= 169))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 165 - 20 && (this.playerX + 7 >= 57 && this.playerX <= 110)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 208 - 40) {
      onPlatform = true;
    }
    if (onPlatform) {
      return 1;
    }
    for (int i = 0; i < 80; i++) {
      if ((this.itemX[i] != -1 || this.itemY[i] != -1) && this.playerState == 10) {
        if (this.playerY == this.itemY[i] + this.scrollOffset - 20 && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 7) {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Swaps crystalImage for the second crystal picture. The field is cleared first and a failed
   * load is ignored, which leaves it null. This setup also places the E and F groups, whose counts
   * no other setup sets, with their bonus y (YOff) equal to their start y.
   */
  private void setupStage6() {
    try {
      this.crystalImage = null;
      this.crystalImage = Image.createImage("/res/crystal2.png");
    } catch (Exception e) {
    }
    this.stageFlag = 1;
    this.enemyX[0] = 50;
    this.enemyY[0] = 110;
    this.enemyX[1] = 10;
    this.enemyY[1] = -98;
    this.moverFlag = 0;
    this.moverRange = 40;
    this.groupCX[0] = 22;
    this.groupCY[0] = 57;
    this.groupCX[1] = 40;
    this.groupCY[1] = -81;
    this.fX[0] = 10;
    this.fY[0] = 10;
    this.fX[1] = 60;
    this.fY[1] = -147;
    this.groupBX[0] = 48;
    this.groupBY[0] = 73;
    this.groupBYOff[0] = 37;
    this.groupBX[1] = 48;
    this.groupBY[1] = -135;
    this.groupBYOff[1] = -171;
    this.groupDX[0] = 125;
    this.groupDY[0] = 142;
    this.groupDX[1] = 152;
    this.groupDY[1] = 24;
    this.groupDX[2] = 39;
    this.groupDY[2] = -66;
    this.groupDX[3] = 112;
    this.groupDY[3] = -114;
    this.groupDX[4] = 152;
    this.groupDY[4] = -184;
    this.groupDHitX[0] = 125;
    this.groupDHitY[0] = 151;
    this.groupDHitX[1] = 152;
    this.groupDHitY[1] = 33;
    this.groupDHitX[2] = 49;
    this.groupDHitY[2] = -57;
    this.groupDHitX[3] = 112;
    this.groupDHitY[3] = -105;
    this.groupDHitX[4] = 152;
    this.groupDHitY[4] = -175;
    this.groupEX[0] = 112;
    this.groupEY[0] = 98;
    this.groupEYOff[0] = 98;
    this.groupEAlive[0] = 1;
    this.groupEX[1] = 22;
    this.groupEY[1] = -180;
    this.groupEYOff[1] = -180;
    this.groupEAlive[1] = 1;
    this.groupEFlag[0] = 1;
    this.groupEFlag[1] = 1;
    this.groupFX[0] = 104;
    this.groupFHitX[0] = 112;
    this.groupFYOff[0] = 104;
    this.groupFY[0] = 104;
    this.groupFX[1] = 31;
    this.groupFHitX[1] = 39;
    this.groupFYOff[1] = -62;
    this.groupFY[1] = -62;
    this.groupFCount = 2;
    this.barXCopy[0] = 68;
    this.barX[0] = 68;
    this.barXCopy[1] = 140;
    this.barX[1] = 140;
    this.barXCopy[2] = 113;
    this.barX[2] = 113;
    this.barXCopy[3] = 48;
    this.barX[3] = 48;
    this.barXCopy[4] = 140;
    this.barX[4] = 140;
    this.barY[0] = 65;
    this.barY[1] = 52;
    this.barY[2] = -38;
    this.barY[3] = -143;
    this.barY[4] = -156;
    this.barCount = 5;
    this.enemyCount = 2;
    this.groupBCount = 2;
    this.groupCCount = 2;
    this.groupDCount = 5;
    this.fCount = 2;
    this.groupECount = 2;
    this.groupFCount = 2;
  }

  /**
   * Stage 6 rows, repeated 208 apart, with right bounds equal to the checkPlatform right edge
   * minus 7; the ground row matches at any x.
   */
  private int checkStage6Landing() {
    boolean onPlatform = false;
    if (this.playerY == this.scrollOffset - 173 - 20 && (this.playerX + 7 >= 56 && this.playerX <= 61)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 160 - 20 && ((this.playerX + 7 >= 20 && this.playerX <= 49) || (this.playerX + 7 >= 152 && this.playerX <= 176))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 90 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 54) || (this.playerX + 7 >= 112 && this.playerX <= 141))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 42 - 20 && ((this.playerX + 7 >= 39 && this.playerX <= 56) || (this.playerX + 7 >= 125 && this.playerX <= 130))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 35 - 20 && (this.playerX + 7 >= 56 && this.playerX <= 61)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 48 - 20 && ((this.playerX + 7 >= 20 && this.playerX <= 49) || (this.playerX + 7 >= 152 && this.playerX <= 176))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 118 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 54) || (this.playerX + 7 >= 112 && this.playerX <= 141))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 166 - 20 && ((this.playerX + 7 >= 39 && this.playerX <= 56) || (this.playerX + 7 >= 125 && this.playerX <= 130))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 208 - 40) {
      onPlatform = true;
    }
    if (onPlatform) {
      return 1;
    }
    for (int i = 0; i < 80; i++) {
      if ((this.itemX[i] != -1 || this.itemY[i] != -1) && this.playerState == 10) {
        if (this.playerY == this.itemY[i] + this.scrollOffset - 20 && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 7) {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Stage 3 layout. The group D second points sit 9 below their entries and 18 to the right for
   * the two at x 16; the others share the entry's x.
   */
  private void setupStage3() {
    this.groupDHitX[0] = 34;
    this.groupDHitX[1] = 139;
    this.groupDHitX[2] = 123;
    this.groupDHitX[3] = 34;
    this.groupDHitY[0] = 71;
    this.groupDHitY[1] = 71;
    this.groupDHitY[2] = -89;
    this.groupDHitY[3] = -137;
    this.groupDX[0] = 16;
    this.groupDX[1] = 139;
    this.groupDX[2] = 123;
    this.groupDX[3] = 16;
    this.groupDY[0] = 62;
    this.groupDY[1] = 62;
    this.groupDY[2] = -98;
    this.groupDY[3] = -146;
    this.enemyX[0] = 0;
    this.enemyX[1] = 62;
    this.enemyX[2] = 0;
    this.enemyY[0] = 16;
    this.enemyY[1] = -156;
    this.enemyY[2] = -192;
    this.moverFlag = 0;
    this.moverRange = 28;
    this.stageFlag = 1;
    this.groupBY[0] = 95;
    this.groupBY[1] = 33;
    this.groupBY[2] = -31;
    this.groupBY[3] = -191;
    this.groupBX[0] = 134;
    this.groupBX[1] = 32;
    this.groupBX[2] = 78;
    this.groupBX[3] = 150;
    this.groupBYOff[0] = 78;
    this.groupBYOff[1] = 16;
    this.groupBYOff[2] = -48;
    this.groupBYOff[3] = -208;
    this.groupCX[0] = 62;
    this.groupCX[1] = 100;
    this.groupCY[0] = 69;
    this.groupCY[1] = -139;
    this.enemyCount = 3;
    this.groupBCount = 4;
    this.groupDCount = 4;
    this.groupCCount = 2;
  }

  /**
   * Stage 3 has the most rows, each repeated 208 apart, and several are only 5 pixels wide for
   * playerX. Like stage 1, the ground row is limited to x 0 to 176.
   */
  private int checkStage3Landing() {
    boolean onPlatform = false;
    if (this.playerY == this.scrollOffset - 200 - 20 && (this.playerX + 7 >= 150 && this.playerX <= 169)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 184 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 41)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 148 - 20 && (this.playerX + 7 >= 62 && this.playerX <= 103)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 122 - 20 && ((this.playerX + 7 >= 24 && this.playerX <= 29) || (this.playerX + 7 >= 139 && this.playerX <= 144))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 106 - 20 && (this.playerX + 7 >= 75 && this.playerX <= 92)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 74 - 20 && ((this.playerX + 7 >= 40 && this.playerX <= 45) || (this.playerX + 7 >= 123 && this.playerX <= 128))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 40 - 20 && (this.playerX + 7 >= 81 && this.playerX <= 86)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 8 - 20 && (this.playerX + 7 >= 150 && this.playerX <= 167)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 24 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 41)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 60 - 20 && (this.playerX + 7 >= 62 && this.playerX <= 103)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 86 - 20 && ((this.playerX + 7 >= 24 && this.playerX <= 29) || (this.playerX + 7 >= 139 && this.playerX <= 144))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 102 - 20 && (this.playerX + 7 >= 75 && this.playerX <= 92)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 134 - 20 && ((this.playerX + 7 >= 40 && this.playerX <= 45) || (this.playerX + 7 >= 123 && this.playerX <= 128))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 168 - 20 && (this.playerX + 7 >= 81 && this.playerX <= 86)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 204 - 36 && (this.playerX + 7 >= 0 && this.playerX <= 176)) {
      onPlatform = true;
    }
    if (onPlatform) {
      return 1;
    }
    for (int i = 0; i < 80; i++) {
      if ((this.itemX[i] != -1 || this.itemY[i] != -1) && this.playerState == 10) {
        if (this.playerY == this.itemY[i] + this.scrollOffset - 20 && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 7) {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Stage 2 layout, including a single F hazard at world (15, -10).
   */
  private void setupStage2() {
    this.enemyX[0] = 0;
    this.enemyX[1] = 136;
    this.enemyX[2] = 108;
    this.enemyX[3] = 0;
    this.enemyX[4] = 0;
    this.enemyX[5] = 122;
    this.enemyY[0] = 70;
    this.enemyY[1] = 70;
    this.enemyY[2] = 6;
    this.enemyY[3] = -56;
    this.enemyY[4] = -138;
    this.enemyY[5] = -138;
    this.moverFlag = 0;
    this.moverRange = 34;
    this.stageFlag = 1;
    this.groupBY[0] = 87;
    this.groupBY[1] = 23;
    this.groupBY[2] = -121;
    this.groupBY[3] = -185;
    this.groupBX[0] = 148;
    this.groupBX[1] = 50;
    this.groupBX[2] = 36;
    this.groupBX[3] = 108;
    this.groupBYOff[0] = 70;
    this.groupBYOff[1] = 6;
    this.groupBYOff[2] = -138;
    this.groupBYOff[3] = -202;
    this.groupCX[0] = 100;
    this.groupCX[1] = 15;
    this.groupCX[2] = 100;
    this.groupCY[0] = 145;
    this.groupCY[1] = 87;
    this.groupCY[2] = -63;
    this.fY[0] = -10;
    this.fX[0] = 15;
    this.enemyCount = 6;
    this.groupBCount = 4;
    this.groupCCount = 3;
    this.fCount = 1;
  }

  /**
   * Stage 2 rows, repeated 208 apart; the ground row matches at any x.
   */
  private int checkStage2Landing() {
    boolean onPlatform = false;
    if (this.playerY == this.scrollOffset - 194 - 20 && ((this.playerX + 7 >= 32 && this.playerX <= 61) || (this.playerX + 7 >= 108 && this.playerX <= 137))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 130 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 47) || (this.playerX + 7 >= 122 && this.playerX <= 169))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 88 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 29)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 72 - 20 && (this.playerX + 7 >= 96 && this.playerX <= 125)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset - 48 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 29)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 14 - 20 && ((this.playerX + 7 >= 32 && this.playerX <= 61) || (this.playerX + 7 >= 108 && this.playerX <= 137))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 78 - 20 && ((this.playerX + 7 >= 0 && this.playerX <= 47) || (this.playerX + 7 >= 122 && this.playerX <= 169))) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 120 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 29)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 136 - 20 && (this.playerX + 7 >= 96 && this.playerX <= 125)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 160 - 20 && (this.playerX + 7 >= 0 && this.playerX <= 29)) {
      onPlatform = true;
    }
    if (this.playerY == this.scrollOffset + 208 - 40) {
      onPlatform = true;
    }
    if (onPlatform) {
      return 1;
    }
    for (int i = 0; i < 80; i++) {
      if ((this.itemX[i] != -1 || this.itemY[i] != -1) && this.playerState == 10) {
        if (this.playerY == this.itemY[i] + this.scrollOffset - 20 && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 7) {
          return 2;
        }
      }
    }
    return 0;
  }

  /**
   * Ignores its argument and creates a new Random on every call. nextInt() % 5 lies between -4 and
   * 4, so the absolute value is 0 to 4, and callers add 1 to get a bonus type from 1 to 5.
   */
  private static int randomUpTo5(int unused) {
    return Math.abs(new Random().nextInt() % 5);
  }

  /**
   * Only changes flags and positions; paint applies movement and gravity on the next frame. The
   * order matters: busy and stageStarted block everything, an open menu consumes the key, then the
   * soft keys open menus, up (-1 or KEY_NUM2, 50) jumps, left and right (-3/52, -4/54) set
   * keyDirection, and down (-2 or 56) places a cloud.
   */
  protected final void keyPressed(int keyCode) {
    if (this.busy == 1) {
      return;
    }
    if (this.stageStarted == 1) {
      return;
    }
    if (this.menuOpen == 1) {
      // In the exit menu, up and down toggle between the two rows. Select on the first row
      // resumes; on the second it sets screenState 3 so the next paint checks scores and leaves.
      // -7 closes the menu.
      if (keyCode == -1 || keyCode == -2 || keyCode == 50 || keyCode == 56) {
        this.menuFirstSelected = !this.menuFirstSelected;
      }
      if (keyCode == -6 || keyCode == -5) {
        if (this.menuFirstSelected) {
          this.menuOpen = 0;
        }
        else {
          this.screenState = 3;
          this.menuOpen = 0;
          this.menuFirstSelected = true;
        }
      }
      if (keyCode == -7) {
        this.menuOpen = 0;
        this.menuFirstSelected = true;
      }
      return;
    }
    // Options menu: counter wraps over 0 to 2 in both directions, so up from 0 goes to 2. Select
    // closes the menu and, for rows 1 and 2, sets the inherited state string; row 0 only resumes.
    if (this.mode == 1) {
      if (keyCode == -1 || keyCode == 50) {
        if (this.counter <= 0)
          this.counter = 2;
        else {
          this.counter--;
        }
      }
      if (keyCode == -2 || keyCode == 56) {
        if (this.counter >= 2)
          this.counter = 0;
        else {
          this.counter++;
        }
      }
      if (keyCode == -6 || keyCode == -5) {
        this.mode = 0;
        if (this.counter == 1) {
          this.state = "TURN_TO_SET";
        }
        if (this.counter == 2) {
          this.state = "TURN_TO_HELP";
        }
        this.counter = 0;
      }
      if (keyCode == -7) {
        this.counter = 0;
        this.mode = 0;
      }
      return;
    }

    // Opens the options menu and consumes the key.
    if (keyCode == -6) {
      this.menuOpen = 0;
      this.mode = 1;
      return;
    }
    // Opens the exit menu but does not return; -7 matches none of the later actions, so nothing
    // else happens.
    if (keyCode == -7 && this.menuOpen == 0) {
      this.mode = 0;
      this.menuOpen = 1;
    }
    // Stage 1 jump: a ledge gives a full jump from playerState 0, a cloud gives a short jump from
    // 6, and the airborne directions 3 and 4 replace 1 and 2. The landing check runs twice, but
    // once the first branch changes playerState the second branch's test fails, so only one branch
    // applies. The blocks for stages 2 to 6 below repeat this with their own landing tables.
    if (this.stage == 1 && (keyCode == -1 || keyCode == 50) && this.mode == 0) {
      if (this.checkStage1Landing() == 1 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 0;
        this.moveFlag = 1;
      }
      if (this.checkStage1Landing() == 2 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 6;
        this.moveFlag = 1;
      }
    }
    if (this.stage == 2 && (keyCode == -1 || keyCode == 50) && this.mode == 0) {
      if (this.checkStage2Landing() == 1 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 0;
        this.moveFlag = 1;
      }
      if (this.checkStage2Landing() == 2 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 6;
        this.moveFlag = 1;
      }
    }
    if (this.stage == 3 && (keyCode == -1 || keyCode == 50) && this.mode == 0) {
      if (this.checkStage3Landing() == 1 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 0;
        this.moveFlag = 1;
      }
      if (this.checkStage3Landing() == 2 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 6;
        this.moveFlag = 1;
      }
    }
    if (this.stage == 4 && (keyCode == -1 || keyCode == 50) && this.mode == 0) {
      if (this.checkStage4Landing() == 1 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 0;
        this.moveFlag = 1;
      }
      if (this.checkStage4Landing() == 2 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 6;
        this.moveFlag = 1;
      }
    }
    if (this.stage == 5 && (keyCode == -1 || keyCode == 50) && this.mode == 0) {
      if (this.checkStage5Landing() == 1 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 0;
        this.moveFlag = 1;
      }
      if (this.checkStage5Landing() == 2 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 6;
        this.moveFlag = 1;
      }
    }
    if (this.stage == 6 && (keyCode == -1 || keyCode == 50) && this.mode == 0) {
      if (this.checkStage6Landing() == 1 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 0;
        this.moveFlag = 1;
      }
      if (this.checkStage6Landing() == 2 && this.playerState == 10) {
        if (this.playerDirection == 1) {
          this.playerDirection = 3;
        }
        if (this.playerDirection == 2) {
          this.playerDirection = 4;
        }
        this.playerState = 6;
        this.moveFlag = 1;
      }
    }
    if ((keyCode == -3 || keyCode == 52) && this.mode == 0) {
      this.keyDirection = 1;
    }
    if ((keyCode == -4 || keyCode == 54) && this.mode == 0) {
      this.keyDirection = 2;
    }
    // drop a cloud beside the player and step onto it
    if ((keyCode == -2 || keyCode == 56) && this.mode == 0) {
      // A cloud needs a facing direction, and direction is 0 only before the player has moved.
      if (this.playerDirection == 0) {
        return;
      }

      int prevY = 0;
      int placeY = -1;
      int placeX = 0;
      // At screen y 10 or above nothing is placed, and checkStageTrigger is not called.
      if (this.playerY > 10) {
        // Finds the first free slot. Occupied slots are skipped with continue and the body ends in
        // break, so at most one cloud is placed per press; when all 80 slots are taken, only
        // checkStageTrigger runs.
        int k = 0;
        while (k < 80) {
          if (this.itemX[k] != -1 || this.itemY[k] != -1) {
            k++;
            continue;
          }
          // Facing left, the cloud goes 24 to the left of the player and 8 lower, and the spot the
          // player will step to (placeX, placeY) is on top of it, 5 in from its left edge.
          // Example: a player at (80, 168) with scroll 0 gets a cloud at world (56, 176) and a
          // target of (61, 156). A negative placeX ends the press with the cloud already stored.
          if (this.playerDirection == 1) {
            this.itemX[k] = this.playerX - 24;
            this.itemY[k] = this.playerY + 8 - this.scrollOffset;
            this.itemTimer[k] = this.itemLifeStart;
            this.itemState[k] = -1;
            placeY = this.itemY[k] - 20 + this.scrollOffset;
            placeX = this.itemX[k] + 5;
            if (placeX < 0) {
              return;
            }
            prevY = this.itemY[k];
          }
          // Facing right, the cloud goes 16 to the right and 12 lower, so from (80, 168) it sits
          // at (96, 180) and the target is (101, 160). The press ends if placeX passes 164.
          if (this.playerDirection == 2) {
            this.itemX[k] = this.playerX + 16;
            this.itemY[k] = this.playerY + 12 - this.scrollOffset;
            this.itemTimer[k] = this.itemLifeStart;
            this.itemState[k] = -1;
            placeY = this.itemY[k] - 20 + this.scrollOffset;
            placeX = this.itemX[k] + 5;
            prevY = this.itemY[k];
            if (placeX > 164) {
              return;
            }
          }
          if (this.playerX > 160 || this.playerX < 0) {
            return;
          }
          // The airborne directions 3 and 4 match neither branch above, so placeY is still -1 and
          // the slot is released.
          if (placeY == -1) {
            this.itemX[k] = -1;
            this.itemY[k] = -1;
            this.itemTimer[k] = -1;
            this.itemVisible[k] = 1;
            this.itemState[k] = -1;
            this.itemSpeed[k] = -1;
            return;
          }
          // The player steps onto the new cloud only when currently standing on a ledge or cloud;
          // otherwise the cloud stays where it was put and the player does not move.
          int landing = -1;
          if (this.stage == 1) {
            landing = this.checkStage1Landing();
          }
          if (this.stage == 2) {
            landing = this.checkStage2Landing();
          }
          if (this.stage == 3) {
            landing = this.checkStage3Landing();
          }
          if (this.stage == 4) {
            landing = this.checkStage4Landing();
          }
          if (this.stage == 5) {
            landing = this.checkStage5Landing();
          }
          if (this.stage == 6) {
            landing = this.checkStage6Landing();
          }
          if (landing == 1 || landing == 2) {
            if (placeX + 5 < 0 || placeX + 5 > 160) {
              return;
            }
            this.playerX = placeX;
            this.playerY = placeY;
            // If stepping up takes the player above screen y 100, the view scrolls instead and the
            // player stays at 100. If that would pass 208, the excess goes back into playerY and
            // the cloud is placed again under the feet. Example: a target of 90 at scroll 200
            // gives scroll 210, which is cut to 208 with playerY 102.
            if (this.playerY < 100 && this.scrollOffset < 208) {
              this.scrollOffset += 100 - this.playerY;
              this.playerY = 100;
              if (this.scrollOffset > 208) {
                this.playerY += (this.scrollOffset - 208);
                this.scrollOffset = 208;
                this.itemY[k] = this.playerY + 20 - this.scrollOffset;
              }
            }
            // prevY is smaller than the cloud's y only when the clamp above moved the cloud down.
            // In that case the player is lifted 8 and the cloud is placed again under the new feet
            // position.
            if (prevY < this.itemY[k]) {
              this.playerY -= 8;
              this.itemY[k] = this.playerY + 20 - this.scrollOffset;
            }
          }
          break;
        }
        // A step onto a cloud can reach the goal, so the goal is checked at once.
        this.checkStageTrigger();
        return;
      }
    }
  }

  /**
   * Releasing left or right stops walking and sets that side's walking frame to 2. Other keys are
   * ignored, so jumps and menus are not affected.
   */
  protected final void keyReleased(int keyCode) {
    if (keyCode == -4 || keyCode == -3 || keyCode == 52 || keyCode == 54) {
      this.keyDirection = 0;
      if (keyCode == -3 || keyCode == 52) {
        this.animL = 2;
      }
      if (keyCode == -4 || keyCode == 54) {
        this.animR = 2;
      }
    }
  }

  /**
   * Moves the player 10 down per call with input locked, lets the view follow through clampScroll,
   * and grows the rising fill once time is out. When playerY reaches 208 and fewer than 2 lives
   * are used, a life is spent and the current stage is rebuilt; otherwise screenState becomes 1.
   * paint may call it twice in one frame, on top of its own 10-pixel busy drop.
   */
  private void onFallOff() {
    this.busy = 1;
    this.playerY += 10;
    this.keyDirection = 0;
    clampScroll();
    if (this.timeLeft <= 0L) {
      this.deathScroll += 10;
    }
    if (this.playerY >= 208) {
      if (this.livesUsed < 2) {
        this.busy = 0;
        this.livesUsed++;
        resetLevel();
        if (this.stage == 1) {
          setupStage1();
        }
        if (this.stage == 2) {
          setupStage2();
        }
        if (this.stage == 3) {
          setupStage3();
        }
        if (this.stage == 4) {
          setupStage4();
        }
        if (this.stage == 5) {
          setupStage5();
        }
        if (this.stage == 6) {
          setupStage6();
        }
      } else {
        this.screenState = 1;
      }
    }
  }

  /**
   * Lands the player on a ledge spanning platLeft to platRight at world top plTop if the feet
   * crossed the ledge top during this fall step of dy: the feet are at or below it now and were at
   * or above it dy earlier. The player is 7 wide, so the right test subtracts 7, or 6 on stage 1.
   * Returns 1 on landing and 0 otherwise, which lets callers stop at the first hit.
   */
  private int checkPlatform(int platLeft, int platRight, int plTop, int dy) {
    boolean onPlatform = false;
    if (this.playerY + 20 >= plTop + this.scrollOffset && this.playerY + 20 - dy <= plTop + this.scrollOffset) {
      if (this.stage == 1) {
        if (this.playerX + 7 >= platLeft && this.playerX <= platRight - 6) {
          onPlatform = true;
        }
      } else {
        if (this.playerX + 7 >= platLeft && this.playerX <= platRight - 7) {
          onPlatform = true;
        }
      }
    }
    if (onPlatform) {
      // Above the middle line the player is snapped onto the ledge; if that leaves the player
      // below 100, the view moves down and the player is pinned at 100.
      if (this.playerY < 100) {
        this.playerY = plTop + this.scrollOffset - 20;
        if (this.playerY > 100) {
          this.scrollOffset -= (this.playerY - 100);
          this.playerY = 100;
        }
      } else if (this.scrollOffset > 0) {
        this.scrollOffset = this.playerY - plTop + 20;
        if (this.scrollOffset < 0) {
          this.playerY -= this.scrollOffset;
          this.scrollOffset = 0;
        }
      } else {
        // With no scroll left, the player is snapped directly onto the ledge.
        this.playerY = plTop + this.scrollOffset - 20;
      }
      // Landing ends the fall and turns the airborne directions 3 and 4 back into 1 and 2.
      this.moveFlag = 0;
      this.fallCounter = 0;
      if (this.playerDirection == 3) {
        this.playerDirection = 1;
      }
      if (this.playerDirection == 4) {
        this.playerDirection = 2;
      }
      return 1;
    }
    return 0;
  }

  /**
   * Advances the game one frame and then draws it. The update runs in this order: first-frame
   * setup or the game-end path, the drop-off, clouds, collisions, bonus pickup, the goal check,
   * walking and gravity for the current stage, the jump rise and timers. Any exception in the
   * update is printed and drawing still happens. The overlays at the end can end the frame early.
   */
  public final void paint(Graphics g) {
    // The first frame builds stage 1 and raises stageStarted so the stage card shows.
    if (this.initStep == 0) {
      this.busy = 0;
      this.stageStarted = 1;
      this.initStep = 1;
      resetLevel();
      setupStage1();
    }
    // Ends a game. It clears the level and passes five rows, each preset with score "0", to the
    // record store's readRecords, then sets stage 1, full lives and initStep 0 so the next paint
    // starts over. If the current score is higher than field 2 of any row, the inherited state
    // becomes TURN_TO_INFO; otherwise it becomes BACK_TO_MENU. The score itself is not reset here.
    if (this.screenState == 3) {
      resetLevel();
      this.screenState = 0;
      String[][] records = new String[][]{{"USER", "0", "0", "memo"}, {"USER", "0", "0", "memo"}, {"USER", "0", "0", "memo"}, {"USER", "0", "0", "memo"}, {"USER", "0", "0", "memo"}};
      this.recordStore.open(this.gameName, true);
      this.recordStore.readRecords(null, records);
      this.recordStore.close();
      this.livesUsed = 0;
      this.initStep = 0;
      this.stageStarted = 0;
      this.busy = 0;
      this.stage = 1;
      for (int i = 0; i < 5; i++) {
        int recScore = Integer.parseInt(records[i][2]);
        if (recScore < this.score) {
          this.state = "TURN_TO_INFO";
          return;
        }
      }
      this.state = "BACK_TO_MENU";
      return;
    }
    try {
      // Once the player falls below screen y 200, the drop-off starts or continues.
      if (this.playerY > 200) {
        onFallOff();
      }
      // While busy, the player drops 10 on every frame in addition to the onFallOff calls.
      if (this.busy == 1) {
        this.playerY += 10;
        clampScroll();
        if (this.timeLeft <= 0L) {
          this.deathScroll += 10;
        }
      }
      int i = 0;
      while (i < 80) {
        if (this.itemX[i] != -1 || this.itemY[i] != -1) {
          // A falling cloud's step doubles every frame: a speed of 6 gives a 12-pixel move, then
          // 24. Kills are checked over each step, and the cloud is freed once its world y reaches
          // 208.
          if (this.itemState[i] == 1) {
            int step = 2 * this.itemSpeed[i];
            this.itemY[i] += step;
            checkItemHits(i, step);
            this.itemSpeed[i] = step;
            if (this.itemY[i] >= 208) {
              this.itemTimer[i] = -1;
              this.itemX[i] = -1;
              this.itemY[i] = -1;
              this.itemVisible[i] = 1;
              this.itemState[i] = -1;
              this.itemSpeed[i] = -1;
            }
          }
          // Cloud lifetimes count down only when no menu is open, so pausing freezes them.
          if (this.menuOpen == 0 && this.mode == 0) {
            this.itemTimer[i] -= this.timeStep;
          }
          if (this.itemX[i] != -1 || this.itemY[i] != -1) {
            if (this.itemTimer[i] <= 500 && this.itemTimer[i] > 0) {
              // During the last 500 units (five frames) visibility flips on every unpaused frame,
              // and a pause forces the cloud visible.
              if (this.itemVisible[i] == 1 && this.mode == 0 && this.menuOpen == 0) {
                this.itemVisible[i] = 0;
              } else {
                this.itemVisible[i] = 1;
              }
            }
          }
          // An expired cloud that was under the player's feet starts a fall. While busy, the loop
          // stops at the first expired cloud, so the rest wait for later frames.
          if (this.itemTimer[i] <= 0) {
            if (this.playerY == this.itemY[i] + this.scrollOffset - 20
                && this.itemX[i] + 15 >= this.playerX && this.itemX[i] <= this.playerX + 4) {
              this.moveFlag = 1;
            }
            this.itemTimer[i] = -1;
            this.itemX[i] = -1;
            this.itemY[i] = -1;
            this.itemVisible[i] = 1;
            this.itemState[i] = -1;
            this.itemSpeed[i] = -1;
            if (this.busy == 1) {
              break;
            }
          }
        }
        i++;
      }
      // For enemy tests the player box spans playerX to playerX + 8 across and playerY to playerY
      // + playerBotOff down in screen y, and each target uses its world y plus scrollOffset. When
      // invincibleTimer is positive, a touched enemy dies and leaves a bonus; otherwise hitPlayer
      // is set and handled after all the loops.
      boolean hitPlayer = false;
      int playerBotOff = 24;
      for (int idx = 0; idx < this.enemyCount; idx++) {
        // Main enemies hit only if the player's lower edge reaches at least 5 pixels below the
        // enemy's top; slot 0 drops no bonus when killed.
        if (this.enemyAlive[idx] == 1 && this.playerY <= this.scrollOffset + this.enemyY[idx]
            && this.playerY + playerBotOff >= this.scrollOffset + this.enemyY[idx] + 5 && this.playerX + 8 >= this.enemyX[idx] && this.playerX <= this.enemyX[idx] + 24) {
          if (this.invincibleTimer > 0) {
            this.enemyAlive[idx] = 0;
            if (idx != 0) {
              this.enemyBonus[idx] = randomUpTo5(4) + 1;
            }
          } else {
            hitPlayer = true;
          }
        }
      }
      for (int idx = 0; idx < this.groupBCount; idx++) {
        if (this.groupBAlive[idx] == 1 && this.playerY <= this.groupBY[idx] + 16 + this.scrollOffset
            && this.playerY + playerBotOff >= this.groupBY[idx] + this.scrollOffset && this.playerX + 8 >= this.groupBX[idx] && this.playerX <= this.groupBX[idx] + 16) {
          if (this.invincibleTimer > 0) {
            this.groupBAlive[idx] = 0;
            this.groupBBonus[idx] = randomUpTo5(4) + 1;
          } else {
            hitPlayer = true;
          }
        }
      }
      for (int idx = 0; idx < this.groupCCount; idx++) {
        if (this.groupCAlive[idx] == 1 && this.playerY <= this.scrollOffset + this.groupCY[idx]
            && this.playerY + playerBotOff >= this.scrollOffset + this.groupCY[idx] && this.playerX + 8 >= this.groupCX[idx] && this.playerX <= this.groupCX[idx] + 16) {
          if (this.invincibleTimer > 0) {
            this.groupCAlive[idx] = 0;
            this.groupCBonus[idx] = randomUpTo5(4) + 1;
          } else {
            hitPlayer = true;
          }
        }
      }
      for (int idx = 0; idx < this.fCount; idx++) {
        if (this.fAlive[idx] == 1 && this.playerY <= this.scrollOffset + this.fY[idx]
            && this.playerY + playerBotOff >= this.scrollOffset + this.fY[idx] && this.playerX + 8 >= this.fX[idx] && this.playerX <= this.fX[idx] + 16) {
          if (this.invincibleTimer > 0) {
            this.fAlive[idx] = 0;
          } else {
            hitPlayer = true;
          }
        }
      }
      for (int idx = 0; idx < this.groupDCount; idx++) {
        if (this.groupDAlive[idx] == 1 && this.playerY <= this.scrollOffset + this.groupDY[idx] + 24
            && this.playerY + playerBotOff >= this.scrollOffset + this.groupDY[idx] && this.playerX + 8 >= this.groupDX[idx] && this.playerX <= this.groupDX[idx] + 16) {
          if (this.invincibleTimer > 0) {
            this.groupDAlive[idx] = 0;
            this.groupDBonus[idx] = randomUpTo5(4) + 1;
          } else {
            hitPlayer = true;
          }
        }
      }
      // group D entries also have a second point (groupDHitX/Y) that can't be killed. It hurts
      // while groupDAlive is 1 and the player is not invincible. Its x range is [hitX - 8, hitX].
      for (int idx = 0; idx < this.groupDCount; idx++) {
        if (this.groupDAlive[idx] == 1 && this.playerY <= this.scrollOffset + this.groupDHitY[idx]
            && this.playerY + playerBotOff >= this.scrollOffset + this.groupDHitY[idx]
            && this.playerX + 8 >= this.groupDHitX[idx] && this.playerX <= this.groupDHitX[idx]
            && this.invincibleTimer <= 0) {
          hitPlayer = true;
        }
      }
      for (int idx = 0; idx < this.pairCount; idx++) {
        if (this.pairAlive[idx] == 1 && this.playerY <= this.scrollOffset + this.pairY[idx]
            && this.playerY + playerBotOff >= this.scrollOffset + this.pairY[idx]
            && this.playerX + 8 >= this.pairX[idx] && this.playerX <= this.pairX[idx] + 24) {
          if (this.invincibleTimer > 0) {
            this.pairAlive[idx] = 0;
            this.pairBonus[idx] = randomUpTo5(4) + 1;
          } else {
            hitPlayer = true;
          }
        }
      }
      // Bars have no alive flag and cannot be killed; they hurt only a player who is not
      // invincible. Each bar box is 8 wide and 4 tall.
      for (int idx = 0; idx < this.barCount; idx++) {
        if (this.playerX <= this.barX[idx] + 8 && this.playerX + 8 >= this.barX[idx]
            && this.playerY <= this.barY[idx] + 4 + this.scrollOffset && this.playerY + 20 >= this.barY[idx] + this.scrollOffset && this.invincibleTimer <= 0) {
          hitPlayer = true;
        }
      }
      for (int idx = 0; idx < this.groupECount; idx++) {
        // Groups E and F test the player with a 20-pixel height, like the bars, instead of
        // playerBotOff.
        if (this.groupEAlive[idx] == 1 && this.playerX <= this.groupEX[idx] + 8 && this.playerX + 8 >= this.groupEX[idx]
            && this.playerY <= this.groupEY[idx] + 16 + this.scrollOffset && this.playerY + 20 >= this.groupEY[idx] + this.scrollOffset) {
          if (this.invincibleTimer > 0) {
            this.groupEAlive[idx] = 0;
            this.groupEBonus[idx] = randomUpTo5(4) + 1;
          } else {
            hitPlayer = true;
          }
        }
      }
      for (int idx = 0; idx < this.groupFCount; idx++) {
        if (this.groupFAlive[idx] == 1 && this.playerX <= this.groupFX[idx] + 8 && this.playerX + 8 >= this.groupFX[idx]
            && this.playerY <= this.groupFY[idx] + 8 + this.scrollOffset && this.playerY + 20 >= this.groupFY[idx] + this.scrollOffset) {
          if (this.invincibleTimer > 0) {
            this.groupFAlive[idx] = 0;
            this.groupFBonus[idx] = randomUpTo5(4) + 1;
          } else {
            hitPlayer = true;
          }
        }
      }
      // A hit sets direction 10, so the onFallOff call after the goal check runs on this frame and
      // on every later frame until resetLevel.
      if (hitPlayer) {
        this.playerDirection = 10;
      }
      // Bonuses are collected only while not busy, each inside a box near where drawBonus puts it.
      // Group B example: a bonus at groupBYOff 16 with scroll 0 is taken while playerY is between
      // -4 and 8, because the feet must reach 16 and the top must stay 8 above it.
      int pickupRange = 8;
      if (this.busy != 1) {
        for (int idx = 1; idx < this.enemyCount; idx++) {
          if (this.enemyBonus[idx] != 0 && this.playerX + 8 >= this.enemyX[idx] && this.playerX <= this.enemyX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.enemyY[idx] && this.playerY <= this.scrollOffset + this.enemyY[idx] + pickupRange) {
            applyItemBonus(this.enemyBonus[idx]);
            this.enemyBonus[idx] = 0;
          }
        }
        for (int idx = 0; idx < this.groupBCount; idx++) {
          if (this.groupBBonus[idx] != 0 && this.playerX + 8 >= this.groupBX[idx] && this.playerX <= this.groupBX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.groupBYOff[idx] && this.playerY <= this.scrollOffset + this.groupBYOff[idx] - pickupRange) {
            applyItemBonus(this.groupBBonus[idx]);
            this.groupBBonus[idx] = 0;
          }
        }
        for (int idx = 0; idx < this.groupCCount; idx++) {
          if (this.groupCBonus[idx] != 0 && this.playerX + 8 >= this.groupCX[idx] && this.playerX <= this.groupCX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.groupCY[idx] - 20 && this.playerY <= this.scrollOffset + this.groupCY[idx] - pickupRange) {
            applyItemBonus(this.groupCBonus[idx]);
            this.groupCBonus[idx] = 0;
          }
        }
        for (int idx = 0; idx < this.groupDCount; idx++) {
          if (this.groupDBonus[idx] != 0 && this.playerX + 8 >= this.groupDX[idx] && this.playerX <= this.groupDX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.groupDY[idx] + 16 && this.playerY <= this.scrollOffset + this.groupDY[idx] + pickupRange + 16) {
            applyItemBonus(this.groupDBonus[idx]);
            this.groupDBonus[idx] = 0;
          }
        }
        for (int idx = 0; idx < this.pairCount; idx++) {
          if (this.pairBonus[idx] != 0 && this.playerX + 8 >= this.pairX[idx] && this.playerX <= this.pairX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.pairY[idx] - 2 && this.playerY <= this.scrollOffset + this.pairY[idx] + 12) {
            applyItemBonus(this.pairBonus[idx]);
            this.pairBonus[idx] = 0;
          }
        }
        for (int idx = 0; idx < this.groupECount; idx++) {
          if (this.groupEBonus[idx] != 0 && this.playerX + 8 >= this.groupEX[idx] && this.playerX <= this.groupEX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.groupEY[idx] + 12 && this.playerY <= this.scrollOffset + this.groupEY[idx] + 12 + 16) {
            applyItemBonus(this.groupEBonus[idx]);
            this.groupEBonus[idx] = 0;
          }
        }
        for (int idx = 0; idx < this.groupFCount; idx++) {
          if (this.groupFBonus[idx] != 0 && this.playerX + 8 >= this.groupFHitX[idx] && this.playerX <= this.groupFHitX[idx] + 8
              && this.playerY + 20 >= this.scrollOffset + this.groupFYOff[idx] && this.playerY <= this.scrollOffset + this.groupFYOff[idx] + pickupRange) {
            applyItemBonus(this.groupFBonus[idx]);
            this.groupFBonus[idx] = 0;
          }
        }
      }
      // The goal is checked before this frame's walking and gravity; jumps and cloud steps check
      // it again.
      checkStageTrigger();
      if (this.playerDirection == 10) {
        onFallOff();
      }
      // Stage 1 walking: each frame moves moveStep pixels toward keyDirection, staying within 0 to
      // 160, and sets the facing direction.
      if (this.stage == 1) {
        if (this.keyDirection == 1) {
          if (this.playerX - this.moveStep >= 0) {
            this.playerX -= this.moveStep;
            this.playerDirection = 1;
            // The walking frame advances only while the player stands on a ledge or cloud, so
            // walking in mid-air does not animate.
            if (checkStage1Landing() == 1 || checkStage1Landing() == 2) {
              if (this.animL == 1) {
                this.animL = 2;
              } else if (this.animL == 2) {
                this.animL = 3;
              } else if (this.animL == 3) {
                this.animL = 0;
              } else {
                this.animL = 1;
              }
            }
          }
          // Whether or not the step was allowed, having no ground underfoot starts a fall.
          if (checkStage1Landing() != 1 && checkStage1Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.keyDirection == 2) {
          if (this.playerX + this.moveStep <= 160) {
            this.playerX += this.moveStep;
            this.playerDirection = 2;
            if (checkStage1Landing() == 1 || checkStage1Landing() == 2) {
              if (this.animR == 1) {
                this.animR = 2;
              } else if (this.animR == 2) {
                this.animR = 3;
              } else if (this.animR == 3) {
                this.animR = 0;
              } else {
                this.animR = 1;
              }
            }
          }
          if (checkStage1Landing() != 1 && checkStage1Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        // Gravity runs only when the player is not rising, not dropping off and not paused. The
        // fall grows by 2 pixels per frame each frame.
        if (this.playerState == 10 && this.moveFlag == 1
            && this.busy == 0 && this.mode == 0 && this.menuOpen == 0) {
          this.fallCounter++;
          this.playerY += 2 * this.fallCounter;
          clampScroll();
          // Clouds never stop a fall here: checkPlatform tests only ledges, and catchItems pushes
          // down any cloud the feet pass.
          catchItems(2 * this.fallCounter);
          // This ledge list matches checkStage1Landing, and the last entry, 0 to 176 at 188, is
          // the ground.
          if (checkPlatform(16, 40, -184, 2 * this.fallCounter) != 1
              && checkPlatform(136, 160, -184, 2 * this.fallCounter) != 1
              && checkPlatform(64, 112, -152, 2 * this.fallCounter) != 1
              && checkPlatform(16, 52, -120, 2 * this.fallCounter) != 1
              && checkPlatform(124, 160, -120, 2 * this.fallCounter) != 1
              && checkPlatform(63, 111, -77, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, -43, 2 * this.fallCounter) != 1
              && checkPlatform(128, 176, -43, 2 * this.fallCounter) != 1
              && checkPlatform(16, 40, 24, 2 * this.fallCounter) != 1
              && checkPlatform(136, 160, 24, 2 * this.fallCounter) != 1
              && checkPlatform(64, 112, 56, 2 * this.fallCounter) != 1
              && checkPlatform(16, 52, 88, 2 * this.fallCounter) != 1
              && checkPlatform(124, 160, 88, 2 * this.fallCounter) != 1
              && checkPlatform(63, 111, 131, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, 165, 2 * this.fallCounter) != 1
              && checkPlatform(128, 176, 165, 2 * this.fallCounter) != 1
              && checkPlatform(0, 176, 188, 2 * this.fallCounter) == 1) {
            // the checks stop at the first platform the player lands on
          }
        }
      }
      // Stage 2 repeats the stage 1 walking and gravity code with its own landing table and ledge
      // list.
      if (this.stage == 2) {
        if (this.keyDirection == 1) {
          if (this.playerX - this.moveStep >= 0) {
            this.playerX -= this.moveStep;
            this.playerDirection = 1;
            if (checkStage2Landing() == 1 || checkStage2Landing() == 2) {
              if (this.animL == 1) {
                this.animL = 2;
              } else if (this.animL == 2) {
                this.animL = 3;
              } else if (this.animL == 3) {
                this.animL = 0;
              } else {
                this.animL = 1;
              }
            }
          }
          if (checkStage2Landing() != 1 && checkStage2Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.keyDirection == 2) {
          if (this.playerX + this.moveStep <= 160) {
            this.playerX += this.moveStep;
            this.playerDirection = 2;
            if (checkStage2Landing() == 1 || checkStage2Landing() == 2) {
              if (this.animR == 1) {
                this.animR = 2;
              } else if (this.animR == 2) {
                this.animR = 3;
              } else if (this.animR == 3) {
                this.animR = 0;
              } else {
                this.animR = 1;
              }
            }
          }
          if (checkStage2Landing() != 1 && checkStage2Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.playerState == 10 && this.moveFlag == 1
            && this.busy == 0 && this.mode == 0 && this.menuOpen == 0) {
          this.fallCounter++;
          this.playerY += 2 * this.fallCounter;
          clampScroll();
          catchItems(2 * this.fallCounter);
          if (checkPlatform(32, 68, -194, 2 * this.fallCounter) != 1
              && checkPlatform(108, 144, -194, 2 * this.fallCounter) != 1
              && checkPlatform(0, 54, -130, 2 * this.fallCounter) != 1
              && checkPlatform(122, 176, -130, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, -88, 2 * this.fallCounter) != 1
              && checkPlatform(96, 132, -72, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, -48, 2 * this.fallCounter) != 1
              && checkPlatform(32, 68, 14, 2 * this.fallCounter) != 1
              && checkPlatform(108, 144, 14, 2 * this.fallCounter) != 1
              && checkPlatform(0, 54, 78, 2 * this.fallCounter) != 1
              && checkPlatform(122, 176, 78, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, 120, 2 * this.fallCounter) != 1
              && checkPlatform(96, 132, 136, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, 160, 2 * this.fallCounter) != 1
              && checkPlatform(0, 176, 188, 2 * this.fallCounter) == 1) {
            // the checks stop at the first platform the player lands on
          }
        }
      }
      // Stage 3 repeats the same walking and gravity code with the stage 3 landing table and ledge
      // list.
      if (this.stage == 3) {
        if (this.keyDirection == 1) {
          if (this.playerX - this.moveStep >= 0) {
            this.playerX -= this.moveStep;
            this.playerDirection = 1;
            if (checkStage3Landing() == 1 || checkStage3Landing() == 2) {
              if (this.animL == 1) {
                this.animL = 2;
              } else if (this.animL == 2) {
                this.animL = 3;
              } else if (this.animL == 3) {
                this.animL = 0;
              } else {
                this.animL = 1;
              }
            }
          }
          if (checkStage3Landing() != 1 && checkStage3Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.keyDirection == 2) {
          if (this.playerX + this.moveStep <= 160) {
            this.playerX += this.moveStep;
            this.playerDirection = 2;
            if (checkStage3Landing() == 1 || checkStage3Landing() == 2) {
              if (this.animR == 1) {
                this.animR = 2;
              } else if (this.animR == 2) {
                this.animR = 3;
              } else if (this.animR == 3) {
                this.animR = 0;
              } else {
                this.animR = 1;
              }
            }
          }
          if (checkStage3Landing() != 1 && checkStage3Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.playerState == 10 && this.moveFlag == 1
            && this.busy == 0 && this.mode == 0 && this.menuOpen == 0) {
          this.fallCounter++;
          this.playerY += 2 * this.fallCounter;
          clampScroll();
          catchItems(2 * this.fallCounter);
          if (checkPlatform(150, 174, -200, 2 * this.fallCounter) != 1
              && checkPlatform(0, 48, -184, 2 * this.fallCounter) != 1
              && checkPlatform(62, 110, -148, 2 * this.fallCounter) != 1
              && checkPlatform(24, 36, -122, 2 * this.fallCounter) != 1
              && checkPlatform(139, 151, -122, 2 * this.fallCounter) != 1
              && checkPlatform(75, 99, -106, 2 * this.fallCounter) != 1
              && checkPlatform(40, 52, -74, 2 * this.fallCounter) != 1
              && checkPlatform(123, 135, -74, 2 * this.fallCounter) != 1
              && checkPlatform(81, 93, -40, 2 * this.fallCounter) != 1
              && checkPlatform(150, 174, 8, 2 * this.fallCounter) != 1
              && checkPlatform(0, 48, 24, 2 * this.fallCounter) != 1
              && checkPlatform(62, 110, 60, 2 * this.fallCounter) != 1
              && checkPlatform(24, 36, 86, 2 * this.fallCounter) != 1
              && checkPlatform(139, 151, 86, 2 * this.fallCounter) != 1
              && checkPlatform(75, 99, 102, 2 * this.fallCounter) != 1
              && checkPlatform(40, 52, 134, 2 * this.fallCounter) != 1
              && checkPlatform(123, 135, 134, 2 * this.fallCounter) != 1
              && checkPlatform(81, 93, 168, 2 * this.fallCounter) != 1
              && checkPlatform(0, 176, 188, 2 * this.fallCounter) == 1) {
            // the checks stop at the first platform the player lands on
          }
        }
      }
      // Stage 4 repeats the same walking and gravity code with the stage 4 landing table and ledge
      // list.
      if (this.stage == 4) {
        if (this.keyDirection == 1) {
          if (this.playerX - this.moveStep >= 0) {
            this.playerX -= this.moveStep;
            this.playerDirection = 1;
            if (checkStage4Landing() == 1 || checkStage4Landing() == 2) {
              if (this.animL == 1) {
                this.animL = 2;
              } else if (this.animL == 2) {
                this.animL = 3;
              } else if (this.animL == 3) {
                this.animL = 0;
              } else {
                this.animL = 1;
              }
            }
          }
          if (checkStage4Landing() != 1 && checkStage4Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.keyDirection == 2) {
          if (this.playerX + this.moveStep <= 160) {
            this.playerX += this.moveStep;
            this.playerDirection = 2;
            if (checkStage4Landing() == 1 || checkStage4Landing() == 2) {
              if (this.animR == 1) {
                this.animR = 2;
              } else if (this.animR == 2) {
                this.animR = 3;
              } else if (this.animR == 3) {
                this.animR = 0;
              } else {
                this.animR = 1;
              }
            }
          }
          if (checkStage4Landing() != 1 && checkStage4Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.playerState == 10 && this.moveFlag == 1
            && this.busy == 0 && this.mode == 0 && this.menuOpen == 0) {
          this.fallCounter++;
          this.playerY += 2 * this.fallCounter;
          clampScroll();
          catchItems(2 * this.fallCounter);
          if (checkPlatform(0, 48, -194, 2 * this.fallCounter) != 1
              && checkPlatform(140, 188, -194, 2 * this.fallCounter) != 1
              && checkPlatform(50, 62, -158, 2 * this.fallCounter) != 1
              && checkPlatform(114, 126, -158, 2 * this.fallCounter) != 1
              && checkPlatform(16, 40, -123, 2 * this.fallCounter) != 1
              && checkPlatform(76, 100, -123, 2 * this.fallCounter) != 1
              && checkPlatform(135, 159, -123, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, -82, 2 * this.fallCounter) != 1
              && checkPlatform(140, 176, -82, 2 * this.fallCounter) != 1
              && checkPlatform(57, 117, -43, 2 * this.fallCounter) != 1
              && checkPlatform(0, 48, 14, 2 * this.fallCounter) != 1
              && checkPlatform(140, 188, 14, 2 * this.fallCounter) != 1
              && checkPlatform(50, 62, 50, 2 * this.fallCounter) != 1
              && checkPlatform(114, 126, 50, 2 * this.fallCounter) != 1
              && checkPlatform(16, 40, 85, 2 * this.fallCounter) != 1
              && checkPlatform(76, 100, 85, 2 * this.fallCounter) != 1
              && checkPlatform(135, 159, 85, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, 126, 2 * this.fallCounter) != 1
              && checkPlatform(140, 176, 126, 2 * this.fallCounter) != 1
              && checkPlatform(57, 117, 165, 2 * this.fallCounter) != 1
              && checkPlatform(0, 176, 188, 2 * this.fallCounter) == 1) {
            // the checks stop at the first platform the player lands on
          }
        }
      }
      // Stage 5 adds a left-side stop to the shared walking code.
      if (this.stage == 5) {
        if (this.keyDirection == 1) {
          boolean blocked = false;
          if (this.playerX - this.moveStep >= 0) {
            this.playerX -= this.moveStep;
            this.playerDirection = 1;
            // On the two rows of the 48 to 84 ledge (top 120 and its repeat at -88), walking left
            // stops at x 46, the fall check is skipped, and the walking frame does not advance.
            if (this.playerY == this.scrollOffset + 120 - 20
                || this.playerY == this.scrollOffset - 88 - 20) {
              if (this.playerX - this.moveStep <= 46) {
                this.playerX = 46;
              }
              blocked = true;
            } else {
              if (checkStage5Landing() == 1 || checkStage5Landing() == 2) {
                if (this.animL == 1) {
                  this.animL = 2;
                } else if (this.animL == 2) {
                  this.animL = 3;
                } else if (this.animL == 3) {
                  this.animL = 0;
                } else {
                  this.animL = 1;
                }
              }
            }
          }
          if (!blocked && checkStage5Landing() != 1 && checkStage5Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.keyDirection == 2) {
          if (this.playerX + this.moveStep <= 160) {
            this.playerX += this.moveStep;
            this.playerDirection = 2;
            if (checkStage5Landing() == 1 || checkStage5Landing() == 2) {
              if (this.animR == 1) {
                this.animR = 2;
              } else if (this.animR == 2) {
                this.animR = 3;
              } else if (this.animR == 3) {
                this.animR = 0;
              } else {
                this.animR = 1;
              }
            }
          }
          if (checkStage5Landing() != 1 && checkStage5Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.playerState == 10 && this.moveFlag == 1
            && this.busy == 0 && this.mode == 0 && this.menuOpen == 0) {
          this.fallCounter++;
          this.playerY += 2 * this.fallCounter;
          clampScroll();
          catchItems(2 * this.fallCounter);
          if (checkPlatform(0, 36, -177, 2 * this.fallCounter) != 1
              && checkPlatform(111, 135, -177, 2 * this.fallCounter) != 1
              && checkPlatform(105, 176, -134, 2 * this.fallCounter) != 1
              && checkPlatform(0, 48, -98, 2 * this.fallCounter) != 1
              && checkPlatform(48, 84, -88, 2 * this.fallCounter) != 1
              && checkPlatform(140, 176, -54, 2 * this.fallCounter) != 1
              && checkPlatform(0, 36, 31, 2 * this.fallCounter) != 1
              && checkPlatform(111, 135, 31, 2 * this.fallCounter) != 1
              && checkPlatform(105, 176, 74, 2 * this.fallCounter) != 1
              && checkPlatform(0, 48, 110, 2 * this.fallCounter) != 1
              && checkPlatform(48, 84, 120, 2 * this.fallCounter) != 1
              && checkPlatform(140, 176, 150, 2 * this.fallCounter) != 1
              && checkPlatform(0, 176, 188, 2 * this.fallCounter) == 1) {
            // the checks stop at the first platform the player lands on
          }
        }
      }
      // Stage 6 adds a right-side stop to the shared walking code.
      if (this.stage == 6) {
        if (this.keyDirection == 1) {
          if (this.playerX - this.moveStep >= 0) {
            this.playerX -= this.moveStep;
            this.playerDirection = 1;
            if (checkStage6Landing() == 1 || checkStage6Landing() == 2) {
              if (this.animL == 1) {
                this.animL = 2;
              } else if (this.animL == 2) {
                this.animL = 3;
              } else if (this.animL == 3) {
                this.animL = 0;
              } else {
                this.animL = 1;
              }
            }
          }
          if (checkStage6Landing() != 1 && checkStage6Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.keyDirection == 2) {
          boolean blocked = false;
          if (this.playerX + this.moveStep <= 160) {
            this.playerX += this.moveStep;
            // On the two rows of the 20 to 56 ledge (top 48 and its repeat at -160), walking right
            // is held at x 45 once playerX + 11 reaches 45. Facing is not changed and no fall
            // starts.
            if (this.playerY == this.scrollOffset + 48 - 20
                || this.playerY == this.scrollOffset - 160 - 20) {
              if (this.playerX + this.moveStep + 8 >= 45) {
                this.playerX = 45;
              }
              blocked = true;
            } else {
              this.playerDirection = 2;
              if (checkStage6Landing() == 1 || checkStage6Landing() == 2) {
                if (this.animR == 1) {
                  this.animR = 2;
                } else if (this.animR == 2) {
                  this.animR = 3;
                } else if (this.animR == 3) {
                  this.animR = 0;
                } else {
                  this.animR = 1;
                }
              }
            }
          }
          if (!blocked && checkStage6Landing() != 1 && checkStage6Landing() != 2) {
            this.moveFlag = 1;
          }
        }
        if (this.playerState == 10 && this.moveFlag == 1
            && this.busy == 0 && this.mode == 0 && this.menuOpen == 0) {
          this.fallCounter++;
          this.playerY += 2 * this.fallCounter;
          clampScroll();
          catchItems(2 * this.fallCounter);
          if (checkPlatform(56, 68, -173, 2 * this.fallCounter) != 1
              && checkPlatform(20, 56, -160, 2 * this.fallCounter) != 1
              && checkPlatform(152, 176, -160, 2 * this.fallCounter) != 1
              && checkPlatform(0, 60, -90, 2 * this.fallCounter) != 1
              && checkPlatform(112, 148, -90, 2 * this.fallCounter) != 1
              && checkPlatform(39, 63, -42, 2 * this.fallCounter) != 1
              && checkPlatform(125, 137, -42, 2 * this.fallCounter) != 1
              && checkPlatform(56, 68, 35, 2 * this.fallCounter) != 1
              && checkPlatform(20, 56, 48, 2 * this.fallCounter) != 1
              && checkPlatform(152, 176, 48, 2 * this.fallCounter) != 1
              && checkPlatform(0, 60, 118, 2 * this.fallCounter) != 1
              && checkPlatform(112, 148, 118, 2 * this.fallCounter) != 1
              && checkPlatform(39, 63, 166, 2 * this.fallCounter) != 1
              && checkPlatform(125, 137, 166, 2 * this.fallCounter) != 1
              && checkPlatform(0, 176, 188, 2 * this.fallCounter) == 1) {
            // the checks stop at the first platform the player lands on
          }
        }
      }
      // rising part of a jump
      if (this.playerState <= 9 && this.mode == 0 && this.menuOpen == 0) {
        // Reaching screen y 10 ends the rise at once. Otherwise playerState advances and the
        // player rises 10 - playerState pixels (one more from state 6 on), or, when the player is
        // at or above 100 with scroll below 208, the view scrolls by 10 - playerState instead.
        // Unscrolled, a full jump from 0 rises 9+8+7+6+5 then 5+4+3+2+1, 50 in all, and a cloud
        // jump from 6 rises 4+3+2+1 = 10.
        if (this.playerY <= 10) {
          this.playerState = 10;
        } else {
          this.playerState++;
          if (this.playerY > 100 || this.scrollOffset >= 208) {
            if (this.playerState <= 5) {
              this.playerY -= (10 - this.playerState);
            } else {
              this.playerY = this.playerY - (10 - this.playerState) - 1;
            }
          } else {
            this.scrollOffset += 10 - this.playerState;
            if (this.scrollOffset >= 208) {
              this.scrollOffset = 208;
            }
          }
          // At state 10 the rise is over, and moveFlag hands the player to gravity.
          if (this.playerState == 10) {
            this.moveFlag = 1;
          }
          checkStageTrigger();
        }
      }
      // The bonus timers and timeLeft lose timeStep only on unpaused frames.
      if (this.shieldTimer > 0 && this.mode == 0 && this.menuOpen == 0) {
        this.shieldTimer -= this.timeStep;
      }
      if (this.invincibleTimer > 0 && this.mode == 0 && this.menuOpen == 0) {
        this.invincibleTimer -= this.timeStep;
      }
      this.frameTicks++;
      if (this.mode == 0 && this.menuOpen == 0) {
        this.timeLeft -= this.timeStep;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Stage numbers map to scene painters out of order: stage 1 uses paintLevel1, 2 uses 4, 3 uses
    // 6, 4 uses 3, 5 uses 2 and 6 uses 5.
    if (this.stage == 1) {
      this.sceneRenderer.paintLevel1(this.scrollOffset, g);
    }
    if (this.stage == 2) {
      this.sceneRenderer.paintLevel4(this.scrollOffset, g);
    }
    if (this.stage == 3) {
      this.sceneRenderer.paintLevel6(this.scrollOffset, g);
    }
    if (this.stage == 4) {
      this.sceneRenderer.paintLevel3(this.scrollOffset, g);
    }
    if (this.stage == 5) {
      this.sceneRenderer.paintLevel2(this.scrollOffset, g);
    }
    if (this.stage == 6) {
      this.sceneRenderer.paintLevel5(this.scrollOffset, g);
    }
    // drawBonus draws nothing for 0, so the main group needs no test. Each group draws its bonus
    // near the box its pickup test above uses.
    for (int idx = 1; idx < this.enemyCount; idx++) {
      drawBonus(this.enemyBonus[idx], this.enemyX[idx], this.scrollOffset + this.enemyY[idx], g);
    }
    for (int idx = 0; idx < this.groupBCount; idx++) {
      if (this.groupBBonus[idx] != 0) {
        drawBonus(this.groupBBonus[idx], this.groupBX[idx], this.scrollOffset + this.groupBYOff[idx], g);
      }
    }
    for (int idx = 0; idx < this.groupCCount; idx++) {
      if (this.groupCBonus[idx] != 0) {
        drawBonus(this.groupCBonus[idx], this.groupCX[idx], this.scrollOffset + this.groupCY[idx] - 16, g);
      }
    }
    for (int idx = 0; idx < this.groupDCount; idx++) {
      if (this.groupDBonus[idx] != 0) {
        drawBonus(this.groupDBonus[idx], this.groupDX[idx], this.scrollOffset + this.groupDY[idx] + 16, g);
      }
    }
    for (int idx = 0; idx < this.pairCount; idx++) {
      if (this.pairBonus[idx] != 0) {
        drawBonus(this.pairBonus[idx], this.pairX[idx], this.scrollOffset + this.pairY[idx], g);
      }
    }
    for (int idx = 0; idx < this.groupECount; idx++) {
      if (this.groupEBonus[idx] != 0) {
        drawBonus(this.groupEBonus[idx], this.groupEX[idx], this.scrollOffset + this.groupEYOff[idx] + 12, g);
      }
    }
    for (int idx = 0; idx < this.groupFCount; idx++) {
      if (this.groupFBonus[idx] != 0) {
        drawBonus(this.groupFBonus[idx], this.groupFHitX[idx], this.scrollOffset + this.groupFYOff[idx], g);
      }
    }
    // Draws 3 - livesUsed icons at x = 130 + 12 * (idx - livesUsed), so the row keeps its left end
    // at 142 and loses icons from the right. They show only while playing or on the victory
    // screen.
    for (int idx = 3; idx > this.livesUsed; --idx) {
      if (this.screenState == 0 || this.screenState == 2) {
        g.drawImage(this.manLiftImage, 130 + (idx - this.livesUsed) * 12, 5, 20);
      }
    }
    g.drawImage(this.starImage, 5, 5, 20);
    // The font comes from the record store object, and the score is drawn beside the star icon.
    g.setFont(this.recordStore.font);
    g.setColor(0, 0, 250);
    g.drawString(String.valueOf(this.score), 20, 5, 20);

    // the player blinks while invincible
    if (this.invincibleTimer > 0 && this.mode == 0 && this.menuOpen == 0) {
      // Skips drawing the player on alternate frames while invincible; when paused, the player is
      // always drawn.
      if (this.blinkToggle == 0) {
        this.blinkToggle = 1;
      } else {
        this.playerRenderer.draw(this.playerX, this.playerY, this.playerDirection, g);
        this.blinkToggle = 0;
      }
    }
    else {
      this.playerRenderer.draw(this.playerX, this.playerY, this.playerDirection, g);
    }
    // Draws two 32x16 bottom-corner patches of the inherited background image, each drawn through
    // its own clip with anchor 36 (BOTTOM | LEFT). The clip is reset to the full screen after each
    // patch.
    g.setClip(0, this.height - 14, 32, 16);
    g.drawImage(this.background, 0, this.height + 2, 36);
    g.setClip(0, 0, this.width, this.height);
    g.setClip(this.width - 28, this.height - 14, 32, 16);
    g.drawImage(this.background, this.width - 60, this.height + 2, 36);
    g.setClip(0, 0, this.width, this.height);
    // Options menu: three rows 20 pixels apart, with the highlight at 65 + counter * 20. The
    // labels mean return to game, game settings and help, matching counter 0, 1 and 2 in
    // keyPressed. Anchor 17 is TOP | HCENTER.
    if (this.mode == 1) {
      g.setColor(255, 162, 0);
      g.fillRect(46, 60, 86, 70);
      g.setColor(-13401874);
      g.fillRect(46, 65 + this.counter * 20, 86, 20);
      g.setColor(255, 255, 255);
      g.setFont(this.recordStore.font);
      g.drawString("返回游戏", this.width / 2, 65, 17);
      g.drawString("游戏设置", this.width / 2, 85, 17);
      g.drawString("帮   助", this.width / 2, 105, 17);
    }
    // Exit menu with two rows meaning return to game and exit game; the highlight follows
    // menuFirstSelected.
    if (this.menuOpen == 1) {
      g.setColor(255, 162, 0);
      g.fillRect(46, 70, 85, 50);
      g.setColor(3375342);
      if (this.menuFirstSelected) {
        g.fillRect(46, 75, 85, 20);
      } else {
        g.fillRect(46, 95, 85, 20);
      }
      g.setColor(255, 255, 255);
      g.setFont(this.recordStore.font);
      g.drawString("返回游戏", this.width / 2, 73, 17);
      g.drawString("退出游戏", this.width / 2, 93, 17);
    }
    // The fail and victory pictures are drawn centered (anchor 3) and end the frame, so the
    // time-out fill is skipped.
    if (this.screenState == 1) {
      g.drawImage(this.failImage, this.width / 2, this.height / 2, 3);
      return;
    }
    if (this.screenState == 2) {
      g.drawImage(this.victoryImage, this.width / 2, this.height / 2, 3);
      return;
    }
    // Loads the card picture on every frame it is shown and releases it afterwards. The digit
    // strip is clipped to one 16x24 cell and shifted left 16 pixels per stage, so stage 3 draws
    // the strip at cx - 32.
    if (this.stageStarted == 1) {
      try {
        this.cardImage = Image.createImage("/res/card.png");
      } catch (Exception e) {
        e.printStackTrace();
      }
      g.drawImage(this.cardImage, this.width / 2, this.height / 2, 3);
      g.drawString(String.valueOf(this.stage), this.width / 2, 99, 17);
      int cx = this.width / 2 - 8;
      int cy = this.height / 2 - 12;
      g.setClip(cx, cy, 16, 24);
      g.drawImage(this.digitalImage, cx - 16 * (this.stage - 1), cy, 20);
      g.setClip(0, 0, this.width, this.height);
      this.cardImage = null;
      return;
    }
    // time is up: water rises from the bottom
    if (this.timeLeft <= 0L) {
      // Once time is out, the fill's top rises 1 pixel per frame from the bottom of the screen.
      this.deathScroll++;
      g.setColor(0, 0, 255);
      g.fillRect(0, this.height - this.deathScroll, this.width, this.height);
      // When the fill's top reaches the player's y, the level is cleared, which also refills
      // timeLeft and zeroes deathScroll, and a drop-off starts. Direction 10 keeps it going on
      // later frames until a life is spent.
      if (this.height - this.deathScroll <= this.playerY) {
        resetLevel();
        this.playerDirection = 10;
        onFallOff();
      }
    }
  }

  /**
   * Applies a collected bonus: 1 sets shieldTimer to 10000 (100 frames), 2 sets invincibleTimer to
   * 15000 (150 frames), 3 adds 20 to the score, and 4 and 5 add 10. Setting a timer replaces its
   * remaining time rather than adding to it, and 0 does nothing.
   */
  private void applyItemBonus(int type) {
    if (type == 1) {
      this.shieldTimer = 10000;
    }
    if (type == 2) {
      this.invincibleTimer = 15000;
    }
    if (type == 3) {
      this.score += 20;
    }
    if (type == 4) {
      this.score = this.score + 10;
    }
    if (type == 5) {
      this.score += 10;
    }
  }

  /**
   * Returns the score as decimal text.
   */
  public final String getScoreText() {
    return Integer.toString(this.score);
  }

  /**
   * Returns the stage number as decimal text.
   */
  public final String getStageText() {
    return Integer.toString(this.stage);
  }

}
