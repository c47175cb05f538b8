/*
 * Fluent builder for Diamond: aDiamond starts an empty builder, each with method stores one value
 * and returns the same builder for chaining, and build copies every stored value into a new
 * Diamond through its setters. Unset fields stay null because all fields are reference types, so
 * build passes nulls through. The builder holds no link to objects it has built, so it can be
 * reused: each build call creates a fresh Diamond, though list and object values are passed as the
 * same references to each one.
 */
package com.zenvozo.diamonds.api.data.models;

import java.util.List;

public final class DiamondBuilder {
    private String certificateNumber;
    private String clarity;
    private String color;
    private String cut;
    private String cutShortTitle;
    private Double depthPercent;
    private Integer diamondID;
    /**
     * Passed to the Diamond as this same list reference, so changes to the list later show in
     * every diamond built with it.
     */
    private List<Diamond> duplicates;
    private FancyColor fancyColor;
    private DiamondMedia files;
    private ColorIntensityLabels fluorescence;
    private DiamondReport lab;
    private Address location;
    private Measurements measurements;
    private String note;
    private Long noteId;
    private String noteTypeTitle;
    private String polish;
    private String polishShortTitle;
    private PriceSummary price;
    private CompanyAccount seller;
    private String shape;
    private Double size;
    private String symmetry;
    private String symmetryShortTitle;
    private Double tablePercent;

    /**
     * Private so instances come only from aDiamond.
     */
    private DiamondBuilder() {
    }

    public static DiamondBuilder aDiamond() {
        return new DiamondBuilder();
    }

    /**
     * Each call makes a new Diamond; for example, two build calls after withSize(1.5) yield two
     * distinct diamonds, both with size 1.5 and the same nested references.
     */
    public Diamond build() {
        Diamond diamond = new Diamond();
        diamond.setLab(lab);
        // The builder field fluorescence feeds setFluorecence, spelled as Diamond declares it.
        diamond.setFluorecence(fluorescence);
        diamond.setCertificateNumber(certificateNumber);
        diamond.setSymmetry(symmetry);
        diamond.setCut(cut);
        diamond.setPolish(polish);
        diamond.setSeller(seller);
        diamond.setFancyColor(fancyColor);
        diamond.setShape(shape);
        diamond.setColor(color);
        diamond.setDiamondID(diamondID);
        diamond.setPolishShortTitle(polishShortTitle);
        diamond.setSymmetryShortTitle(symmetryShortTitle);
        diamond.setSize(size);
        diamond.setClarity(clarity);
        diamond.setPrice(price);
        diamond.setCutShortTitle(cutShortTitle);
        diamond.setFiles(files);
        diamond.setLocation(location);
        diamond.setMeasurements(measurements);
        diamond.setDuplicates(duplicates);
        diamond.setNote(note);
        diamond.setNoteId(noteId);
        diamond.setNoteTypeTitle(noteTypeTitle);
        diamond.setTablePercent(tablePercent);
        diamond.setDepthPercent(depthPercent);
        return diamond;
    }

    public DiamondBuilder withCertificateNumber(String certificateNumber) {
        this.certificateNumber = certificateNumber;
        return this;
    }

    public DiamondBuilder withClarity(String clarity) {
        this.clarity = clarity;
        return this;
    }

    public DiamondBuilder withColor(String color) {
        this.color = color;
        return this;
    }

    public DiamondBuilder withCut(String cut) {
        this.cut = cut;
        return this;
    }

    public DiamondBuilder withCutShortTitle(String cutShortTitle) {
        this.cutShortTitle = cutShortTitle;
        return this;
    }

    public DiamondBuilder withDepthPercent(Double depthPercent) {
        this.depthPercent = depthPercent;
        return this;
    }

    /**
     * diamondID is an Integer here, while noteId below is a Long.
     */
    public DiamondBuilder withDiamondID(Integer diamondID) {
        this.diamondID = diamondID;
        return this;
    }

    public DiamondBuilder withFancyColor(FancyColor fancyColor) {
        this.fancyColor = fancyColor;
        return this;
    }

    public DiamondBuilder withFiles(DiamondMedia files) {
        this.files = files;
        return this;
    }

    /**
     * Stores into the fluorescence field despite the method's spelling.
     */
    public DiamondBuilder withFluorecence(ColorIntensityLabels fluorecence) {
        this.fluorescence = fluorecence;
        return this;
    }

    public DiamondBuilder withLab(DiamondReport lab) {
        this.lab = lab;
        return this;
    }

    public DiamondBuilder withLocation(Address location) {
        this.location = location;
        return this;
    }

    public DiamondBuilder withMeasurements(Measurements measurements) {
        this.measurements = measurements;
        return this;
    }

    public DiamondBuilder withNote(String note) {
        this.note = note;
        return this;
    }

    public DiamondBuilder withNoteId(Long noteId) {
        this.noteId = noteId;
        return this;
    }

    public DiamondBuilder withNoteTypeTitle(String noteTypeTitle) {
        this.noteTypeTitle = noteTypeTitle;
        return this;
    }

    public DiamondBuilder withPolish(String polish) {
        this.polish = polish;
        return this;
    }

    public DiamondBuilder withPolishShortTitle(String polishShortTitle) {
        this.polishShortTitle = polishShortTitle;
        return this;
    }

    public DiamondBuilder withPrice(PriceSummary price) {
        this.price = price;
        return this;
    }

    public DiamondBuilder withSeller(CompanyAccount seller) {
        this.seller = seller;
        return this;
    }

    public DiamondBuilder withShape(String shape) {
        this.shape = shape;
        return this;
    }

    public DiamondBuilder withSize(Double size) {
        this.size = size;
        return this;
    }

    public DiamondBuilder withSymmetry(String symmetry) {
        this.symmetry = symmetry;
        return this;
    }

    public DiamondBuilder withSymmetryShortTitle(String symmetryShortTitle) {
        this.symmetryShortTitle = symmetryShortTitle;
        return this;
    }

    public DiamondBuilder withTablePercent(Double tablePercent) {
        this.tablePercent = tablePercent;
        return this;
    }

}
