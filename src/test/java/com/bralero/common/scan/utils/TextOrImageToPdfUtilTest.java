/*
 * Builds a PDF from three JPEG files of different shapes with TextOrImageToPdfUtil. It then
 * reopens the PDF with PDFBox to check for one A4 page per image, whatever each image's aspect.
 */
package com.bralero.common.scan.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.bralero.common.scan.BaseScanCommonApplication;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseScanCommonApplication.class)
public class TextOrImageToPdfUtilTest {

    /**
     * Each test gets a fresh folder, which JUnit deletes afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pdfOfThreeImagesHasThreeA4Pages() throws Exception {
        // Portrait, landscape and square sizes, so an A4 result cannot simply follow the image
        // size.
        int[][] sizes = {{300, 400}, {500, 200}, {120, 120}};
        List<String> paths = new ArrayList<>();
        for (int[] size : sizes) {
            Bitmap b = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            b.eraseColor(0xFF3366CC);
            File f = tmp.newFile();
            try (FileOutputStream out = new FileOutputStream(f)) {
                // Each bitmap is written as a real JPEG file at quality 90, since the util takes
                // file paths.
                b.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(f.getAbsolutePath());
        }

        String pdf = TextOrImageToPdfUtil.createImageToPdf(paths, "three_pages", 5);

        // The returned string is the written file's path, and try-with-resources closes the loaded
        // document.
        try (PDDocument doc = Loader.loadPDF(new File(pdf))) {
            assertEquals(3, doc.getNumberOfPages());
            for (PDPage page : doc.getPages()) {
                // A 0.01 pt tolerance for the float box sizes.
                assertEquals(PDRectangle.A4.getWidth(), page.getMediaBox().getWidth(), 0.01f);
                assertEquals(PDRectangle.A4.getHeight(), page.getMediaBox().getHeight(), 0.01f);
            }
        }
    }
}
