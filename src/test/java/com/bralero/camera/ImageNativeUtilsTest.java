/*
 * Runs the native perspective crop on a grey bitmap whose four quad corners each carry a distinct
 * colour, and expects each colour at the matching output corner.
 */
package com.bralero.camera;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageNativeUtilsTest {

    @Test
    public void perspectiveCropPutsEachQuadCornerOnTheMatchingOutputCorner() {
        int w = 100, h = 80;
        int[] px = new int[w * h];
        java.util.Arrays.fill(px, 0xFF808080);
        // Quad points are x,y pairs, clockwise from top left.
        long[] quad = {10, 5, 90, 15, 80, 70, 5, 60};
        int[] marks = {0xFFFF0000, 0xFF00FF00, 0xFF0000FF, 0xFFFFFF00};
        for (int k = 0; k < 4; k++) px[(int) quad[2 * k + 1] * w + (int) quad[2 * k]] = marks[k];
        Bitmap src = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        src.setPixels(px, 0, w, 0, 0, w, h);

        Bitmap out = ImageNativeUtils.nativeGetPTimg(src, quad, 0);

        int ow = out.getWidth(), oh = out.getHeight();
        // The top edge spans 80 by 10 px and the bottom edge 75 by 10. The longer, 80.6, rounds to
        // 81, and plus one gives 82 columns. The height likewise takes the right edge, 55.9,
        // giving 57 rows.
        assertEquals(Math.round(Math.max(Math.hypot(80, 10), Math.hypot(75, 10))) + 1, ow);
        assertEquals(Math.round(Math.max(Math.hypot(5, 55), Math.hypot(10, 55))) + 1, oh);
        assertEquals(marks[0], out.getPixel(0, 0));
        assertEquals(marks[1], out.getPixel(ow - 1, 0));
        assertEquals(marks[2], out.getPixel(ow - 1, oh - 1));
        assertEquals(marks[3], out.getPixel(0, oh - 1));
    }
}
