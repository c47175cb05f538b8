/*
 * Immutable pairing of a shape name with an android.util.Pair of two Double size values, both kept
 * as passed.
 */
package com.zenvozo.price.api.data.models;

import android.util.Pair;

public class ShapeSize {
    private final String shape;
    private final Pair<Double, Double> size;

    public ShapeSize(String shape, Pair<Double, Double> size) {
        this.shape = shape;
        this.size = size;
    }

    public String getShape() {
        return shape;
    }

    public Pair<Double, Double> getSize() {
        return size;
    }
}
