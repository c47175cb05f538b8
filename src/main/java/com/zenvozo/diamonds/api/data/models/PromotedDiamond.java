/*
 * A Diamond marked as promoted and carrying the impression ID it was shown under.
 */
package com.zenvozo.diamonds.api.data.models;

public class PromotedDiamond extends Diamond {

    private final String impressionId;

    public PromotedDiamond(Diamond diamond, String impressionId) {
        // Built from an existing Diamond through Diamond's copy constructor.
        super(diamond);
        this.impressionId = impressionId;
    }

    public String getImpressionId() {
        return impressionId;
    }

    @Override
    public boolean isPromotedDiamond() {
        return true;
    }
}
