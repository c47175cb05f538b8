/*
 * Binds paged Diamond records into list rows that show the title, flags, stock number, update
 * date, prices, discount and status. The adapter creates a ListingViewHolder for each row from
 * item_my_listings. On bind it passes the paged item to the holder, which fills the
 * DiamondSummaryBinding views. Row taps and compare taps call the onItemClick and onCompareClick
 * callbacks that the owner sets, and compare taps also report two analytics events. Holders are
 * recycled, so bind sets view states and listeners again for each item.
 */
package app.diamond.availability

import adapter.BaseViewHolder
import analytics.MyDiamondsTapEvent
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.diamonds.binding.DiamondSummaryBinding
import category.NoteCategory
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider
import app.diamonds.format.DiamondFormatter
import report.AnalyticsEvent2
import app.storage.StorageFactory
import app.ui.setOnDebouncedClickListener
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.util.DateUtils
import app.util2.dashIfBlank
import app.util2.stringOr
import java.util.Locale

internal class DiamondListAdapter : PagingDataAdapter<Diamond, DiamondListAdapter.ListingViewHolder>(DiffCallback) {

    /**
     * Read when a tap happens, not when the row is bound, so the owner can assign it at any time;
     * the default does nothing.
     */
    var onItemClick: (Diamond) -> Unit = {}
    var onCompareClick: (Diamond) -> Unit = {}

    companion object {}

    override fun onBindViewHolder(holder: ListingViewHolder, position: Int) {
        // getItem can return null for a placeholder that is not loaded yet; the holder is then
        // left as it was.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ListingViewHolder {
        return ListingViewHolder(LayoutInflater.from(parent.context), parent)
    }

    object DiffCallback : DiffUtil.ItemCallback<Diamond>() {
        override fun areItemsTheSame(oldItem: Diamond, newItem: Diamond): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: Diamond, newItem: Diamond): Boolean = oldItem.diamondID == newItem.diamondID
    }

    internal inner class ListingViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) : BaseViewHolder<Diamond>(layoutInflater, parent, R.layout.item_my_listings) {

        private val binding = DiamondSummaryBinding.bind(itemView)
        /**
         * Updated on every bind, so it always holds the item currently shown in this recycled row.
         */
        var currentItem: Diamond? = null

        override fun bind(item: Diamond) {
            // Set again on each bind so a recycled row reports its current item, not an earlier
            // one.
            itemView.setOnDebouncedClickListener { onItemClick(item) }
            currentItem = item
            binding.apply {
                ivGreenStar.setVisibleOrGone(item.hasGreenStar)
                tvTitle.text = DiamondFormatter.getTitle(item)
                availability.text = item.availabilityTitle
                availability.setVisibleOrGone(item.availabilityTitle != null)
                // A null origin hides the icon; true or false chooses which of the two icons is
                // drawn.
                item.isValidOrigin?.let { isValidOrigin ->
                    if (isValidOrigin) {
                        ivOrigin.setImageResource(R.drawable.ic_rough_origin)
                    } else {
                        ivOrigin.setImageResource(R.drawable.ic_russian_rough_origin)
                    }
                    ivOrigin.setVisibleOrGone(true)
                } ?: run {
                    ivOrigin.setVisibleOrGone(false)
                }
                // Because of short-circuit evaluation, the also block and the colour lookup run
                // only for a non-null value other than "0". An empty value yields false.
                val hasNote = item.noteTypeTitle.let { type ->
                    type != null && type != "0" && type.isNotEmpty().also { hasNote ->
                        if (hasNote) {
                            val noteType = NoteCategory.getByValue(type)
                            ivNote.setBackgroundResource(noteType.colorId)
                        }
                    }
                }
                // Invisible rather than gone, so the note slot keeps its space when there is no
                // note.
                ivNote.setVisibleOrInvisible(hasNote)
                tvStockValue.text = item.vendorStocknumber?.toString()
                tvDateValue.text = DateUtils.formatDate(item.dateUpdated)
                // The lower of the two totals is shown, and dashIfBlank turns a blank formatted
                // value into a dash.
                tvTotalText.text = NumberUtils.formatWholeNumber(NumberUtils.minOf(item.price.totalPrice, item.price.cashTotalPrice)).dashIfBlank()
                val pricePerCt = NumberUtils.minOf(item.price.cashPricePerCarat, item.price.pricePerCarat)
                tvPricePerCtText.text = NumberUtils.formatWholeNumber(pricePerCt).dashIfBlank()
                // The discount is a fraction: -0.253 shows as "-25.3%", 0.0 shows the list label,
                // and null shows "-".
                NumberUtils.minOf(item.price.cashListDiscount, item.price.listDiscount)?.let { discount ->
                    if (discount == 0.0) {
                        tvDiscountText.setText(R.string.list)
                    } else {
                        tvDiscountText.text = String.format(Locale.getDefault(), "%.1f%%", discount * 100)
                    }
                } ?: run {
                    tvDiscountText.text = "-"
                }
                if (item.isFancyColored) {
                    ivCompare.setVisibleOrInvisible(false)
                } else {
                    ivCompare.setVisibleOrGone(true)
                    ivCompare.setOnDebouncedClickListener {
                        onCompareClick(item)

                        // Each event opens its own session from the row's context at the moment of
                        // the tap.
                        StorageFactory.openSession(root.context).reportEvent(
                            AnalyticsEvent2("Compare Diamond", UserInfoProvider.provideCurrentUserInformation(root.context))
                        )
                        StorageFactory.openSession(root.context).reportEvent(
                            MyDiamondsTapEvent(UserInfoProvider.provideCurrentUserInformation(root.context), "Compare")
                        )
                    }
                }

                // For example, "On Hold" becomes "on_hold", which is then looked up as a string
                // resource name.
                val textLowerCase = item.zenvoZoStatus?.lowercase(Locale.getDefault())?.replace(" ", "_")
                val statusId = tvStatus.context.resources.getIdentifier(textLowerCase.stringOr("active"), "string", tvStatus.context.packageName)
                // The match is exact and case-sensitive: only "Suspended" is red, and a null
                // status gets the default colour.
                val color = if (item.zenvoZoStatus.equals("Suspended")) {
                    ContextWrapper(tvStatus.context).getColor(R.color.red_)
                } else {
                    ContextWrapper(tvStatus.context).getColor(R.color.eclipse)
                }
                tvStatus.setTextColor(color)
                // getIdentifier returns 0 for an unknown name; the raw status text is shown then.
                tvStatus.text = if (statusId != 0) tvStatus.context.getString(statusId) else item.zenvoZoStatus
            }
        }
    }
}
