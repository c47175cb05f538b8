package app.diamonds.format

import android.content.Context
import app.data.filters.ShapeAbbreviations
import app.format.price.PriceFormatter
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R

/**
 * Diamond values as the back end takes them. (Written from the price calculator's calls and the
 * diamond screens' formatting calls.)
 */
object DiamondFormatter {

    /** The full shape title for a shown one, abbreviated or not: "Cir. Bril." gives "Circular Brilliant". */
    @JvmStatic
    fun formatDefaultDiamondShape(shape: String): String = ShapeAbbreviations.abbreviationToFull[shape] ?: shape

    /** The shape as a search filter names it: its full title. */
    @JvmStatic
    /** A grade (cut, polish, symmetry, colour, clarity) as it is shown: the value as given, empty when absent. */
    fun formatGrade(grade: String?): String = grade.orEmpty()

    fun shapeCode(shape: String): String = formatDefaultDiamondShape(shape)

    /** A search's shapes as its summary starts (DiamondSearchDescriber): their full titles, each followed by ", ". */
    @JvmStatic
    fun formatShapes(context: Context, shapes: List<String>): String =
        FormatStrings.formatStrings("", shapes.map { formatDefaultDiamondShape(it) })

    /**
     * A list discount (held as a fraction) as the lists show it, without the percent sign: -0.253
     * gives "-25.3", 0 gives "List", none gives "-". (Written from the parcel list's calls.)
     */
    @JvmStatic
    fun formatRapListWithoutPercent(listDiscount: Double?, context: Context): String = when (listDiscount) {
        null -> "-"
        0.0 -> context.getString(R.string.list)
        else -> NumberUtils.formatOneDecimal(listDiscount * 100)
    }

    /** A shape's title in the shape pickers: its full name. */
    fun formatTitle(shape: String): String = formatDefaultDiamondShape(shape)

    /** A trade item's row title, as getTitle (the multi-item negotiation's items). */
    @JvmStatic
    fun formatTitle(diamond: Diamond): String = getTitle(diamond)

    /** The diamond's shape icon, as getItemIconRes; 0 for a shape without one. */
    @JvmStatic
    fun getIconResId(diamond: Diamond, context: Context): Int = getItemIconRes(diamond.shape.orEmpty(), context)

    /** The details title: shape, size, colour and clarity, e.g. "Round 1.01ct F VS1". */
    @JvmStatic fun getTitle(diamond: Diamond): String = diamond.formattedShapeSizeColorClarity

    /** A fancy colour's intensity, overtone and colour; empty for a white diamond. */
    fun getColorParams(diamond: Diamond): String = diamond.fancyColorAccumulated

    /** The details line under the title: cut, polish, symmetry and fluorescence. */
    fun getDescription(diamond: Diamond): String = diamond.formattedCutPolishSymFlour

    /** The row's measurements, length x width x depth in mm (the diamond results' rows); empty when none is known. */
    @JvmStatic fun formatMeasurements(diamond: Diamond): String = with(diamond.measurements) {
        if (length == null && width == null && depth == null) ""
        else listOf(length, width, depth).joinToString(" x ") { it?.let { NumberUtils.formatTwoDecimals(it) } ?: "-" }
    }

    /** The finish row: cut, polish and symmetry, those given. */
    fun getFinish(diamond: Diamond): String =
        FormatStrings.joinWithSeparatorVarargs(" / ", diamond.cut, diamond.polish, diamond.symmetry)

    /** The carat weight without trailing zeros ("1.2"), as the chat's item share shows it. */
    @JvmStatic fun formatCarat(diamond: Diamond): String = PriceFormatter.formatCarat(diamond.size)

    /** The colour grade, or the fancy colour when there is none. */
    @JvmStatic fun colorOf(diamond: Diamond): String = diamond.color?.takeIf { it.isNotEmpty() } ?: diamond.fancyColorAccumulated

    /** A price per carat in whole US dollars ("$10,000"). */
    fun formatPricePerCarat(pricePerCarat: Double?): String =
        "$" + NumberUtils.formatWholeNumberWith(pricePerCarat, NumberUtils.getUsNumberFormat())

    /** The compact matched-pair row's title: shape abbreviation, size, colour and clarity, e.g. "RD, 1.01, F, VS1". */
    fun formatShortShapeSizeColorClarity(diamond: Diamond): String = FormatStrings.joinNonEmptyVarargs(
        diamond.shape?.let { ShapeAbbreviations.fullToAbbreviation[it] ?: it }, diamond.size.formatSize(), diamond.color, diamond.clarity
    )

    /** The compact matched-pair row's grades and sizes. */
    @JvmStatic fun cut(diamond: Diamond): String = diamond.cutShortTitle ?: "-"
    @JvmStatic fun polish(diamond: Diamond): String = diamond.polishShortTitle ?: "-"
    @JvmStatic fun symmetry(diamond: Diamond): String = diamond.symmetryShortTitle ?: "-"
    fun measurement(diamond: Diamond): String = diamond.formatMeasurements()
    fun depth(diamond: Diamond): String = diamond.formatDepth()
    fun table(diamond: Diamond): String = diamond.formatTable()

    /** The lower of the list and the cash total, in whole dollars: "$12,345". */
    fun dollarTotal(diamond: Diamond): String =
        "$" + NumberUtils.formatWholeNumber(NumberUtils.minOf(diamond.price.totalPrice, diamond.price.cashTotalPrice))

    /** The diamonds' total value in whole US dollars ("$1,250,000"), as the trade screen's cell shows it. */
    @JvmStatic fun formatValue(value: Double?): String =
        "$" + NumberUtils.formatWholeNumberWith(value, NumberUtils.getUsNumberFormat())

    /** A found diamond's line (the lists' add-by-id screen): its stock number as a hash tag, then its title. */
    fun appendHashTag(context: Context, diamond: Diamond): String =
        listOfNotNull(diamond.vendorStocknumber?.let { "#$it" }, diamond.titleString).joinToString(" ")

    /** The matched pair's rows: the title without the lab, e.g. "1.01ct F VS1". */
    fun formatShortTitleExceptLab(diamond: Diamond): String = FormatStrings.joinNonEmptyVarargs(
        diamond.size?.let { formatSize(it) + "ct" }, colorOf(diamond), diamond.clarity
    )

    /** The full shape name. */
    @JvmStatic fun formatShape(diamond: Diamond): String = diamond.shape?.let { formatDefaultDiamondShape(it) } ?: "-"
    fun formatSize(size: Double?): String = size.formatSize()
    fun formatSize(diamond: Diamond): String = formatMeasurements(diamond)
    @JvmStatic fun formatDepth(diamond: Diamond): String = diamond.formatDepth()
    @JvmStatic fun formatTable(diamond: Diamond): String = diamond.formatTable()
    fun girdle(diamond: Diamond): String = diamond.describeGirdle()
    fun formatGirdle(diamond: Diamond): String = diamond.describeGirdle()
    fun crown(diamond: Diamond): String = diamond.describeCrown()

    /** Pavilion depth and angle: "43 % 40.8°", those given. */
    fun pavilion(diamond: Diamond): String = FormatStrings.joinNonEmptyVarargs(
        diamond.pavilion?.pavilionDepth?.let { String.format("%s %%", it) },
        diamond.pavilion?.pavilionAngle?.let { NumberUtils.formatUpToTwoDecimals(it) + '\u00B0' }
    )

    /** The treatments, comma separated; "-" when there are none. */
    @JvmStatic fun treatment(diamond: Diamond): String = diamond.treatments?.takeIf { it.isNotEmpty() }?.joinToString(", ") ?: "-"

    /** The lower of the cash and the list price per carat, in whole US dollars. */
    @JvmStatic fun formatPricePerCarat(diamond: Diamond): String =
        formatPricePerCarat(NumberUtils.minOf(diamond.price.pricePerCarat, diamond.price.cashPricePerCarat))

    /** A list discount (a fraction) in percent with one decimal: -0.253 gives "-25.3%"; none gives "-". */
    @JvmStatic fun formatRapList(listDiscount: Double?): String =
        listDiscount?.let { NumberUtils.formatOneDecimal(it * 100) + "%" } ?: "-"

    @JvmStatic fun formatTotalPrice(diamond: Diamond): String = dollarTotal(diamond)

    /** The share card's subtitle: the lab and the certificate number, e.g. "GIA 2141438171". */
    @JvmStatic fun formatSubTitle(diamond: Diamond): String =
        listOfNotNull(diamond.lab?.lab, diamond.certificateNumber).filter { it.isNotEmpty() }.joinToString(" ")

    @JvmStatic fun formatClarity(diamond: Diamond): String = diamond.clarity?.takeIf { it.isNotEmpty() } ?: "-"

    @JvmStatic fun formatFluorescence(diamond: Diamond): String =
        diamond.fluorecence?.intensity?.takeIf { it.isNotEmpty() } ?: "-"

    /** The length-to-width ratio with two decimals ("1.35"); none gives "-". */
    @JvmStatic fun formatRatio(diamond: Diamond): String =
        NumberUtils.formatWithDecimals(diamond.measurements.ratio, 2) ?: "-"
}
