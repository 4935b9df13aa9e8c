/*
 * Stand-in for com.nokia.mid.ui.DirectGraphics of the Nokia UI API, which no registry serves:
 * the one constant and the one drawing call the game uses.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Unlike Nokia's interface, this one omits vertical flips and rotations.
 */
public interface DirectGraphics {

    int FLIP_HORIZONTAL = 0x2000;

    /** Draws image like Graphics.drawImage, mirrored left to right when manipulation has FLIP_HORIZONTAL. */
    void drawImage(Image image, int x, int y, int anchor, int manipulation);
}
