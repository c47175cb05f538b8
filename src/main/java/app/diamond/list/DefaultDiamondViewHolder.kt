/*
 * Fills the default, more detailed diamond row, which adds a measurements block and a company logo
 * to the compact row's content. bind stores the item and then sets every view in both directions,
 * so recycled holders show no stale values. It formats the measurements through bindMeasurements
 * and delegates the shared buttons to the base class. It ends with setPromotedAd, which recolours
 * the seller and price sections for promoted items.
 */
package app.diamond.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.diamonds.binding.DiamondListItemBinding2
import app.diamonds.format.DiamondFormatter
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.util2.orDash
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.api.data.models.PromotedDiamond
import com.zenvozo.diamonds.impl.R
import java.util.Locale

class DefaultDiamondViewHolder<T : Diamond>(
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
    layoutInflater, parent, R.layout.item_diamond_default,
    onDiamondClicked, onTrackChanged, onCompareChanged, onListChanged,
    priceFormatter, currencySymbol, isLongClickEnabled, isDiamondInCompare, isPriceMarkupEnabled
) {

    /**
     * A copy of the markup flag, read in bind to swap the markup icon against the company name and
     * logo.
     */
    private val priceMarkupEnabled: Boolean = isPriceMarkupEnabled
    /**
     * Attaches to the itemView built by the base class from R.layout.item_diamond_default.
     */
    private val binding: DiamondListItemBinding2 = DiamondListItemBinding2.bind(itemView)

    override fun bind(item: T) {
        this.item = item

        binding.priceMarkupIcon.setVisibleOrGone(priceMarkupEnabled)
        binding.greenStarImage.setVisibleOrGone(item.hasGreenStar)
        binding.titleText.text = DiamondFormatter.getTitle(item)

        val params = DiamondFormatter.getColorParams(item)
        // Shown only when the colour text is non-empty and isFancyColored is exactly true. The
        // text is set either way.
        binding.colorParamsText.setVisibleOrGone(params.isNotEmpty() && item.isFancyColored == true)
        binding.colorParamsText.text = params

        binding.subtitleText.text = DiamondFormatter.getDescription(item)
        // The line is hidden when the formatted description comes back empty.
        binding.subtitleText.setVisibleOrGone(binding.subtitleText.text.isNotEmpty())

        // Builds the size, ratio and depth/table text. It must run on every bind because the text
        // is derived from the current item.
        bindMeasurements(item)

        binding.pricePerCaratTitleText.text = itemView.context.getString(R.string.currency_per_carat, currencySymbol)
        binding.pricePerCaratText.text = item.formatPricePerCarat(false)
        binding.rapPercentText.text = item.formatListDiscount(false).orDash()

        binding.totalPriceTitleText.text = itemView.context.getString(R.string.currency_total, currencySymbol)
        binding.totalPriceText.text = item.formatTotalPrice(false)

        binding.noteButton.bindNoteType(item)

        binding.buyNowImage.bindRapTrade(item)
        binding.originIcon.bindOrigin(item)
        binding.multipleSellersIcon.bindDuplicates(item)
        binding.statusText.bindAvailability(item)
        // When markup is on, the name is gone and the logo is invisible. The logo therefore keeps
        // its layout space while the name does not.
        binding.companyNameText.setVisibleOrGone(!priceMarkupEnabled)
        binding.companyLogo.setVisibleOrInvisible(!priceMarkupEnabled)
        binding.companyCodeText.bindSeller(item)
        // The supplier badge binding runs before the primary supplier icon's visibility is set, so
        // that later line settles the icon's final visibility.
        binding.companyCodeText.bindPrimarySupplierBadge(item, binding.primarySupplierIcon)
        binding.gradingReportText.bindLab(item)
        // The report icon is tinted unless a cert file or GIA cert is confirmed true. A null files
        // leads to a tint.
        binding.reportIcon.applyOriginTint(item.files?.isHasCertFile() != true && item.files?.isHasGiaCert() != true)
        binding.hasImageIcon.applyOriginTint(item.files?.isHasImageFile != true)
        // The video icon is tinted only when there is no video URL flag and v360Video is null or
        // empty.
        binding.hasVideoIcon.applyOriginTint(item.files?.isHasVideoURL != true && item.files?.v360Video.isNullOrEmpty())
        binding.companyNameText.text = item.seller.companyName
        binding.companyLocationText.text = item.location?.toShortString()
        binding.primarySupplierIcon.setVisibleOrGone(item.seller.primarySupplierBadge)
        // The logo is requested with the seller's accountID as a string key on each bind.
        binding.companyLogo.loadCompanyLogo(item.seller.accountID.toString())
        bindFavorite(binding.favoriteButton, item)
        bindCompare(binding.compareButton, item)
        bindList(binding.listButton, item)
        bindAddToList(item, binding.addToListCheckBox, binding.favoriteButton)
        // Runs last so the background colours reflect whether this item is a PromotedDiamond.
        setPromotedAd(item is PromotedDiamond)
    }

    /**
     * Each branch sets the row, banner, seller and price backgrounds, so reuse never leaves
     * promoted colours on an ordinary row.
     */
    fun setPromotedAd(isPromoted: Boolean) {
        if (isPromoted) {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.blue_very_light_plus))
            binding.promotedAd.root.setVisibleOrGone(true)
            binding.sellerSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.hawkes_blue)
            )
            binding.priceSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.hawkes_blue)
            )
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.white))
            binding.promotedAd.root.setVisibleOrGone(false)
            binding.sellerSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white_smoke)
            )
            binding.priceSection.setBackgroundColor(
                ContextCompat.getColor(itemView.context, R.color.white_smoke)
            )
        }
    }


    /**
     * The result depends on which parts are present. For example, if the base text is "A" with a
     * ratio of 1.5 and both percents are set, the text becomes "A (1.500)", then a newline, then
     * the depth/table string.
     */
    fun bindMeasurements(item: Diamond) {
        val measurementsText = StringBuilder(DiamondFormatter.formatMeasurements(item))
        item.measurements.ratio?.let {
            // The ratio is formatted to three decimals with the default locale, so the decimal
            // separator follows the device locale. It is appended even when the base text is
            // empty.
            measurementsText.append(String.format(Locale.getDefault(), " (%.3f)", it))
        }
        // Depth and table appear only as a pair. If either one is null, both are left out.
        if (item.depthPercent != null && item.tablePercent != null) {
            // The newline is added only when something comes before it, so the text never starts
            // with a blank line.
            if (measurementsText.toString().isNotEmpty()) {
                measurementsText.append("\n")
            }
            measurementsText.append(
                itemView.context.getString(
                    R.string.depth_table_placeholders,
                    NumberUtils.formatOneDecimal(item.depthPercent),
                    NumberUtils.formatOneDecimal(item.tablePercent)
                )
            )
        }
        binding.measValueText.text = measurementsText.toString()
        // The view is hidden when there is no size, no ratio and no complete depth/table pair.
        binding.measValueText.setVisibleOrGone(measurementsText.toString().isNotEmpty())
    }

}
