package util

import com.zenvozo.core.utils.NumberUtils

/** A length-to-width ratio with two decimals ("1.01"); "-" when not known (the matched pair's rows). */
fun formatRatio(ratio: Double?): String = NumberUtils.formatTwoDecimals(ratio) ?: "-"
