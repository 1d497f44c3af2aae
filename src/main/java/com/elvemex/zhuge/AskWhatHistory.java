package com.elvemex.zhuge;

/**
 * One history row: the shown title, and the row's ID as its second value.
 */
public class AskWhatHistory extends ListTitle {
    public String second;

    /**
     * ListTitle keeps only the title; second is stored as given.
     */
    public AskWhatHistory(String title, String second) {
        super(title);
        this.second = second;
    }
}
