package com.ixvenia.dictionary.model;

/**
 * One entry of the options sheet: the text to act on and the action type (0 copy, 1 share, 2 web
 * search, 3 image search).
 */
public class ShareItem {
    private final String text;
    private final int type;

    /**
     * Text and type are set once here and never change.
     */
    public ShareItem(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }
}
