/*
 * Adapts a Jewelry item to SaleConfig. The seller id becomes the sale id, and the lot becomes a
 * single negotiation item under that sale. A display title is built for the sale.
 */
package app.jewelry5

import android.content.Context
import app.filters.ItemCategory
import app.filters.NegotiationItem
import app.jewelry4.Jewelry
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import java.util.Locale
import sale.SaleConfig

class JewelryListing(val jewelryItem: Jewelry) : SaleConfig {

  /**
   * This throws if sellerInfoId is null, and getItems depends on it through getSaleId.
   */
  override fun getSaleId(): Long =
    jewelryItem.sellerInfoId!!.toLong()

  override fun getIds(): List<Int>? = null

  override fun getItems(): List<NegotiationItem> {
      val lotId = jewelryItem.lotId!!.toLong()
      // This joins the category's type string, an underscore and the lower-cased jewelryType, so
      // "Ring" becomes "<category type>_ring".
      val jewelryType = "%s_%s".format(
        ItemCategory.JEWELRY.type(),
        jewelryItem.jewelryType!!.lowercase(Locale.getDefault())
      )

      return listOf(
        NegotiationItem(
          lotId,
          jewelryType,
          getSaleId()
        )
      )
    }

  override fun getDisplayTitle(context: Context): String {
    // The lot SKU, jewelry type and lot title are passed in that order.
    var title = FormatStrings.joinNonEmptyVarargs(
      jewelryItem.lotSku,
      jewelryItem.jewelryType,
      jewelryItem.lotTitle
    )

    val askingPrice = jewelryItem.totalPrice()
    // The price from totalPrice() is appended after a blank line, formatted by
    // NumberUtils.formatLong.
    title += "\n\nAsking price: $%s / Piece".format(NumberUtils.formatLong(askingPrice))

    return title
  }
}
