/*
 * Turns a GIA report number into a prefilled DiamondItem for the upload form. The certificate
 * fetch and the form option lists are zipped into one Single and paired by GiaResponseZipper. The
 * map step then copies report fields across, and graded values pass through findMatchingOption, so
 * only values found in the form's option lists are stored. If either source fails, or the report
 * has no data, the returned Single errors.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.ValueToSingle
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.api.data.models.GiaDiamondData
import io.reactivex.Single
import zenvozo.labcertificate.api.LabCertificateService
import java.text.DateFormat
import java.util.Locale

class GiaReportMapper(
    private val loadDiamondUploadValuesUseCase: DiamondFormValuesLoader,
    private val giaService: LabCertificateService
) : ValueToSingle<DiamondItem, String> {
    /**
     * Nothing runs until the Single is subscribed; zip then subscribes both sources and emits only
     * once each has produced a value.
     */
    override fun fetch(reportNumber: String): Single<DiamondItem> {
        var giaResponseSingle = giaService.fetchCertificate(reportNumber)
        return Single.zip(
            giaResponseSingle,
            loadDiamondUploadValuesUseCase.execute(),
            GiaResponseZipper
        ).map { (giaResponse, diamondUploadValues) ->
            val diamondItem = DiamondItem()
            // Thrown inside map, this fails the Single with "No report" instead of returning an
            // empty item.
            val data = giaResponse.data ?: throw Exception("No report")

            // The lab is fixed to GIA for every item built here; issue location takes the raw
            // origin string, unlike sellerOrigin below.
            diamondItem.lab.lab = "GIA"
            diamondItem.lab.reportIssueLocation = data.origin
            // Parses the report date in the English long date style; a missing date becomes an
            // empty string, for which parse throws ParseException and the Single fails.
            diamondItem.lab.reportIssueDate =
                DateFormat.getDateInstance(DateFormat.LONG, Locale.ENGLISH).parse(
                    data.reportDate ?: ""
                )
            diamondItem.lab.comment = data.reportComment
            diamondItem.certificateNumber = data.certificateId

            // Measurement fields are set only when the report has a measurements block, otherwise
            // they keep a new DiamondItem's defaults; numbers are copied as they are, while girdle
            // and culet grades go through the option lists.
            data.measurements?.let { measurements ->
                diamondItem.starLength = measurements.starLength?.toDouble()
                diamondItem.pavilion.pavilionAngle = measurements.pavilionAngle
                diamondItem.pavilion.pavilionDepth = measurements.pavilionDepth
                diamondItem.measurements.depth = measurements.depth
                diamondItem.measurements.width = measurements.width
                diamondItem.measurements.length = measurements.length
                diamondItem.girdle.girdleMin =
                    diamondUploadValues.girdleSizes.findMatchingOption(measurements.girdleSizeMin)
                diamondItem.girdle.girdleMax =
                    diamondUploadValues.girdleSizes.findMatchingOption(measurements.girdleSizeMax)
                diamondItem.girdle.girdleCondition =
                    diamondUploadValues.girdleConditions.findMatchingOption(measurements.girdleCondition)
                diamondItem.girdle.girdlePercent = measurements.girdlePercent
                diamondItem.depthPercent = measurements.depthPercent
                diamondItem.tablePercent = measurements.tablePercent
                diamondItem.culet.size =
                    diamondUploadValues.culetSizes.findMatchingOption(measurements.culetSize)
                diamondItem.crown.crownAngle = measurements.crownAngle
                diamondItem.crown.crownHeight = measurements.crownHeight
            }
            // Symbols with no matching form option are dropped, so the list can be shorter than
            // the report's.
            diamondItem.keyToSymbols =
                data.keyToSymbols.mapNotNull { diamondUploadValues.keysToSymbols.findMatchingOption(it) }

            diamondItem.sellerOrigin = normalizeCountryOfOrigin(data.origin)

            // Missing or unmatched finish grades become null; matching ignores case, so a report
            // value "EXCELLENT" would pick an option "Excellent".
            diamondItem.cut = diamondUploadValues.cuts.findMatchingOption(data.finish?.cutGrade)
            diamondItem.polish = diamondUploadValues.polishes.findMatchingOption(data.finish?.polish)
            diamondItem.symmetry =
                diamondUploadValues.symmetries.findMatchingOption(data.finish?.symmetry)

            // Unlike the option lookups, this is an exact, case-sensitive comparison.
            diamondItem.fancyColor.isFancyColor = data.colorType.equals("FancyColor")
            diamondItem.color = diamondUploadValues.colors.findMatchingOption(data.color)
            diamondItem.shade = diamondUploadValues.shades.findMatchingOption(data.colorShade)
            diamondItem.clarity = diamondUploadValues.clarities.findMatchingOption(data.clarity)
            diamondItem.fluorescence.color =
                diamondUploadValues.fluorescenceColors.findMatchingOption(data.fluorescenceColor)
            // Two steps: the report code is expanded first, e.g. "MED" to "Medium", and that word
            // is then looked up in the intensity options; a missing or unknown code yields null.
            diamondItem.fluorescence.intensity =
                diamondUploadValues.fluorescenceIntensities.findMatchingOption(
                    FluorescenceIntensityMapper().apply(
                        data.fluorescenceIntensity ?: ""
                    )
                )
            diamondItem.size = data.weight
            // shape keeps only the rapShape of the report's shape, while giaShape keeps the whole
            // object.
            diamondItem.shape = data.shape?.rapShape
            diamondItem.giaShape = data.shape
            // Fancy color fields are set only when the report carries fancy color data;
            // isFancyColor above is decided separately, from colorType.
            data.fancyColor?.let { fancyColor ->
                diamondItem.fancyColor.color1 =
                    diamondUploadValues.fancyColors.findMatchingOption(fancyColor.dominantColor)
                diamondItem.fancyColor.color2 =
                    diamondUploadValues.fancyColors.findMatchingOption(fancyColor.secondaryColor)
                diamondItem.fancyColor.intensity =
                    diamondUploadValues.fancyColorsIntensities.findMatchingOption(fancyColor.fancyColorIntensity)
                // Only the report's overtones that match a form option are kept; with no
                // overtones on the report, the list is empty.
                diamondItem.fancyColor.overtones = fancyColor.fancyColorOvertones.orEmpty()
                    .mapNotNull { diamondUploadValues.fancyColorsOvertones.findMatchingOption(it) }
            }
            diamondItem
        }
    }

    /**
     * Pairs the two zipped results so map can destructure them as (giaResponse,
     * diamondUploadValues).
     */
    object GiaResponseZipper :
        Function2<SingleResponse<GiaDiamondData>, DiamondFilters, Pair<SingleResponse<GiaDiamondData>, DiamondFilters>> {
        override fun invoke(
            giaResponse: SingleResponse<GiaDiamondData>,
            diamondUploadValues: DiamondFilters
        ): Pair<SingleResponse<GiaDiamondData>, DiamondFilters> =
            Pair(giaResponse, diamondUploadValues)
    }

    /**
     * Returns the first option equal to value ignoring case; a null value or an empty list gives
     * null.
     */
    private fun List<String>.findMatchingOption(value: String?): String? {
        return this.firstOrNull { it.equals(value, true) }
    }

    // Aggregated rough-source descriptions from GIA are reported as DTC origin.
    private fun normalizeCountryOfOrigin(countryOfOrigin: String?): String? {
        // Matching is exact and case-sensitive, so a listed text with any other spelling or
        // punctuation passes through unchanged, as does null.
        return when (countryOfOrigin) {
            "This diamond producer aggregates its rough from: Botswana, Namibia, South Africa, Canada, Lesotho, and Brazil",
            "Botswana, Namibia, South Africa, Canada, Lesotho, Brazil, or Sierra Leone",
            "This diamond producer aggregates its rough from: Botswana, Namibia, Canada, and South Africa",
            "This diamond producer aggregates its rough from: Botswana, Namibia, Canada, South Africa, and Lesotho",
            "This diamond producer aggregates its rough from: Botswana, Namibia, South Africa, Canada, Lesotho, Brazil, and Sierra Leone",
            "Botswana, Namibia, Canada, or South Africa",
            "Botswana, Namibia, Canada, South Africa or Lesotho",
            "Botswana, Namibia, South Africa, Canada, Lesotho or Brazil" ->
                "DTC"

            else -> countryOfOrigin
        }
    }

}
