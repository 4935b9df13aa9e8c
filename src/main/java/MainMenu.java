/*
 * Shows the main menu on a canvas: up/down keys move a selection through six entries and the
 * confirm key turns it into a state string for the rest of the program to read. Each key press
 * triggers a repaint, and the repaint draws the title, a frame image, blinking arrows and the
 * label of the selected entry.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu
/*  MainMenu的基类是BaseCanvas,主界面，主菜单与主界面合一，用键盘选择来控制
 */
   extends BaseCanvas{
	
		/**
	 * 当前选择的游戏菜单
	 */
	private int selected;
	private Image[] images;
	/**
	 * Holds 0 or 1 and flips on every paint, so the arrows show on every other frame.
	 */
	private int blink;//标题 闪烁变量

	public MainMenu(RecordManager recordManager) {
		super(recordManager);
		selected = 0;
		images = new Image[3];
		blink = 0;
		try{
			images[0] = Image.createImage("/detail/0.png");
			images[1] = Image.createImage("/detail/1.png");
			images[2] = Image.createImage("/detail/2.png");
		}catch(Exception e){
			// 图片加载失败时保持为空
		}
	}
	public MainMenu(){
	
		selected = 0;
		images = new Image[3];
		blink = 0;
		try{
			images[0] = Image.createImage("/detail/0.png");
			images[1] = Image.createImage("/detail/1.png");
			images[2] = Image.createImage("/detail/2.png");
		}catch(Exception e){
			// 图片加载失败时保持为空
		}
	
	}

	/**
	 * 按键处理：上下选择菜单，确定键进入相应画面
	 * @param keyCode
	 */
	protected final void keyPressed(int keyCode) {
		switch (keyCode) {
		case -6: // 左软键
		case -5: // 确定键
		case KEY_NUM5:
			// Index 0–5 maps to one state name each; because selected stays within 0–5, the
			// default branch is not reached.
			switch (selected) {
			case 0:
				state = "NEW_GAME";
				break;
			case 1:
				state = "GAME_SETTING";
				break;
			case 2:
				state = "GAME_TAXIS";
				break;			
			case 3:
				state = "GAME_HELP";
				break;
			case 4:
				state = "GAME_ABOUT";
				break;
			case 5:
				state = "EXIT_GAME";
				break;
			default:
				break;
			}
			break;
		case -2: // 方向键下
		case KEY_NUM8:
			// The selection wraps: pressing down at 5 gives 0, and pressing up at 0 gives 5.
			if (selected >= 5)
				selected = 0;
			else
				selected++;
			break;
		case -1: // 方向键上
		case KEY_NUM2:
			if (selected <= 0)
				selected = 5;
			else
				selected--;
			break;
		default:
			break;
		}

		// Repaints even for keys that change nothing.
		repaint();
	}

	/**
	 * 画面显示
	 * 
	 * @param g
	 */
	public final void paint(Graphics g) {

		// A non-empty title switches the state to the error screen and draws nothing in this
		// frame.
		if(title.length()>0){
			state = "ERROR_EXCEPTION";
		}else{
			g.setColor(0, 0, 0);
			g.fillRect(0,0,width,height);
			// Anchor 20 is TOP|LEFT, and 17 on the next line is TOP|HCENTER.
			g.drawImage(images[2],0,10,20); //title
			g.drawImage(images[0],width/2,165,17);
			if(blink==0){
				// The 8-pixel clip shows only columns 0–7 of images[1], drawn at x 35.
				g.setClip(35,178,8,10);
				g.drawImage(images[1],35,178,20);
				g.setClip(0,0,width,height);
				// The image is drawn at 130 but clipped to 138–145, so columns 8–15 appear, a
				// different part from the left arrow.
				g.setClip(138,178,8,10);
				g.drawImage(images[1],130,178,20);
				g.setClip(0,0,width,height);
				blink = 1;
			}else{
				blink = 0;
			}
			
			g.setColor(244, 150, 28);
			g.setFont(recordStore.font);
			// Only the selected entry's label is drawn, always at the same spot.
			if(selected == 0){
				g.drawString("开始游戏", 90, 170, Graphics.HCENTER|Graphics.TOP);
			}
			if(selected == 1){
				g.drawString("游戏设置", 90, 170, Graphics.HCENTER|Graphics.TOP);
			}
			if(selected == 2){
				g.drawString("排 行 榜", 90, 170, Graphics.HCENTER|Graphics.TOP);
			}
			if(selected == 3){
				g.drawString("帮    助", 90, 170, Graphics.HCENTER|Graphics.TOP);
			}
			if(selected == 4){
				g.drawString("关    于", 90, 170, Graphics.HCENTER|Graphics.TOP);
			}
			if(selected == 5){
				g.drawString("退出游戏", 90, 170, Graphics.HCENTER|Graphics.TOP);
			}
		}
		
	}
}
