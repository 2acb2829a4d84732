// Stand-in for Sketch (me.panpf.sketch.zoom.BlockDisplayer), which Maven Central does not serve.
// Sketch decodes very large images in tiles; this stand-in shows the whole bitmap, so the block
// displayer only records whether tile work is paused (while a page is off screen).
package me.panpf.sketch.zoom;

public class BlockDisplayer {
    private boolean paused;

    public void setPause(boolean pause) {
        paused = pause;
    }
}
