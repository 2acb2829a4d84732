package com.bralero.common.scan.bean;

import android.content.Context;

import com.common.scanner.R;
import com.common.scanner.widget.BaseApplication;

/**
 * Share kinds and formats, and the language labels offered for recognition and translation.
 */
public final class BaseConstant {

    /** What is shared: images, texts, or images each with its text. */
    public static final int SHARE_IMG = 1;
    public static final int SHARE_TXT = 2;
    public static final int SHARE_IMG_OR_TEXT_FILE = 3;

    /** Format of the shared file. */
    public static final int SHARE_PDF_FILE = 11;
    public static final int SHARE_WORD_FILE = 12;
    public static final int SHARE_TXT_FILE = 13;

    private static final int[] LANGUAGES = {
            R.string.str_chinese, R.string.str_english, R.string.str_japanese, R.string.str_korean,
            R.string.str_french, R.string.str_spanish, R.string.str_russian, R.string.str_portuguese,
            R.string.str_german, R.string.str_italian, R.string.str_danish, R.string.str_dutch,
            R.string.str_swedish, R.string.str_polish, R.string.str_romanian, R.string.str_greek,
            R.string.str_hungarian, R.string.str_thai, R.string.str_arabic, R.string.str_estonian,
            R.string.str_finnish, R.string.str_czech, R.string.str_slovenian, R.string.str_vietnamese};

    /** Source languages, auto-detect first. */
    public static String[] languageFromName = labels(true);
    /** Languages without auto-detect. */
    public static String[] languageName = labels(false);
    /** Source languages of a translation, auto-detect first. */
    public static String[] languageTranslateFromName = labels(true);
    /** Target languages of a translation. */
    public static String[] languageTranslateToName = labels(false);

    private BaseConstant() {
    }

    private static String[] labels(boolean withAuto) {
        Context context = BaseApplication.Companion.getContext();
        int offset = withAuto ? 1 : 0;
        String[] labels = new String[LANGUAGES.length + offset];
        if (withAuto) {
            labels[0] = context.getString(R.string.str_auto);
        }
        for (int i = 0; i < LANGUAGES.length; i++) {
            labels[i + offset] = context.getString(LANGUAGES[i]);
        }
        return labels;
    }
}
