/*
 * Formats carat weights and whole-number prices as display text, and builds drawable names for
 * jewelry icons. Carat values of null or zero become an empty string rather than "0". Price
 * formatting defers to NumberUtils with the caller's NumberFormat, optionally prefixed by a sign
 * string.
 */
package app.format.price

import com.zenvozo.core.utils.NumberUtils
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

object PriceFormatter {

    @JvmStatic
    fun formatCarat(carat: Double?): String =
        DecimalFormat().apply {
            // A new DecimalFormat is built on every call. With grouping off, a value such as
            // 1500.5 prints without a thousands separator.
            isDecimalSeparatorAlwaysShown = false
            isGroupingUsed = false
        }.run { if (carat == null || carat == 0.0) "" else format(carat) }

    @JvmStatic
    fun formatNoDecimal(totalPrice: Double, numberFormat: NumberFormat): String =
        NumberUtils.formatWholeNumberWith(totalPrice, numberFormat)

    @JvmStatic
    fun formatNoDecimalWithSign(totalPrice: Double, sign: String, numberFormat: NumberFormat): String =
        String.format("%s%s", sign, formatNoDecimal(totalPrice, numberFormat))

    /** Builds a drawable name such as "ic_<type>" + state, with '&', '.' and spaces removed from the type. */
    @JvmStatic
    fun jewelryIconName(jewelryTypeName: String, state: String): String =
        "ic_" + jewelryTypeName.lowercase(Locale.getDefault())
            .replace("&", "")
            .replace(".", "")
            .replace(" ", "") + state

    /**
     * This prefixes "ct " to formatCarat's text, and returns "" itself for null or 0.0, so no bare
     * "ct " is ever produced.
     */
    fun formatCarats(value: Double?): String = when {
        value == null || value == 0.0 -> ""
        else -> String.format(Locale.getDefault(), "ct %s", formatCarat(value))
    }

}
