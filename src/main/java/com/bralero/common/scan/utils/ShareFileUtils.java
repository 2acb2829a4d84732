package com.bralero.common.scan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bralero.camera.MyExecutor;
import com.bralero.common.scan.bean.BaseConstant;
import com.bralero.common.scan.file.FileScanCommonUtils;
import com.bralero.common.scan.interfaces.ShareFileListener;

import java.io.File;
import java.util.ArrayList;

/**
 * Writes a document's pages into a file for sharing (PDF, Word or text) in the background and
 * tells the one listener set last where it is.
 */
public class ShareFileUtils {

    private static final ShareFileUtils INSTANCE = new ShareFileUtils();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile ShareFileListener listener;

    private ShareFileUtils() {
    }

    public static ShareFileUtils getInstance() {
        return INSTANCE;
    }

    public void setShareFileListener(ShareFileListener listener) {
        this.listener = listener;
    }

    /**
     * Writes {@code fileName} in the share folder: {@code outputFormat} (SHARE_PDF_FILE,
     * SHARE_WORD_FILE or SHARE_TXT_FILE) says which file, {@code contentKind} (SHARE_IMG,
     * SHARE_TXT or SHARE_IMG_OR_TEXT_FILE) which of the index-matched pictures and texts go in.
     * PDF files hold the pictures, text files the texts. {@code fileType} (the document type)
     * does not change the output.
     */
    public void setShareType(Context context, int contentKind, int outputFormat, ArrayList<String> imagePaths,
                             ArrayList<String> texts, String fileName, int fileType) {
        final ArrayList<String> images = imagePaths == null ? new ArrayList<>() : new ArrayList<>(imagePaths);
        final ArrayList<String> words = texts == null ? new ArrayList<>() : new ArrayList<>(texts);
        MyExecutor.INSTANCE.execute(() -> {
            String dir = FileScanCommonUtils.createShareFilePath();
            String path = "";
            if (outputFormat == BaseConstant.SHARE_PDF_FILE) {
                File out = new File(dir, fileName + ".pdf");
                if (TextOrImageToPdfUtil.writeImagePdf(images, out)) path = out.getAbsolutePath();
            } else if (outputFormat == BaseConstant.SHARE_WORD_FILE) {
                File out = new File(dir, fileName + ".docx");
                boolean ok;
                if (contentKind == BaseConstant.SHARE_TXT) {
                    ok = TextOrImageToWordUtil.writeWord(null, words, false, out);
                } else if (contentKind == BaseConstant.SHARE_IMG_OR_TEXT_FILE) {
                    ok = TextOrImageToWordUtil.writeWord(images, words, true, out);
                } else {
                    ok = TextOrImageToWordUtil.writeWord(images, null, false, out);
                }
                if (ok) path = out.getAbsolutePath();
            } else if (outputFormat == BaseConstant.SHARE_TXT_FILE) {
                path = TextToTxtUtil.writeTo(new File(dir, fileName + ".txt"), String.join("\n\n", words));
            }
            final String result = path;
            mainHandler.post(() -> {
                ShareFileListener l = listener;
                if (l != null) l.finish(result);
            });
        });
    }
}
