/*
 * Fills the compact diamond list row from one Diamond on each bind call. bind writes every view it
 * touches, including both the shown and the gone state, so a recycled holder carries nothing over
 * from its previous diamond. Text and formatting come from DiamondFormatter, item helpers and the
 * inherited bind helpers. Favorite, compare, list and add-to-list wiring is passed on to the base
 * class. setPromotedAd runs last and recolours the row according to whether the item is a
 * PromotedDiamond.
 */
package app.diamond.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.diamonds.binding.DiamondListItemBinding
import app.diamonds.format.DiamondFormatter
import app.ui.setVisibleOrGone
import app.util2.orDash
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.impl.R

class CompactDiamondViewHolder<T : Diamond>(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    onDiamondClicked: (Diamond) -> Unit,
    onTrackChanged: (Diamond, Boolean) -> Unit,
    onCompareChanged: (Diamond, Boolean) -> Unit,
    onListChanged: (Diamond, Boolean) -> Unit,
    priceFormatter: (Double, Boolean) -> String,
    currencySymbol: String,
    isPriceMarkupEnabled: Boolean,
    isLongClickEnabled: Boolean,
    isDiamondInCompare: (Int) -> Boolean,
) : DiamondItemViewHolder<T>(
    layoutInflater,
    parent,
    R.layout.item_diamond_compact,
    onDiamondClicked,
    onTrackChanged,
    onCompareChanged,
    onListChanged,
    priceFormatter,
    currencySymbol,
    isLongClickEnabled,
    isDiamondInCompare,
    isPriceMarkupEnabled
) {

    /**
     * Keeps its own copy of the markup flag, because bind needs it to switch between the markup
     * icon and the company name.
     */
    private val priceMarkupEnabled: Boolean = isPriceMarkupEnabled
    /**
     * Binds to the itemView the base class already holds, using the layout id passed above,
     * instead of inflating a new view.
     */
    private val binding: DiamondListItemBinding = DiamondListItemBinding.bind(itemView)

    @SuppressLint("SetTextI18n")
    override fun bind(item: T) {
        // The current diamond is stored before any view is filled, so the base class's state and
        // the row's content point at the same item.
        this.item = item

        binding.ivPriceMarkup.setVisibleOrGone(priceMarkupEnabled)
        binding.ivGreenStar.setVisibleOrGone(item.hasGreenStar)
        binding.tvTitle.text = DiamondFormatter.getTitle(item)

        val colorParams = DiamondFormatter.getColorParams(item)
        // Shown only when there is text and isFancyColored is exactly true; null counts as false.
        // The text is still set while hidden.
        binding.tvColorParams.setVisibleOrGone(
            colorParams.isNotEmpty() && item.isFancyColored == true
        )
        binding.tvColorParams.text = colorParams

        binding.tvSubtitle.text = DiamondFormatter.getDescription(item)
        // The subtitle's visibility is read back from the TextView after it is set, so an empty
        // description hides the line.
        binding.tvSubtitle.setVisibleOrGone(binding.tvSubtitle.text.isNotEmpty())

        // A null location sets null text, which a TextView displays as empty.
        binding.tvCompanyLocation.text = item.location?.toShortString()
        binding.tvCompanyName.text = item.seller.companyName.orEmpty()
        // The markup icon and the company name are mutually exclusive: one is shown exactly when
        // the other is gone.
        binding.tvCompanyName.setVisibleOrGone(priceMarkupEnabled.not())
        binding.tvCompanyCode.bindPrimarySupplierBadge(item, binding.ivPrimarySupplier)
        // Runs after bindPrimarySupplierBadge, so this line decides the icon's final visibility
        // from the seller flag.
        binding.ivPrimarySupplier.setVisibleOrGone(item.seller.primarySupplierBadge)

        binding.tvStatus.bindAvailability(item)
        binding.tvCompanyCode.bindSeller(item)

        binding.tvGradingReport.bindLab(item)
        // The currency symbol is inserted into the localized per-carat label on every bind.
        binding.tvPricePerCaratTitle.text =
            itemView.context.getString(R.string.currency_per_carat, currencySymbol)
        binding.tvPricePerCaratValue.text = item.formatPricePerCarat(false)
        binding.tvRapPercentValue.text = item.formatListDiscount(false).orDash()
        binding.tvTotalPriceTitle.text = itemView.context.getString(R.string.currency_total, currencySymbol)
        binding.tvTotalPriceValue.text = item.formatTotalPrice(false)
        binding.ibNote.bindNoteType(item)
        binding.ivBuyNow.bindRapTrade(item)
        binding.ivOrigin.bindOrigin(item)
        binding.ivMultipleSellers.bindDuplicates(item)
        // The tint applies unless a cert file or GIA cert is reported as true. If files is null,
        // both checks are true and the icon is tinted.
        binding.ivReport.applyOriginTint(item.files?.isHasCertFile() != true && item.files?.isHasGiaCert() != true)
        binding.ivHasImage.applyOriginTint(item.files?.isHasImageFile != true)
        // The tint applies only when there is no video URL flag and v360Video is null or empty. A
        // null files also leads to a tint.
        binding.ivHasVideo.applyOriginTint(item.files?.isHasVideoURL != true && item.files?.v360Video.isNullOrEmpty())
        bindFavorite(binding.ibFavorite, item)
        bindCompare(binding.ibCompare, item)
        bindList(binding.ibList, item)
        bindAddToList(item, binding.cbAddToList, binding.ibFavorite)

        // The promoted styling is chosen from the item's runtime type, not from any field on it.
        setPromotedAd(item is PromotedDiamond)
    }

    /**
     * Both branches set all three views, so the promoted look is fully reverted when the holder is
     * reused for an ordinary diamond.
     */
    fun setPromotedAd(isPromoted: Boolean) {
        if (isPromoted) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.blue_very_light_plus))
            binding.promotedAd.root.setVisibleOrGone(true)
            binding.viewPriceBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.hawkes_blue))
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
            binding.promotedAd.root.setVisibleOrGone(false)
            binding.viewPriceBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white_smoke))
        }
    }
}
