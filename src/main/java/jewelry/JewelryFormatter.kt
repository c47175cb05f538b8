package jewelry

import android.text.TextUtils
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import java.text.DecimalFormat
import java.util.Locale

object JewelryFormatter {

    /**
     * Formats a diamond with its full description.
     */
    @JvmStatic
    fun formatDiamond(diamond: Jewelry.Diamond): String {
        // Argument order is the word order of the description. Null or zero fields come back as
        // empty strings so the non-empty join can drop them.
        return FormatStrings.joinNonEmptyVarargs(
            "Diamond",
            diamond.shape,
            diamond.mainColor,
            diamond.secondaryColor,
            diamond.colorScale,
            formatQuantity(diamond.quantity),
            formatDouble(diamond.carat),
            diamond.clarity,
            diamond.cut,
            diamond.finishPolish,
            diamond.finishSymmetry,
            diamond.florescenceIntensity,
            diamond.florescenceColor,
            diamond.lab,
            diamond.certificate,
            formatPercent(diamond.depthPct),
            formatPercent(diamond.tablePct),
            diamond.treatment,
            formatDouble(diamond.width),
            formatDouble(diamond.height),
            formatDouble(diamond.depth)
        )
    }

    @Suppress("MagicNumber")
    @JvmStatic
    fun formatDouble(carat: Double?): String {
        // DecimalFormat() uses the default locale's separator and at most three fraction digits.
        // With grouping off, 1234.5 gives "1234.5", not "1,234.5".
        val formatter = DecimalFormat()
        formatter.isDecimalSeparatorAlwaysShown = false
        formatter.isGroupingUsed = false
        // Null and 0.0 are both treated as missing and give "".
        return when {
            (carat == null || carat == 0.0) -> ""
            else -> formatter.format(carat)
        }
    }

    /**
     * Formats a gem with its full description.
     */
    @JvmStatic
    fun formatGem(gem: Jewelry.Gem): String {
        // Argument order is the word order of the gem description. The gem type leads, with no
        // fixed "Diamond" prefix.
        return FormatStrings.joinNonEmptyVarargs(
            gem.type,
            gem.shape,
            gem.color,
            formatQuantity(gem.quantity),
            formatDouble(gem.carat),
            gem.cut,
            gem.lab,
            gem.certificate,
            formatDouble(gem.width),
            formatDouble(gem.height)
        )
    }

    /**
     * Format the gr of an item e.g 14 gr.
     */
    @JvmStatic
    fun formatGr(value: Double?): String {
        // Zero counts as missing here too, so "0 gr" is never produced. For example, 14.0 gives
        // "14 gr".
        return when {
            (value == null || value == 0.0) -> ""
            else -> String.format(Locale.getDefault(), "%s gr", formatDouble(value))
        }
    }

    /**
     * Format the MM of an item e.g 2.15 mm.
     */
    @JvmStatic
    fun formatMm(value: Double?): String {
        return when {
            (value == null || value == 0.0) -> ""
            else -> String.format(Locale.getDefault(), "%s mm", formatDouble(value))
        }
    }

    /**
     * Format a percentage e.g 0.5%.
     */
    @JvmStatic
    fun formatPercent(value: Double?): String {
        return when {
            // A zero percentage is dropped rather than shown as "0%". For example, 0.5 gives
            // "0.5%".
            value == null || value == 0.0 -> ""
            else -> String.format(Locale.getDefault(), "%s%%", formatDouble(value))
        }
    }

    /**
     * Used to append to a diamond or gem description.
     * @param quantity int quantity of the stone.
     * @return Formatted string for quantity, empty when the quantity is at most 1.
     */
    @JvmStatic
    fun formatQuantity(quantity: Int?): String {
        // A single stone adds nothing to the description. For example, 3 gives "X 3".
        return when {
            (quantity == null || quantity <= 1) -> ""
            else -> String.format(Locale.getDefault(), "X %d", quantity)
        }
    }

    /**
     * Format the total prices whole number. e.g 123.23 will be output as 123.
     * @param totalPrice String Total
     * @return Formatted string with no decimal digits.
     */
    @JvmStatic
    fun formatTotalPrice(totalPrice: String): String {
        return when {
            TextUtils.isEmpty(totalPrice) -> ""
            else -> NumberUtils.formatWholeNumber(totalPrice.toDouble())
        }
    }

    /**
     * Format the total prices whole number. e.g 123.23 will be output as 123. There is a $ sign.
     * @param totalPrice Double Total
     * @return Formatted string with no decimal digits.
     */
    @JvmStatic
    fun formatTotalPriceWithDollarSign(totalPrice: Double): String {
        // The "$" prefix is added in front of the whole-number total. For example, 123.23 gives
        // "$123".
        return String.format("$" + formatTotalPrice(totalPrice))
    }

    @JvmStatic
    fun formatTotalPrice(totalPrice: Double): String {
        return NumberUtils.formatWholeNumber(totalPrice)
    }

    /**
     * Formats a string with the jewelry item trade details.
     * @param jewelryItem JewelryItem item passed in.
     * @return Formatted trade item title.
     */
    @JvmStatic
    fun formatTradeItemTitle(jewelryItem: Jewelry): String {
        return FormatStrings.joinNonEmptyVarargs(jewelryItem.stockNumber, jewelryItem.jewelryType, jewelryItem.itemTitle)
    }

    /**
     * Formats a string with the jewelry item trade price.
     * @param jewelryItem JewelryItem item passed in.
     * @return Formatted trade item title with price.
     */
    @JvmStatic
    fun formatTradeItemTitleWithPrice(jewelryItem: Jewelry): String {
        // The price must be non-null here, or the !! throws.
        return formatTradeItemTitle(jewelryItem) + "\n\nAsking Price: $" + formatTotalPrice(jewelryItem.price!!) + " / Piece"
    }

    @JvmStatic
    fun getJewelryIconResourceName(jewelryItemDetails: Jewelry): String {
        // For example, "Rings & Bands" becomes "ic_ringsbands_idle". Keep these steps identical to
        // jewelryIconNameFromName so both produce the same resource names.
        val iconName = jewelryItemDetails.jewelryType
        val loweredName = iconName.lowercase(Locale.getDefault())
        val replacedAmpersand = loweredName.replace("&", "") // remove ampersands
        val replacedDot = replacedAmpersand.replace(".", "") // remove dots
        val replacedSpace = replacedDot.replace(" ", "") // replace whitespaces (if any)
        return "ic_" + replacedSpace + "_idle"
    }

    /**
     * The state suffix is appended as given, so it must include its own leading underscore, such
     * as "_idle".
     */
    @JvmStatic
    fun jewelryIconNameFromName(jewelryTypeName: String, state: String): String {
        val loweredName = jewelryTypeName.lowercase(Locale.getDefault())
        val replacedAmpersand = loweredName.replace("&", "") // remove ampersands
        val replacedDot = replacedAmpersand.replace(".", "") // remove dots
        val replacedSpace = replacedDot.replace(" ", "") // replace whitespaces (if any)
        return "ic_" + replacedSpace + state
    }
}
