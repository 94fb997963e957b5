package com.mironex.Models;

/**
 * One chapter of a category in the categories.php answer.
 */
public class ChaptersModelList {
    /**
     * Both values are kept as strings read from the JSON.
     */
    private String chapter_id;
    private String chapter_name;

    public void setChapter_id(String chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }
}
