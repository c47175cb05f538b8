/*
 * Fills the duplicate-listing row with one diamond's seller details and price summary. The
 * constructor hands the callbacks, price formatter, currency symbol and compare lookup to
 * DiamondItemViewHolder together with the item_diamond_duplicate layout. bind stores the diamond
 * on the holder, then writes every view from it. The markup flag fixed at construction decides
 * whether the seller's name and profile image or the price-markup icon are shown. The only action
 * wired here is the favorite button, through the base class's bindFavorite.
 */
package app.diamond.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.diamonds.binding.DiamondSummaryBinding2 as DiamondSummaryBinding
import app.ui.loadImageWithTransform
import app.ui.setVisibleOrGone
import app.util2.orDash
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider

class DuplicateDiamondViewHolder<T : Diamond>(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    onDiamondClicked: (Diamond) -> Unit,
    onTrackChanged: (Diamond, Boolean) -> Unit,
    onCompareChanged: (Diamond, Boolean) -> Unit,
    onListChanged: (Diamond, Boolean) -> Unit,
    priceFormatter: (Double, Boolean) -> String,
    isPriceMarkupEnabled: Boolean,
    currencySymbol: String,
    isDiamondInCompare: (Int) -> Boolean,
) : DiamondItemViewHolder<T>(
    layoutInflater,
    parent,
    R.layout.item_diamond_duplicate,
    onDiamondClicked,
    onTrackChanged,
    onCompareChanged,
    onListChanged,
    priceFormatter,
    currencySymbol,
    isDiamondInCompare = isDiamondInCompare,
    isPriceMarkupEnabled = isPriceMarkupEnabled,
) {

    /**
     * Copy of the constructor flag, which is not a property by itself. It is fixed for the
     * holder's lifetime, so switching markup mode needs new holders.
     */
    val priceMarkupEnabled: Boolean = isPriceMarkupEnabled

    val binding = DiamondSummaryBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    override fun bind(item: T) {
        this.item = item
        binding.tvCompanyLocation.text = item.location?.toShortString()
        binding.tvCompanyName.text = item.seller.companyName.orEmpty()
        binding.tvCompanyCode.bindSeller(item)
        binding.tvCompanyName.setVisibleOrGone(!priceMarkupEnabled)
        binding.tvCompanyCode.bindPrimarySupplierBadge(item, binding.ivPrimarySupplier)
        binding.ivPrimarySupplier.setVisibleOrGone(item.seller.primarySupplierBadge)
        binding.ivPriceMarkup.setVisibleOrGone(priceMarkupEnabled)
        binding.ivProfile.setVisibleOrGone(!priceMarkupEnabled)
        // The titles carry the currency symbol through the format string, so the values below are
        // formatted with showCurrencySymbol = false to avoid printing it twice.
        binding.tvPricePerCaratTitle.text = itemView.context.getString(R.string.currency_per_carat, currencySymbol)
        binding.tvPricePerCaratValue.text = item.formatPricePerCarat(showCurrencySymbol = false)
        binding.tvRapPercentValue.text = item.formatListDiscount(showPercentChar = false).orDash()
        binding.tvTotalPriceTitle.text = itemView.context.getString(R.string.currency_total, currencySymbol)
        binding.tvTotalPriceValue.text = item.formatTotalPrice(showCurrencySymbol = false)
        bindFavorite(binding.ibFavorite, item)
        // The logo address is built from the seller's account ID, and a null ID becomes an empty
        // string. img_profile_default is passed for both drawable arguments.
        binding.ivProfile.loadImageWithTransform(
            UserInfoProvider.provideGetCompanyLogoUrlAction(binding.root.context).map(item.seller.accountID?.toString().orEmpty()),
            R.drawable.img_profile_default,
            R.drawable.img_profile_default
        )
    }
}
