/*
 * Shows a splash sequence on a white background. For paints 1 to 29 the first logo is centred, and
 * for paints 30 to 59 the second is drawn at the top left. From paint 60 on, the state string is
 * set to ENTER_MENU, which GameThread polls for. Failures while loading either image are
 * swallowed.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen
extends BaseCanvas {
    private Image[] logoImages;
    private int frameCount;

    public SplashScreen(RecordManager recordManager) {
        super(recordManager);
        this.logoImages = new Image[2];
        this.frameCount = 0;
        try {
            this.logoImages[0] = Image.createImage("/logo/mont60.png");
            this.logoImages[1] = Image.createImage("/logo/logo60.png");
        }
        catch (Exception exception) {
        }
    }

    public SplashScreen() {
        this.logoImages = new Image[2];
        this.frameCount = 0;
        try {
            this.logoImages[0] = Image.createImage("/logo/mont60.png");
            this.logoImages[1] = Image.createImage("/logo/logo60.png");
        }
        catch (Exception exception) {
        }
    }

    public final void paint(Graphics graphics) {
        // A non-empty title sets ERROR_EXCEPTION and skips drawing entirely.
        if (this.title.length() > 0) {
            this.state = "ERROR_EXCEPTION";
            return;
        }
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, 0, this.width, this.height);
        // The counter is incremented before the checks, so the first paint counts as 1.
        ++this.frameCount;
        if (this.frameCount >= 0 && this.frameCount < 30) {
            // Anchor 3 is HCENTER plus VCENTER, and 20 is TOP plus LEFT.
            graphics.drawImage(this.logoImages[0], this.width / 2, this.height / 2, 3);
        } else if (this.frameCount >= 30 && this.frameCount < 60) {
            graphics.drawImage(this.logoImages[1], 0, 0, 20);
        }
        // The counter is never reset, so every later paint sets ENTER_MENU again, even after
        // GameThread has cleared it.
        if (this.frameCount >= 60) {
            this.state = "ENTER_MENU";
        }
    }
}
