/*
 * Named diamond shapes with display labels, plus a parser that maps any label to either ROUND or
 * PEAR.
 */
package com.zenvozo.price.api.data.models;

public enum DiamondShape {
    ROUND("Round"), PEAR("Pear"), EUROPEAN_CUT("European Cut"), EUROPEAN_CUT_SHORT("Eur. Cut."), CIRCULAR_BRILLIANT("Circular Brilliant"), CIRCULAR_BRILLIANT_SHORT("Cir. Bril.");

    private final String shapeType;

    DiamondShape(String shapeType) {
        this.shapeType = shapeType;
    }

    public String shape() {
        return shapeType;
    }

    /**
     * Matching ignores case: "round", "European Cut" and "eur. cut." give ROUND, and every other
     * label, including "Circular Brilliant", gives PEAR. A null argument throws
     * NullPointerException.
     */
    public static DiamondShape fromString(String string) {
        if (string.equalsIgnoreCase(ROUND.shapeType) || string.equalsIgnoreCase(EUROPEAN_CUT.shapeType) || string.equalsIgnoreCase(EUROPEAN_CUT_SHORT.shapeType)) {
            return ROUND;
        }

        return PEAR;
    }
}
