package app.diamonds.format

import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond

/*
 * A diamond's values as the matched-pair rows show them (written from their callers).
 * A value that is not known shows as "-".
 */

/** A carat weight with two decimals: 1.0 gives "1.00". */
fun Double?.formatSize(): String = NumberUtils.formatTwoDecimals(this) ?: "-"

/** The clarity grade as given. */
fun Diamond.formatClarity(): String = clarity ?: "-"

/** Length x width x depth in mm; empty when none is known. */
fun Diamond.formatMeasurements(): String = DiamondFormatter.formatMeasurements(this)

/** The depth percent with one decimal: 61.5 gives "61.5%". */
fun Diamond.formatDepth(): String = NumberUtils.formatOneDecimal(depthPercent)?.let { "$it%" } ?: "-"

/** The table percent with one decimal: 57 gives "57.0%". */
fun Diamond.formatTable(): String = NumberUtils.formatOneDecimal(tablePercent)?.let { "$it%" } ?: "-"

/** The lower of the cash and the list discount (held as fractions) in percent: -0.253 gives "-25.3%". */
fun Diamond.formatRapPercent(): String =
    NumberUtils.minOf(price.cashListDiscount, price.listDiscount)?.let { NumberUtils.formatOneDecimal(it * 100) + "%" } ?: "-"
