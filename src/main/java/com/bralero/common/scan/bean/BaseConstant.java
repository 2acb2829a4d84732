package com.bralero.common.scan.bean;

/** Export kinds (only the members the export writers of this branch use). */
public class BaseConstant {
    /** Content: the pages' pictures. */
    public static final int SHARE_IMG = 1;
    /** Content: the pages' texts. */
    public static final int SHARE_TXT = 2;
    /** Content: each page's picture followed by its text. */
    public static final int SHARE_IMG_OR_TEXT_FILE = 3;
    /** Output: a PDF file. */
    public static final int SHARE_PDF_FILE = 4;
    /** Output: a Word file. */
    public static final int SHARE_WORD_FILE = 5;
    /** Output: a plain-text file. */
    public static final int SHARE_TXT_FILE = 6;
}
