package com.bralero.common.scan.utils;

import com.bralero.common.scan.file.FileScanCommonUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads and writes the plain-text results. */
public class TextToTxtUtil {

    private TextToTxtUtil() {
    }

    /** The whole file as UTF-8 text; "" if it is missing or unreadable. */
    public static String getFileContent(File file) {
        if (file == null || !file.isFile()) return "";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Writes {@code text} to {@code name}.txt in the kept files folder ("name" may already end in
     * .txt) and returns the file's path; "" if it could not be written.
     */
    public static String writeTextFile(String text, String name) {
        String fileName = name.endsWith(".txt") ? name : name + ".txt";
        return writeTo(new File(FileScanCommonUtils.getRootFilePath(), fileName), text);
    }

    static String writeTo(File file, String text) {
        try {
            Files.write(file.toPath(), (text == null ? "" : text).getBytes(StandardCharsets.UTF_8));
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
