/*
 * Serializable sort choice pairing a sort name and display title with a direction flag.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;

public class SortOption implements Serializable {

    /**
     * A fixed serial version keeps Java serialization from computing one from the class shape.
     */
    private static final long serialVersionUID = 0L;

    private String sortName;
    private String mTitle;
    /**
     * Defaults to false until setDescending is called.
     */
    private boolean mDescending;

    public String getSortName() {
        return sortName;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isDescending() {
        return mDescending;
    }

    public void setDescending(boolean descending) {
        mDescending = descending;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

}
