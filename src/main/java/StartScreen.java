/*
 * Start screen that draws nothing: paint sets state to START_GAME outright, while keyPressed does
 * so only when state is WAIT.
 */
import javax.microedition.lcdui.Graphics;

public final class StartScreen extends BaseCanvas {

  //构造函数
  public StartScreen(RecordManager r){
    super(r);
  }
  
  public StartScreen() {}

  //处理按键
  protected final void keyPressed(int keyCode) {
    if(state.equals("WAIT")){
      //按选择键或左软键开始游戏
      if(keyCode == -5 || keyCode == -6)
        state = "START_GAME";
    }
  }
  
  //重载paint
  public final void paint(Graphics g) {

    state = "START_GAME";
    
  }

}
