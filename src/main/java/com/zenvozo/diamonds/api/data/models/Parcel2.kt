/*
 * Holds one parcel listing read from JSON by Gson. It keeps its own flat fields and groups the
 * rest into nested holders for price, files, location, sieve, type, summary info and seller. Each
 * nested holder declared here starts as an empty instance and has a copy constructor that accepts
 * null. The public Parcel2 constructor uses those copy constructors to build a copy with fresh
 * holders, while strings, dates and the related-accounts list stay shared with the source.
 * Location and Seller join city, state and country into one display string through FormatStrings.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.utils.FormatStrings
import java.io.Serializable
import java.util.Date

/**
 * The private no-arg constructor leaves the copy constructor as the only way to build a Parcel2
 * from outside. Gson still calls this constructor reflectively, so the field defaults below are
 * applied before JSON values overwrite them.
 */
class Parcel2 private constructor() : Serializable {

    /**
     * Starts as an empty Price, so a response that omits the object still gives a non-null holder.
     * An explicit JSON null is still written in by Gson's reflective field setting.
     */
    var price: Price = Price()
    var files: DiamondFiles = DiamondFiles()
    var location:Location = Location()
    /**
     * This is the only nested holder typed as nullable. The copy constructor always assigns a
     * newly constructed ColorIntensityLabels to it.
     */
    var fluorescence: ColorIntensityLabels? = ColorIntensityLabels()
    var sieve: Sieve = Sieve()
    var type: ParcelType = ParcelType()
    var info: ParcelInfo = ParcelInfo()
    var seller: Seller = Seller()

    var diamondID: Long? = null
    var shape: String? = null
    var size: Double? = null
    var color: String? = null

    var clarity: String? = null
    var cut: String? = null
    var cutLongTitle: String? = null
    var polishTitle: String? = null
    var symmetryTitle: String? = null
    var tablePercent: Double? = null
    var depthPercent: Double? = null
    /**
     * The JSON key differs in case from the property name. Properties without this annotation use
     * their own names as keys.
     */
    @SerializedName("vendorStocknumber")
    var vendorStockNumber: String? = null
    var memberComment: String? = null
    var comment: String? = null
    var dateUpdated: Date? = null
    var trackingID: Long? = null
    var isValidOrigin: Boolean? = null
    var sellerOrigin: String? = null


    /**
     * Copies every property of the source. Nested holders are rebuilt through their copy
     * constructors, so editing copy.price.askingPrice leaves the source's price unchanged.
     */
    constructor(other: Parcel2) : this() {
        diamondID = other.diamondID
        shape = other.shape
        size = other.size
        color = other.color
        clarity = other.clarity
        cut = other.cut
        cutLongTitle = other.cutLongTitle
        polishTitle = other.polishTitle
        symmetryTitle = other.symmetryTitle

        price = Price(other.price)

        tablePercent = other.tablePercent
        depthPercent = other.depthPercent
        vendorStockNumber = other.vendorStockNumber

        files = DiamondFiles(other.files)

        memberComment = other.memberComment
        comment = other.comment

        location = Location(other.location)
        fluorescence = ColorIntensityLabels(other.fluorescence)

        // The same Date instance is shared with the source, so mutating it through either parcel
        // shows in both.
        dateUpdated = other.dateUpdated
        trackingID = other.trackingID

        sieve = Sieve(other.sieve)
        type = ParcelType(other.type)
        info =  ParcelInfo(other.info)
        seller =  Seller(other.seller)

        isValidOrigin =  other.isValidOrigin
        sellerOrigin =  other.sellerOrigin
    }

    /**
     * All amounts are nullable, so a price component the response omits stays null instead of
     * becoming 0.0.
     */
    class Price : Serializable {
        var askingPrice: Double? = null
        var listPrice: Double? = null
        var pricePerCarat: Double? = null
        var listDiscount: Double? = null
        var totalPrice: Double? = null
        var cashPricePerCarat: Double? = null
        var cashListDiscount: Double? = null
        var  cashTotalPrice: Double? = null
        var  cashPrice: Double? = null

        /**
         * An explicit no-arg constructor is needed because the class declares only secondary
         * constructors, and Parcel2's field initializer calls Price().
         */
        constructor()

        /**
         * A null source leaves every field null, the same as Price(). When a source parcel's price
         * is null, its copy therefore gets an empty Price rather than null.
         */
        constructor(other: Price?) {
            if (other != null) {
                askingPrice = other.askingPrice
                listPrice = other.listPrice
                pricePerCarat = other.pricePerCarat
                listDiscount = other.listDiscount
                totalPrice = other.totalPrice
                cashPricePerCarat = other.cashPricePerCarat
                cashListDiscount = other.cashListDiscount
                cashTotalPrice = other.cashTotalPrice
                cashPrice = other.cashPrice
            }
        }
    }



    /**
     * The Boolean flags are nullable, so null (not stated) stays distinct from false.
     */
    class DiamondFiles: Serializable {
        var certificateURL: String? = null
        var plotURL: String? = null
        var diagramURL: String? = null
        var imageURL: String? = null
        var sarine: String? = null
        var sarineURL: String? = null
        var hasCerFile: Boolean? = null
        var hasImageFile: Boolean? = null
        var hasVideo: Boolean? = null
        var imageFile: String? = null
        var certificateImage: String? = null
        var videoTypeTitle: String? = null
        var certificateExternalLink: Boolean? = null

        constructor()

        constructor(other: DiamondFiles?) {
            if (other != null) {
                certificateURL = other.certificateURL
                plotURL = other.plotURL
                diagramURL = other.diagramURL
                imageURL = other.imageURL
                sarine = other.sarine
                sarineURL = other.sarineURL
                hasCerFile = other.hasCerFile
                hasImageFile = other.hasImageFile
                hasVideo = other.hasVideo
                imageFile = other.imageFile
                certificateImage = other.certificateImage
                videoTypeTitle = other.videoTypeTitle
                certificateExternalLink = other.certificateExternalLink
            }
        }
    }


    class Location : Serializable {
        var city: String? = null
        var state: String? = null
        var country: String? = null

        constructor()

        constructor(other: Location?) {
            if (other != null) {
                city = other.city
                state = other.state
                country = other.country
            }
        }

        /**
         * Passes city, state and country in that order to FormatStrings.joinNonEmptyVarargs.
         * Separators and the handling of empty parts are left to that helper.
         */
        fun toShortString(): String {
            return FormatStrings.joinNonEmptyVarargs(city, state, country)
        }
    }



    /**
     * A null source gives an empty Sieve, just as the other nested copy constructors do.
     */
    class Sieve : Serializable {
        var sieveID: Long? = null
        var sieveNo: String? = null
        var minWeight: Double? = null
        var maxWeight: Double? = null

        constructor()

        constructor(other: Sieve?) {
            if (other != null) {
                sieveID = other.sieveID
                sieveNo = other.sieveNo
                minWeight = other.minWeight
                maxWeight = other.maxWeight
            }
        }
    }

    class ParcelType : Serializable {
        var parcelTypeTitle: String? = null
        var minSize: Double? = null
        var maxSize: Double? = null

        constructor()

        constructor(other: ParcelType?) {
            if (other != null) {
                parcelTypeTitle = other.parcelTypeTitle
                minSize = other.minSize
                maxSize = other.maxSize
            }
        }
    }

    class ParcelInfo : Serializable {
        var parcelStoneCount: Int? = null
        var parcelAverageWeight: Double? = null
        var parcelTotalWeight: Double? = null
        var piecePerCarat: Double? = null

        constructor()

        constructor(other: ParcelInfo?) {
            if (other != null) {
                parcelStoneCount = other.parcelStoneCount
                parcelAverageWeight = other.parcelAverageWeight
                parcelTotalWeight = other.parcelTotalWeight
                piecePerCarat = other.piecePerCarat
            }
        }
    }

    /**
     * Holds the seller's account and contact details. Its copy constructor copies each field one
     * by one, like the other holders.
     */
    class Seller : Serializable {
        var accountID: Long? = null
        var companyName: String? = null
        var companyCode: String? = null
        var founded: Date? = null
        var address: String? = null
        var telephone: String? = null
        var fax: String? = null
        var email: String? = null
        var contactPrimaryName: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var address1: String? = null
        var address2: String? = null
        var skypeName: String? = null
        var primarySupplierBadge: Boolean? = null
        var ratingPercent: Double? = null
        var totalRating: Double? = null
        /**
         * Both the list and its elements may be null.
         */
        var relatedAccounts: List<RelatedAccount?>? = null

        constructor()

        constructor(other: Seller?) {
            if (other != null) {
                accountID = other.accountID
                companyName = other.companyName
                companyCode = other.companyCode
                founded = other.founded
                address = other.address
                telephone = other.telephone
                fax = other.fax
                email = other.email
                contactPrimaryName = other.contactPrimaryName
                city = other.city
                state = other.state
                country = other.country
                address1 = other.address1
                address2 = other.address2
                skypeName = other.skypeName
                primarySupplierBadge = other.primarySupplierBadge
                ratingPercent = other.ratingPercent
                totalRating = other.totalRating
                // The list reference is shared, not copied, so a copied Seller and its source
                // point to the same list.
                relatedAccounts = other.relatedAccounts
            }
        }

        /**
         * This is recomputed on every read from the seller's own city, state and country. With no
         * backing field, neither Gson nor Java serialization writes it out.
         */
        val location: String
            get() = FormatStrings.joinNonEmptyVarargs(city, state, country)
    }
}
