package com.bralero.common.scan.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bralero.camera.BitmapUtils;
import com.bralero.common.scan.file.FileScanCommonUtils;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceGray;
import org.apache.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

/** Writes PDF files of A4 pages, one picture to a page. */
public class TextOrImageToPdfUtil {

    /** Margin around the picture on the page, in points. */
    private static final float MARGIN = 20f;

    private TextOrImageToPdfUtil() {
    }

    /**
     * Writes the pictures (one A4 page each, fitted and centred) to {@code fileName}.pdf in the
     * share folder and returns its path; "" if no page could be written. {@code fileType} (the
     * document type) does not change the layout.
     */
    public static String createImageToPdf(List<String> imagePaths, String fileName, int fileType) {
        File out = new File(FileScanCommonUtils.createShareFilePath(), fileName + ".pdf");
        return writeImagePdf(imagePaths, out) ? out.getAbsolutePath() : "";
    }

    /** Writes the pictures as A4 pages to {@code out}; false if nothing could be written. */
    public static boolean writeImagePdf(List<String> imagePaths, File out) {
        if (imagePaths == null) return false;
        try (PDDocument doc = new PDDocument()) {
            for (String path : imagePaths) {
                Bitmap bitmap = decode(path);
                if (bitmap == null) continue;
                PDPage page = new PDPage(PDRectangle.A4);
                doc.addPage(page);
                PDImageXObject image = toImage(doc, bitmap);
                PDRectangle box = page.getMediaBox();
                float scale = Math.min((box.getWidth() - 2 * MARGIN) / bitmap.getWidth(),
                        (box.getHeight() - 2 * MARGIN) / bitmap.getHeight());
                float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.drawImage(image, (box.getWidth() - w) / 2, (box.getHeight() - h) / 2, w, h);
                }
            }
            if (doc.getNumberOfPages() == 0) return false;
            File parent = out.getParentFile();
            if (parent != null) parent.mkdirs();
            doc.save(out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The picture file decoded and turned upright by its EXIF orientation; null if unreadable. */
    static Bitmap decode(String path) {
        if (path == null || !new File(path).isFile()) return null;
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return BitmapUtils.INSTANCE.rotateBitmapByDegree(bitmap, BitmapUtils.INSTANCE.getBitmapDegree(path));
    }

    /**
     * The bitmap as a PDF image: opaque pictures as JPEG, pictures with transparent pixels as
     * deflated RGB with their alpha as a soft mask.
     */
    public static PDImageXObject toImage(PDDocument doc, Bitmap bitmap) throws IOException {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        boolean alpha = false;
        for (int c : px) {
            if ((c >>> 24) != 0xFF) {
                alpha = true;
                break;
            }
        }
        if (!alpha) {
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
            return new PDImageXObject(doc, new ByteArrayInputStream(jpeg.toByteArray()),
                    COSName.DCT_DECODE, w, h, 8, PDDeviceRGB.INSTANCE);
        }
        byte[] rgb = new byte[w * h * 3];
        byte[] a = new byte[w * h];
        for (int i = 0; i < px.length; i++) {
            rgb[3 * i] = (byte) (px[i] >> 16);
            rgb[3 * i + 1] = (byte) (px[i] >> 8);
            rgb[3 * i + 2] = (byte) px[i];
            a[i] = (byte) (px[i] >>> 24);
        }
        PDImageXObject image = new PDImageXObject(doc, new ByteArrayInputStream(deflate(rgb)),
                COSName.FLATE_DECODE, w, h, 8, PDDeviceRGB.INSTANCE);
        PDImageXObject mask = new PDImageXObject(doc, new ByteArrayInputStream(deflate(a)),
                COSName.FLATE_DECODE, w, h, 8, PDDeviceGray.INSTANCE);
        image.getCOSObject().setItem(COSName.SMASK, mask);
        return image;
    }

    private static byte[] deflate(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(bos)) {
            out.write(data);
        }
        return bos.toByteArray();
    }
}
