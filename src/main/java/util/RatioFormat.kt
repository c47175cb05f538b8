package util

import com.zenvozo.core.utils.NumberUtils

/** A length-to-width ratio with two decimals ("1.01"); "-" when not known (DIA, issue 16: the matched pair's rows). */
fun formatRatio(ratio: Double?): String = NumberUtils.formatTwoDecimals(ratio) ?: "-"
