/*
 * Shows a company's diamond listing counts as a table of four labelled rows with a white and a
 * fancy column, and turns each count above zero into a tap that opens a search limited to this
 * seller. DiamondsSection reads each count from
 * companyDetails.accountListingsDetails.listingsDetails through toIntOrZero and passes it to
 * DiamondsInfoRow, which draws one label cell and two count cells. The first three rows share one
 * DiamondSearch: each click handler sets its colour, showOnly and seller fields and then launches
 * it. The parcels row fills a separate DiamondSearchRequest instead. Both paths wrap the filter in
 * a Holder and reach SdkConfig's navigateWithSpec through a launch function, then an open
 * function, each keyed by a fixed route string.
 */
package companyrating

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import com.zenvozo.diamonds.api.network.request.AccountInfo
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.api.network.request.DiamondSearchRequest
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.FullCompanyDetails
import app.result.Holder
import app.sdk.SdkConfig
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import util.toIntOrZero

/**
 * Each click handler reads its count again at tap time and does nothing unless the value from
 * toIntOrZero is above zero. A zero cell therefore still carries a clickable modifier but never
 * launches a search.
 */
@Composable
fun DiamondsSection(companyDetails: FullCompanyDetails) {
    // The click lambdas capture this Context, because every launch path needs it for
    // navigateWithSpec.
    val context = LocalContext.current
    // One search object per composition, shared and mutated by every diamond cell's click handler.
    // Each handler overwrites every field it relies on, so it does not matter which cell was
    // tapped before.
    // The search provider (FND's app.di4.SearchModule over DIA's search) is not in the build; the
    // search starts from an empty DiamondSearch.
    val search = DiamondSearch()
    // Only the two parcels handlers touch this filter. They write the colour flag, the
    // specific-sellers flag and the seller list, and leave all its other fields as constructed.
    val parcelsSearchFilter = DiamondSearchRequest()
    Column(
        modifier = Modifier
            .padding(horizontal = ZenvoZoTheme.dimensions.horizontalPadding)
            .fillMaxWidth(),
    ) {
        RapText(
            text = stringResource(id = R.string.diamonds),
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            style = ZenvoZoTheme.typography.titleMedium,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.titleSpacing))

        Row(modifier = Modifier.fillMaxWidth()) {
            // This weight 2 spacer matches the label's weight 2 in DiamondsInfoRow, so the white
            // and fancy headings line up over the two count columns.
            Spacer(modifier = Modifier.weight(2f))
            RapText(
                text = stringResource(id = R.string.white),
                modifier = Modifier.weight(1f),
                style = ZenvoZoTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
            RapText(
                text = stringResource(id = R.string.fancy),
                modifier = Modifier.weight(1f),
                style = ZenvoZoTheme.typography.bodyMedium,
                textAlign = TextAlign.Center
            )
        }

        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.headerSpacing))
        DiamondsInfoRow(
            label = stringResource(id = R.string.diamonds_listed),
            whiteCount = companyDetails.accountListingsDetails.listingsDetails?.whiteListedDiamondsCount.toIntOrZero(),
            fancyCount = companyDetails.accountListingsDetails.listingsDetails?.fancyListedDiamondsCount.toIntOrZero(),
            whiteModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.whiteListedDiamondsCount.toIntOrZero() > 0) {
                        search.filter.color.isWhiteColor = true
                        // Both showOnly flags are written on every tap because the search object
                        // is shared. For example, after a matched-pairs tap, a tap here clears
                        // isMatchedPairs again instead of keeping it set.
                        search.filter.showOnly.apply {
                            isMatchedPairs = false
                            isGuaranteedAvailable = false
                        }
                        // When accountID is null, sellerIDs keeps whatever it held before, and the
                        // search still launches.
                        companyDetails.accountMemberDetails.accountID?.let {
                            search.filter.seller.sellerIDs = setOf(it.toInt())
                        }
                        // launchDiamondSearch hands the wrapped search to the diamond search
                        // results route.
                        launchDiamondSearch(context = context, search = Holder(search))
                    }
                }
            ),
            fancyModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.fancyListedDiamondsCount.toIntOrZero() > 0) {
                        // The fancy cell repeats the white cell's steps, but with isWhiteColor
                        // false.
                        search.filter.color.isWhiteColor = false
                        search.filter.showOnly.apply {
                            isMatchedPairs = false
                            isGuaranteedAvailable = false
                        }
                        companyDetails.accountMemberDetails.accountID?.let {
                            search.filter.seller.sellerIDs = setOf(it.toInt())
                        }
                        launchDiamondSearch(context = context, search = Holder(search))
                    }
                }
            )
        )
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.rowSpacing))
        DiamondsInfoRow(
            label = stringResource(id = R.string.matched_pairs),
            whiteCount = companyDetails.accountListingsDetails.listingsDetails?.whiteMatchedPairsCount.toIntOrZero(),
            fancyCount = companyDetails.accountListingsDetails.listingsDetails?.fancyMatchedPairsCount.toIntOrZero(),
            whiteModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.whiteMatchedPairsCount.toIntOrZero() > 0) {
                        // The matched-pairs row differs from the listed row only in setting
                        // isMatchedPairs true. isGuaranteedAvailable is still cleared.
                        search.filter.color.isWhiteColor = true
                        search.filter.showOnly.apply {
                            isMatchedPairs = true
                            isGuaranteedAvailable = false
                        }
                        companyDetails.accountMemberDetails.accountID?.let {
                            search.filter.seller.sellerIDs = setOf(it.toInt())
                        }
                        launchDiamondSearch(context = context, search = Holder(search))
                    }
                }
            ),
            fancyModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.fancyMatchedPairsCount.toIntOrZero() > 0) {
                        search.filter.color.isWhiteColor = false
                        search.filter.showOnly.apply {
                            isMatchedPairs = true
                            isGuaranteedAvailable = false
                        }
                        companyDetails.accountMemberDetails.accountID?.let {
                            search.filter.seller.sellerIDs = setOf(it.toInt())
                        }
                        launchDiamondSearch(context = context, search = Holder(search))
                    }
                }
            )
        )

        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.rowSpacing))
        DiamondsInfoRow(
            label = stringResource(id = R.string.guaranteed_listed),
            whiteCount = companyDetails.accountListingsDetails.listingsDetails?.whiteGuarenteedListedCount.toIntOrZero(),
            fancyCount = companyDetails.accountListingsDetails.listingsDetails?.fancyGuarenteedListedCount.toIntOrZero(),
            whiteModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.whiteGuarenteedListedCount.toIntOrZero() > 0) {
                        // The guaranteed row sets isGuaranteedAvailable and clears isMatchedPairs.
                        // Both flags are assigned, so the order of the two writes does not change
                        // the result.
                        search.filter.color.isWhiteColor = true
                        search.filter.showOnly.apply {
                            isGuaranteedAvailable = true
                            isMatchedPairs = false
                        }
                        companyDetails.accountMemberDetails.accountID?.let {
                            search.filter.seller.sellerIDs = setOf(it.toInt())
                        }
                        launchDiamondSearch(context = context, search = Holder(search))
                    }
                }
            ),
            fancyModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.fancyGuarenteedListedCount.toIntOrZero() > 0) {
                        search.filter.color.isWhiteColor = false
                        search.filter.showOnly.apply {
                            isGuaranteedAvailable = true
                            isMatchedPairs = false
                        }
                        companyDetails.accountMemberDetails.accountID?.let {
                            search.filter.seller.sellerIDs = setOf(it.toInt())
                        }
                        launchDiamondSearch(context = context, search = Holder(search))
                    }
                }
            )
        )

        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.rowSpacing))
        DiamondsInfoRow(
            label = stringResource(id = R.string.parcels_listed),
            whiteCount = companyDetails.accountListingsDetails.listingsDetails?.parcelWhiteListingCount.toIntOrZero(),
            fancyCount = companyDetails.accountListingsDetails.listingsDetails?.parcelFancyListingCount.toIntOrZero(),
            whiteModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.parcelWhiteListingCount.toIntOrZero() > 0) {
                        // The parcels row names the seller through an AccountInfo list behind
                        // isSpecificGroupsSellers, not through sellerIDs as the other rows do.
                        parcelsSearchFilter.filter.color.isWhiteColor = true
                        parcelsSearchFilter.filter.seller.isSpecificGroupsSellers = true
                        companyDetails.accountMemberDetails.accountID?.let {
                            // The id is sent as decimal integer text made by toInt().toString(),
                            // together with the company name from companyDetails.companyDetails. A
                            // null accountID leaves the seller list from any earlier parcels tap
                            // in place.
                            parcelsSearchFilter.filter.seller.sellers =
                                listOf(AccountInfo(it.toInt().toString(), companyDetails.companyDetails.companyName))
                        }
                        // This reaches the parcels result route. The diamond search object above
                        // is not involved.
                        launchParcelSearch(context = context, parcelsSearch = Holder(parcelsSearchFilter))
                    }
                }
            ),
            fancyModifier = Modifier.clickable(
                onClick = {
                    if (companyDetails.accountListingsDetails.listingsDetails?.parcelFancyListingCount.toIntOrZero() > 0) {
                        parcelsSearchFilter.filter.color.isWhiteColor = false
                        parcelsSearchFilter.filter.seller.isSpecificGroupsSellers = true
                        companyDetails.accountMemberDetails.accountID?.let {
                            parcelsSearchFilter.filter.seller.sellers =
                                listOf(AccountInfo(it.toInt().toString(), companyDetails.companyDetails.companyName))
                        }
                        launchParcelSearch(context = context, parcelsSearch = Holder(parcelsSearchFilter))
                    }
                }
            )
        )
    }
}

// Positive counts are underlined in the primary colour; zero counts are shown dimmed.
@Composable
fun DiamondsInfoRow(
    label: String,
    whiteCount: Int,
    fancyCount: Int,
    whiteModifier: Modifier = Modifier,
    fancyModifier: Modifier = Modifier
) {
    // The weights 2, 1 and 1 split the row width in that ratio. In a 400dp row, the label gets
    // 200dp and each count gets 100dp, which matches the header row's spacer and two headings.
    Row(modifier = Modifier.fillMaxWidth()) {

        // The label is passed positionally as the second argument, so it relies on RapText taking
        // a modifier in that position.
        RapText(
            text = label, Modifier.weight(2f),
            style = ZenvoZoTheme.typography.bodyMedium
        )
        // The caller's modifier comes first, so its clickable wraps the cell, and weight is added
        // for the Row. Colour and underline both depend on whiteCount > 0, so a negative count is
        // styled the same as zero.
        RapText(
            text = whiteCount.toString(),
            modifier = whiteModifier.weight(1f),
            color = if (whiteCount > 0) ZenvoZoTheme.colors.text else ZenvoZoTheme.colors.textSecondary,
            style = ZenvoZoTheme.typography.valueText,
            textAlign = TextAlign.Center,
            textDecoration = if (whiteCount > 0) TextDecoration.Underline else TextDecoration.None
        )
        // The fancy cell mirrors the white cell, using fancyCount and fancyModifier.
        RapText(
            text = fancyCount.toString(),
            modifier = fancyModifier.weight(1f),
            color = if (fancyCount > 0) ZenvoZoTheme.colors.text else ZenvoZoTheme.colors.textSecondary,
            style = ZenvoZoTheme.typography.valueText,
            textAlign = TextAlign.Center,
            textDecoration = if (fancyCount > 0) TextDecoration.Underline else TextDecoration.None
        )
    }
}

/**
 * This only forwards to openDiamondSearchResults. The Holder is nullable by its type, but
 * DiamondsSection always passes a non-null one.
 */
fun launchDiamondSearch(context: Context, search: Holder<DiamondSearch>?) {
    openDiamondSearchResults(context, search)
}

/**
 * This only forwards to openParcelSearchResults, with the same nullable Holder as
 * launchDiamondSearch.
 */
fun launchParcelSearch(context: Context, parcelsSearch: Holder<DiamondSearchRequest>?) {
    openParcelSearchResults(context, parcelsSearch)
}

/**
 * The destination is named by the literal string passed to navigateWithSpec, so changing that text
 * changes which route is requested. The Context and Holder are passed through unchanged.
 */
fun openDiamondSearchResults(context: Context, search: Holder<DiamondSearch>?) {
    SdkConfig.getAppConfig().navigateWithSpec("diamond search results", context, search)
}

/**
 * This is the same call as openDiamondSearchResults, but it uses the PARCELS_RESULT_ROUTE key and
 * carries a DiamondSearchRequest instead of a DiamondSearch.
 */
fun openParcelSearchResults(context: Context, parcelsSearch: Holder<DiamondSearchRequest>?) {
    SdkConfig.getAppConfig().navigateWithSpec("PARCELS_RESULT_ROUTE", context, parcelsSearch)
}
