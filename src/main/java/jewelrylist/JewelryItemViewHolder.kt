/*
 * Binds a LotDetails to a row or grid cell. In my listings, the check box reads from and reports
 * to JewelryListener to mark lots for deletion. In search results, the box and the taps go through
 * JewelrySelectionView. The same holder is recycled across lots, so bind resets each view and
 * listener for the current item.
 */
package jewelrylist

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import app.jewelry4.LotDetails
import com.bumptech.glide.Glide
import com.zenvozo.jewelry.impl.R

/**
 * One lot of the jewelry list: photo, title, SKU, price and, in my listings, its published state
 * and the check box that picks it for deletion. In search results a long press starts the "add to
 * list" selection, and while it is on a tap selects or deselects instead of opening the lot.
 */
open class JewelryItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    layout: Int,
    private val onClick: (View, LotDetails) -> Unit,
    private val selectionView: JewelrySelectionView,
    private val checkListener: JewelryListener,
    private val priceFormatter: (Double) -> String?,
    private val isMyJewelry: Boolean
) : BaseViewHolder<LotDetails>(inflater, parent, layout) {

    private val photo: ImageView = itemView.findViewById(R.id.iv_jewelry_photo)
    private val title: TextView = itemView.findViewById(R.id.tv_jewelry_title)
    private val sku: TextView = itemView.findViewById(R.id.tv_jewelry_sku)
    private val price: TextView = itemView.findViewById(R.id.tv_jewelry_price)
    private val status: TextView = itemView.findViewById(R.id.tv_jewelry_status)
    private val check: CheckBox = itemView.findViewById(R.id.cb_jewelry_select)

    override fun bind(item: LotDetails) {
        title.text = item.lotTitle
        sku.text = item.lotSku
        // When the lot has no delivery-location price, or the formatter returns null, the text is
        // set to null. This clears any price left from the previously bound lot.
        price.text = item.deliveryLocationPrices?.deliveryLocationPriceValue?.let { priceFormatter(it.toDouble()) }
        Glide.with(photo).load(item.photoURL).into(photo)
        status.visibility = if (isMyJewelry) View.VISIBLE else View.GONE
        // A null lotIsPublished counts as unpublished; the text is set even when the status view
        // is hidden.
        status.setText(if (item.lotIsPublished == true) R.string.published else R.string.unpublished)
        // The old listener must be removed before isChecked is set. Otherwise restoring the box's
        // state would report a change against the previously bound lot.
        check.setOnCheckedChangeListener(null)
        if (isMyJewelry) {
            check.visibility = View.VISIBLE
            // A lot without an id is looked up as 0.
            check.isChecked = checkListener.isItemChecked(item.lotId ?: 0L)
            check.setOnCheckedChangeListener { _, checked -> checkListener.onItemSelectionChanged(item, checked) }
        } else {
            // In search results the box is shown only in selection mode. Checking it selects the
            // lot and unchecking it deselects it.
            check.visibility = if (selectionView.isSelectionModeActive()) View.VISIBLE else View.GONE
            check.isChecked = selectionView.isItemSelected(item)
            check.setOnCheckedChangeListener { _, checked -> toggleSelection(item, checked) }
        }
        itemView.setOnClickListener {
            if (!isMyJewelry && selectionView.isSelectionModeActive()) {
                // In selection mode a tap flips selection: tapping a selected lot calls
                // onItemDeselected, and tapping an unselected one calls onItemSelected.
                toggleSelection(item, !selectionView.isItemSelected(item))
            } else {
                onClick(it, item)
            }
        }
        itemView.setOnLongClickListener {
            // In my listings the long press returns false, so it is not consumed. In search
            // results it always selects, never deselects, and consumes the press.
            if (isMyJewelry) return@setOnLongClickListener false
            toggleSelection(item, true)
            true
        }
    }

    private fun toggleSelection(item: LotDetails, selected: Boolean) {
        if (selected) selectionView.onItemSelected(item) else selectionView.onItemDeselected(item)
    }
}

/** The list layout: one lot a row. */
class JewelryCompactViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    onClick: (View, LotDetails) -> Unit,
    favoriteToken: ItemTypeToken<LotDetails>,
    selectionView: JewelrySelectionView,
    checkListener: JewelryListener,
    priceFormatter: (Double) -> String?,
    isMyJewelry: Boolean
) : JewelryItemViewHolder(inflater, parent, R.layout.item_jewelry_compact, onClick, selectionView, checkListener, priceFormatter, isMyJewelry)

/** The grid layout: two lots a row, the photo large. */
class JewelryExtendedViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    onClick: (View, LotDetails) -> Unit,
    favoriteToken: ItemTypeToken<LotDetails>,
    selectionView: JewelrySelectionView,
    checkListener: JewelryListener,
    priceFormatter: (Double) -> String?,
    isMyJewelry: Boolean
) : JewelryItemViewHolder(inflater, parent, R.layout.item_jewelry_extended, onClick, selectionView, checkListener, priceFormatter, isMyJewelry)
