/*
 * Builds the rows of a side-by-side diamond comparison from the stones last passed to
 * setSelection. Each section (grid, price, report, cut grading, seller, description, notes) has
 * three parts. A getAvailable…Fields method keeps, in a fixed order, each field that at least one
 * stone fills in. A titles method maps those fields to labels, and a values method maps them to
 * one stone's cell texts. Titles and values line up only while the stone list is unchanged between
 * calls. Missing cells read "-", and most title lists fall back to a single "No Data" entry.
 * setSelection must run first, since with the initial empty list every field list is empty.
 */
package app.diamonds.format

import android.content.Context
import app.util2.dashIfBlank
import app.util2.dashIfBlankOrEqual
import app.util2.formatOrDash
import app.util2.orDefault
import app.util2.stringOr
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.R
import com.zenvozo.diamonds.api.data.models.Diamond

class CompareParametersConfigurator(private val context: Context) {
    companion object {
        /**
         * Holds the shared instance. It is public and settable, so code outside getOrCreate can
         * replace or clear it.
         */
        var instance: CompareParametersConfigurator? = null

        // Returns the shared instance, creating it on first use
        @JvmStatic
        fun getOrCreate(context: Context): CompareParametersConfigurator {
            // Only the first call builds an instance. Later calls ignore their context argument
            // and return the instance built with the first context.
            if(instance == null) {
                instance = CompareParametersConfigurator(context)
            }
            return instance as CompareParametersConfigurator
        }
    }

    /**
     * The stones being compared. Every getAvailable…Fields method scans this list, so replacing it
     * through setSelection changes which columns all sections report.
     */
    var diamonds: List<Diamond> = emptyList()
        private set
    /**
     * Kept only to be handed back by getSelectedCategories; no field check reads it.
     */
    private var selectedCategories: List<CompareSection> = emptyList()
    /**
     * A field is kept when any stone has it, so one stone with a size is enough to give every
     * stone a Size cell. Fields are added in declaration order, and getGridTitles and
     * getGridValues rely on that shared order.
     */
    fun getAvailableGridFields(): List<DiamondField> {
        val result = mutableListOf<DiamondField>()

        if (diamonds.any { it.diamondID != null }) {
            result.add(DiamondField.LOT_NUMBER)
        }

        if (diamonds.any { !it.shape.isNullOrEmpty() }) {
            result.add(DiamondField.SHAPE)
        }

        if (diamonds.any { it.size != null }) {
            result.add(DiamondField.SIZE)
        }

        // A stone counts for Color with a plain color, or with a fancy color whose dominant color
        // and intensity are both non-empty. A stone with a fancy dominant color but an empty
        // intensity does not count on its own.
        if (diamonds.any {
                !it.color.isNullOrEmpty() ||
                (!it.fancyColor?.dominantColor.isNullOrEmpty() &&
                        !it.fancyColor?.intensity.isNullOrEmpty()) }) {
            result.add(DiamondField.COLOR)
        }

        if (diamonds.any { !it.clarity.isNullOrEmpty() }) {
            result.add(DiamondField.CLARITY)
        }

        if (diamonds.any { it.depthPercent != null }) {
            result.add(DiamondField.DEPTH)
        }
        // The Measurements column is decided by measurements.depth alone, while its cell text
        // comes from DiamondFormatter.formatMeasurements.
        if (diamonds.any { it.measurements.depth != null }) {
            result.add(DiamondField.MEASUREMENTS)
        }

        if (diamonds.any { it.tablePercent != null }) {
            result.add(DiamondField.TABLE)
        }

        if (diamonds.any { it.location != null }) {
            result.add(DiamondField.LOCATION)
        }

        if (diamonds.any { !it.availability.isNullOrEmpty() }) {
            result.add(DiamondField.AVAILABILITY)
        }

        return result
    }

    /**
     * Has no "No Data" fallback, so with no available grid fields this returns an empty list.
     */
    fun getGridTitles(): List<String> {
        return getAvailableGridFields().map {
            when (it) {
                DiamondField.LOT_NUMBER -> "Lot #"
                DiamondField.SHAPE -> "Shape"
                DiamondField.SIZE -> "Size"
                DiamondField.COLOR -> "Color"
                DiamondField.CLARITY -> "Clarity"
                DiamondField.DEPTH -> "Depth"
                DiamondField.MEASUREMENTS -> "Measurements"
                DiamondField.TABLE -> "Table"
                DiamondField.LOCATION -> "Location"
                DiamondField.AVAILABILITY -> "Available"
            }
        }
    }

    fun getGridValues(stone: Diamond): List<String> {
        // Recomputes the available fields for each stone and maps them in the same order as
        // getGridTitles. With no fields, the ifEmpty at the end returns one blank entry instead of
        // an empty list.
        return getAvailableGridFields().map {
            when (it) {
                DiamondField.LOT_NUMBER -> stone.diamondID.toString().stringOr("-")
                DiamondField.SHAPE -> stone.shape.stringOr("-")
                DiamondField.SIZE -> stone.size.orDefault("-").toString()
                DiamondField.COLOR -> stone.describeColor()
                DiamondField.CLARITY -> stone.clarity.stringOr("-")
                // The percent sign is appended after the dash fallback, so a missing depth first
                // becomes "-%". The trailing dashIfBlankOrEqual check is aimed at exactly that
                // string. The Table cell below uses the same two steps.
                DiamondField.DEPTH -> "${NumberUtils.formatUpToTwoDecimals(stone.depthPercent).dashIfBlank()}%".dashIfBlankOrEqual("-%")
                DiamondField.MEASUREMENTS -> DiamondFormatter.formatMeasurements(stone)
                DiamondField.TABLE -> "${NumberUtils.formatUpToTwoDecimals(stone.tablePercent).dashIfBlank()}%".dashIfBlankOrEqual("-%")
                DiamondField.LOCATION -> stone.location?.toShortString().stringOr("-")
                DiamondField.AVAILABILITY -> stone.availability.stringOr("-")
            }
        }.ifEmpty { listOf(" ") }
    }

    // Keeps value rows from being empty
    fun List<String>.orBlankList(): List<String> {
        return ifEmpty { listOf(" ") }
    }
    /**
     * Gives the "No Data" fallback that the title methods write inline with ifEmpty.
     */
    fun List<String>.orNoDataList(): List<String> {
        return ifEmpty { listOf("No Data") }
    }

    /**
     * Lab qualifies on a non-null lab object, while Report Shape and Report Comment need a
     * non-empty string inside that object. A stone whose lab is present but empty therefore adds
     * only the Lab column.
     */
    fun getAvailableReportFields(): List<ReportType> {
        val result = mutableListOf<ReportType>()

        if (diamonds.any { it.lab != null }) {
            result.add(ReportType.LAB)
        }
        if (diamonds.any { !it.certificateNumber.isNullOrEmpty() }) {
            result.add(ReportType.REPORT)
        }
        if (diamonds.any { !it.lab?.reportShape.isNullOrEmpty() }) {
            result.add(ReportType.REPORT_SHAPE)
        }
        if (diamonds.any { !it.lab?.comment.isNullOrEmpty() }) {
            result.add(ReportType.REPORT_COMMENT)
        }
        if (diamonds.any { !it.rapQuality.isNullOrEmpty() }) {
            result.add(ReportType.RAP_SPEC)
        }

        return result
    }
    /**
     * Falls back to a single "No Data" title when no report field is available.
     */
    fun getReportTitles(): List<String> {
        return getAvailableReportFields().map {
            when (it) {
                ReportType.LAB -> "Lab"
                ReportType.REPORT -> "Report"
                ReportType.REPORT_SHAPE -> "Report Shape"
                ReportType.REPORT_COMMENT -> "Report Comment"
                ReportType.RAP_SPEC -> "RapSpec"
            }
        }.ifEmpty { listOf("No Data") }
    }

    /**
     * Returns one entry per available report field, in the same order as getReportTitles. With no
     * fields it returns an empty list, since there is no ifEmpty here.
     */
    fun getReportValues(stone: Diamond): List<String> {
        return getAvailableReportFields().map {
            when (it) {
                ReportType.LAB -> stone.lab?.lab.stringOr("-")
                ReportType.REPORT -> stone.certificateNumber.stringOr("-")
                ReportType.REPORT_SHAPE -> stone.lab?.reportShape.stringOr("-")
                ReportType.REPORT_COMMENT -> stone.lab?.comment.stringOr("-")
                ReportType.RAP_SPEC -> stone.rapQuality.stringOr("-")
            }
        }
    }

    /**
     * Notes has one possible field, so this list holds either nothing or MY_NOTES.
     */
    fun getAvailableNoteFields(): List<NoteKind> {
        val result = mutableListOf<NoteKind>()
        if (diamonds.any { !it.note.isNullOrEmpty() }) {
            result.add(NoteKind.MY_NOTES)
        }
        return result
    }
    fun getNoteTitles(): List<String> {
        return getAvailableNoteFields().map {
            when (it) {
                NoteKind.MY_NOTES -> "My Notes"
            }
        }.ifEmpty { listOf("No Data") }
    }
    /**
     * With no stone holding a note, this returns a single blank entry, matching the single "No
     * Data" title from getNoteTitles.
     */
    fun getNoteValues(stone: Diamond): List<String> {
        return getAvailableNoteFields().map {
            when (it) {
                NoteKind.MY_NOTES -> stone.note.stringOr("-")
            }
        }.ifEmpty { listOf(" ") }
    }

    /**
     * Each section maps to itself, so the result holds the same sections in the same order as
     * passed to setSelection, as a new list.
     */
    fun getSelectedCategories(): List<CompareSection> {
            return selectedCategories.mapNotNull { category ->
                when (category) {
                    CompareSection.BASIC -> CompareSection.BASIC
                    CompareSection.PRICE -> CompareSection.PRICE
                    CompareSection.GRADING_REPORT -> CompareSection.GRADING_REPORT
                    CompareSection.MEASUREMENTS -> CompareSection.MEASUREMENTS
                    CompareSection.ADVANCED -> CompareSection.ADVANCED
                    CompareSection.SELLER -> CompareSection.SELLER
                    CompareSection.NOTES -> CompareSection.NOTES
                }
            }
    }

    /**
     * Checks run in declaration order from Cut to Star Length, which fixes the column order used
     * by getCutTitles and getCutValues.
     */
    fun getAvailableCutFields(): List<GradingField> {
        val result = mutableListOf<GradingField>()

        if (diamonds.any { !it.cutShortTitle.isNullOrEmpty() }) {
            result.add(GradingField.CUT)
        }

        if (diamonds.any { it.polish.isNullOrEmpty() == false }) {
            result.add(GradingField.POLISH)
        }

        if (diamonds.any { !it.symmetry.isNullOrEmpty() }) {
            result.add(GradingField.SYMMETRY)
        }

        // Fluorescence counts when either its intensity or its color is a non-empty string, so a
        // stone with only a color is enough.
        if (diamonds.any {
                !it.fluorecence?.intensity.isNullOrEmpty() ||
                !it.fluorecence?.color.isNullOrEmpty() }) {
            result.add(GradingField.FLUORESCENT)
        }

        // Culet qualifies on size or condition alone; both are handed to
        // FormatStrings.joinNonEmptyVarargs for the cell text.
        if (diamonds.any { it.culet?.size != null || it.culet?.condition != null }) {
            result.add(GradingField.CULET)
        }

        if (diamonds.any { it.girdle != null }) {
            result.add(GradingField.GIRDLE)
        }

        if (diamonds.any { it.crown?.crownAngle != null }) {
            result.add(GradingField.CROWN)
        }

        if (diamonds.any { it.pavilion?.pavilionAngle != null || it.pavilion?.pavilionDepth != null }) {
            result.add(GradingField.PAVILLION)
        }

        if (diamonds.any { !it.treatments.isNullOrEmpty() }) {
            result.add(GradingField.TREATMENT)
        }

        if (diamonds.any { !it.laserInscription.isNullOrEmpty()}) {
            result.add(GradingField.INSCRIPTION)
        }

        if (diamonds.any { it.measurements.ratio != null }) {
            result.add(GradingField.RATIO)
        }

        if (diamonds.any { it.starLength != null }) {
            result.add(GradingField.STAR_LENGTH)
        }

        return result
    }
    /**
     * Falls back to a single "No Data" title when no cut field is available.
     */
    fun getCutTitles(): List<String> {
        return getAvailableCutFields().map {
            when (it) {
                GradingField.CUT -> "Cut"
                GradingField.POLISH -> "Polish"
                GradingField.SYMMETRY -> "Symmetry"
                GradingField.FLUORESCENT -> "Fluorescent"
                GradingField.CULET -> "Culet"
                GradingField.GIRDLE -> "Girdle"
                GradingField.CROWN -> "Crown"
                GradingField.PAVILLION -> "Pavilion"
                GradingField.TREATMENT -> "Treatment"
                GradingField.INSCRIPTION -> "Inscription"
                GradingField.RATIO -> "Ratio"
                GradingField.STAR_LENGTH -> "Star Length"
            }
        }.ifEmpty { listOf("No Data") }
    }
    /**
     * Cells are built in the same field order as getCutTitles. An empty field list gives one blank
     * entry.
     */
    fun getCutValues(stone: Diamond): List<String> {
        return getAvailableCutFields().map {
            when (it) {
                GradingField.CUT -> stone.cutShortTitle.stringOr("-")
                GradingField.POLISH -> stone.polish.stringOr("-")
                GradingField.SYMMETRY -> stone.symmetry.stringOr("-").toString()
                GradingField.FLUORESCENT -> {
                    val fl = stone.fluorecence
                    // Shows whichever of intensity and color is present, or both
                    when {
                        fl?.intensity == null && fl?.color == null -> "-"
                        // Intensity missing but color present shows only the color. For intensity
                        // "Faint" and color "Blue", the else branch below gives "Faint Blue".
                        fl?.intensity == null -> fl?.color.toString()
                        fl?.color == null -> fl?.intensity.toString()
                        else -> "${fl?.intensity} ${fl?.color}"
                    }
                }
                GradingField.CULET -> FormatStrings.joinNonEmptyVarargs(stone.culet?.size, stone.culet?.condition)
                // Runs describeGirdle with the stone as receiver and shows "-" when it returns an
                // empty string.
                GradingField.GIRDLE -> with(stone) { (describeGirdle()).ifEmpty { "-" } }
                GradingField.CROWN -> stone.describeCrown().dashIfBlank()
                GradingField.PAVILLION -> stone.pavilion?.pavilionAngle.orDefault("-").toString()
                // joinToString separates treatments with ", ". A null treatments list reaches
                // dashIfBlank as null.
                GradingField.TREATMENT -> stone.treatments?.joinToString().dashIfBlank()
                GradingField.INSCRIPTION -> stone.laserInscription.dashIfBlank()
                // Formats the ratio with three decimals, unlike the up-to-two-decimal formatting
                // used for star length and the grid percentages.
                GradingField.RATIO -> NumberUtils.formatWithDecimals(stone.measurements.ratio, 3).dashIfBlank()
                GradingField.STAR_LENGTH -> NumberUtils.formatUpToTwoDecimals(stone.starLength).dashIfBlank()
            }
        }.ifEmpty { listOf(" ") }
    }

    /**
     * Replaces both lists by reference, without copying them. Every getter reads the new lists
     * from then on.
     */
    fun setSelection(
        diamondsParameter: List<Diamond>,
        selectedCategoriesParameter: List<CompareSection>
    ) {
        this.diamonds = diamondsParameter
        this.selectedCategories = selectedCategoriesParameter
    }

    /**
     * Each price column appears when any stone has that value. Rap% checks listDiscount, whose
     * value getPriceValues also special-cases.
     */
    fun getAvailablePriceFields(): List<PriceDisplayMode> {
        val result = mutableListOf<PriceDisplayMode>()

        if (diamonds.any { it.pricePerCarat != null }) {
            result.add(PriceDisplayMode.PRICE_PER_CARAT)
        }

        if (diamonds.any { it.price.listDiscount != null }) {
            result.add(PriceDisplayMode.PRICE_RAP_PERCENT)
        }

        if (diamonds.any { it.totalPrice != null }) {
            result.add(PriceDisplayMode.PRICE_TOTAL)
        }

        if (diamonds.any { it.price.cashPricePerCarat != null }) {
            result.add(PriceDisplayMode.CASH_PER_CARAT)
        }

        if (diamonds.any { it.price.cashListDiscount != null }) {
            result.add(PriceDisplayMode.CASH_RAP_PERCENT)
        }

        if (diamonds.any { it.price.cashTotalPrice != null }) {
            result.add(PriceDisplayMode.CASH_TOTAL)
        }

        return result
    }
    /**
     * Falls back to a single "No Data" title when no price field is available.
     */
    fun getPriceTitles(): List<String> {
        return getAvailablePriceFields().map {
            when (it) {
                PriceDisplayMode.PRICE_PER_CARAT -> "$/ct"
                PriceDisplayMode.PRICE_RAP_PERCENT -> "Rap%"
                PriceDisplayMode.PRICE_TOTAL -> "$ Total"
                PriceDisplayMode.CASH_PER_CARAT -> "Cash $/ct"
                PriceDisplayMode.CASH_RAP_PERCENT -> "Cash Rap%"
                PriceDisplayMode.CASH_TOTAL -> "Cash $ Total"
            }
        }.ifEmpty { listOf("No Data") }
    }
    /**
     * The discount text is computed once before mapping. For example, a listDiscount of -0.25
     * becomes -25.0, which is then passed to formatOneDecimal. Returns one entry per available
     * price field, with no ifEmpty fallback.
     */
    fun getPriceValues(stone: Diamond): List<String> {
        val discount = when (val v = stone.price.listDiscount) {
            null -> "-"
            // A discount of exactly 0.0 shows the localized list string from resources instead of
            // a number. This is the only place the stored context is used.
            0.0 -> context.getString(R.string.list)
            else -> NumberUtils.formatOneDecimal(v * 100)
        }
        // Cash Rap% is scaled to percent with one decimal, the same as Rap% above, so the same
        // discount reads on the same scale in the two columns.
        return getAvailablePriceFields().map {
            when (it) {
                PriceDisplayMode.PRICE_PER_CARAT -> stone.pricePerCarat.orDefault("-").toString()
                PriceDisplayMode.PRICE_RAP_PERCENT -> discount
                PriceDisplayMode.PRICE_TOTAL -> stone.totalPrice.orDefault("-").toString()
                PriceDisplayMode.CASH_PER_CARAT -> stone.price.cashPricePerCarat.orDefault("-").toString()
                PriceDisplayMode.CASH_RAP_PERCENT -> stone.price.cashListDiscount?.let { v -> NumberUtils.formatOneDecimal(v * 100) } ?: "-"
                PriceDisplayMode.CASH_TOTAL -> stone.price.cashTotalPrice.orDefault("-").toString()
            }
        }
    }

    /**
     * Company, RapID and Rating qualify on non-null values, while Location needs a non-empty
     * string.
     */
    fun getAvailableSellerFields(): List<SellerField> {
        val result = mutableListOf<SellerField>()

        if (diamonds.any { it.seller.companyName != null }) {
            result.add(SellerField.COMPANY)
        }
        if (diamonds.any { it.seller.accountID != null }) {
            result.add(SellerField.RAPID)
        }
        if (diamonds.any { it.seller.totalRating != null }) {
            result.add(SellerField.RATING)
        }
        if (diamonds.any { !it.seller.location.isNullOrEmpty()}) {
            result.add(SellerField.LOCATION)
        }

        return result
    }
    /**
     * The when covers every SellerField with a non-null string, so mapNotNull drops nothing here
     * and works like map.
     */
    fun getSellerColumnTitles(): List<String> {
        return getAvailableSellerFields().mapNotNull {
            when (it) {
                SellerField.COMPANY  -> "Company"
                SellerField.RAPID    -> "RapID"
                SellerField.RATING   -> "Rating"
                SellerField.LOCATION -> "Location"
            }
        }.ifEmpty { listOf("No Data") }
    }
    /**
     * Fields are read once into available and mapped in the same order as getSellerColumnTitles.
     * An empty result becomes one blank entry.
     */
    fun getSellerColumnValues(stone: Diamond): List<String> {
        val available = getAvailableSellerFields()
        // Formats the rating with two decimals and a trailing percent sign. For example, 98.5 is
        // passed to formatTwoDecimals and "%" is appended.
        val ratingFormatter: (Number) -> String = { (NumberUtils.formatTwoDecimals(it.toDouble())+"%") }

        return available.mapNotNull {
            when (it) {
                SellerField.COMPANY -> stone.seller.companyName.stringOr("-")
                SellerField.RAPID -> stone.seller.accountID.orDefault("-").toString()
                SellerField.RATING -> stone.seller.ratingPercent.formatOrDash(ratingFormatter)
                SellerField.LOCATION -> stone.seller.location.stringOr("-")
            }
        }.ifEmpty { listOf(" ") }
    }

    /**
     * Inclusion is decided by running describeInclusions on each stone and keeping the column when
     * any result is non-empty. The same call runs again per stone in getDescriptionValues.
     */
    fun getAvailableDescriptionFields(): List<ReportAttribute> {
        val result = mutableListOf<ReportAttribute>()
        if (diamonds.any { it.describeInclusions().isNotEmpty() }) {
            result.add(ReportAttribute.INCLUSION)
        }
        if (diamonds.any { !it.shade.isNullOrEmpty() }) {
            result.add(ReportAttribute.SHADE)
        }
        if (diamonds.any { !it.brand.isNullOrEmpty() }) {
            result.add(ReportAttribute.BRAND)
        }
        if (diamonds.any { it.keyToSymbols != null }) {
            result.add(ReportAttribute.KEY_TO_SUMBOL)
        }
        return result
    }

    /**
     * Falls back to a single "No Data" title when no description field is available.
     */
    fun getDescriptionTitles(): List<String> {
        return getAvailableDescriptionFields().map {
            when (it) {
                ReportAttribute.INCLUSION -> "Inclusion"
                ReportAttribute.SHADE -> "Shade"
                ReportAttribute.BRAND -> "Brand"
                ReportAttribute.KEY_TO_SUMBOL -> "Key to symbol"
            }
        }.ifEmpty { listOf("No Data") }
    }

    /**
     * Cells follow the field order of getAvailableDescriptionFields. A missing or empty value goes
     * through dashIfBlank.
     */
    fun getDescriptionValues(stone: Diamond): List<String> {
        return getAvailableDescriptionFields().map {
            when (it) {
                ReportAttribute.INCLUSION -> stone.describeInclusions().dashIfBlank()
                ReportAttribute.SHADE -> stone.shade.dashIfBlank()
                ReportAttribute.BRAND -> stone.brand.dashIfBlank()
                // joinToString separates symbols with ", ". A null list reaches dashIfBlank as
                // null.
                ReportAttribute.KEY_TO_SUMBOL -> stone.keyToSymbols?.joinToString().dashIfBlank()
            }
        }.ifEmpty { listOf(" ") }
    }
}
