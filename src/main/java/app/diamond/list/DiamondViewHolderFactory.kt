/*
 * Creates the view holders for a diamond list: one diamond holder class per ItemLayoutStyle, plus
 * a waiting holder for viewType 1. The style is fixed for the factory's lifetime, so every diamond
 * row it creates uses the same layout. After construction, each diamond holder receives the
 * selection callbacks, which it queries whenever it needs them.
 */
package app.diamond.list

import adapter.BaseViewHolder
import adapter.ViewHolderFactory
import adapter.WaitViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvozo.diamonds.api.data.models.Diamond

class DiamondViewHolderFactory<T : Diamond>(
    private val listItemStates: ItemLayoutStyle,
    private val layoutInflater: LayoutInflater,
    private val isSelectionModeActive: () -> Boolean,
    private val isDiamondSelectedForList: (Diamond) -> Boolean,
    private val onDiamondForListSelected: (Diamond) -> Unit,
    private val onDiamondForListUnselected: (Diamond) -> Unit,
    private val onDiamondClicked: (Diamond) -> Unit,
    private val onTrackChanged: (Diamond, Boolean) -> Unit,
    private val onCompareChanged: (Diamond, Boolean) -> Unit,
    private val onListChanged: (Diamond, Boolean) -> Unit,
    private val priceFormatter: (Double, Boolean) -> String,
    private val currencySymbol: String,
    private val isPriceMarkupEnabled: Boolean,
    private val isLongClickEnabled: Boolean,
    private val isDiamondInCompare: (Int) -> Boolean,
) : ViewHolderFactory<BaseViewHolder<T>> {

    /**
     * Any viewType other than 1 produces a diamond holder in the configured style.
     */
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {

        if (viewType == 1) {
            // Returns early, so the waiting holder never receives the selection and list callbacks
            // set below.
            return WaitViewHolder(layoutInflater, parent)
        }

        // The when is used as an expression with no else branch, so it must cover every
        // ItemLayoutStyle. Adding a style will not compile until a branch is added here.
        val viewHolder = when (listItemStates) {
            ItemLayoutStyle.DEFAULT -> DefaultDiamondViewHolder<T>(
                layoutInflater, parent, onDiamondClicked,
                onTrackChanged, onCompareChanged, onListChanged, priceFormatter,
                currencySymbol, isPriceMarkupEnabled, isLongClickEnabled, isDiamondInCompare
            )
            ItemLayoutStyle.COMPACT -> CompactDiamondViewHolder<T>(
                layoutInflater, parent, onDiamondClicked,
                onTrackChanged, onCompareChanged, onListChanged, priceFormatter,
                currencySymbol, isPriceMarkupEnabled, isLongClickEnabled, isDiamondInCompare
            )
            ItemLayoutStyle.GALLERY -> GalleryDiamondViewHolder<T>(
                layoutInflater, parent, onDiamondClicked,
                onTrackChanged, onCompareChanged, onListChanged, priceFormatter,
                currencySymbol, isPriceMarkupEnabled, isLongClickEnabled, isDiamondInCompare
            )
            ItemLayoutStyle.IMAGE_LIST -> ImageListDiamondViewHolder<T>(
                layoutInflater, parent, onDiamondClicked,
                onTrackChanged, onCompareChanged, onListChanged, priceFormatter,
                currencySymbol, isPriceMarkupEnabled, isLongClickEnabled, isDiamondInCompare
            )
        }
        // These are functions, not snapshots, so selection mode and the checked state are
        // evaluated each time the holder calls them.
        viewHolder.isSelectionMode = isSelectionModeActive
        viewHolder.isChecked = isDiamondSelectedForList
        viewHolder.onAddToList = onDiamondForListSelected
        viewHolder.onRemoveFromList = onDiamondForListUnselected
        return viewHolder
    }
}
