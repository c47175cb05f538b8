/*
 * Holds the settings of a diamond search request as a tree of Java-serializable objects: a
 * DiamondFilter of stone criteria and an AdditionalFilter of paging, sorting and feature-specific
 * settings. Every class nested here is a Kotlin inner class, so each instance keeps a reference to
 * the object that created it. Java serialization of any part therefore also writes its enclosing
 * objects, which works because each of them is Serializable too. Callers build a request, then set
 * properties on the sub-filters that are created up front. Nullable properties stay null until
 * they are assigned.
 */
package com.zenvozo.diamonds.api.network.request

import java.util.Date

class DiamondSearchRequest: java.io.Serializable {
    /**
     * Created together with the request, so filter is never null on a new instance, and the
     * inner-class constructor binds it to this request.
     */
    var filter = DiamondFilter()

    var additionalFilter = AdditionalFilter()

    /**
     * Most criteria groups below are constructed where they are declared, so callers can write
     * filter.location.cities directly; the List, String and Long properties and fluorescence start
     * as null instead.
     */
    inner class DiamondFilter: java.io.Serializable {
        var diamondIds: Long? = null
        var shape = ShapeFilter()
        var size = SizeFilter()
        var totalSize: TotalSizeFilter = TotalSizeFilter()
        var color = ColorFilter()
        var clarity = ClarityRange()
        var inclusions = InclusionFilter()
        var shade = ShadeFilter()
        var finish = FinishFilter()
        var location = LocationFilter()
        var price = PriceFilter()
        var showOnly = ShowOnlyFilter()
        var media = MediaFilter()
        var depth = DepthPercentRange()
        var table = TablePercentFilter()
        var ratio = RatioFilter()
        var measurement = DiamondSizeFilter()
        var crown = CrownFilter()
        var pavilion = PavilionFilterRequest()
        var girdle = GirdleFilter()
        var culet = CuletFilter()
        var treatment = TreatmentFilter()
        private var keyToSymbol = KeyToSymbolFilter()
        var labs: List<String>? = null
        var labReportNumbers: List<String>? = null
        // Unlike the neighbouring groups this one starts null, so a caller must assign an instance
        // built through the owning DiamondFilter, such as filter.FluorescenceFilter(), before
        // setting its fields.
        var fluorescence: FluorescenceFilter? = null
        var brands: List<String>? = null
        var seller = SellerFilter()
        var pieces = PiecesPerCaratFilter()
        var sieve = SieveFilter()
        // Parcel types can be set here, in types.parcelTypes or in
        // additionalFilter.parcelSearch.parcelTypes; these are three separate properties, and
        // nothing here copies one into another.
        var parcelTypes: List<String>? = null
        var types = ParcelTypeFilter()
        var selectionID: Long? = null
        var selectionName: String? = null
        var rapQualities: List<String>? = null
        var selectionGroup: String? = null
        var selectionGroupDescription: String? = null
        var noteTypes: List<String>? = null
        var accessCode: String? = null
        var rapCode: String? = null

        inner class FluorescenceFilter: java.io.Serializable {
            var fluorescenceIntensities: List<String>? = null
            var fluorescenceIntensityFrom: String? = null
            var fluorescenceIntensityTo: String? = null
            var fluorescenceColors: List<String>? = null
        }

        inner class LocationFilter: java.io.Serializable {
            var cities: List<String>? = null
            var countries: List<String>? = null
            var locations: List<String>? = null
            var state: String? = null
            var flexibleDelivery: Boolean? = null
        }

        inner class PiecesPerCaratFilter: java.io.Serializable {
            var piecesPerCaratFrom: Double? = null
            var piecesPerCaratTo: Double? = null
        }

        inner class ShowOnlyFilter: java.io.Serializable {
            /**
             * Every show-only flag defaults to false rather than null, so each of them always
             * carries a value.
             */
            var matchedPairs: Boolean = false
            var zenvoZoVerified: Boolean = false
            var guaranteedAvailable: Boolean = false
            var tradeShow: Boolean = false
            var latestListings: Boolean = false
            var primarySupplierBadge: Boolean = false
        }

        inner class SieveFilter: java.io.Serializable {
            /**
             * Sieve bounds are strings, unlike the Double bounds of pieces per carat and total
             * size, so no numeric order between from and to is checked here.
             */
            var sieveFrom: String? = null
            var sieveTo: String? = null
        }

        inner class TotalSizeFilter: java.io.Serializable {
            var totalSizeFrom: Double? = null
            var totalSizeTo: Double? = null
        }

        inner class ParcelTypeFilter: java.io.Serializable {
            var parcelTypes: List<String>? = null
        }
    }


    inner class AdditionalFilter: java.io.Serializable {
        var searchType: String? = null
        var sortOptions: List<String>? = null
        /**
         * Paging defaults to page 1, not 0, with 50 records per page.
         */
        var pageNumber: Int = 1
        var recordsPerPage = 50

        // SavedItemInfo
        private var savedSearch = SavedItemInfo()

        private var instantInventory = InstantInventoryFilter()

        var auction = AuctionFilter()
        var parcelSearch = ParcelSearchFilter()

        var buyRequest = BuyRequestFilter()

        private var tradeScreen = TradeScreenFilter()

        var trackDiamonds = DiamondTrackingHistory()
        private var myListings = InventoryFilter()

        // notification model
        var notification = NotificationSettings()

        inner class InstantInventoryFilter: java.io.Serializable {
            var filled: Boolean? = null
        }
        inner class AuctionFilter: java.io.Serializable {
            private var catalogNumber: Any? = null
            private var currentBid: BidRange? = null
            /**
             * Bounds for currentBid; because this class is inner, it can only be built through an
             * AuctionFilter instance.
             */
            inner class BidRange: java.io.Serializable {
                var from: Double? = null
                var to: Double? = null
            }
            private var showOnlyFavorites: Boolean? = null
            private var filterMyBids: Any? = null
            private var showOnlyNoBids: Boolean? = null
            private var sortBy: List<String>? = null
        }
        inner class ParcelSearchFilter: java.io.Serializable {
            var parcelTypes: List<String>? = null
            /**
             * These fields use inner classes of DiamondFilter, so their values must be created
             * through a DiamondFilter instance, for example filter.SieveFilter(). They start null
             * and are separate objects from filter.sieve and filter.pieces unless the same
             * instance is assigned to both.
             */
            var sieve: DiamondFilter.SieveFilter? = null
            var pieces: DiamondFilter.PiecesPerCaratFilter? = null
        }

        inner class BuyRequestFilter: java.io.Serializable {
            var buyRequestID: Long? = null
            /**
             * Creation and expiry dates each have from/to bounds, and expiry also has the single
             * value dateExpires; includeExpired is left null unless set.
             */
            var dateCreatedFrom: Date? = null
            var dateCreatedTo: Date? = null
            var comment: String? = null
            var dateExpires: Date? = null
            var dateExpiresFrom: Date? = null
            var dateExpiresTo: Date? = null
            var includeExpired: Boolean? = null
        }

        inner class TradeScreenFilter: java.io.Serializable {
            var saveID: Long? = null
            var rapSpecAll: Any? = null
            var averagePriceDiamond: Boolean? =  null
            var lowestPriceSliceDiamonds: Double? = null
            var lowestPricePercentile: Double? = null
        }
        inner class NotificationSettings: java.io.Serializable {
            /// <summary>
            /// does the use want notifications at all
            /// </summary>
            var sendNotifications: Boolean? = null
            /// <summary>
            /// should be records be sent right away
            /// </summary>
            var sendImmediate: Boolean? = null
            private var isSendImmediate: Boolean? = null
            /// <summary>
            /// should they be sent in a daily update
            /// </summary>
            var sendDaily: Boolean? = null
            /// <summary>
            /// the id to the parent record
            /// </summary>
            var notificationID: Long? = null
            /// <summary>
            /// should be type of notification we are creating
            /// </summary>
            var notificationType: String? = null
        }
    }
}
