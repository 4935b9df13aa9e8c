/*
 * Displays a fixed help text nine lines at a time; keyPressed moves scrollPos within bounds and
 * sets state to BACK_TO_PRE on exit keys, and paint draws the nine-line window starting at
 * scrollPos, then two corner slices of the background image.
 */
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends BaseCanvas {

  //滚动位置
  private int scrollPos = 0;
  //帮助文本
  private String helpLines[] = new String[47];

  //构造函数
  public HelpScreen(RecordManager r){
    super(r);
    //帮助文本内容
    helpLines = new String[] {
      //游戏说明:
      "游戏说明:",
      "此游戏是一款冒险",
      "类游戏。游戏中玩",
      "家控制雪人，进入",
      "恶魔城中夺回2颗",
      "魔力水晶。在冒险",
      "途中会遇到花样百",
      "出的怪物，雪人可",
      "以借助云梯来压死",
      "怪物，被云梯压着",
      "的怪物都会化成相",
      "应的宝物。云梯还",
      "能作为雪人的攀登",
      "工具。雪人未能在",
      "2分钟之内穿过时",
      "空隧道就会遇到被",
      "水俺的险境。在闯",
      "关过程中雪人能集",
      "齐2颗水晶意味着",
      "冒险成功。",

      "宝物说明：",
      "时钟：怪物10秒",
      "内暂停活动。",
      "隐身衣：雪人能隐",
      "身15秒，被隐身雪",
      "人碰触到的怪物会",
      "消失化成宝物。",
      "钱袋：加分物品，",
      "可加20分。",
      "汉堡：加分物品，",
      "可加10分。",
      "冰淇淋：加分物品",
      "，可加10分。",
      "游戏操作:",
      "导航键的左键或数",
      "字键4：向左移动。",
      "导航键的右键或数",
      "字键6：向右移动。",
      "导航键的上键或数",
      "字键2：上跳。",
      "导航键的下键或数",
      "字键8：造云梯。",
    };
  }

  //无参数构造函数
  public HelpScreen() {}

  //处理按键：上键或2向上滚动，下键或8向下滚动，软键、选择键或5返回
  protected final void keyPressed(int keyCode) {

    if((keyCode == -1 || keyCode == KEY_NUM2) && scrollPos > 0)
      scrollPos--;
    if((keyCode == -2 || keyCode == KEY_NUM8) && scrollPos < helpLines.length - 9)
      scrollPos++;
    if(keyCode == -6 || keyCode == -7 || keyCode == -5 || keyCode == KEY_NUM5) {
      // Resetting here means the next visit starts at the first line.
      scrollPos = 0;//文本从头显示
      state = "BACK_TO_PRE";
    }
    repaint();
  }
  //画帮助信息
  public final void paint(Graphics g) {

    //黑色
    g.setColor(0, 0, 0);

    //填充背景
    g.fillRect(0, 0, width, height);
    //白色字符
    g.setColor(255, 255, 255);
    g.setFont(recordStore.font);
    //i为屏幕上的行号，j为文本索引，每屏显示9行，形成滚动效果
    for(int i = 0, j = scrollPos; j < scrollPos + 9; j++, i++) {
      // Anchor 17 is HCENTER|TOP, so each line is centred on width/2, with rows 20 pixels apart
      // starting at y 10.
      g.drawString(helpLines[j], width/2, 10 + i * 20, 17);
    }

    //任务栏背景的绘制
    g.setClip(0,height-14,32,16);
    //绘制背景。
    g.drawImage(background,-96,height-14,20);
    g.setClip(0,0,width,height);
    g.setClip(width-28,height-14,32,16);
    // Same trick for the bottom-right corner; the clip box starts 28 pixels from the edge, so only
    // 28 of its 32 pixels fall on screen.
    g.drawImage(background,width-64-28,height-14,20);
    g.setClip(0,0,width,height);

  }

}
