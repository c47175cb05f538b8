/*
 * Carries the option lists a diamond form offers: one list of FilterOption per attribute, such as
 * shape, cut, color, clarity or lab, plus finish-group ranges as SpecGroup objects. No field has a
 * default, so a getter returns null for any list that was never filled.
 * getUploadFluorescenceIntensities is the one getter with logic, falling back to the general
 * fluorescence list. Eight setters let callers replace the source, eye-clean, girdle-condition and
 * seller-origin lists and the four inclusion lists after the object is built.
 */
package app.release;

import java.io.Serializable;
import java.util.List;

/**
 * No field carries a SerializedName annotation, so unlike Agreement and FormValues nothing here
 * maps a JSON key onto a differently named field.
 */
public class DiamondFormValues implements Serializable {
    /**
     * Every list is stored and returned by reference: getters hand out the same instance, so a
     * caller that adds to or clears it changes what every other reader sees.
     */
    private List<FilterOption> source;
    private List<FilterOption> shapes;
    private List<FilterOption> cuts;
    private List<FilterOption> colors;
    private List<FilterOption> clarities;
    private List<FilterOption> polishes;
    private List<FilterOption> symmetries;
    private List<FilterOption> labs;
    private List<FilterOption> fluorescenceColors;
    private List<FilterOption> rapQualities;
    private List<FilterOption> availabilities;
    private List<FilterOption> cities;
    private List<FilterOption> countries;
    private List<FilterOption> eyeClean;
    private List<FilterOption> girdleConditions;
    private List<FilterOption> sellerOrigin;
    private List<FilterOption> brands;
    private List<FilterOption> finishGroups;
    /**
     * Also the fallback returned by getUploadFluorescenceIntensities when the upload-specific list
     * is null or empty.
     */
    private List<FilterOption> fluorescenceIntensities;
    private List<FilterOption> blackInclusions;
    private List<FilterOption> whiteInclusions;
    private List<FilterOption> centralInclusions;
    private List<FilterOption> openInclusions;
    private List<FilterOption> girdleSizes;
    private List<FilterOption> culetSizes;
    private List<FilterOption> culetConditions;
    private List<FilterOption> treatments;
    private List<FilterOption> sizeGrids;
    private List<FilterOption> milky;
    private List<FilterOption> fancyColors;
    private List<FilterOption> fancyColorsIntensities;
    private List<FilterOption> fancyColorsOvertones;
    private List<FilterOption> tradeScreenUseDiamonds;
    private List<FilterOption> tradeScreenUseData;
    private List<FilterOption> shades;
    private List<FilterOption> ratingOptions;
    private List<FilterOption> ratingMobileOptions;
    private List<FilterOption> roughSourceProvider;
    private List<FilterOption> sortByOptions;
    private List<FilterOption> keyToSymbol;
    private List<FilterOption> diamondTypes;
    /**
     * The three upload-prefixed lists are separate from shades, fluorescenceIntensities and
     * treatments; only the fluorescence one borrows from its general counterpart.
     */
    private List<FilterOption> uploadShades;
    private List<FilterOption> uploadFluorescenceIntensities;
    private List<FilterOption> uploadTreatments;
    /**
     * The one field not of FilterOption: each SpecGroup holds a title and a list of SpecRange
     * entries bounded by from and to options.
     */
    private List<SpecGroup> finishGroupsSpecs;

    public List<FilterOption> getSource() {
        return source;
    }

    public List<FilterOption> getShapes() {
        return shapes;
    }

    public List<FilterOption> getCuts() {
        return cuts;
    }

    public List<FilterOption> getColors() {
        return colors;
    }

    public List<FilterOption> getClarities() {
        return clarities;
    }

    public List<FilterOption> getPolishes() {
        return polishes;
    }

    public List<FilterOption> getSymmetries() {
        return symmetries;
    }

    public List<FilterOption> getLabs() {
        return labs;
    }

    public List<FilterOption> getFluorescenceColors() {
        return fluorescenceColors;
    }

    public List<FilterOption> getRapQualities() {
        return rapQualities;
    }

    public List<FilterOption> getAvailabilities() {
        return availabilities;
    }

    public List<FilterOption> getCities() {
        return cities;
    }

    public List<FilterOption> getCountries() {
        return countries;
    }

    /**
     * Can return a list put in through setEyeClean rather than one read with the rest of the form.
     */
    public List<FilterOption> getEyeClean() {
        return eyeClean;
    }

    public List<FilterOption> getGirdleConditions() {
        return girdleConditions;
    }

    public List<FilterOption> getSellerOrigin() {
        return sellerOrigin;
    }

    public List<FilterOption> getBrands() {
        return brands;
    }

    /**
     * Plain option list; the from/to ranges for each finish group come from getFinishGroupsSpecs
     * instead.
     */
    public List<FilterOption> getFinishGroups() {
        return finishGroups;
    }

    public List<FilterOption> getFluorescenceIntensities() {
        return fluorescenceIntensities;
    }

    public List<FilterOption> getBlackInclusions() {
        return blackInclusions;
    }

    public List<FilterOption> getWhiteInclusions() {
        return whiteInclusions;
    }

    public List<FilterOption> getCentralInclusions() {
        return centralInclusions;
    }

    public List<FilterOption> getOpenInclusions() {
        return openInclusions;
    }

    public List<FilterOption> getGirdleSizes() {
        return girdleSizes;
    }

    public List<FilterOption> getCuletSizes() {
        return culetSizes;
    }

    public List<FilterOption> getCuletConditions() {
        return culetConditions;
    }

    public List<FilterOption> getTreatments() {
        return treatments;
    }

    public List<FilterOption> getSizeGrids() {
        return sizeGrids;
    }

    public List<FilterOption> getMilky() {
        return milky;
    }

    public List<FilterOption> getFancyColors() {
        return fancyColors;
    }

    public List<FilterOption> getFancyColorsIntensities() {
        return fancyColorsIntensities;
    }

    public List<FilterOption> getFancyColorsOvertones() {
        return fancyColorsOvertones;
    }

    public List<FilterOption> getTradeScreenUseDiamonds() {
        return tradeScreenUseDiamonds;
    }

    public List<FilterOption> getTradeScreenUseData() {
        return tradeScreenUseData;
    }

    public List<FilterOption> getShades() {
        return shades;
    }

    public List<FilterOption> getRatingOptions() {
        return ratingOptions;
    }

    public List<FilterOption> getRatingMobileOptions() {
        return ratingMobileOptions;
    }

    public List<FilterOption> getRoughSourceProvider() {
        return roughSourceProvider;
    }

    public List<FilterOption> getSortByOptions() {
        return sortByOptions;
    }

    public List<FilterOption> getKeyToSymbol() {
        return keyToSymbol;
    }

    public List<FilterOption> getDiamondTypes() {
        return diamondTypes;
    }

    /**
     * Returned as is, even when empty; shades is not consulted.
     */
    public List<FilterOption> getUploadShades() {
        return uploadShades;
    }

    /**
     * No fallback to treatments here, so callers must handle null or empty themselves.
     */
    public List<FilterOption> getUploadTreatments() {
        return uploadTreatments;
    }

    /**
     * Treats null and empty alike as absent: with an empty upload list and three general
     * fluorescence intensities, the three general options come back. Still returns null when both
     * lists are null.
     */
    public List<FilterOption> getUploadFluorescenceIntensities() {
        if (uploadFluorescenceIntensities == null || uploadFluorescenceIntensities.isEmpty()) {
            return fluorescenceIntensities;
        }
        return uploadFluorescenceIntensities;
    }

    /**
     * Stores the given reference without copying, so later changes to the passed list show through
     * here; passing null clears the list.
     */
    public void setSource(List<FilterOption> source) {
        this.source = source;
    }

    public List<SpecGroup> getFinishGroupsSpecs() {
        return finishGroupsSpecs;
    }

    /**
     * Like the other setters, this touches only its own field, so the eight setters can be called
     * in any order.
     */
    public void setEyeClean(List<FilterOption> eyeClean) {
        this.eyeClean = eyeClean;
    }

    public void setGirdleConditions(List<FilterOption> girdleConditions) {
        this.girdleConditions = girdleConditions;
    }

    public void setSellerOrigin(List<FilterOption> sellerOrigin) {
        this.sellerOrigin = sellerOrigin;
    }

    public void setBlackInclusions(List<FilterOption> blackInclusions) {
        this.blackInclusions = blackInclusions;
    }

    public void setWhiteInclusions(List<FilterOption> whiteInclusions) {
        this.whiteInclusions = whiteInclusions;
    }

    public void setCentralInclusions(List<FilterOption> centralInclusions) {
        this.centralInclusions = centralInclusions;
    }

    public void setOpenInclusions(List<FilterOption> openInclusions) {
        this.openInclusions = openInclusions;
    }
}
