/*
 * Paints a loading caption above an outlined bar, with a red block that bounces 10 pixels per
 * repaint.
 */
import javax.microedition.lcdui.Graphics;

public final class LoadingScreen extends BaseCanvas {

   private int direction;       // 0 moves the bar right, 1 moves it left
   private int barOffset = 0;

   public LoadingScreen(RecordManager xi) {
      super(xi);
      direction = 0;
   }

   public LoadingScreen() {
      direction = 0;
   }

   public final void paint(Graphics peng) {
      peng.setColor(255, 255, 255);
      peng.fillRect(0, 0, width, height);
      peng.setColor(255, 0, 0);
      peng.drawString("载入中...", 88, height/2-25, 17);
      peng.drawRect(38, height/2-5, 100, 10);
      peng.fillRect(38+barOffset, height/2-5, 20, 10);
      // Reaching 90 flips direction, and the second check then steps back to 80 in the same call.
      // Drawn offsets therefore span 0 to 80, with 80 drawn twice.
      if(direction==0)
      {
         barOffset+=10;
         if(barOffset>=90)
            direction = 1;
      }
      if(direction==1)
      {
         barOffset-=10;
         if(barOffset<=0)
            direction = 0;
      }
   }

}
