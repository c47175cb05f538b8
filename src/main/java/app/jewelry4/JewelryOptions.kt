/*
 * Holds the jewelry option catalogs as nullable lists, each null until filled. Region-based lists
 * use JewelryRegion, styles use the nested JewelryTypeOption and prices use the nested PriceRange.
 * Every nested item type extends OptionItem, which is Serializable, so the whole object can be
 * serialized.
 */
package app.jewelry4

import java.io.Serializable

class JewelryOptions : Serializable {
    /**
     * Only this list and jewelryPrices have public setters; the other lists can be read but not
     * reassigned from outside the class.
     */
    var jewelryTypes: List<OptionItem>? = null
    var jewelryStyles: List<JewelryTypeOption>? = null
        private set
    var jewelryCategories: List<OptionItem>? = null
        private set
    var jewelryBrands: List<OptionItem>? = null
        private set
    var jewelryConditions: List<OptionItem>? = null
        private set
    var jewelryDeliveryLocations: List<JewelryRegion>? = null
        private set
    var jewelrySearchRegions: List<JewelryRegion>? = null
        private set
    var jewelryPrices: List<PriceRange>? = null
    var jewelryDocumentTypes: List<OptionItem>? = null
        private set
    var jewelryQualityDescriptions: List<OptionItem>? = null
        private set
    var jewelryDeliveryLocationTerms: List<OptionItem>? = null
        private set
    var jewelryShipsFrom: List<JewelryRegion>? = null
        private set
    var jewelryMetalType: List<OptionItem>? = null
        private set
    var jewelryMetalKarat: List<OptionItem>? = null
        private set
    var jewelryGemLabs: List<OptionItem>? = null
        private set
    var jewelryGemQualityGrade: List<OptionItem>? = null
        private set
    var jewelryGemShape: List<OptionItem>? = null
        private set
    var jewelryGemTreatment: List<OptionItem>? = null
        private set
    var jewelryGemType: List<OptionItem>? = null
        private set
    var jewelryAvailabilityStatus: List<OptionItem>? = null
        private set
    var jewelryImageQuality: List<OptionItem>? = null
        private set
    var jewelryShowOnly: List<OptionItem>? = null
        private set
    var jewelryAvailabilityComment: List<OptionItem>? = null
        private set

    /**
     * A price bracket in one currency; from and to may be null, and currencyId stays 0 until it is
     * set.
     */
    class PriceRange : OptionItem() {
        var currencyId = 0
        var currencySymbol: String? = null
        var from: Int? = null
        var to: Int? = null
    }

    /**
     * Style option that refers to a jewelry type by id and name; both can be read but not changed
     * outside the class.
     */
    class JewelryTypeOption : OptionItem() {
        var jewelryTypeId = 0
            private set
        var jewelryTypeName: String? = null
            private set
    }
}
