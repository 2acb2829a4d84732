/*
 * Holds the translated text that Gson reads from the answer's data.
 */
package com.bralero.common.scan.http.bean;

/** Answer of the translation call. */
public class TranslateBean {
    private String translation;

    public String getTranslation() {
        return translation;
    }

    public void setTranslation(String translation) {
        this.translation = translation;
    }
}
