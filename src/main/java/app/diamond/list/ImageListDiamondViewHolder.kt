/*
 * Binds a diamond into the item_diamond_image_list row, forwarding the callbacks, formatting
 * options and long-click flag to DiamondItemViewHolder. bind stores the diamond and loads its
 * media image or a placeholder. It then fills title, color, description, prices and status, sets
 * the document and media icons, the seller section and the action controls, and finally applies
 * promotion styling. Promotion depends only on whether the bound item is a PromotedDiamond. The
 * markup flag chosen at construction switches between showing the seller's identity and the markup
 * icon.
 */
package app.diamond.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.diamonds.binding.DiamondListItemBinding4
import app.diamonds.format.DiamondFormatter
import app.ui.loadImageWithoutCache
import app.ui.setVisibleOrGone
import app.util2.orDash
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.impl.R

class ImageListDiamondViewHolder<T : Diamond>(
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
    R.layout.item_diamond_image_list,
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

    val binding = DiamondListItemBinding4.bind(itemView)

    override fun bind(item: T) {
        this.item = item
        // Falls back to the placeholder drawable when files is null or mediaImageURL is null or
        // empty; otherwise the URL goes through loadImageWithoutCache.
        if (item.files?.mediaImageURL.isNullOrEmpty().not()) {
            item.files?.mediaImageURL?.let { binding.ivImage.loadImageWithoutCache(it) }
        } else {
            binding.ivImage.setImageResource(R.drawable.diamond_video_placeholder)
        }

        // The markup icon and the seller's name and logo further down are driven by the same flag
        // in opposite directions, so either the icon or the seller identity appears, never both.
        binding.ivPriceMarkup.setVisibleOrGone(priceMarkupEnabled)
        binding.ivGreenStar.setVisibleOrGone(item.hasGreenStar)
        binding.tvTitle.text = DiamondFormatter.getTitle(item)
        val colorParams = DiamondFormatter.getColorParams(item)
        // The color line appears only for fancy-colored stones whose color string is non-empty.
        binding.tvColorParams.setVisibleOrGone(colorParams.isNotEmpty() && item.isFancyColored)
        binding.tvColorParams.text = colorParams
        binding.tvSubtitle.text = DiamondFormatter.getDescription(item)
        // The per-carat price wrapped in the placeholder_ct string and the list discount, after
        // orDash, are combined by FormatStrings.joinNonEmptyVarargs.
        binding.tvPricePerCaratRapPercent.text = FormatStrings.joinNonEmptyVarargs(
            itemView.context.getString(R.string.placeholder_ct, item.formatPricePerCarat()), item.formatListDiscount(true).orDash()
        )
        binding.tvTotalPrice.text =
            itemView.context.getString(R.string.currency_total_placeholder, item.formatTotalPrice())
        binding.tvStatus.bindAvailability(item)

        binding.tvCompanyCode.bindSeller(item)
        binding.tvGradingReport.bindLab(item)
        // Each argument is true when the item lacks that media: no certificate file and no GIA
        // certificate for the report icon, no image file, and neither a video URL flag nor a
        // non-empty v360Video. A null files object makes all three true.
        binding.ivReport.applyOriginTint(item.files?.isHasCertFile() != true && item.files?.isHasGiaCert() != true)
        binding.ivHasImage.applyOriginTint(item.files?.isHasImageFile != true )
        binding.ivHasVideo.applyOriginTint(item.files?.isHasVideoURL != true && item.files?.v360Video.isNullOrEmpty())
        binding.ibNote.bindNoteType(item)
        binding.ivBuyNow.bindRapTrade(item)
        binding.ivOrigin.bindOrigin(item)
        binding.ivMultipleSellers.bindDuplicates(item)

        binding.tvCompanyName.text = item.seller.companyName
        binding.tvCompanyName.setVisibleOrGone(!priceMarkupEnabled)
        binding.tvCompanyLocation.text = item.location?.toShortString()
        binding.tvCompanyCode.bindPrimarySupplierBadge(item, binding.ivPrimarySupplier)
        binding.ivPrimarySupplier.setVisibleOrGone(item.seller.primarySupplierBadge)
        binding.ivCompanyLogo.loadCompanyLogo(item.seller.accountID.toString())
        binding.ivCompanyLogo.setVisibleOrGone(!priceMarkupEnabled)
        bindFavorite(binding.ibFavorite, item)
        bindCompare(binding.ibCompare, item)
        bindList(binding.ibList, item)

        bindAddToList(item, binding.cbAddToList)
        updatePromotedState(item is PromotedDiamond)
    }

    /**
     * Each branch applies its whole style. Promoted items get blue_very_light_plus and hawkes_blue
     * backgrounds with the promotedAd badge visible, others get white and white_smoke with it
     * gone, so a rebound row keeps no earlier promotion styling.
     */
    fun updatePromotedState(isPromoted: Boolean) {
        if (isPromoted) {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.blue_very_light_plus)
            )
            binding.promotedAd.root.setVisibleOrGone(true)
            binding.clSellerSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.hawkes_blue)
            )
        } else {
            itemView.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white)
            )
            binding.promotedAd.root.setVisibleOrGone(false)
            binding.clSellerSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white_smoke)
            )
        }
    }
}
