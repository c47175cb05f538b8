/*
 * Holds the result of a diamond search as two separate lists: diamonds that matched and diamonds
 * offered as similar. Both are set once in the constructor and only read afterwards.
 */
package com.zenvozo.diamonds.api.data.models;

import java.util.List;

public class DiamondSearchMatches {

    private final List<Diamond> foundDiamonds;
    private final List<Diamond> similarDiamonds;

    /**
     * Stores the given list references as passed, so later changes to those lists by the caller
     * show through the getters.
     */
    public DiamondSearchMatches(List<Diamond> foundDiamonds, List<Diamond> similarDiamonds) {
        this.foundDiamonds = foundDiamonds;
        this.similarDiamonds = similarDiamonds;
    }

    public List<Diamond> getFoundDiamonds() {
        return foundDiamonds;
    }

    public List<Diamond> getSimilarDiamonds() {
        return similarDiamonds;
    }

}
