/*
 * Thread that starts looping MIDI background music for a BattlePlane, which owns the shared player
 * field and listens to it. It returns at once if that player is already started; otherwise it
 * removes the listener from and closes any old player, then creates, realizes, prefetches and
 * starts a new one from the bundled resource. Any exception is swallowed, so the player may be
 * left part-way set up.
 */
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

//播放器线程
final class MidiPlayerThread extends Thread {
    private final BattlePlane owner;

    MidiPlayerThread(BattlePlane game) {
        this.owner = game;
    }

    public final void run() {
        String file = "/caihongdao.mid";  //mid音乐路径

        try {
            if (this.owner.player != null) { //判断播放器是否为空
                // Returning here keeps a repeated run from restarting music that is already
                // playing.
                if (this.owner.player.getState() == Player.STARTED) { //判断播放器状态
                    return;
                }
                if (this.owner.player.getState() == Player.PREFETCHED) { //判断播放器状态
                    // Deallocating a prefetched player frees its resources before close.
                    this.owner.player.deallocate(); //播放器释放资源
                }
                this.owner.player.removePlayerListener(this.owner); //删除播放器监听器
                this.owner.player.close(); //关闭播放器
                this.owner.player = null;
            }

            InputStream mp3Input = this.getClass().getResourceAsStream(file); //创建bgm播放流对象
            this.owner.player = Manager.createPlayer(mp3Input, "audio/midi"); //设置播放器的音源和格式
            if (this.owner.player.getState() == Player.UNREALIZED) { //判断播放器状态
                this.owner.player.realize(); //播放器初始化
            }
            if (this.owner.player.getState() == Player.REALIZED) { //判断播放器状态
                this.owner.player.prefetch(); //播放器取流
            }
            this.owner.player.addPlayerListener(this.owner); //增加播放器监听器
            // A loop count of -1 makes the player repeat indefinitely.
            this.owner.player.setLoopCount(-1); //设置播放次数
            if (this.owner.player.getState() == Player.PREFETCHED) { //判断播放器状态
                this.owner.player.start(); //播放器开始播放
            }
            mp3Input.close();
        } catch (Exception e) {
        }
    }
}
