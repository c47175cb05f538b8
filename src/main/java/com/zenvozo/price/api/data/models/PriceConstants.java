/*
 * Fixed bounds and steps for rap percentages and stone sizes.
 */
package com.zenvozo.price.api.data.models;

public final class PriceConstants {

  public static final String SHAPE_ROUND = "Round";

  public static final double SPARSE_PERCENTAGE_STEP = 1.0d;
  /**
   * Half the sparse step, so 0.5.
   */
  public static final double DENSE_PERCENTAGE_STEP = SPARSE_PERCENTAGE_STEP / 2.0d;

  public static final int MAX_RAP_PERCENTAGE = 99;
  public static final int MIN_RAP_PERCENTAGE = -MAX_RAP_PERCENTAGE;

  /**
   * Counts steps across the whole range: (99 + 99) / 1.0 gives 198, and the dense step 0.5 gives
   * 396; the cast to int drops any fraction.
   */
  public static final int rapPercentSum(double step) {
    return (int) ((MAX_RAP_PERCENTAGE + -MIN_RAP_PERCENTAGE) / step);
  }

  public static final double MIN_SIZE = 0.01d;
  public static final double MAX_SIZE = 100d;

  private PriceConstants() {}

}
