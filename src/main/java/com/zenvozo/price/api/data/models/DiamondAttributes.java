/*
 * Immutable set of four stone attributes: shape name, carat, color and clarity.
 */
package com.zenvozo.price.api.data.models;

public class DiamondAttributes {
    private final Double carat;
    private final String clarity;
    private final String color;
    private final String shapeString;

    /**
     * Arguments run shape, carat, color, clarity, which differs from the field order above; carat
     * is a boxed Double and may be null.
     */
    public DiamondAttributes(String shapeString, Double carat, String color, String clarity) {
        this.shapeString = shapeString;
        this.carat = carat;
        this.color = color;
        this.clarity = clarity;
    }

    public Double getCarat() {
        return carat;
    }

    public String getClarity() {
        return clarity;
    }

    public String getColor() {
        return color;
    }

    public String getShapeString() {
        return shapeString;
    }
}
