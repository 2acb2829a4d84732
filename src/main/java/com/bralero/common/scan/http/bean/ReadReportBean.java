/*
 * Gson fills this bean from the data of a text recognition answer: a list of recognised lines,
 * each with its text and a pixel box. Fields that are missing in the JSON stay null, or 0 for the
 * box's ints.
 */
package com.bralero.common.scan.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Answer of the text recognition call: one entry per recognised line. */
public class ReadReportBean {
    /**
     * Maps the JSON key "words_result" onto this field. When the key is absent the list is null
     * rather than empty.
     */
    @SerializedName("words_result")
    private List<WordsResultDTO> wordsResult;

    public List<WordsResultDTO> getWordsResult() {
        return wordsResult;
    }

    public void setWordsResult(List<WordsResultDTO> wordsResult) {
        this.wordsResult = wordsResult;
    }

    /** One line of text and its box in the image's pixels. */
    public static class WordsResultDTO {
        private String words;
        private LocationDTO location;

        public String getWords() {
            return words;
        }

        public void setWords(String words) {
            this.words = words;
        }

        public LocationDTO getLocation() {
            return location;
        }

        public void setLocation(LocationDTO location) {
            this.location = location;
        }
    }

    /**
     * The box is measured from the image's top-left corner, so the right edge is left + width. For
     * example, left 40 and width 200 end at x = 240.
     */
    public static class LocationDTO {
        private int top;
        private int left;
        private int width;
        private int height;

        public int getTop() {
            return top;
        }

        public void setTop(int top) {
            this.top = top;
        }

        public int getLeft() {
            return left;
        }

        public void setLeft(int left) {
            this.left = left;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
