package app.diamond.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.company.provideGetCompanyLogoUrl
import app.diamonds.binding.DiamondSummaryBinding
import app.ui.loadImageWithTransform
import app.ui.setVisibleOrGone
import app.util2.orDash
import app.util2.orEmpty
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R

/**
 * Compact seller-and-price row for one duplicate listing. It omits the long-click flag, so the
 * base default applies, and passes compare and markup by name.
 */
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

    val priceMarkupEnabled: Boolean = isPriceMarkupEnabled

    val binding = DiamondSummaryBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    override fun bind(item: T) {
        // Runs first so the base handlers act on this item and not on a recycled one.
        setCurrentItem(item)
        binding.companyLocation.text = item.location?.toShortString()
        binding.tvCompanyName.text = item.seller.companyName.orEmpty()
        bindSeller(binding.tvCompanyCode, item)
        // With price markup on, the seller's name and logo are hidden and the markup icon takes
        // their place, so these three visibilities must stay in step.
        binding.tvCompanyName.setVisibleOrGone(!priceMarkupEnabled)
        bindPrimarySupplierBadge(binding.tvCompanyCode, item, binding.ivPrimarySupplier)
        binding.ivPrimarySupplier.setVisibleOrGone(item.seller.primarySupplierBadge)
        binding.ivPriceMarkup.setVisibleOrGone(priceMarkupEnabled)
        binding.ivProfile.setVisibleOrGone(!priceMarkupEnabled)
        binding.pricePerCaratTitle.text = itemView.context.getString(R.string.currency_per_carat, currencySymbol)
        binding.pricePerCaratValue.text = formatPricePerCarat(item, isHighlighted = false)
        // A missing discount shows a dash instead of an empty cell.
        binding.rapPercentValue.text = formatListDiscount(item, isHighlighted = false).orDash()
        binding.totalPriceTitle.text = itemView.context.getString(R.string.currency_total, currencySymbol)
        binding.totalPriceValue.text = formatTotalPrice(item, isHighlighted = false)
        bindFavorite(binding.ibFavorite, item)
        // An absent account ID becomes an empty string, so the default profile image covers both
        // load failure and no ID.
        binding.ivProfile.loadImageWithTransform(
            provideGetCompanyLogoUrl(binding.root.context).getCompanyLogoUrl(item.seller.accountID.orEmpty()),
            R.drawable.img_profile_default,
            R.drawable.img_profile_default
        )
    }
}
