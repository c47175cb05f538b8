/*
 * Mutable, serializable row for a diamond holding shape, carat, color, clarity, a rap percentage,
 * a display title and a selection flag; items sort by title.
 */
package com.zenvozo.price.api.data.models;

import java.io.Serializable;

public class DiamondItem implements Serializable, Comparable<DiamondItem> {
    /**
     * Declared explicitly so the stream identifier stays 0 instead of being computed from the
     * class shape, which changes whenever members change.
     */
    private static final long serialVersionUID = 0;
    private double mCarat;
    private String mClarity;
    private String mColor;
    private boolean mIsSelected;
    private double mRapPer;
    private String mShape;
    private String mTitle;

    public double getCarat() {
        return mCarat;
    }

    public String getClarity() {
        return mClarity;
    }

    public String getColor() {
        return mColor;
    }

    public double getRapPer() {
        return mRapPer;
    }

    public String getShape() {
        return mShape;
    }

    public String getTitle() {
        return mTitle;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setCarat(double carat) {
        mCarat = carat;
    }

    public void setClarity(String clarity) {
        mClarity = clarity;
    }

    public void setColor(String color) {
        mColor = color;
    }

    public void setRapPer(double rapPer) {
        mRapPer = rapPer;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public void setShape(String shape) {
        mShape = shape;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public int compareTo(DiamondItem diamondItem) {
        // Uses String.compareTo on the titles, so ordering is case-sensitive ("Zeta" sorts before
        // "alpha"), and a null title on either item throws NullPointerException.
        return mTitle.compareTo(diamondItem.getTitle());
    }
}
