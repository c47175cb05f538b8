/*
 * Builds a full Diamond from the shorter Diamond2 search model, one field at a time. Most values
 * are copied straight across. A few are renamed, some get an empty default when absent, and the
 * nested duplicates list is converted recursively.
 */
package app.diamonds.search2

import com.zenvozo.core.utils.ListUtils
import com.zenvozo.diamonds.api.data.models.CompanyAccount
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.Diamond2
import com.zenvozo.diamonds.api.data.models.Measurements

object DiamondConverter {

    fun toDiamond(shortDiamond: Diamond2): Diamond {
        val d = Diamond()
        d.diamondID = shortDiamond.diamondID
        d.trackingID = shortDiamond.trackingID
        d.tradeShow = shortDiamond.tradeShow
        d.hasGreenStar = shortDiamond.hasGreenStar
        // All three note fields read from the same optional note object, so a missing note leaves
        // the id, text and type title null together.
        d.noteId = shortDiamond.note?.noteID
        d.note = shortDiamond.note?.note
        d.noteTypeTitle = shortDiamond.note?.noteType
        d.tracking = shortDiamond.isTracking
        d.availability = shortDiamond.availability
        // The single availability value fills both the availability field and its short title.
        d.availabilityShortTitle = shortDiamond.availability
        d.isMatchedPair = shortDiamond.isMatchedPair
        d.unique = shortDiamond.unique
        d.sellerOrigin = shortDiamond.sellerOrigin
        d.sourceOrigin = shortDiamond.sourceOrigin
        d.isValidOrigin = shortDiamond.isValidOrigin
        d.isInCart = shortDiamond.isInCart
        d.isRapTrade = shortDiamond.isRapTrade
        d.shape = shortDiamond.shape
        d.size = shortDiamond.size
        d.color = shortDiamond.color
        d.fancyColor = shortDiamond.fancyColor
        // The naming flips here: the source's plain cut, polish and symmetry become the short
        // titles, and its long variants fill the Diamond's main fields.
        d.cutShortTitle = shortDiamond.cut
        d.cut = shortDiamond.longCut
        d.polish = shortDiamond.longPolish
        d.polishShortTitle = shortDiamond.polish
        d.symmetry = shortDiamond.longSymmetry
        d.symmetryShortTitle = shortDiamond.symmetry
        d.eyeClean = shortDiamond.eyeClean
        d.price = shortDiamond.price
        d.tablePercent = shortDiamond.tablePercent
        d.depthPercent = shortDiamond.depthPercent
        d.vendorStocknumber = shortDiamond.vendorStocknumber
        d.matchingVendorStockNumber = shortDiamond.matchingVendorStockNumber
        d.lab = shortDiamond.lab
        d.keyToSymbols = shortDiamond.keyToSymbols
        d.files = shortDiamond.files
        d.memberComment = shortDiamond.memberComment
        d.inclusions = shortDiamond.inclusions
        // A missing measurements object becomes an empty Measurements rather than null, and the
        // seller below gets the same treatment with an empty CompanyAccount.
        d.measurements = shortDiamond.measurements ?: Measurements()
        d.fluorecence = shortDiamond.fluorescence
        d.culet = shortDiamond.culet
        d.treatments = ListUtils.copy(shortDiamond.treatments)
        d.brand = shortDiamond.brand
        d.girdle = shortDiamond.girdle
        d.pavilion = shortDiamond.pavilion
        d.crown = shortDiamond.crown
        d.shade = shortDiamond.shade
        d.starLength = shortDiamond.starLength
        d.dateUpdated = shortDiamond.dateUpdated
        d.laserInscription = shortDiamond.laserInscription
        d.clarity = shortDiamond.clarity
        d.location = shortDiamond.location
        d.seller = shortDiamond.seller ?: CompanyAccount()
        d.useDiscount = shortDiamond.useDiscount
        d.reportCheckURL = shortDiamond.reportCheckURL
        d.certificateNumber = shortDiamond.certificateNumber
        d.zenvoZoStatus = shortDiamond.zenvoZoStatus
        d.rapQuality = shortDiamond.rapQuality
        d.tracrId = shortDiamond.tracrId
        d.tracrLink = shortDiamond.tracrLink
        d.totalPrice = shortDiamond.totalPrice
        d.listDiscount = shortDiamond.listDiscount
        d.pricePerCarat = shortDiamond.pricePerCarat
        d.isSimilar = shortDiamond.isSimilar
        // Each duplicate goes through this same conversion via the extension below. A null list
        // becomes an empty one, and the nesting depth follows the source data.
        d.duplicates = shortDiamond.duplicates.orEmpty().map { it.toDiamondExt() }
        // The source's crystalType is stored under the name diamondType.
        d.diamondType = shortDiamond.crystalType
        d.isInMyLists = shortDiamond.isInMyLists
        return d
    }

    /**
     * Extension form of toDiamond, so it can be used directly in mapping calls such as the
     * duplicates list above.
     */
    fun Diamond2.toDiamondExt(): Diamond {
        return toDiamond(this)
    }
}
