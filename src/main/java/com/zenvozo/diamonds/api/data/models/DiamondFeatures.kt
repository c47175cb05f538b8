/*
 * Serializable holder of diamond inclusion data. It keeps single strings for center, black, open
 * and milky, plus string lists of short and long inclusions and their titles. The copy constructor
 * fills a new instance from another one and passes most lists through ListUtils.copyOrEmpty or
 * copyOrNull.
 */
package com.zenvozo.diamonds.api.data.models

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable

class DiamondFeatures : Serializable {
    var center: String? = null
    var black: String? = null
    var open: String? = null
    var milky: String? = null
    /**
     * The white and title lists start empty rather than null, so readers can iterate them without
     * a null check.
     */
    var white: List<String> = emptyList()
    var whiteTitle: List<String> = emptyList()
    var listBlackTitle: List<String> = emptyList()
    var listMilkyTitle: List<String> = emptyList()
    var listOpenTitle: List<String> = emptyList()
    var blackInclusions: List<String>? = null
    var whiteInclusions: List<String>? = null
    var openInclusions: List<String>? = null
    var longOpenInclusions: List<String>? = null
    var longWhiteInclusions: List<String>? = null
    var longBlackInclusions: List<String>? = null
    /**
     * These are private and have no accessors in this class, so only the copy constructor reads or
     * writes them.
     */
    private var listOpen: List<String>? = null
    private var listBlack: List<String>? = null

    constructor() {}
    constructor(features: DiamondFeatures?) {
        if (features == null) return
        center = features.center
        black = features.black
        open = features.open
        milky = features.milky
        // Assigned directly, unlike the lists below, so both instances refer to the same white
        // list.
        white = features.white
        whiteTitle = ListUtils.copyOrEmpty(features.whiteTitle)
        blackInclusions = ListUtils.copyOrEmpty(features.blackInclusions)
        whiteInclusions = ListUtils.copyOrEmpty(features.whiteInclusions)
        openInclusions = ListUtils.copyOrEmpty(features.openInclusions)
        longOpenInclusions = ListUtils.copyOrEmpty(features.longOpenInclusions)
        longWhiteInclusions = ListUtils.copyOrEmpty(features.longWhiteInclusions)
        longBlackInclusions = ListUtils.copyOrEmpty(features.longBlackInclusions)
        openInclusions = ListUtils.copyOrEmpty(features.openInclusions)
        // listOpen and listBlack go through copyOrNull, while every other copied list uses
        // copyOrEmpty.
        listOpen = ListUtils.copyOrNull(features.listOpen)
        listOpenTitle = ListUtils.copyOrEmpty(features.listOpenTitle)
        listMilkyTitle = ListUtils.copyOrEmpty(features.listMilkyTitle)
        listBlackTitle = ListUtils.copyOrEmpty(features.listBlackTitle)
        listBlack = ListUtils.copyOrNull(features.listBlack)
    }
}
