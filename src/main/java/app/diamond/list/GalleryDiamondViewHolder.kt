/*
 * Renders one diamond as a gallery card. The constructor forwards the callbacks, formatting
 * options, long-click flag and the item_diamond_gallery layout to DiamondItemViewHolder, and bind
 * fills the card from top to bottom. Media image and stone description come first, then
 * certificate, image and video icons and badges, then the seller section and the favorite,
 * compare, list and add-to-list controls. bind ends with updatePromotedState, so promotion styling
 * follows the runtime type of the bound diamond. The conditional views here are set in both
 * directions, so rebinding to another diamond does not carry their earlier state over.
 */
package app.diamond.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.diamonds.binding.DiamondListItemBinding3
import app.diamonds.format.DiamondFormatter
import app.ui.loadImageWithoutCache
import app.ui.setVisibleOrGone
import app.util2.orDash
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.impl.R

class GalleryDiamondViewHolder<T : Diamond>(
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
    R.layout.item_diamond_gallery,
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

    val priceMarkupEnabled: Boolean = isPriceMarkupEnabled

    val binding = DiamondListItemBinding3.bind(itemView)
    override fun bind(item: T) {
        this.item = item
        // An image is loaded only when mediaImageURL is neither null nor empty. A null files
        // object or an empty URL both fall back to the video placeholder drawable.
        if (item.files?.mediaImageURL.isNullOrEmpty().not()) {
            item.files?.mediaImageURL?.let { binding.ivImage.loadImageWithoutCache(it) }
        } else {
            binding.ivImage.setImageResource(R.drawable.diamond_video_placeholder)
        }

        binding.ivGreenStar.setVisibleOrGone(item.hasGreenStar)
        // first block
        binding.tvTitle.text = DiamondFormatter.getTitle(item)
        val colorParams = DiamondFormatter.getColorParams(item)
        // Shown only for fancy-colored stones with a non-empty color string; the text is still
        // assigned while the view is gone.
        binding.tvColorParams.setVisibleOrGone(colorParams.isNotEmpty() && item.isFancyColored)
        binding.tvColorParams.text = colorParams
        binding.tvSubtitle.text = DiamondFormatter.getDescription(item)
        binding.tvPricePerCaratRapPercent.text = FormatStrings.joinNonEmptyVarargs(
            itemView.context.getString(R.string.placeholder_ct, item.formatPricePerCarat()), item.formatListDiscount(true).orDash()
        )
        binding.tvTotalPrice.text =
            itemView.context.getString(R.string.currency_total_placeholder, item.formatTotalPrice())
        binding.tvStatus.bindAvailability(item)
        // second block
        binding.tvCompanyCode.bindSeller(item)
        binding.tvGradingReport.bindLab(item)
        binding.ibNote.bindNoteType(item)
        binding.ivBuyNow.bindRapTrade(item)
        binding.ivOrigin.bindOrigin(item)
        binding.ivMultipleSellers.bindDuplicates(item)
        // Each applyOriginTint argument is true when that media is absent. With files == null
        // every check is true, since null != true holds for the flags and a null v360Video counts
        // as empty. Video counts as present if either isHasVideoURL is true or v360Video is
        // non-empty.
        binding.ivReport.applyOriginTint(item.files?.isHasCertFile() != true && item.files?.isHasGiaCert() != true)
        binding.ivHasImage.applyOriginTint(item.files?.isHasImageFile != true )
        binding.ivHasVideo.applyOriginTint(item.files?.isHasVideoURL != true && item.files?.v360Video.isNullOrEmpty())

        // third block
        binding.tvCompanyName.text = item.seller.companyName
        // With price markup on, the seller's name and logo are hidden and the markup icon is shown
        // instead; with it off, the reverse.
        binding.tvCompanyName.setVisibleOrGone(!priceMarkupEnabled)
        binding.tvCompanyLocation.text = item.location?.toShortString()
        binding.tvCompanyCode.bindPrimarySupplierBadge(item, binding.ivPrimarySupplier)
        binding.ivPrimarySupplier.setVisibleOrGone(item.seller.primarySupplierBadge)
        binding.ivCompanyLogo.setVisibleOrGone(!priceMarkupEnabled)
        binding.ivPriceMarkup.setVisibleOrGone(priceMarkupEnabled)
        binding.ivCompanyLogo.loadCompanyLogo(item.seller.accountID.toString())
        bindFavorite(binding.ibFavorite, item)
        bindCompare(binding.ibCompare, item)
        bindList(binding.ibList, item)

        bindAddToList(item, binding.cbAddToList)
        // Promotion is decided only by the item's runtime type, not by any field on the diamond.
        updatePromotedState(item is PromotedDiamond)
    }

    /**
     * Sets the card background, the promoted-ad badge and the seller section background together
     * in both branches. A card rebound from a promoted diamond to a plain one therefore returns to
     * white and white_smoke with the badge gone.
     */
    fun updatePromotedState(isPromoted: Boolean) {
        if (isPromoted) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.blue_very_light_plus)
            )
            binding.tvPromotedAd.root.setVisibleOrGone(true)
            binding.clSellerSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.hawkes_blue)
            )
        } else {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            binding.tvPromotedAd.root.setVisibleOrGone(false)
            binding.clSellerSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white_smoke)
            )
        }
    }
}
