/*
 * Stand-in for a sound device, for machines that have none: a mixer whose SourceDataLine takes
 * the audio and drops it at the pace it would play. It offers its line only while no other
 * installed mixer supports it, so a real device, where there is one, still comes first.
 */
package silentaudio;

import java.util.ServiceLoader;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

public final class SilentMixerProvider extends MixerProvider {

    static final Mixer.Info INFO = new Mixer.Info("Silent mixer", "stubs", "drops the audio at its pace", "1.0") { };
    static final Line.Info SOURCE = new Line.Info(SourceDataLine.class);

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        if (!INFO.equals(info)) {
            throw new IllegalArgumentException("not this provider's mixer: " + info);
        }
        return new SilentMixer();
    }

    static boolean realDeviceSupports(Line.Info info) {
        for (MixerProvider provider : ServiceLoader.load(MixerProvider.class)) {
            if (provider instanceof SilentMixerProvider) {
                continue;
            }
            for (Mixer.Info mixer : provider.getMixerInfo()) {
                if (provider.getMixer(mixer).isLineSupported(info)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Base of the mixer and its line: open state, and no controls or listeners. */
    abstract static class SilentLine implements Line {
        boolean open;

        public void open() {
            open = true;
        }

        public void close() {
            open = false;
        }

        public boolean isOpen() {
            return open;
        }

        public Control[] getControls() {
            return new Control[0];
        }

        public boolean isControlSupported(Control.Type type) {
            return false;
        }

        public Control getControl(Control.Type type) {
            throw new IllegalArgumentException("no controls: " + type);
        }

        /**
         * Listeners are dropped, so no OPEN, CLOSE, START or STOP LineEvent is ever sent, unlike
         * the lines of a real device.
         */
        public void addLineListener(LineListener listener) {
        }

        public void removeLineListener(LineListener listener) {
        }
    }

    static final class SilentMixer extends SilentLine implements Mixer {

        public Line.Info getLineInfo() {
            return new Line.Info(Mixer.class);
        }

        public Mixer.Info getMixerInfo() {
            return INFO;
        }

        public Line.Info[] getSourceLineInfo() {
            return new Line.Info[] {SOURCE};
        }

        public Line.Info[] getTargetLineInfo() {
            return new Line.Info[0];
        }

        public Line.Info[] getSourceLineInfo(Line.Info info) {
            return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
        }

        public Line.Info[] getTargetLineInfo(Line.Info info) {
            return new Line.Info[0];
        }

        public boolean isLineSupported(Line.Info info) {
            return SOURCE.matches(info) && !realDeviceSupports(info);
        }

        public Line getLine(Line.Info info) {
            if (!isLineSupported(info)) {
                throw new IllegalArgumentException("not supported: " + info);
            }
            return new DroppingLine();
        }

        public int getMaxLines(Line.Info info) {
            return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0;
        }

        /**
         * This is always empty, even while lines are open, whereas a Mixer normally reports its
         * open source lines here.
         */
        public Line[] getSourceLines() {
            return new Line[0];
        }

        public Line[] getTargetLines() {
            return new Line[0];
        }

        public void synchronize(Line[] lines, boolean maintainSync) {
            throw new IllegalArgumentException("no synchronization");
        }

        public void unsynchronize(Line[] lines) {
        }

        public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) {
            return false;
        }
    }

    /** Takes the audio and drops it, returning from write no sooner than a device would. */
    static final class DroppingLine extends SilentLine implements SourceDataLine {
        private AudioFormat format = new AudioFormat(44100f, 16, 2, true, false);
        private int bufferSize;
        private boolean running;
        private long queuedUntil;
        private long frames;

        public Line.Info getLineInfo() {
            return new DataLine.Info(SourceDataLine.class, format);
        }

        public void open() {
            open(format);
        }

        public void open(AudioFormat format) {
            open(format, format.getFrameSize() * (int) format.getFrameRate() / 2);
        }

        public synchronized void open(AudioFormat format, int bufferSize) {
            this.format = format;
            this.bufferSize = bufferSize;
            this.open = true;
        }

        private long nanosOf(long bytes) {
            return (long) (bytes * 1e9 / (format.getFrameSize() * format.getFrameRate()));
        }

        public int write(byte[] data, int offset, int length) {
            long now = System.nanoTime();
            long wait;
            synchronized (this) {
                queuedUntil = Math.max(queuedUntil, now) + nanosOf(length);
                frames += length / format.getFrameSize();
                wait = queuedUntil - now - nanosOf(bufferSize);
            }
            if (wait > 0) {
                try {
                    Thread.sleep(wait / 1000000L, (int) (wait % 1000000L));
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return length;
        }

        public synchronized int available() {
            long queued = (long) ((queuedUntil - System.nanoTime()) / 1e9 * format.getFrameSize() * format.getFrameRate());
            return (int) Math.max(0, bufferSize - Math.max(0, queued));
        }

        /**
         * This returns at once, whereas a device line's drain blocks until its queued audio has
         * played.
         */
        public void drain() {
        }

        public synchronized void flush() {
            queuedUntil = System.nanoTime();
        }

        public void start() {
            running = true;
        }

        /**
         * This only clears the flag. write keeps consuming time and counting frames while stopped,
         * whereas a stopped real line holds its data and lets write block once its buffer is full.
         */
        public void stop() {
            running = false;
        }

        public boolean isRunning() {
            return running;
        }

        public boolean isActive() {
            return running;
        }

        public AudioFormat getFormat() {
            return format;
        }

        public int getBufferSize() {
            return bufferSize;
        }

        public int getFramePosition() {
            return (int) frames;
        }

        public long getLongFramePosition() {
            return frames;
        }

        public long getMicrosecondPosition() {
            return (long) (frames * 1e6 / format.getFrameRate());
        }

        public float getLevel() {
            return AudioSystem.NOT_SPECIFIED;
        }
    }
}
