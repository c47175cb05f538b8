/*
 * Immutable holder pairing an item with three price bounds; because T must be Serializable, the
 * whole range can be passed wherever Java serialization is used. Note that the constructor takes
 * minimum before middle.
 */
package app.calculator2;

import java.io.Serializable;

public class PriceRange<T extends Serializable> implements Serializable {

  public final Double middle;
  public final Double minimum;
  public final Double maximum;
  public final T value;

  public PriceRange(T value, Double minimum, Double middle, Double maximum) {
    this.value = value;
    this.minimum = minimum;
    this.middle = middle;
    this.maximum = maximum;
  }

  public Double getMiddle() {
    return middle;
  }

  public Double getMinimum() {
    return minimum;
  }

  public Double getMaximum() {
    return maximum;
  }

  public T getValue() {
    return value;
  }
}
