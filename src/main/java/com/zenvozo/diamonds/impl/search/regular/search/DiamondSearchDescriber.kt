/*
 * Builds one plain-text summary of a DiamondSelection search filter for display.
 * DefaultSearchDescriber walks the selection section by section and appends a fragment for each to
 * a single StringBuilder, so the order of the appends is the order of the summary. Most fragments
 * come from FormatStrings helpers that take a localized label from the Context and the selection's
 * values, and each result is appended as returned. The per-carat and total price ranges also need
 * a currency converter and a price formatter, which are built lazily inside each call. When every
 * fragment is appended, the last comma in the buffer is deleted and the text is returned.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import android.content.Context

import app.calculator.di.RequestHandlerProvider
import app.diamonds.format.DiamondFormatter
import app.price.di.PriceServiceModule
import app.pricing.PriceFormatter
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.diamonds.api.network.request.DiamondSelection
import com.zenvozo.diamonds.impl.R
import currency2.CurrencyConverter

import java.util.Locale

/**
 * Contract for turning a DiamondSelection into display text from a Context; DefaultSearchDescriber
 * below is the implementation in this file.
 */
interface DiamondSearchDescriber {

    /**
     * Context serves two uses here: it resolves the label string resources and it is passed to the
     * providers that build the currency converter and price formatter.
     */
    fun describe(context: Context, diamondSelection: DiamondSelection): String

    /**
     * Holds no fields: every describe call creates its own buffer and lazy helpers, so nothing
     * carries over from one call to the next.
     */
    class DefaultSearchDescriber : DiamondSearchDescriber {
        /**
         * Forces the lazy converter. The first call runs the provider, and later calls in the same
         * describe get that same instance back, because Kotlin's lazy keeps the computed value.
         */
        private fun requireRates(rates: Lazy<CurrencyConverter>): CurrencyConverter {
            return rates.value
        }

        /**
         * Same pattern as requireRates for the price formatter, so the formatter is built only on
         * the first price fragment that needs one.
         */
        private fun requireFormatter(formatter: Lazy<PriceFormatter>): PriceFormatter {
            return formatter.value
        }

        /**
         * Fragment order is fixed: shape, size, color, clarity, finish, fluorescence, rap quality,
         * labs, location, show-only flags, prices, identifiers, proportions, inclusions,
         * treatments, media, source, comments and delivery. Each append takes whatever its helper
         * returns, so the helper decides what an unset filter contributes. Only the size block and
         * the three price blocks apply their own checks here before appending.
         */
        override fun describe(context: Context, diamondSelection: DiamondSelection): String {
            // Lazy so provideFeatureFlagSource runs only when a per-carat or total price range is
            // present; a selection without either never builds this converter.
            val rates = lazy { PriceServiceModule.provideFeatureFlagSource(context) }

            // Also lazy, so a selection with no per-carat or total price range never calls
            // createRequestHandler.
            val formatter = lazy { RequestHandlerProvider.createRequestHandler(context) }

            // Single buffer that every fragment is appended to, in the order of the statements
            // below.
            val result = StringBuilder()
            // Shapes come first and are appended with no label of their own.
            var formattedValue = DiamondFormatter.formatShapes(
                context,
                diamondSelection.shape.shapes
            )
            result.append(formattedValue)
            // A specific size uses the from/to bounds. Otherwise the selected grid entries are
            // joined, so the summary shows only one of the two size styles.
            if (diamondSelection.size.isSpecificSize) {
                formattedValue = FormatStrings.formatRange(
                    diamondSelection.size.sizeFrom,
                    diamondSelection.size.sizeTo
                )
            } else {
                // The result of joinNonEmpty is later tested with isNotEmpty, so a selection with
                // no usable grid entries adds no size text.
                formattedValue = FormatStrings.joinNonEmpty(diamondSelection.size.sizeGrids)
            }
            // Only a non-empty value is wrapped as "<size label>: <value>/<ct label>", using the
            // device default locale. For example, a value of "0.5-1" becomes the size label, a
            // colon and space, "0.5-1", a slash and the ct label. An empty value stays empty, so
            // no bare label is appended.
            if (formattedValue.isNotEmpty()) formattedValue = String.format(
                Locale.getDefault(),
                "%s: %s/%s",
                context.getString(R.string.size),
                formattedValue,
                context.getString(R.string.ct)
            )
            // Appends the size text, whether it was decorated or left empty.
            result.append(formattedValue)
            // The color grade range gets an empty label, so only its bounds appear; clarity below
            // uses the same form.
            result.append(
                FormatStrings.formatStringRange(
                    "",
                    diamondSelection.color.colorFrom,
                    diamondSelection.color.colorTo
                )
            )
            // The fancy intensity range, the overtones and the fancy color lists follow, each
            // under its own label.
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.intensity),
                    diamondSelection.color.fancyColorIntensityFrom,
                    diamondSelection.color.fancyColorIntensityTo
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.fancy),
                    diamondSelection.color.fancyColorOvertones
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.fancy_color),
                    diamondSelection.color.fancyColors
                )
            )
            // Clarity also uses an empty label.
            result.append(
                FormatStrings.formatStringRange(
                    "",
                    diamondSelection.clarity.clarityFrom,
                    diamondSelection.clarity.clarityTo
                )
            )

            // Cut, polish and symmetry all come from the finish section and are added as three
            // separate labeled ranges.
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.cut),
                    diamondSelection.finish.cutFrom,
                    diamondSelection.finish.cutTo
                )
            )
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.polish),
                    diamondSelection.finish.polishFrom,
                    diamondSelection.finish.polishTo
                )
            )
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.symmetry),
                    diamondSelection.finish.symmetryFrom,
                    diamondSelection.finish.symmetryTo
                )
            )
            // Fluorescence intensity and fluorescence color are listed separately.
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.fluor_inte),
                    diamondSelection.fluorescence.fluorescenceIntensities
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.fluor_color),
                    diamondSelection.fluorescence.fluorescenceColors
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.rap_qual),
                    diamondSelection.rapQualities
                )
            )
            // Labs come from getLabsForUi rather than from a raw field, so this list shows
            // whatever that method prepares.
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.grading),
                    diamondSelection.getLabsForUi()
                )
            )
            // Countries and locations are two separate lists. The location exclusion flag is
            // appended much later, so it does not sit next to these lists.
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.countries),
                    diamondSelection.location.countries
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.location),
                    diamondSelection.location.locations
                )
            )
            // Boolean filters pass their label and flag to yesLabel, which decides the text for
            // each state.
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.guaranteed),
                    diamondSelection.showOnly.isGuaranteedAvailable
                )
            )

            // Both bounds must be set, so a range missing either bound adds nothing. Because of
            // this check, the ?: 0 fallbacks inside are not expected to take effect. Each bound is
            // converted with convertToLocal and then cut toward zero by toLong, so 1234.99 becomes
            // 1234 before formatLongPrice. The label embeds getSymbol from the same converter
            // instance.
            if (diamondSelection.price.pricePerCaratFrom != null && diamondSelection.price.pricePerCaratTo != null) {
                result.append(
                    FormatStrings.formatStringRange(
                        context.getString(
                            R.string.price_currency_per_carat, requireRates(
                                rates
                            ).getSymbol()
                        ),
                        requireFormatter(formatter).formatLongPrice(
                            requireRates(
                                rates
                            ).convertToLocal(diamondSelection.price.pricePerCaratFrom ?: 0.toDouble())
                                .toLong()
                        ),
                        requireFormatter(formatter).formatLongPrice(
                            requireRates(
                                rates
                            ).convertToLocal(diamondSelection.price.pricePerCaratTo ?: 0.toDouble())
                                .toLong()
                        )
                    )
                )
            }

            // The rap-list percent range also needs both bounds, but it is passed on as doubles
            // with no currency conversion.
            if (diamondSelection.price.priceRapListPercentFrom != null &&
                diamondSelection.price.priceRapListPercentTo != null
            ) {
                result.append(
                    FormatStrings.formatDoubleRange(
                        context.getString(R.string.percent_rap),
                        diamondSelection.price.priceRapListPercentFrom,
                        diamondSelection.price.priceRapListPercentTo
                    )
                )
            }

            // Total price follows the per-carat path: both bounds required, then converted, cut to
            // Long and formatted. Its label carries no currency symbol.
            if (diamondSelection.price.totalPriceFrom != null &&
                diamondSelection.price.totalPriceTo != null
            ) {
                result.append(
                    FormatStrings.formatStringRange(
                        context.getString(R.string.total),
                        requireFormatter(formatter).formatLongPrice(
                            requireRates(
                                rates
                            ).convertToLocal(diamondSelection.price.totalPriceFrom ?: 0.toDouble())
                                .toLong()
                        ),
                        requireFormatter(formatter).formatLongPrice(
                            requireRates(
                                rates
                            ).convertToLocal(diamondSelection.price.totalPriceTo ?: 0.toDouble())
                                .toLong()
                        )
                    )
                )
            }

            // The verified, latest-listings, primary-supplier and matched-pairs flags all go
            // through yesLabel.
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.rap_net_verified),
                    diamondSelection.showOnly.isZenvoZoVerified
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.latest),
                    diamondSelection.showOnly.isLatestListings
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.primary),
                    diamondSelection.showOnly.isPrimarySupplierBadge
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.matched_pairs),
                    diamondSelection.showOnly.isMatchedPairs
                )
            )
            // tradeShow?.toString() passes null when no trade show is set, so formatLabeled
            // decides what a missing value yields.
            result.append(
                FormatStrings.formatLabeled(
                    context.getString(R.string.tradeshow_id),
                    diamondSelection.showOnly.tradeShow?.toString()
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.lab_reports),
                    diamondSelection.labReportNumbers
                )
            )
            // Seller IDs go through formatIntegerSet, and diamond IDs further down go through
            // formatIntegers; both pass true as the flag.
            result.append(
                FormatStrings.formatIntegerSet(
                    context.getString(R.string.seller_id),
                    diamondSelection.seller.sellerIDs,
                    true
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.stock),
                    diamondSelection.seller.vendorStockNumbers
                )
            )

            // The note types are listed under the my-notes label.
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.my_notes),
                    diamondSelection.noteTypes
                )
            )
            // From here on, the numeric ranges (table, depth, measurements, ratio, crown,
            // pavilion) go straight to formatDoubleRange with no null check in this method, unlike
            // the price ranges.
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.table_percent),
                    diamondSelection.table.tablePercentFrom,
                    diamondSelection.table.tablePercentTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.depth_percent),
                    diamondSelection.depth.depthPercentFrom,
                    diamondSelection.depth.depthPercentTo
                )
            )
            // Girdle, culet size and milky use string ranges, while the culet conditions are a
            // list.
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.girdle),
                    diamondSelection.girdle.girdleSizeFrom,
                    diamondSelection.girdle.girdleSizeTo
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.culet),
                    diamondSelection.culet.culetConditions
                )
            )
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.culet_sizes),
                    diamondSelection.culet.culetSizeFrom,
                    diamondSelection.culet.culetSizeTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.length),
                    diamondSelection.measurement.lengthFrom,
                    diamondSelection.measurement.lengthTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.width),
                    diamondSelection.measurement.widthFrom,
                    diamondSelection.measurement.widthTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.depth),
                    diamondSelection.measurement.depthFrom,
                    diamondSelection.measurement.depthTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.ratio),
                    diamondSelection.ratio.ratioFrom,
                    diamondSelection.ratio.ratioTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.crown),
                    diamondSelection.crown.crownHeightFrom,
                    diamondSelection.crown.crownHeightTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.crown_angle),
                    diamondSelection.crown.crownAngleFrom,
                    diamondSelection.crown.crownAngleTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.pavilion),
                    diamondSelection.pavilion.pavilionDepthFrom,
                    diamondSelection.pavilion.pavilionDepthTo
                )
            )
            result.append(
                FormatStrings.formatDoubleRange(
                    context.getString(R.string.pavilion_angle),
                    diamondSelection.pavilion.pavilionAngleFrom,
                    diamondSelection.pavilion.pavilionAngleTo
                )
            )
            // Shades and the key-to-symbol entries are lists, each under its own label.
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.shades),
                    diamondSelection.includedShade.shades
                )
            )
            result.append(
                FormatStrings.formatStringRange(
                    context.getString(R.string.milky),
                    diamondSelection.inclusions.milkyFrom,
                    diamondSelection.inclusions.milkyTo
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.keys),
                    diamondSelection.keyToSymbol.keyToSymbols
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.brand),
                    diamondSelection.brands
                )
            )
            // Treated-only and include-treated are two independent flags, so both fragments appear
            // when both are set.
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.diamond_search_treated_only),
                    diamondSelection.treatment.isShowOnlyTreated
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.diamond_search_include_treated),
                    diamondSelection.treatment.isShowTreated
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.treatments),
                    diamondSelection.treatment.list
                )
            )
            // The media flags (lab report, video, photo, Sarine files) each give a separate
            // yesLabel fragment.
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.certificate),
                    diamondSelection.media.isWithLabReport
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.video),
                    diamondSelection.media.isWithVideo
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.diamond_search_diamond_image),
                    diamondSelection.media.isWithPhoto
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.sarine_files),
                    diamondSelection.media.isWithSarinLoupe
                )
            )
            // Diamond IDs pass true as the flag, matching the seller ID call above.
            result.append(
                FormatStrings.formatIntegers(
                    context.getString(R.string.diamond_id),
                    diamondSelection.diamondIDs,
                    true
                )
            )
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.rough_source),
                    diamondSelection.source
                )
            )
            // Diamond type uses ifTrue, not yesLabel, so its text follows ifTrue's output for the
            // flag.
            result.append(
                FormatStrings.ifTrue(
                    context.getString(R.string.diamond_type_with_value),
                    diamondSelection.showOnly.isDiamondType
                )
            )
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.green_star),
                    diamondSelection.showOnly.greenStar
                )
            )
            // Source and source provider are lists appended on either side of the diamond type and
            // green star flags.
            result.append(
                FormatStrings.formatStrings(
                    context.getString(R.string.rough_source_provider),
                    diamondSelection.sourceProvider
                )
            )
            // Free-text comments from the supplier and from the report go straight to
            // formatLabeled with no processing.
            result.append(
                FormatStrings.formatLabeled(
                    context.getString(R.string.supplier_comment),
                    diamondSelection.memberComment
                )
            )
            result.append(
                FormatStrings.formatLabeled(
                    context.getString(R.string.report_comment),
                    diamondSelection.certComment
                )
            )
            // The exclusion flag is read from the location section but appended near the end, far
            // from the country and location lists.
            result.append(
                FormatStrings.yesLabel(
                    context.getString(R.string.exclude),
                    diamondSelection.location.isExcluded
                )
            )
            // Flexible delivery passes a null label and either the seller/diamond string or an
            // empty string, so only the flag decides what this fragment holds.
            result.append(
                FormatStrings.formatLabeled(
                    null,
                    if (diamondSelection.location.flexibleDelivery) context.getString(R.string.seller_slash_diamond) else ""
                )
            )

            // Drop the trailing separator
            if (result.length > 1 && result.lastIndexOf(",") != -1) {
                // lastIndexOf searches the whole buffer, so this deletes the last comma wherever
                // it sits. For example, "A,B," becomes "A,B". If no comma is present, or the
                // buffer has one character or fewer, nothing is deleted.
                result.deleteCharAt(result.lastIndexOf(","))
            }

            // The returned string may still contain commas between fragments; only one comma is
            // ever removed.
            return result.toString()
        }
    }
}
