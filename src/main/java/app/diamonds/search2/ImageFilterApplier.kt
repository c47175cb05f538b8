package app.diamonds.search2

import com.zenvozo.diamonds.api.network.request.DiamondSearch

object ImageFilterApplier : (DiamondSearch) -> DiamondSearch {

    override fun invoke(diamondSearch: DiamondSearch): DiamondSearch {
        // Any selection other than the two exact labels, including null, clears the image filter
        // to null.
        diamondSearch.additionalFilter.myListing.showImages =
                when (diamondSearch.additionalFilter.myListing.selectedShowImages) {
                    "Show only with images" -> true
                    "Show only without images" -> false
                    else -> null
                }

        // Unknown or missing labels fall back to -1, the same as "Show all".
        val showCertIndexes = when (diamondSearch.additionalFilter.myListing.selectedShowCertImages) {
            "Show only with certs" -> 1
            "Show only without certs" -> 0
            "Show only auto added certs" -> 2
            "Show all" -> -1
            else -> -1
        }
        // Bit 0 selects certs and bit 1 selects auto-added certs: 1 gives true/false, 0 gives
        // false/false, 2 gives false/true.
        if (showCertIndexes > -1) {
            /**
             * 1 == showCertIndexes == "Show only with certs"
             * 0 == showCertIndexes == "Show only without certs"
             * 2 == showCertIndexes == "Show only auto added certs"
             * showAutoAddedCerts == true == include auto added certs
             * showAutoAddedCerts == false == exclude auto added certs
             * showAutoAddedCerts == null == show all
             */

            diamondSearch.additionalFilter.myListing.showCertImages =
                    showCertIndexes and 1 == 1 // include certs

            diamondSearch.additionalFilter.myListing.showAutoAddedCerts =
                    showCertIndexes and 2 == 2 // include autoAddedCerts
        } else {
            // Both flags are nulled so no cert filter from an earlier run stays on the reused
            // search.
            diamondSearch.additionalFilter.myListing.showCertImages = null
            diamondSearch.additionalFilter.myListing.showAutoAddedCerts = null
        }

        return diamondSearch
    }
}
