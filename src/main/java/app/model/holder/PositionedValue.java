/*
 * Pairs a jewelry item with an int position, both fixed at construction and readable through
 * public fields or getters.
 */
package app.model.holder;

import jewelrymodel.JewelryItem;

public class PositionedValue {
    public final JewelryItem value;
    public final int position;

    public PositionedValue(JewelryItem value, int position) {
        this.value = value;
        this.position = position;
    }

    public JewelryItem getValue() {
        return value;
    }

    public int getPosition() {
        return position;
    }
}
