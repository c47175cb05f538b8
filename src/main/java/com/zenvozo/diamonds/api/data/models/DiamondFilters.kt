/*
 * Carries the option lists for every diamond search filter as read-only values, with one list of
 * strings per attribute plus a location filter.
 */
package com.zenvozo.diamonds.api.data.models

/**
 * Every property is a val fixed at construction. Unlike the neighbouring models, this class does
 * not implement Serializable.
 */
class DiamondFilters(
    val availabilities: List<String>,
    val shapes: List<String>,
    val colors: List<String>,
    val fancyColorsIntensities: List<String>,
    val fancyColorsOvertones: List<String>,
    val fancyColors: List<String>,
    val clarities: List<String>,
    val cuts: List<String>,
    val polishes: List<String>,
    val symmetries: List<String>,
    val fluorescenceIntensities: List<String>,
    val fluorescenceColors: List<String>,
    val girdleConditions: List<String>,
    val girdleSizes: List<String>,
    val culetConditions: List<String>,
    val culetSizes: List<String>,
    val treatments: List<String>,
    val uploadTreatments: List<String>,
    val gradingReports: List<String>,
    val brands: List<String>,
    val shades: List<String>,
    val milkies: List<String>,
    val eyeCleans: List<String>,
    val keysToSymbols: List<String>,
    val openInclusions: List<String>,
    val whiteInclusions: List<String>,
    val blackInclusions: List<String>,
    val locations: LocationFilter
)
