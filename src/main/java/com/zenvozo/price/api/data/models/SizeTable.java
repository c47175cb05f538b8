/*
 * Holds a list of size names and a list of Double size pairs, both stored as passed, with no
 * copying and no check that their lengths agree.
 */
package com.zenvozo.price.api.data.models;

import android.util.Pair;

import java.util.List;

public class SizeTable {
  private final List<String> sizesNames;
  private final List<Pair<Double, Double>> sizes;

  public SizeTable(List<String> sizesNames, List<Pair<Double, Double>> sizes) {
    this.sizesNames = sizesNames;
    this.sizes = sizes;
  }

  public List<Pair<Double, Double>> getSizes() {
    return sizes;
  }

  public List<String> getSizesNames() {
    return sizesNames;
  }
}
