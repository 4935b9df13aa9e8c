/*
 * Shows a five-entry leaderboard held in the record store named duoTaxis. loadScores opens the
 * store, seeds it with five default rows if it has none, reads the rows into scores and closes it;
 * paint calls it on every repaint, so the display always reflects what is stored. keyPressed only
 * sets state to BACK_TO_MENU for the code that owns this screen.
 */
import javax.microedition.lcdui.Graphics;

public final class RankingScreen extends BaseCanvas {

  //存储空间的名字
  private String storeName = new String("duoTaxis");
  //排行榜记录
  private String scores[][] = new String[5][4];
  //构造函数
  public RankingScreen(RecordManager rs){
    super(rs);
    //加载最新的分数记录
    loadScores();
  }
  //无参数的构造函数
  public RankingScreen() {
    //加载最新的分数记录
    loadScores();
  }
  //加载最新的分数记录
  public final void loadScores(){
    //判断存储空间的名字是否正确
    if ( storeName == null || storeName.length() == 0 )
    return;
    //打开名为storeName的存储空间
    recordStore.open(storeName, true);

    // Seeding only when empty means the defaults are written once, on first use.
    if (!recordStore.hasRecords(null)){
        // Each row has four fields; paint shows field 0 as the name and field 2 as the score.
        String tmp[][] = {{"NO USER","0","0","memo"},{"NO USER","0","0","memo"},{"NO USER","0","0","memo"},{"NO USER","0","0","memo"},{"NO USER","0","0","memo"}};
        //写记录
        //用默认数据填补
        recordStore.writeRecords(null, tmp);
    }
    //读记录
    //写入变量数组scores
    recordStore.readRecords(null, scores);
    //Close 记录
    recordStore.close();
  }
  //处理按键事件
  protected final void keyPressed(int keyCode) {
    //数字键5或左软键返回主菜单
    if(keyCode == KEY_NUM5 || keyCode == -6) {
      state = "BACK_TO_MENU";
    }
    //右软键返回主菜单
    if(keyCode == -7)
      state = "BACK_TO_MENU";
    repaint();
  }

  //绘制图像
  public final void paint(Graphics g) {
    //清屏，并且将背景设为黑色
    g.setColor(0, 0, 0);
    // The whole screen is cleared each repaint because paint redraws every row.
    g.fillRect(0, 0, width, height);
    //将前景色设为白色
    g.setColor(255, 255, 255);
    //再次加载动态数组，并读取存储若无存储则自动写入并读取默认数据
    loadScores();
    //填充标题
    g.drawString("排行榜",width/2, 1,  17);
    //设置字体
    g.setFont(recordStore.font);

    // Null rows and fields are skipped, and the inner loop stops before the last field, so the
    // memo is never drawn.
    for(int i = 0; i < scores.length ; i++) {
      if(scores[i] != null)
      for(int j = 0; j < scores[i].length - 1; j++) {
        if(scores[i][j] != null) {
          if(j==0)
          //填充游戏里玩家的名字
          g.drawString("姓名: "+scores[i][j],40,  25+i*38,  0);
          if(j==2)
          //填充游戏里玩家的分数;
          g.drawString("分数: "+scores[i][j],40,  45+i*38,  0);

        }
      }
    }
    //设置任务栏
    g.setClip(0,height-14,32,16);
    //绘制背景。
    g.drawImage(background,-96,height-14,20);
    g.setClip(0,0,width,height);
    //右下角
    g.setClip(width-28,height-14,32,16);
    g.drawImage(background,width-64-28,height-14,20);
    g.setClip(0,0,width,height);

  }

}
