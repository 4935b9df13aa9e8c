/*
 * Keeps a sound on or off choice as one boolean in record 1 of the record store named ot. The
 * constructor loads it, and left or right toggles it. A confirm or soft key starts the music
 * thread or stops the MIDlet's player, saves the choice and asks for a return through state. paint
 * shows the chosen option in blue.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.rms.RecordStore;

public final class SoundSettingsScreen extends BaseCanvas
{
    private int cursor = 0;
    boolean soundOn = true;

    /**
     * The one-argument constructor replaces this. paint takes its font from it, and keyPressed
     * reaches the MIDlet through its app field.
     */
    private RecordManager storage = new RecordManager();

    public SoundSettingsScreen(RecordManager storage) {

        this.storage = storage;

        loadSetting();
    }

    public SoundSettingsScreen() {
        loadSetting();
    }

    protected final void keyPressed(int keyCode)
    {
    	int k = keyCode;

        // negative values are raw device codes for the arrow, fire and soft keys
        if(k == -3 || k == Canvas.KEY_NUM4 || k == -4 || k == Canvas.KEY_NUM6){

            // All four keys flip the choice, so left and right do the same thing.
            this.soundOn = !this.soundOn;
        }

        if (k == -6 || k == -7 || k == -5 || k == Canvas.KEY_NUM5) {

            if(soundOn == true){
                
                storage.app.startMusicThread();
            }else{
                
                try{
                    
                    // A failure to stop the player is ignored, and the setting is still saved.
                    if (storage.app.player != null) {

                        storage.app.player.stop();
                    }
                }catch(Exception ex) {

                }
            }
            saveSetting();
             
            state = "BACK_TO_PRE";
        }

    	repaint();
    }

    private final void loadSetting() {

        RecordStore store = null;
        try{

            // Opens without creating, so on the first run this throws. The catch then writes the
            // current value, true by default, which creates record 1.
            store = RecordStore.openRecordStore("ot", false);
            
            ByteArrayInputStream bis = new ByteArrayInputStream(store.getRecord(1));
            DataInputStream dis = new DataInputStream(bis);
            
            soundOn = dis.readBoolean();
            
            dis.close();
            bis.close();
            store.closeRecordStore();
            System.gc();

        } catch(Exception exception) {
            // Closes a store left open by a failed read before saveSetting opens it again.
            try{ if(store != null) store.closeRecordStore(); } catch(Exception e) {}
            saveSetting();
        }
    }

    public final void paint(Graphics g)
    {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, width, height);

        //draw option
        g.setColor(0, 0, 255);

        g.setColor(255, 255, 255);
        g.drawString("声音设置", width/2, 80, Graphics.BOTTOM|Graphics.HCENTER);

        g.setFont(storage.font);

        if(soundOn == true)
            g.setColor(0, 0, 255);
        else 
            g.setColor(255, 255, 255);

        g.drawString("开 ", width/2-25, 100, 0);

        g.setColor(255, 255, 255);
        g.drawString("/", width/2, 100, 0);

        if(soundOn == false) 
            g.setColor(0, 0, 255);
        else
            g.setColor(255, 255, 255);

        g.drawString(" 关", width/2+5, 100, 0);
        
        g.setClip(0, this.height - 14, 32, 16);
        g.drawImage(background, -96, this.height - 14, Graphics.LEFT|Graphics.TOP);
        g.setClip(0, 0, this.width, this.height);

        g.setClip(this.width - 28, this.height - 14, 32, 16);
        g.drawImage(background, this.width - 64 - 28, this.height - 14, Graphics.LEFT|Graphics.TOP);
        g.setClip(0, 0, this.width, this.height);
    }

    private final void saveSetting() {

        RecordStore store = null;
        try{
            
            store = RecordStore.openRecordStore("ot", true);
            
            byte b[] = null;
            
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            
            DataOutputStream dos = new DataOutputStream(bos);
            
            dos.writeBoolean(soundOn);
            
            b = bos.toByteArray();
            
            bos.close();
            dos.close();

            // The first record added to a new store gets ID 1, and later saves overwrite it in
            // place.
            if(store.getNumRecords() != 0)
                store.setRecord(1, b, 0, b.length);
            else 
                store.addRecord(b, 0, b.length);
            
          
            store.closeRecordStore();
            
        } catch(Exception exception) {
            try{ if(store != null) store.closeRecordStore(); } catch(Exception e) {}
        }
    }

}
