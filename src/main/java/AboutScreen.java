/*
 * Shows an eight-line about text four lines at a time on a black screen. Up and down scroll that
 * window, and any confirm or soft key resets it and asks to go back through state. paint also
 * copies two slices of the inherited background image into the bottom corners.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class AboutScreen extends BaseCanvas
{
    private int scrollIndex = 0;
    private String[] menustr = new String[8];

    public AboutScreen(RecordManager storage) {

        super(storage);

        menustr = new String[]{

               "             游戏关于:", "示例工作室版权所有", "客服电话:", "010-55501234",
                                                        "邮箱:", "service@studio.example", "更多详情请访问", "www.studio.example"
                };
         }

    public AboutScreen() {
    }

    protected final void keyPressed(int keyCode)
    {
        int k = keyCode;

        // negative values are raw device codes for the arrow, fire and soft keys
        if(k == -1 || k == Canvas.KEY_NUM2){

            if(scrollIndex > 0)
                scrollIndex--;

        }else if(k == -2 || k == Canvas.KEY_NUM8){

            // Caps scrollIndex at length minus four, here 4, so the four-line window ends on the
            // last entry.
            if(scrollIndex < (menustr.length - 4))
                scrollIndex++;
        }

         if (k == -6 || k == -7 || k == -5 || k == Canvas.KEY_NUM5) {

            scrollIndex = 0;
            state = "BACK_TO_PRE";
        }
    }

    public final void paint(Graphics g){

        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);

        g.setColor(255, 255, 255);
       
        int index = 0;
        g.setFont(recordStore.font);
        // Lines scrollIndex to scrollIndex+3 land at y 20, 35, 50 and 65, so with scrollIndex 2
        // entries 2 to 5 are shown.
        for(int i = scrollIndex; i < scrollIndex+4; i++) {

            g.drawString(menustr[i], 0, 20+index*15, 0);
            index++;
        }

         //draw menu
         g.setClip(0, this.height - 14, 32, 16);
         // With a 32-wide clip at x 0, drawing the image at x -96 shows only its columns 96 to
         // 127.
         g.drawImage(background, -96, this.height - 14, Graphics.LEFT|Graphics.TOP);
         g.setClip(0, 0, this.width, this.height);

         g.setClip(this.width - 28, this.height - 14, 32, 16);
         g.drawImage(background, this.width - 64 - 28, this.height - 14, Graphics.LEFT|Graphics.TOP);
         g.setClip(0, 0, this.width, this.height);
    }

}
