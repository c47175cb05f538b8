/*
 * Each enum constant describes one search filter row for a DiamondSelection by bundling functions
 * of that selection: a title string resource, a condition that says whether the filter is set,
 * and, for most entries, a formatter producing display text or an extractor returning an
 * unformatted value. The entries are grouped under section comments, and some entries in a group,
 * such as FINISH, PRICE, MEDIA or CROWN, carry only a title and a condition, with no value of
 * their own. The private top-level lambdas at the end of the file supply some of these functions;
 * each reads a single area of the selection, such as its measurement, pavilion, inclusions or
 * price.
 */
package search.filters

import com.zenvozo.core.utils.booleanToYesNo
import com.zenvozo.core.utils.formatPriceRange
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R

/**
 * Both value functions default to null, so an entry passes neither, or passes a formatter
 * positionally as its third argument, or names rawValue to skip the formatter; titleStringRes
 * returns Int?, so a title function may yield no resource.
 */
enum class SearchFilterType(
    val titleStringRes: (DiamondSelection) -> Int?,
    val includeCondition: (DiamondSelection) -> Boolean,
    val formattedValue: ((DiamondSelection) -> String?)? = null,
    val rawValue: ((DiamondSelection) -> Any?)? = null,
) {
    SHAPE(ShapeLabel, HasShapes, ShapeText),

    SIZE(SizeLabelId, HasSizeFilter, SizeText),

    // Color
    WHITE_FANCY_COLOR(ColorLabel2, ColorSelectionPredicate, WhiteColorRangeText),
    FANCY_COLOR(ColorLabel, HasFancyColors, FancyColorsText),
    /**
     * Intensity is a from/to range, so this row counts as set when either end is chosen (see
     * HasFancyColorIntensity below).
     */
    FANCY_COLOR_INTENSITY(
        IntensityLabelId,
        HasFancyColorIntensity,
        FancyColorIntensityText
    ),
    FANCY_COLOR_OVERTONES(
        FancyColorOvertonesTitle,
        FancyColorOvertonesPredicate,
        FancyColorOvertonesSummary
    ),

    // Clarity
    CLARITY(ClarityLabel, HasClarityFilter, ClarityRangeText),

    // Finish
    FINISH(FinishLabelId, HasFinishFilters, FinishGroupText),
    /**
     * The FINISH_* rows each cover one grade range under the FINISH group entry, which has its own
     * condition, HasFinishFilters.
     */
    FINISH_CUT(CutLabelId, HasCutFilter, CutRangeText),
    FINISH_POLISH(PolishLabelId, HasPolishFilter, PolishRange),
    FINISH_SYMMETRY(SymmetryLabel, HasSymmetry, SymmetryRange),

    // Fluorescence
    FLUORESCENCE(FluorescenceTitle, FluorescenceIncludeCondition),
    /**
     * Intensities count as set as soon as the list is non-empty (see HasFluorescenceIntensities).
     */
    FLUORESCENCE_INTENSITIES(
        FluorescenceIntensitiesTitle,
        HasFluorescenceIntensities,
        FluorescenceIntensityText
    ),
    FLUORESCENCE_COLORS(FluorColorLabel, FluorescenceColorFilter, FluorescenceColorsText),

    // Inclusions
    INCLUSIONS_MILKY(MilkyLabel, MilkyRangePredicate, MilkyRangeText),
    NO_BGM(NoBgmLabel, NoBgmFlag, NoBgmText),

    // Grading
    GRADING_REPORT(GradingReportHeaderId, HasLabReportNumbers),
    GRADING_LAB(LabLabelId, HasLabs, LabsText),
    /**
     * This row's condition is HasLabReportNumbers2, while GRADING_REPORT uses HasLabReportNumbers,
     * so the two rows can be shown or hidden independently.
     */
    GRADING_REPORT_NUMBER(ReportSharpLabel, HasLabReportNumbers2, LabReportNumbersSummary),

    // Price
    PRICE(PriceLabel, HasPriceValues),
    /**
     * Naming rawValue leaves formattedValue null, so this row exposes the (from, to) pair built by
     * PricePerCaratRawValue and no display text.
     */
    PRICE_PER_CARAT(PricePerCaratTitle, PricePerCaratIncludeCondition, rawValue = PricePerCaratRawValue),
    /**
     * Like PRICE_PER_CARAT, this row carries only a raw value and leaves the formatter null.
     */
    PRICE_RAP_PERCENT(RapPercentLabel, RapListPercentFilter, rawValue = RapListPercentRange),
    /**
     * The total price range is likewise exposed only as a raw value.
     */
    PRICE_TOTAL(TotalPriceLabel, TotalPriceRangePredicate, rawValue = PriceRangeValue),

    // Trade show
    TRADE_SHOW(TradeShowLabel, TradeShowPresentPredicate, TradeShowText),

    // Location
    RAP_SPEC(RapSpecLabelId, HasRapQualities, RapQualitiesText),
    LOCATIONS(LocationLabelId, HasLocations, LocationsText),
    LOCATION_EXCLUDE(ExcludeLabelId, IsLocationExcluded, LocationExcludedText),
    /**
     * This row has a raw value but no formatter.
     */
    LOCATIONS_FLEXIBLE_DELIVERY(NullLabel, LocationsFlexibleDeliveryIncludeCondition, rawValue = LocationsFlexibleDeliveryRawValue),

    // Rough source
    ROUGH_SOURCE(RoughSourceTitle, HasRoughSource, RoughSourceFormattedValue),
    ROUGH_SOURCE_PROVIDER(RoughSourceProviderLabel, SourceProviderFilter, SourceProviderText),
    GREEN_STAR(GreenStarLabel, GreenStarPredicate, GreenStarText),

    // Seller
    SELLER(SellerLabel, HasSellerIds, SellerIdsText),
    RATING(RatingPercentLabelId, HasPositiveSellerRating, SellerRatingText),

    // Lot Number
    STOCK_NUMBER(StockNumberLabelId, HasVendorStockNumbers, VendorStockNumbersText),
    LOT_NUMBER(LotNumberTitle, HasDiamondIds, DiamondIdsFormattedValue),

    // Media
    MEDIA(MediaLabel, MediaFilter),
    /**
     * The MEDIA_* rows sit under MEDIA, which takes no value function of its own.
     */
    MEDIA_PHOTO(PhotoLabel, PhotoFilter, WithPhotoText),
    MEDIA_VIDEO(VideoLabel, WithVideoPredicate, MediaVideoText),
    MEDIA_GRADING_REPORT(GradingReportLabelId, HasLabReportFlag, LabReportText),

    // ShowOnly
    SHOW_ONLY(ShowOnlyLabelId, HasShowOnlyFilter),
    SHOW_ONLY_ZENVOZO_VERIFIED(
        ZenvoZoVerifiedLabelId,
        ZenvoZoVerifiedOnly,
        ZenvoZoVerifiedText
    ),
    SHOW_ONLY_PRIMARY_SUPPLIERS(
        PrimarySuppliersLabel,
        IsPrimarySupplierBadge,
        PrimarySupplierBadgeText
    ),
    SHOW_ONLY_LATEST_LISTINGS(
        ShowOnlyLatestListingsTitle,
        ShowOnlyLatestListingsIncludeCondition,
        LatestListingsFormattedValue
    ),
    SHOW_ONLY_MATCHED_PAIRS(MatchedPairsTitle, IsMatchedPairs, MatchedPairsText),
    SHOW_ONLY_GUARANTEED_AVAILABILITY(
        GuaranteedAvailabilityLabel,
        GuaranteedAvailabilityFilter,
        GuaranteedAvailableText
    ),
    SHOW_ONLY_TYPE_LLA(TypeLlaLabel, DiamondTypePredicate, DiamondTypeText),

    // Percentages
    PERCENTAGE(PercentageLabelId, HasDepthOrTablePercent),
    PERCENTAGE_DEPTH_PERCENT(
        DepthPercentLabelId,
        HasDepthPercent,
        DepthRangeText2
    ),
    PERCENTAGE_TABLE_PERCENT(
        TablePercentLabelId,
        HasTablePercentFilter,
        TablePercentRange
    ),

    // Metrics
    METRIC(MetricLabel, IsMeasurementAndRatioEmpty),
    METRIC_LENGTH(LengthLabel, HasLength, MetricLengthFormattedValue),
    METRIC_WIDTH(MetricWidthTitle, HasWidthRange, WidthRangeFormattedValue),
    METRIC_DEPTH(DepthLabel, DepthFilter, DepthRangeText),
    RATIO(RatioLabel, RatioRangePredicate, RatioRangeText),
    PRESET_RATIO(PresetRatioLabel, SpecificRatioPresentPredicate, SpecificRatioText),

    // Crown
    CROWN(CrownLabelId, HasCrownMeasures),
    CROWN_HEIGHT(CrownHeightPercentLabelId, HasCrownHeightFilter, CrownHeightRangeText),
    CROWN_ANGLE(AngleLabelId, HasCrownAngle, CrownAngleRange),

    // Pavilion
    PAVILION(PavilionLabel, HasPavilionValues),
    PAVILION_DEPTH(DepthPercentLabel, PavilionDepthIncludeCondition, PavilionDepthFormattedValue),
    PAVILION_ANGLE(AngleTitle, PavilionAngleFilter, PavilionAngleRangeText),

    // Other
    GIRDLE(GirdleLabel, GirdleSizeFilter, GirdleSizeRangeText),
    CULET_SIZE(CuletSizeLabel, CuletSizeRangePredicate, CuletSizeRangeText),
    CULET_CONDITION(CuletConditionLabelId, HasCuletConditions, CuletConditionsText),

    // Characteristic
    EYE_CLEAN(EyeCleanLabelId, HasEyeCleans, EyeCleanText),
    SHADE(ShadesOrExcludeLabelId, HasShades, ShadesSummary),
    OPEN_INCLUSIONS(OpenInclusionsLabel, HasOpenInclusions, OpenInclusionsSummary),
    BLACK_INCLUSIONS(
        BlackInclusionsTitle,
        BlackInclusionsIncludeCondition,
        BlackInclusionsFormattedValue
    ),
    WHITE_INCLUSIONS(WhiteInclusionsTitle, WhiteInclusionsFilter, WhiteInclusionsText),

    // Treatment
    TREATMENT(TreatmentLabel, TreatmentSelectionPredicate, TreatmentListText),
    TREATMENT_SHOW_ONLY_TREATED(
        TreatedOnlyLabel,
        ShowOnlyTreatedPredicate,
        ShowOnlyTreatedText
    ),
    TREATMENT_INCLUDE_TREATED(IncludeTreatedLabelId, IsShowTreatedFlag, ShowTreatedText),

    // Notes
    NOTES(NotesLabelId, HasNoteTypes, NoteTypesText),
    KEY_TO_SYMBOLS(KeyToSymbolsLabel, HasKeyToSymbols, KeyToSymbolsSummary),
    KEY_TO_SYMBOLS_CONTAINS(ContainsOptionLabel, HasKeyToSymbolsList, KeyToSymbolsContainsFormattedValue),

    // Brands
    BRANDS(BrandsTitle, HasBrands, BrandsFormattedValue),

    // Comments
    COMMENTS(CommentsLabel, CommentFilter),
    REPORT_COMMENT(ReportCommentLabel, CertCommentPresentPredicate, CertCommentText),
    /**
     * The semicolon ends the entry list; the enum declares no members beyond its constructor
     * properties.
     */
    SUPPLIER_COMMENT(SupplierCommentLabel, MemberCommentPresentPredicate, MemberCommentText);
}

/**
 * The argument is ignored and the same resource is always returned; the function type only allows
 * titles to depend on the selection.
 */
private val LotNumberTitle: (DiamondSelection) -> Int = { R.string.rap_net_lot_number }

private val HasDiamondIds: (DiamondSelection) -> Boolean = { it.diamondIDs.isNotEmpty() }

/**
 * joinToString uses its default ", " separator, so IDs [12, 34] give "12, 34"; an empty list gives
 * an empty string, but HasDiamondIds hides that case.
 */
private val DiamondIdsFormattedValue: (DiamondSelection) -> String = {
    it.diamondIDs.joinToString { id -> id.toString() }
}

/**
 * Shows the latest-listings flag as yes/no text through booleanToYesNo, whatever its current
 * value.
 */
private val LatestListingsFormattedValue: (DiamondSelection) -> String = {
    booleanToYesNo(it.showOnly.isLatestListings)
}

private val MatchedPairsTitle: (DiamondSelection) -> Int = { R.string.matched_pairs }

private val IsMatchedPairs: (DiamondSelection) -> Boolean = { it.showOnly.isMatchedPairs }

/**
 * Either bound alone is enough, so widthFrom = 2.0 with widthTo = null still counts as an active
 * width filter.
 */
private val HasWidthRange: (DiamondSelection) -> Boolean = {
    it.measurement.widthFrom != null || it.measurement.widthTo != null
}

/**
 * The width bounds go through formatPriceRange, which receives either bound as null when only one
 * side is set.
 */
private val WidthRangeFormattedValue: (DiamondSelection) -> String = {
    formatPriceRange(it.measurement.widthFrom, it.measurement.widthTo)
}

/**
 * Pavilion depth bounds go through the same range formatter, passed in from/to order.
 */
private val PavilionDepthFormattedValue: (DiamondSelection) -> String = {
    formatPriceRange(it.pavilion.pavilionDepthFrom, it.pavilion.pavilionDepthTo)
}

private val AngleTitle: (DiamondSelection) -> Int = { R.string.angle }

/**
 * The black inclusion entries are joined with ", "; an empty list yields an empty string.
 */
private val BlackInclusionsFormattedValue: (DiamondSelection) -> String = {
    it.inclusions.blackInclusions.joinToString()
}

private val WhiteInclusionsTitle: (DiamondSelection) -> Int = { R.string.white_inclusions }

/**
 * An empty brand list means no brand filter is set, so BRANDS is treated as inactive.
 */
private val HasBrands: (DiamondSelection) -> Boolean = { it.brands.isNotEmpty() }

/**
 * Brands are joined with the default ", " separator, for example two brands give "A, B".
 */
private val BrandsFormattedValue: (DiamondSelection) -> String = { it.brands.joinToString() }

private val FluorescenceIntensitiesTitle: (DiamondSelection) -> Int = { R.string.fluor_inte }

/**
 * Any non-empty intensity list activates FLUORESCENCE_INTENSITIES; the list contents are not
 * checked.
 */
private val HasFluorescenceIntensities: (DiamondSelection) -> Boolean = {
    it.fluorescence.fluorescenceIntensities.isNotEmpty()
}

// A size filter is active when either bound or any size grid is set
private val HasSizeFilter: (DiamondSelection) -> Boolean = {
    it.size.sizeFrom != null || it.size.sizeTo != null || !it.size.sizeGrids.isNullOrEmpty()
}

/**
 * source is a nullable list, so null and empty both count as unset.
 */
private val HasRoughSource: (DiamondSelection) -> Boolean = { !it.source.isNullOrEmpty() }

/**
 * The ?: "" keeps the result non-null when source is null, which matches the String return type
 * even though HasRoughSource rules that case out.
 */
private val RoughSourceFormattedValue: (DiamondSelection) -> String = {
    it.source?.joinToString() ?: ""
}

// Raw value is the (from, to) pair of the price per carat range
private val PricePerCaratRawValue: (DiamondSelection) -> Any? = {
    it.price.pricePerCaratFrom to it.price.pricePerCaratTo
}

/**
 * Either intensity bound alone activates the filter, so setting only fancyColorIntensityTo is
 * enough.
 */
private val HasFancyColorIntensity: (DiamondSelection) -> Boolean = {
    it.color.fancyColorIntensityFrom != null || it.color.fancyColorIntensityTo != null
}
