/*
 * Abstract full-screen base for the game's screens, holding the shared state string, screen size,
 * background image and record manager that subclasses use in paint and key handlers, reporting
 * navigation by setting state.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas extends FullCanvas {
  //频繁使用的状态字符
  public String state = new String("");
  //背景标题
  public String title = "";
  //背景图像
  public Image background;
  //存储区
  public RecordManager recordStore = new RecordManager();
  //游戏高和宽
  public int height = 1, width = 1;
  //记录游戏状态
  public int mode = 0;
  //游戏计数器
  public int counter = 0;

  //构造函数
  public BaseCanvas(RecordManager r){
    // Size is read once here, so width and height keep these values afterwards.
    height = getHeight();
    width = getWidth();
    //recordStore的对象
    recordStore = r;
    // A failed load is ignored, leaving background null.
    try{
      //加载图像以创建场景
      background = Image.createImage("/res/menu.png");
    }catch(Exception ex){
    }
  }
   //无参数构造函数
   public BaseCanvas() {
    height = getHeight();
    width = getWidth();
    try{
      //加载背景图
      background = Image.createImage("/res/menu.png");
    }catch(Exception ex){
    }
  }
  //抽象函数
  public abstract void paint(Graphics g);

  }
