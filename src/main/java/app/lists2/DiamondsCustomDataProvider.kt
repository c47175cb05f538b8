/*
 * Builds chat custom data for a list of diamonds as an "items" array, with one object per diamond
 * holding its id, title, description, prices, seller and status. The description is put together
 * by buildDescription from the stock number, shape, carat, colour, clarity, discount and seller,
 * with formatListDiscount turning the discount into text.
 */
package app.lists2

import androidx.annotation.VisibleForTesting
import app.channel.GroupChannel
import app.chat.CustomDataSupplier
import app.diamonds.format.DiamondFormatter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.core.utils.FormatStrings.joinNonEmptyVarargs
import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondsCustomDataProvider : CustomDataSupplier<List<Diamond>> {
    @VisibleForTesting
    internal fun buildDescription(diamond: Diamond) =
        joinNonEmptyVarargs(
            diamond.vendorStocknumber?.let {
                "#$it"
            },
            diamond.shape,
            DiamondFormatter.formatCarat(diamond) + " ct",
            DiamondFormatter.colorOf(diamond),
            diamond.clarity,
            diamond.listDiscount?.let {
                // Only non-null discounts reach formatListDiscount here, so its "-" branch is used
                // only by direct callers.
                formatListDiscount(it)
            },
            diamond.seller.companyName
        )

    @VisibleForTesting
    internal fun formatListDiscount(rapListDiscount: Double?): String {
        // A fraction is scaled to a percent: 0.25 becomes formatUpToTwoDecimals(25.0) followed by
        // a literal percent sign from "%%", while exactly 0.0 reads "List".
        return when {
            rapListDiscount == null -> "-"
            rapListDiscount == 0.0 -> "List"
            else -> "%s%%".format(NumberUtils.formatUpToTwoDecimals(rapListDiscount * 100))
        }
    }

    override fun buildCustomData(
        groupChannel: GroupChannel,
        diamonds: List<Diamond>?
    ): JsonObject {
        val itemsJsonArray = JsonArray()
        // A null list leaves the items array empty; price and originalPrice both carry totalPrice,
        // and a missing seller company becomes an empty string.
        diamonds?.map {
            val itemJsonObject = JsonObject()

            itemJsonObject.addProperty("itemId", it.diamondID)
            itemJsonObject.addProperty("type", "diamond")
            itemJsonObject.addProperty("title", it.titleString)
            itemJsonObject.addProperty("description", buildDescription(it))
            itemJsonObject.addProperty("price", it.totalPrice)
            itemJsonObject.addProperty("originalPrice", it.totalPrice)
            itemJsonObject.addProperty("companyName", it.seller.companyName ?: "")
            itemJsonObject.addProperty("status", "Active") //TODO hardcoded
            itemJsonObject
        }?.forEach { itemsJsonArray.add(it) }

        return JsonObject().apply {
            add("items", itemsJsonArray)
        }
    }

}
