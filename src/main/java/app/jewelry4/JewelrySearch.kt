/*
 * Holds a jewelry search request as one serializable value: free text, lists of chosen filter
 * options, gem size and price ranges, seller and listing flags, plus sort and paging state. The
 * nested types carry the id and name of each chosen option, with currency or type fields where a
 * filter needs them. Sort gives each instance a random salt that Gson writes as "RandomSalt" but
 * equality ignores. The secondary constructor copies a search so that its lists, sort and page are
 * new objects of its own.
 */
package app.jewelry4

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.UUID

/**
 * All filter fields default to null; only showMyListing (false), sort and page have non-null
 * defaults. The generated equals and hashCode cover every constructor property, including sort,
 * whose own equals skips the salt, so two searches that differ only in salt compare equal.
 */
data class JewelrySearch(
    var freeSearch: String? = null,
    var jewelryBrands: List<SearchProperty>? = null,
    var jewelryConditions: List<SearchProperty>? = null,
    var jewelrySearchRegions: List<SearchRegion>? = null,
    var jewelryShipsFrom: List<SearchProperty>? = null,
    var jewelryDeliveryLocations: List<SearchProperty>? = null,
    var jewelryDeliveryLocationTerms: List<SearchProperty>? = null,
    var jewelryCategories: List<SearchProperty>? = null,
    var jewelryTypes: List<SearchProperty>? = null,
    var jewelryStyles: List<Style>? = null,
    var jewelryMetalType: List<SearchProperty>? = null,
    var jewelryMetalKarat: List<SearchProperty>? = null,
    var jewelryQualityDescriptions: List<SearchProperty>? = null,
    var jewelryGemType: List<SearchProperty>? = null,
    var jewelryGemShape: List<SearchProperty>? = null,
    var jewelryGemTreatment: List<SearchProperty>? = null,
    var jewelryGemLab: List<SearchProperty>? = null,
    var jewelryDocumentTypes: List<SearchProperty>? = null,
    var jewelryAvailabilityComment: List<SearchProperty>? = null,
    var jewelryAvailabilityStatus: List<SearchProperty>? = null,
    var jewelryImageQuality: List<SearchProperty>? = null,
    var jewelryPrices: List<Prices>? = null,
    var jewelryGemSizeFrom: Float? = null,
    var jewelryGemSizeTo: Float? = null,
    var showOnly: List<String>? = null,
    var sellerId: Int? = null,
    var showMyListing: Boolean = false,
    var trakedListIds: List<Int>? = null,
    var sort: Sort = Sort(),
    var page: Page = Page()
) : Serializable {

    data class SearchProperty(
        var id: Int? = null,
        var name: String? = null
    ) : Serializable

    data class SearchRegion(
        var id: Int? = null,
        var name: String? = null,
        var currencyId: Int? = null,
        var searchRegionId: Int? = null
    ) : Serializable

    data class Prices(
        var id: Int? = null,
        var name: String? = null,
        var currencyId: Int? = null,
        var currencyName: String? = null,
        var currencySymbol: String? = null,
        var from: Int? = null,
        var to: Int? = null
    ) : Serializable {
        /**
         * Declared in the body, so it is left out of the generated equals, hashCode, toString and
         * copy; two Prices with the same constructor values are equal whatever this flag holds.
         */
        var useSpecificPrice: Boolean = false
    }

    data class Style(
        var id: Int? = null,
        var name: String? = null,
        var jewelryTypeId: Int? = null,
        var jewelryTypeName: String? = null
    ) : Serializable

    // Defaults to 20 records per page, starting on page 1.
    data class Page(
        var recordsPerPage: Int = 20,
        var currentPage: Int = 1
    ) : Serializable {
        /**
         * this() first sets the defaults, then both fields are overwritten from the source, so the
         * result matches page but is a separate object.
         */
        constructor(page: Page) : this() {
            this.recordsPerPage = page.recordsPerPage
            this.currentPage = page.currentPage
        }
    }

    // Each construction, copies included, draws a new random UUID for randomSalt unless one is
    // passed in.
    data class Sort(
        var asc: Boolean? = null,
        var type: String = "recommended",
        @SerializedName("RandomSalt")
        var randomSalt: String? = UUID.randomUUID().toString()
    ) : Serializable {
        /**
         * randomSalt is not copied; the copy keeps the fresh UUID from this(), so it differs from
         * the source in salt yet still equals it.
         */
        constructor(sort: Sort) : this() {
            this.asc = sort.asc
            this.type = sort.type
        }

        // The random salt is left out of equality and hashing.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Comparing classes also turns away null, since other?.javaClass is then null.
            if (javaClass != other?.javaClass) return false

            other as Sort

            if (asc != other.asc) return false
            if (type != other.type) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: asc = true gives Boolean's hash 1231, then 31 * 1231 = 38161 plus
            // type.hashCode(); asc = null starts from 0, so the result is just type.hashCode().
            var result = asc?.hashCode() ?: 0
            result = 31 * result + type.hashCode()
            return result
        }
    }

    // Copies the search for independent editing. Each non-null list is copied (toList), while
    // sort and page are rebuilt through their own copy constructors. Null lists stay null.
    constructor(jewelrySearch: JewelrySearch) : this() {
        this.freeSearch = jewelrySearch.freeSearch
        // toList makes a new list holding the same element objects, so a SearchProperty or Prices
        // changed through one search is seen by the other.
        this.jewelryBrands = jewelrySearch.jewelryBrands?.let { it.toList() }
        this.jewelryConditions = jewelrySearch.jewelryConditions?.let { it.toList() }
        this.jewelrySearchRegions = jewelrySearch.jewelrySearchRegions?.let { it.toList() }
        this.jewelryShipsFrom = jewelrySearch.jewelryShipsFrom?.let { it.toList() }
        this.jewelryDeliveryLocations = jewelrySearch.jewelryDeliveryLocations?.let { it.toList() }
        this.jewelryDeliveryLocationTerms = jewelrySearch.jewelryDeliveryLocationTerms?.let { it.toList() }
        this.jewelryCategories = jewelrySearch.jewelryCategories?.let { it.toList() }
        this.jewelryTypes = jewelrySearch.jewelryTypes?.let { it.toList() }
        this.jewelryStyles = jewelrySearch.jewelryStyles?.let { it.toList() }
        this.jewelryMetalType = jewelrySearch.jewelryMetalType?.let { it.toList() }
        this.jewelryMetalKarat = jewelrySearch.jewelryMetalKarat?.let { it.toList() }
        this.jewelryQualityDescriptions = jewelrySearch.jewelryQualityDescriptions?.let { it.toList() }
        this.jewelryGemType = jewelrySearch.jewelryGemType?.let { it.toList() }
        this.jewelryGemShape = jewelrySearch.jewelryGemShape?.let { it.toList() }
        this.jewelryGemTreatment = jewelrySearch.jewelryGemTreatment?.let { it.toList() }
        this.jewelryGemLab = jewelrySearch.jewelryGemLab?.let { it.toList() }
        this.jewelryDocumentTypes = jewelrySearch.jewelryDocumentTypes?.let { it.toList() }
        this.jewelryAvailabilityComment = jewelrySearch.jewelryAvailabilityComment?.let { it.toList() }
        this.jewelryAvailabilityStatus = jewelrySearch.jewelryAvailabilityStatus?.let { it.toList() }
        this.jewelryImageQuality = jewelrySearch.jewelryImageQuality?.let { it.toList() }
        this.jewelryPrices = jewelrySearch.jewelryPrices?.let { it.toList() }
        this.jewelryGemSizeFrom = jewelrySearch.jewelryGemSizeFrom
        this.jewelryGemSizeTo = jewelrySearch.jewelryGemSizeTo
        this.showOnly = jewelrySearch.showOnly?.let { it.toList() }
        this.sellerId = jewelrySearch.sellerId
        this.showMyListing = jewelrySearch.showMyListing
        this.trakedListIds = jewelrySearch.trakedListIds?.let { it.toList() }
        // The copied Sort gets its own new salt, so the copied search carries a different
        // RandomSalt while still comparing equal to the source.
        this.sort = Sort(jewelrySearch.sort)
        this.page = Page(jewelrySearch.page)
    }
}
