/*
 * Serializable search result nested three levels deep: a list of size groups, each holding
 * per-color stats, and each of those mapping a string key to PriceStats. PriceStats carries a
 * count, the best and average discount and price, and a total value. Apart from ColorStats, which
 * is built from a color and its map, values are exposed through getters only.
 */
package com.zenvozo.price.api.data.models;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class PriceSearchResult implements Serializable {
    private List<SizeGroupResult> resultsPerSize;
    private Object filters;

    public List<SizeGroupResult> getResultsPerSize() {
        return resultsPerSize;
    }

    public static class ColorStats implements Serializable {
        private final String color;
        private final Map<String, PriceStats> values;

        /**
         * Keeps the map passed in rather than a copy.
         */
        public ColorStats(String color, Map<String, PriceStats> values) {
            this.color = color;
            this.values = values;
        }

        public String getColor() {
            return color;
        }

        public Map<String, PriceStats> getValues() {
            return values;
        }
    }

    public static class SizeGroupResult implements Serializable {
        private String sizeGroup;
        private List<com.zenvozo.price.api.data.models.PriceSearchResult.ColorStats> values;

        public List<com.zenvozo.price.api.data.models.PriceSearchResult.ColorStats> getValues() {
            return values;
        }
    }

    /**
     * Every field is a boxed, package-private value, so any of them can be null, and unboxing a
     * null into a primitive throws NullPointerException.
     */
    public static class PriceStats implements Serializable {
        Integer diamondsCount;
        Double bestDiscount;
        Double bestPrice;
        Double averageDiscount;
        Double averagePrice;
        Double diamondsValue;

        public Double getAverageDiscount() {
            return averageDiscount;
        }

        public Double getAveragePrice() {
            return averagePrice;
        }

        public Double getBestDiscount() {
            return bestDiscount;
        }

        public Double getBestPrice() {
            return bestPrice;
        }

        public Integer getDiamondsCount() {
            return diamondsCount;
        }

        public Double getDiamondsValue() {
            return diamondsValue;
        }
    }
}
