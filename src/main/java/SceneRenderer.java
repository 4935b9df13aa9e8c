/*
 * Draws one of six level scenes into a Graphics context, and every scene coordinate except a few
 * fixed sprite positions moves with turnPage. Each paintLevelN method first calls drawFrame for
 * the shared background, ground, trees and grass. It then draws that level's tile rows, calls
 * game.paintItems, and draws the moving sprites. In each sprite block, a 1-based sel goes to a
 * static setter on DuoTaxisScreen. Most blocks then read the sprite's position from the matching
 * getter array at sel-1. Layering follows call order, because each later drawImage paints over
 * earlier pixels.
 */
import javax.microedition.lcdui.Graphics;

/**
 * Draws the scenery and sprites of each level, shifted vertically by
 * {@code turnPage}. All state is read from the owning {@code DuoTaxisScreen}.
 */
final class SceneRenderer {

   /**
    * The game supplies the screen size, every image, the per-sprite position arrays and the helper
    * renderers. This reference is the renderer's only field.
    */
   private final DuoTaxisScreen game;

   SceneRenderer(DuoTaxisScreen game) {
      this.game = game;
   }

   /** Background, ground, columns and grass shared by every level. */
   private void drawFrame(int turnPage, Graphics peng) {
      // background tile
      for(int i=0; i<game.width; i+=16)
         for(int b=0; b<game.height; b+=16)
            peng.drawImage(DuoTaxisScreen.getBackcolorImage(game), i, b, 20);
      // ground strip
      peng.drawImage(DuoTaxisScreen.getEarchImage(game), 0, 208 + turnPage - 16, 36);

      // trees
      game.itemRenderer .drawItem(6, turnPage+9, 1,peng);
      // Trees sit at fixed x values and turnPage-relative y values. The third argument takes the
      // values 1, 2 and 3, two trees each. Unlike most tile rows in the levels, these y values
      // have no copies 208 pixels apart.
      game.itemRenderer .drawItem(51, turnPage-94, 1,peng);
      game.itemRenderer .drawItem(143, turnPage+3, 2,peng);
      game.itemRenderer .drawItem(134, turnPage-127, 2,peng);
      game.itemRenderer .drawItem(75, turnPage+71, 3,peng);
      game.itemRenderer .drawItem(7, turnPage-45, 3,peng);

      // grass
      for(int i=0; i<14; i++) {
         // Grass tiles start at x = i<<4, that is 0, 16, ..., 208 for 14 tiles, with their tops at
         // 192+turnPage. The ground strip drawn above uses anchor 36 (BOTTOM|LEFT) at y 208-16, so
         // its bottom edge also lands on 192.
         peng.drawImage(DuoTaxisScreen.getFirstBackImage(game) , i<<4, 192+turnPage, 20);
      }
   }

   /*============================= Level 1 =============================*/

   public final void paintLevel1(int turnPage, Graphics peng) {

      // The frame goes first so that everything later paints over it. In this level the player
      // light is drawn last, above all tiles and sprites; levels 2 to 4 draw it right after the
      // frame instead.
      drawFrame(turnPage, peng);

      // bushes
      for(int i=0; i<2; i++) {
         // Each bush row is drawn twice, at y and at y-208 (here 24 and -184), with tiles 12
         // pixels apart. The two passes give x = 16, 28 and 136, 148.
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 16+i*12, turnPage+24, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 136+i*12, turnPage+24, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 16+i*12, turnPage-184, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 136+i*12, turnPage-184, 20);
      }
      for(int i=0; i<4; i++) {
         // These are four-tile rows, e.g. x = 64, 76, 88, 100. Each has a twin 208 pixels higher,
         // such as 56 and -152 or 131 and -77.
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 64+i*12, turnPage+56, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 63+i*12, turnPage+131, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 128+i*12, turnPage+165, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 64+i*12, turnPage-152, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 63+i*12, turnPage-77, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 128+i*12, turnPage-43, 20);
      }
      for(int i=0; i<3; i++) {
         // Three-tile rows span 16..40, 124..148 and 0..24. Their twins are at 88/-120 and
         // 165/-43.
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 16+i*12, turnPage+88, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 124+i*12, turnPage+88, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 0+i*12, turnPage+165, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 16+i*12, turnPage-120, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 124+i*12, turnPage-120, 20);
         peng.drawImage(DuoTaxisScreen.getStoneImage(game), 0+i*12, turnPage-43, 20);
      }

      // items
      game.paintItems(peng);

      {
         // Braces scope each sel so every block can reuse the name. In every block the setter call
         // comes before the array read, and sel 1 reads index 0.
         int sel = 1;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // Two x values 28 apart (128 and 156) are passed, along with the stored y plus turnPage.
         // The stored y is therefore level-relative and scrolls with the tiles.
         game.directSprite.drawDirectSliding(128, 156, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(63, 91, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(64, 92, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // Entries 4 to 6 repeat the x pairs of entries 1 to 3: 128/156, 63/91 and 64/92.
         game.directSprite.drawDirectSliding(128, 156, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 5;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(63, 91, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 6;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(64, 92, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // The column gets two turnPage-shifted y values, here 64 and 33 (31 apart), and its x
         // from the group B array at sel-1.
         game.scrollingColumn.drawColumn(64+turnPage, 33+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // The second column uses -80 and -111. They are again 31 apart and sit 144 pixels above
         // the first column.
         game.scrollingColumn.drawColumn(-80+turnPage, -111+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      // player
      peng.setClip(DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 12, 8);
      // The clip set just before is a 12x8 box at the same point as the image, so only the image's
      // top-left 12x8 pixels appear. With goalX 50, goalY 100 and turnPage -20, the box covers x
      // 50..61 and y 80..87.
      peng.drawImage(DuoTaxisScreen.getLightImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);
      // The full-screen clip must be restored; otherwise anything drawn after this would be cut to
      // the 12x8 box.
      peng.setClip(0, 0, game.width, game.height);

   }

   /*============================= Level 2 =============================*/

   public final void paintLevel2(int turnPage, Graphics peng) {

      // After the frame the player light is drawn immediately, so the plants and sprites drawn
      // later cover it where they overlap.
      drawFrame(turnPage, peng);

      // player
      peng.setClip(DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 12, 8);
      peng.drawImage(DuoTaxisScreen.getLightImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);
      peng.setClip(0, 0, game.width, game.height);

      // plants
      for(int i=0; i<2; i++) {
         // Plant rows use this level's image with 12-pixel steps. Most rows have a twin 208 pixels
         // higher, e.g. 31 and -177.
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 0+12*i, 31+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 111+12*i, 31+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 0+12*i, -177+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 111+12*i, -177+turnPage, 20);
      }
      // One extra plant at x 24 extends the left two-tile row (0, 12) to three tiles, on both
      // copies.
      peng.drawImage(DuoTaxisScreen.getStone4Image(game), 24, 31+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone4Image(game), 24, -177+turnPage, 20);
      for(int i=0; i<6; i++) {
         // This row has six tiles at x 105..165, on y 74 and -134.
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 105+12*i, 74+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 105+12*i, -134+turnPage, 20);
      }
      for(int i=0; i<4; i++) {
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 0+12*i, 110+turnPage, 20);
         // The second row is offset 37 in x and 10 in y from the first: 0..36 at y 110, and 37..73
         // at y 120.
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 37+12*i, 120+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 0+12*i, -98+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 37+12*i, -88+turnPage, 20);
      }
      // Two single tiles at x 73, stacked 10 apart, continue the step of the rows above: y 110,
      // 120, then 130, 140.
      peng.drawImage(DuoTaxisScreen.getStone4Image(game), 73, 130+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone4Image(game), 73, 140+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone4Image(game), 73, -78+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone4Image(game), 73, -68+turnPage, 20);
      for(int i=0; i<3; i++) {
         // Three tiles sit at x 140, 152 and 164, on y 150 and -54.
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 140+12*i, 150+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone4Image(game), 140+12*i, -54+turnPage, 20);
      }

      // items
      game.paintItems(peng);

      {
         int sel = 1;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // Both group A entries in this level use x 0 and 16. Only their stored y at sel-1 tells
         // them apart.
         game.directSprite.drawDirectSliding(0, 16, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(0, 16, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         // sideSprite and statsPanel both use the span 105..156 here. Each has two entries, read
         // from its own array (group C y and pair y).
         game.sideSprite.draw(105, 156, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         game.sideSprite.draw(105, 156, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setPairTick(game, sel);
         game.statsPanel.drawSliding(105, 156, turnPage+DuoTaxisScreen.getPairY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setPairTick(game, sel);
         game.statsPanel.drawSliding(105, 156, turnPage+DuoTaxisScreen.getPairY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // Three columns have y pairs 167/127, -7/-43 and -21/-61, which are 40, 36 and 40 apart.
         game.scrollingColumn.drawColumn(167+turnPage, 127+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-7+turnPage, -43+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-21+turnPage, -61+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupDTick(game, sel);
         // enemySprite.draw gets a flag and an x around the stored group D x. Flag 1 comes with
         // +40 and flag 0 with -30 in every call in this class; here entries 1 to 5 use flags 1,
         // 0, 0, 1, 0. No turnPage is passed.
         game.enemySprite.draw(1, 40+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(1, 40+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 5;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setFTick(game, sel);
         // shortSprite entries use the fixed span 15..133 in every level that draws them.
         game.shortSprite.draw(15, 133, turnPage+DuoTaxisScreen.getFY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setFTick(game, sel);
         game.shortSprite.draw(15, 133, turnPage+DuoTaxisScreen.getFY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setBarTimer(game, sel);
         // x is barXCopy[sel-1]+40 with flag 0, or -40 with flag 1, and y is barY[sel-1]+turnPage.
         // With barXCopy 60, this first bar is drawn at x 100.
         game.pairSprite.draw(40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 0, peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(-40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 1, peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 0, peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(-40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 1, peng);
      }

   }

   /*============================= Level 3 =============================*/

   public final void paintLevel3(int turnPage, Graphics peng) {

      // As in level 2, the player light is drawn right after the frame, beneath the blocks and
      // sprites.
      drawFrame(turnPage, peng);

      // player
      peng.setClip(DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 12, 8);
      peng.drawImage(DuoTaxisScreen.getLightImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);
      peng.setClip(0, 0, game.width, game.height);

      // blocks
      for(int i=0; i<4; i++) {
         // The top-left block row has four tiles at 0..36 on y 14, with its twin at -194.
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 0+12*i, 14+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 0+12*i, -194+turnPage, 20);
      }
      for(int i=0; i<3; i++) {
         // Right-side three-tile rows start at x 140 (140, 152, 164). Rows at -82 and 126 form a
         // twin pair 208 apart, like 14 and -194.
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 140+12*i, 14+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 140+12*i, -194+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 0+12*i, -82+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 140+12*i, -82+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 0+12*i, 126+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 140+12*i, 126+turnPage, 20);
      }
      // Lone blocks sit at x 50 and 114. Their twins at -158 are drawn after the five-tile rows
      // below.
      peng.drawImage(DuoTaxisScreen.getStone3Image(game), 50, 50+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone3Image(game), 114, 50+turnPage, 20);
      for(int i=0; i<2; i++) {
         // Three two-tile pairs start at x 16, 76 and 135 on y 85, with twins at -123.
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 16+12*i, 85+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 135+12*i, 85+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 76+12*i, 85+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 16+12*i, -123+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 135+12*i, -123+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 76+12*i, -123+turnPage, 20);
      }
      for(int i=0; i<5; i++) {
         // Five tiles span x 57..105 on y 165 and -43.
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 57+12*i, 165+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone3Image(game), 57+12*i, -43+turnPage, 20);
      }
      peng.drawImage(DuoTaxisScreen.getStone3Image(game), 50, -158+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone3Image(game), 114, -158+turnPage, 20);

      // items
      game.paintItems(peng);

      {
         int sel = 1;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // From this level on, entry 1 of group A takes its two x arguments from getMoverFlag and
         // getMoverRange instead of constants. The other entries here use pairs 16 apart (140/156
         // and 0/16).
         game.directSprite.drawDirectSliding(DuoTaxisScreen.getMoverFlag(game), DuoTaxisScreen.getMoverRange(game), turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(140, 156, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(0, 16, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(140, 156, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // Entries 1 and 2 share y 99/59, and entries 3 and 4 share -109/-149, which is 208
         // higher. They differ only in the x read at sel-1.
         game.scrollingColumn.drawColumn(99+turnPage, 59+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(99+turnPage, 59+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-109+turnPage, -149+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-109+turnPage, -149+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         // The single sideSprite entry spans 57..105. The four statsPanel entries below use
         // 57..97, 0..16, 140..156 and 57..97.
         game.sideSprite.draw(57, 105, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setPairTick(game, sel);
         game.statsPanel.drawSliding(57, 97, turnPage+DuoTaxisScreen.getPairY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setPairTick(game, sel);
         game.statsPanel.drawSliding(0, 16, turnPage+DuoTaxisScreen.getPairY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setPairTick(game, sel);
         game.statsPanel.drawSliding(140, 156, turnPage+DuoTaxisScreen.getPairY(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setPairTick(game, sel);
         game.statsPanel.drawSliding(57, 97, turnPage+DuoTaxisScreen.getPairY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setBarTimer(game, sel);
         // Three bars use flags 0, 1, 0, with the same +40/flag 0 and -40/flag 1 pairing.
         game.pairSprite.draw(40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 0, peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(-40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 1, peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 0, peng);
      }

   }

   /*============================= Level 4 =============================*/

   public final void paintLevel4(int turnPage, Graphics peng) {

      drawFrame(turnPage, peng);

      // player
      peng.setClip(DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 12, 8);
      peng.drawImage(DuoTaxisScreen.getLightImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);
      peng.setClip(0, 0, game.width, game.height);

      {
         int sel = 1;
         DuoTaxisScreen.setFTick(game, sel);
         // This sprite is drawn before the shrubs, so shrub tiles cover it where they overlap.
         game.shortSprite.draw(15, 133, turnPage+DuoTaxisScreen.getFY(game)[sel-1], peng);
      }

      // shrubs
      for(int i=0; i<4; i++) {
         // Shrubs step 9 pixels instead of 12: four tiles at 32, 41, 50, 59. Rows at 14, 136, 160
         // and 120 pair with twins at -194, -72, -48 and -88.
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 32+i*9, turnPage+14, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 108+i*9, turnPage+14, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 96+i*9, turnPage+136, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 0+i*9, turnPage+160, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 0+i*9, turnPage-48, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 96+i*9, turnPage-72, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 32+i*9, turnPage-194, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 108+i*9, turnPage-194, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 0+i*9, turnPage+120, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 0+i*9, turnPage-88, 20);
      }
      for(int i=0; i<6; i++) {
         // Six-tile rows span 0..45 and 122..167 at y 78, with twins at -130.
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 0+i*9, turnPage+78, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 122+i*9, turnPage+78, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 0+i*9, turnPage-130, 20);
         peng.drawImage(DuoTaxisScreen.getStone1Image(game), 122+i*9, turnPage-130, 20);
      }

      // items
      game.paintItems(peng);

      {
         int sel = 1;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // Sprites here are drawn in mixed order: group A 1, 3, 2, 4, 5, 6, group B 2, 1, 3, 4 and
         // group C 2, 1, 3, all interleaved. Since later draws cover earlier ones, reordering
         // these blocks changes the layering.
         game.directSprite.drawDirectSliding(DuoTaxisScreen.getMoverFlag(game), DuoTaxisScreen.getMoverRange(game), turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(108, 124, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(44+turnPage, 23+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(122, 156, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(120+turnPage, 87+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         // sideSprite entry 2 spans 0..45, while entries 1 and 3 both span 96..123.
         game.sideSprite.draw(0, 45, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         game.sideSprite.draw(96, 123, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(0, 16, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         game.sideSprite.draw(96, 123, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 5;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // Not every span here is 16 wide: 0..34 and 122..156 are 34 wide, while 108..124 and
         // 0..16 are 16.
         game.directSprite.drawDirectSliding(0, 34, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 6;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(122, 156, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // Entries 3 and 4 use -90/-121 and -154/-185, both 31 apart.
         game.scrollingColumn.drawColumn(-90+turnPage, -121+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-154+turnPage, -185+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

   }

   /*============================= Level 5 =============================*/

   public final void paintLevel5(int turnPage, Graphics peng) {

      // Unlike levels 1 to 4, the goal is shown with the crystal image and no clip. It is drawn
      // right after the frame and again further down, above the sprites drawn in between.
      drawFrame(turnPage, peng);

      // character
      peng.drawImage(DuoTaxisScreen.getCrystalImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);

      // fences
      peng.drawImage(DuoTaxisScreen.getStone5Image(game), 56, 35+turnPage, 20);
      // A fence tile sits at x 56 on y 35, beside rows at y 48 starting at x 20 (20..56) and x 152
      // (152, 164). Every piece has a twin 208 higher.
      peng.drawImage(DuoTaxisScreen.getStone5Image(game), 56, -173+turnPage, 20);
      for(int i=0; i<4; i++) {
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), 20+12*i, 48+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), 20+12*i, -160+turnPage, 20);
      }
      for(int i=0; i<2; i++) {
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (152+(i*12)), 48+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (152+(i*12)), -160+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (39+(i*12)), 166+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (39+(i*12)), -42+turnPage, 20);
      }
      // Another tile at x 56, y 61 gives x 56 a vertical run at 35, 48 and 61, 13 apart.
      peng.drawImage(DuoTaxisScreen.getStone5Image(game), 56, 61+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone5Image(game), 56, -147+turnPage, 20);
      for(int i=0; i<5; i++) {
         // The rows at y 118 are five tiles at 0..48 and three tiles at 112..136.
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (0+(i*12)), 118+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (0+(i*12)), -90+turnPage, 20);
      }
      for(int i=0; i<3; i++) {
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (112+(i*12)), 118+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone5Image(game), (112+(i*12)), -90+turnPage, 20);
      }
      // A single tile at x 125 on y 166 sits alongside the two-tile row at 39, 51.
      peng.drawImage(DuoTaxisScreen.getStone5Image(game), 125, 166+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone5Image(game), 125, -42+turnPage, 20);

      // items
      game.paintItems(peng);

      {
         int sel = 1;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(DuoTaxisScreen.getMoverFlag(game), DuoTaxisScreen.getMoverRange(game), turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(0, 40, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // The y pair is built from sel: with sel 1, (1<<6)+53 = 117 and (1<<5)+36 = 68. This
         // column therefore uses 117/68 plus turnPage, 49 apart.
         game.scrollingColumn.drawColumn((sel<<6)+turnPage+53, (sel<<5)+turnPage+36, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // Entry 2 uses -110/-140, 30 apart.
         game.scrollingColumn.drawColumn(-110+turnPage, -140+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         game.sideSprite.draw(20, 36, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         game.sideSprite.draw(0, 40, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setFTick(game, sel);
         game.shortSprite.draw(15, 133, turnPage+DuoTaxisScreen.getFY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setFTick(game, sel);
         game.shortSprite.draw(15, 133, turnPage+DuoTaxisScreen.getFY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupDTick(game, sel);
         // Group D flags for entries 1 to 5 here are 0, 0, 1, 0, 0.
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(1, 40+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 5;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupETimer(game, sel);
         // animatedSprite gets fixed coordinates, with no turnPage and no array read. Here sel
         // only goes to setGroupETimer.
         game.animatedSprite.draw(112, 136, peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupETimer(game, sel);
         game.animatedSprite.draw(20, 44, peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupFTimer(game, sel);
         // patrolSprite gets two fixed x bounds and two y values shifted by getScrollOffset rather
         // than turnPage. Both entries keep a 22-pixel gap between their y values (104/126 and
         // -54/-32).
         game.patrolSprite.draw(101, 143, 104+ DuoTaxisScreen.getScrollOffset(game), 126+ DuoTaxisScreen.getScrollOffset(game), peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupFTimer(game, sel);
         game.patrolSprite.draw(27, 59, -54+ DuoTaxisScreen.getScrollOffset(game), -32+ DuoTaxisScreen.getScrollOffset(game), peng);
      }

      // This second crystal draw puts the goal above every sprite drawn since the first one; the
      // bars drawn next can still cover it.
      peng.drawImage(DuoTaxisScreen.getCrystalImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);

      {
         int sel = 1;
         DuoTaxisScreen.setBarTimer(game, sel);
         // Five bars use flags 0, 1, 1, 0, 1, each keeping the +40 with flag 0 and -40 with flag 1
         // pairing.
         game.pairSprite.draw(40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 0, peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(-40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 1, peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(-40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 1, peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 0, peng);
      }

      {
         int sel = 5;
         DuoTaxisScreen.setBarTimer(game, sel);
         game.pairSprite.draw(-40+DuoTaxisScreen.getBarXCopy(game)[sel-1], DuoTaxisScreen.getBarY(game)[sel-1]+turnPage, 1, peng);
      }

   }

   /*============================= Level 6 =============================*/

   public final void paintLevel6(int turnPage, Graphics peng) {

      drawFrame(turnPage, peng);

      // character
      peng.drawImage(DuoTaxisScreen.getCrystalImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);

      // walls
      for(int i=0; i<2; i++) {
         // Wall pieces use 12-pixel steps, and each has a twin 208 away, sometimes written in the
         // other order (e.g. 102 and -106).
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 150+12*i, 8+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 75+i*12, -106+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 150+12*i, -200+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 75+i*12, 102+turnPage, 20);
      }
      for(int i=0; i<4; i++) {
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 0+12*i, 24+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 62+12*i, 60+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 62+12*i, -148+turnPage, 20);
         peng.drawImage(DuoTaxisScreen.getStone2Image(game), 0+12*i, -184+turnPage, 20);
      }
      // Single walls at x 24/139 and 40/123 are symmetric about 81.5, where the lone x 81 tile
      // sits. Each y has a twin 208 away: 86/-122, 134/-74 and 168/-40.
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 24, 86+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 139, 86+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 40, 134+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 123, 134+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 81, 168+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 81, -40+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 123, -74+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 40, -74+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 139, -122+turnPage, 20);
      peng.drawImage(DuoTaxisScreen.getStone2Image(game), 24, -122+turnPage, 20);

      // items
      game.paintItems(peng);

      {
         int sel = 1;
         DuoTaxisScreen.setEnemyTick(game, sel);
         // Entry 1 uses the mover pair, and entries 2 and 3 span 62..90 and 0..28, each 28 wide.
         game.directSprite.drawDirectSliding(DuoTaxisScreen.getMoverFlag(game), DuoTaxisScreen.getMoverRange(game), turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(62, 90, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setEnemyTick(game, sel);
         game.directSprite.drawDirectSliding(0, 28, turnPage+DuoTaxisScreen.getEnemyY(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupBTick(game, sel);
         // The four columns have y pairs 126/91, 54/29, -10/-35 and -150/-195.
         game.scrollingColumn.drawColumn(126+turnPage, 91+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(54+turnPage, 29+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-10+turnPage, -35+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setGroupBTick(game, sel);
         game.scrollingColumn.drawColumn(-150+turnPage, -195+turnPage, DuoTaxisScreen.getGroupBX(game)[sel-1], peng);
      }

      // character
      peng.drawImage(DuoTaxisScreen.getCrystalImage(game), DuoTaxisScreen.getGoalX(game), DuoTaxisScreen.getGoalY(game)+turnPage, 20);

      {
         int sel = 1;
         DuoTaxisScreen.setGroupDTick(game, sel);
         // The crystal was redrawn just above, after the columns, so the group D and C sprites
         // that follow can still cover it. Group D flags here are 1, 0, 0, 1.
         game.enemySprite.draw(1, 40+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 3;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(0, -30+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 4;
         DuoTaxisScreen.setGroupDTick(game, sel);
         game.enemySprite.draw(1, 40+DuoTaxisScreen.getGroupDX(game)[sel-1], peng);
      }

      {
         int sel = 1;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         // Both sideSprite entries share the span 62..98 and differ only in the group C y read at
         // sel-1.
         game.sideSprite.draw(62, 98, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

      {
         int sel = 2;
         DuoTaxisScreen.setGroupCTimer(game, sel);
         game.sideSprite.draw(62, 98, turnPage+DuoTaxisScreen.getGroupCY(game)[sel-1], peng);
      }

   }

}
