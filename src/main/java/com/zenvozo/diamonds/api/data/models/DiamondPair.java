/*
 * Holds two diamonds shown together, with optional total and average prices. The two-diamond
 * constructor leaves both prices null; the copying constructor reuses the same diamond references
 * and attaches prices. Pair-level flags hold only when both diamonds agree.
 */
package com.zenvozo.diamonds.api.data.models;

import java.io.Serializable;

public class DiamondPair implements Serializable {
    private Diamond diamondA;
    private Diamond diamondB;
    private Double totalPrice;
    private Double avgPrice;

    public DiamondPair(final Diamond diamondA, final Diamond diamondB) {
        this.diamondA = diamondA;
        this.diamondB = diamondB;
    }

    public Double getAvgPrice() {
        return avgPrice;
    }

    public Diamond getDiamondA() {
        return diamondA;
    }

    public Diamond getDiamondB() {
        return diamondB;
    }

    public Double getTotalPrice() {
        return totalPrice;
    }

    public boolean isMatchedPairSeparable() {
        // Both diamonds must be non-null; the pair counts as separable only when each diamond
        // reports it.
        return diamondA.getMatchedPairSeparable() && diamondB.getMatchedPairSeparable();
    }

    public boolean isTracked() {
        // Boolean.TRUE.equals treats a null tracking value as not tracked, so one untracked or
        // null side makes the whole pair untracked.
        return Boolean.TRUE.equals(diamondA.getTracking()) && Boolean.TRUE.equals(diamondB.getTracking());
    }

    public void setDiamondA(final Diamond diamond) {
        diamondA = diamond;
    }

    /**
     * Shares pair's diamondA and diamondB objects rather than copying them, and replaces any
     * prices with the given values.
     */
    public DiamondPair(DiamondPair pair, Double totalPrice, Double avgPrice) {
        this(pair.diamondA, pair.diamondB);
        this.totalPrice = totalPrice;
        this.avgPrice = avgPrice;
    }

}
