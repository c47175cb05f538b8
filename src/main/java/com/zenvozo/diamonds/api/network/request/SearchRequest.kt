/*
 * Gathers everything one diamond search sends: paging, sort keys, the column list, and one nested
 * settings object per search area. Each nested object is created with defaults, so only
 * sortOptions, the row bounds, searchType and, if assigned, projection can be null. The copy
 * constructor rebuilds every nested object through that type's own copy constructor. equals and
 * hashCode use the same subset of properties. BuyRequestFilter and BuyerDetails are nested request
 * types with their own constructors and no equality methods of their own.
 */
package com.zenvozo.diamonds.api.network.request

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.ListUtils
import com.zenvozo.diamonds.api.data.models.NotificationSettings
import java.io.Serializable
import java.util.Date
import java.util.Objects

class SearchRequest : Serializable {

    private var fromRowNum: Int? = null
    /**
     * Defaults to page 1. Nothing in this class rejects a zero or negative page number or page
     * size.
     */
    var pageNumber: Int = 1
    private var searchType: String? = null
    var sortOptions: List<String>? = null
    var recordsPerPage: Int = 50
    private var toRowNum: Int? = null
    /**
     * Nested settings start as new default instances, so reading them never needs a null check.
     */
    var trackDiamonds: DiamondTrackingHistory = DiamondTrackingHistory()
    var savedSearch: SavedItemInfo = SavedItemInfo()

    /**
     * Serialized under the key myListings, although the Kotlin property is singular.
     */
    @SerializedName(value = "myListings")
    var myListing: InventoryFilter = InventoryFilter()
    var buyRequest: BuyRequestFilter = BuyRequestFilter()
    var notification: NotificationSettings = NotificationSettings()
    var tradeScreen: TradeScreenSettings = TradeScreenSettings()
    private var parcelSearch: ParcelSearch = ParcelSearch()
    private var instantInventory: InstantInventoryFilter = InstantInventoryFilter()
    /**
     * Nullable, but copying a request whose projection is null still gives the copy a non-null
     * default ProjectionOptions, because the copy constructor accepts null.
     */
    var projection: ProjectionOptions? = ProjectionOptions()
    /**
     * Default result columns; a copy made with the copy constructor receives its own copy of this
     * list.
     */
    var columnsName: List<String> = listOf(
        "Diamond ID",
        "Shape",
        "Size",
        "Color",
        "Clarity",
        "Cut",
        "Polish",
        "Symm",
        "Fluor.",
        "Measurements",
        "Ratio",
        "Depth",
        "Table",
        "Media",
        "Status",
        "\$/ct",
        "Cash: \$/ct",
        "%Rap",
        "Cash: %Rap",
        "Total",
        "Cash: Total",
        "Seller",
        "City",
        "State",
        "Country",
        "GalleryLink",
        "IsTracking",
        "Lab"
    )

    constructor() {}

    constructor(other: SearchRequest) {
        fromRowNum = other.fromRowNum
        pageNumber = other.pageNumber
        searchType = other.searchType
        // sortOptions may stay null after copying, while columnsName, which is non-null, needs the
        // fallback on the next line.
        sortOptions = ListUtils.copy(other.sortOptions)
        // If ListUtils.copy yields null, the copy shares the source's list instance instead of
        // losing its columns.
        columnsName = ListUtils.copy(other.columnsName) ?: other.columnsName
        recordsPerPage = other.recordsPerPage
        toRowNum = other.toRowNum
        // Each nested object becomes a new instance built from the source's, so the copy never
        // holds the same object references as other.
        trackDiamonds = DiamondTrackingHistory(other.trackDiamonds)
        savedSearch = SavedItemInfo(other.savedSearch)
        myListing = InventoryFilter(other.myListing)
        buyRequest = BuyRequestFilter(other.buyRequest)
        notification = NotificationSettings(other.notification)
        tradeScreen = TradeScreenSettings(other.tradeScreen)
        parcelSearch = ParcelSearch(other.parcelSearch)
        instantInventory = InstantInventoryFilter(other.instantInventory)
        projection = ProjectionOptions(other.projection)
    }

    /**
     * buyRequest, notification and columnsName are left out here and in equals, so two requests
     * that differ only in those compare equal and hash the same.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            fromRowNum,
            pageNumber,
            searchType,
            sortOptions,
            recordsPerPage,
            toRowNum,
            trackDiamonds,
            savedSearch,
            myListing,
            tradeScreen,
            parcelSearch,
            instantInventory,
            projection
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || SearchRequest::class.java != other.javaClass) {
            return false
        }
        val that = other as SearchRequest
        return fromRowNum == that.fromRowNum &&
                searchType == that.searchType &&
                sortOptions == that.sortOptions &&
                recordsPerPage == that.recordsPerPage &&
                toRowNum == that.toRowNum &&
                trackDiamonds == that.trackDiamonds &&
                savedSearch == that.savedSearch &&
                pageNumber == that.pageNumber &&
                myListing == that.myListing &&
                tradeScreen == that.tradeScreen &&
                parcelSearch == that.parcelSearch &&
                instantInventory == that.instantInventory &&
                projection == that.projection
    }

    /**
     * Filter for buy-request searches. The companion strings are plain constants; type,
     * notificationFrequency and suggestionSources are ordinary Strings, and nothing checks them
     * against these constants.
     */
    class BuyRequestFilter : Serializable {
        companion object {
            const val ANONYMOUS_TYPE = "Anonymous"
            const val PRIVATE_TYPE = "Private"
            const val PUBLIC_TYPE = "Public"

            const val IMMEDIATELY_NOTIFY = "Immediately"
            const val DAILY_NOTIFY = "Daily"

            const val SUGGESTION_AUTO = "Auto"
            const val SUGGESTION_SELLER = "Seller"
            const val SUGGESTION_SEARCH = "Search"
        }

        /**
         * JSON keys use the ID spelling, so renaming these properties does not change the wire
         * names.
         */
        @SerializedName("buyRequestID")
        var buyRequestId: Long? = null

        @SerializedName("buyRequestIDs")
        var buyRequestIds: List<Long>? = null
        private var buyerDetails: BuyerDetails? = null
        var comment: String? = null
        var dateExpires: Date? = null
        var dateCreatedFrom: Date? = null
        var dateCreatedTo: Date? = null
        var dateExpiresFrom: Date? = null
        var dateExpiresTo: Date? = null
        var dateCreated: Date? = null

        /**
         * Non-null and false by default, whereas the other flags below start null and so can be
         * left unset.
         */
        @SerializedName("includeExpired")
        var isIncludeExpired: Boolean = false

        @SerializedName("withNotification")
        var isWithNotification: Boolean? = null

        @SerializedName("showMyRequests")
        var isShowMyRequests: Boolean? = null

        @SerializedName("showActiveOnly")
        var isShowActiveOnly: Boolean? = null

        @SerializedName("showExpiredRequests")
        var isShowExpiredRequests: Boolean? = null

        @SerializedName("withMyResponse")
        var isWithMyResponse: Boolean? = null

        @SerializedName("withSellerResponses")
        var isWithSellerResponses: Boolean? = null

        @SerializedName("withMyInventoryMatches")
        var isWithMyInventoryMatches: Boolean? = null

        @SerializedName("withoutSellerResponses")
        var isWithoutSellerResponses: Boolean? = null

        var type: String? = null
        var notificationFrequency: String? = null
        var suggestionSources: List<String>? = null

        constructor()

        /**
         * The two lists pass through ListUtils.copy, but the Date values and buyerDetails are
         * assigned by reference. Because Date is mutable, changing one of them through the copy
         * also changes the source.
         */
        constructor(other: BuyRequestFilter) {
            buyRequestId = other.buyRequestId
            buyRequestIds = ListUtils.copy(other.buyRequestIds)
            buyerDetails = other.buyerDetails
            comment = other.comment
            dateExpires = other.dateExpires
            dateCreatedFrom = other.dateCreatedFrom
            dateCreatedTo = other.dateCreatedTo
            dateExpiresFrom = other.dateExpiresFrom
            dateExpiresTo = other.dateExpiresTo
            dateCreated = other.dateCreated
            isIncludeExpired = other.isIncludeExpired
            isWithNotification = other.isWithNotification
            isShowMyRequests = other.isShowMyRequests
            isShowActiveOnly = other.isShowActiveOnly
            isShowExpiredRequests = other.isShowExpiredRequests
            isWithMyResponse = other.isWithMyResponse
            isWithSellerResponses = other.isWithSellerResponses
            isWithMyInventoryMatches = other.isWithMyInventoryMatches
            isWithoutSellerResponses = other.isWithoutSellerResponses
            type = other.type
            notificationFrequency = other.notificationFrequency
            suggestionSources = ListUtils.copy(other.suggestionSources)
        }
    }

    /**
     * Every setter is private and nothing in the class assigns these properties, so outside code
     * can only read them. They stay null unless filled in field by field, as reflective
     * deserialization such as Gson's does.
     */
    class BuyerDetails : Serializable {

        @SerializedName(value = "accountID")
        var accountId: Long? = null
            private set
        var city: String? = null
            private set
        var companyName: String? = null
            private set

        @SerializedName(value = "contactID")
        var contactId: Long? = null
            private set
        var contactPrimaryName: String? = null
            private set
        var country: String? = null
            private set
        var ratingPercent: String? = null
            private set
        var state: String? = null
            private set
        var totalRating: String? = null
            private set
    }
}
