/*
 * Binds a list of menu entries to rows of a multi-level list, styling each row by its view type
 * and its selection. Each bind resets every part of a recycled row (font, colours, icon, padding,
 * indent, badges, arrow) from the entry, so nothing carries over from the row's last use. A click
 * asks the multi-level list to toggle the group at that position, then re-reads the entry's
 * selection to restyle the row, turn the arrow and report the destination. A long click hands the
 * whole entry to the second callback.
 */
package app.favoritemenu

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat.getColor
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.items.ItemListAdapter
import app.ui.binding2.MenuItemBinding
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import com.zenvozo.base.presentation.adapter.multilevelview.MultiLevelRecyclerView
import com.zenvozo.dashboard.R

/**
 * Indexes menuItemData by adapter position, so the list must line up with the positions the base
 * adapter reports.
 */
class MoreMenuAdapter(
    private val menuItemData: List<MenuEntry>,
    private val recyclerView: MultiLevelRecyclerView,
    private val onMenuItemClickedListener: (MenuDestination, Boolean) -> Unit,
    private val onMenuItemLongClickedListener: (MenuEntry) -> Unit
) : ItemListAdapter(menuItemData) {

    companion object {
        /**
         * Vertical padding in dp for every row whose view type is not 0.
         */
        private const val defaultPadding = 8
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_more_menu, parent, false)
        return MenuItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as MenuItemViewHolder).bind(menuItemData[position])
    }

    /**
     * Every styling method looks up the view type for bindingAdapterPosition, so they give the
     * right result only while the holder is attached to a position.
     */
    inner class MenuItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = MenuItemBinding.bind(itemView)
        lateinit var itemData: MenuEntry

        /**
         * The order matters: bindExpandField may show the expand area, and the locked, pinned and
         * downloadable binds that follow hide it again when their own field shows.
         */
        fun bind(itemData: MenuEntry) {
            binding.tvTitle.text = itemData.text
            this.itemData = itemData
            applyFont()
            setTextColor(itemData.isSelected)
            bindIcon(itemData.iconResId)
            setSecondaryIconTint(itemData.isSelected)
            bindExpandField(itemData)
            applyPadding()
            // Passes bindingAdapterPosition, so applyIndent's two view-type lookups read the same
            // position.
            applyIndent(bindingAdapterPosition)
            setBackgroundHighlight(itemData.isSelected)
            setPrimaryIconTint(itemData.isSelected)

            // Rows snap the arrow to the angle for their selection with no animation, so recycled
            // rows do not spin when scrolled into view.
            resetArrow()

            bindDivider()
            bindLockedField(itemData)
            bindPinnedField(itemData)
            bindDownloadableField(itemData)
            bindUnreadCountField(itemData)
            setNewFeatureVisible(itemData.isNewFeature)
            bindShoppingCartField(itemData)
            binding.ivWarning.setVisibleOrGone(itemData.hasWarnings)
            // Returning true marks the long press as handled, so a plain click does not also fire.
            itemView.setOnLongClickListener {
                onMenuItemLongClickedListener(itemData)
                true
            }
            itemView.setOnClickListener {
                // Ignores clicks while the holder has no adapter position, such as during removal.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Toggling runs first so that the arrow, colours and listener below all read
                // isSelected as it stands after the toggle.
                recyclerView.toggleGroup(bindingAdapterPosition)
                animateArrow()
                setTextColor(itemData.isSelected)
                setSecondaryIconTint(itemData.isSelected)
                setBackgroundHighlight(itemData.isSelected)
                setPrimaryIconTint(itemData.isSelected)
                onMenuItemClickedListener(itemData.menuItem, itemData.isSelected)
            }
        }

        fun setNewFeatureVisible(isNewFeature: Boolean) {
            binding.tvNewFeature.setVisibleOrGone(isNewFeature)
        }

        /**
         * Only a selected row of view type 0 gets a white title, to stand out on the carmine
         * background that setBackgroundHighlight gives it.
         */
        fun setTextColor(isSelected: Boolean) {
            val viewType = getItemViewType(bindingAdapterPosition)
            if (isSelected && viewType == 0) {
                binding.tvTitle.setTextColor(getColor(itemView.context, R.color.white))
            } else {
                binding.tvTitle.setTextColor(getColor(itemView.context, R.color.black))
            }
        }

        /**
         * Example: view type 2 at density 3.0 gives 2 × 20 × 3 + 0.5 = 120.5, truncated to 120 px;
         * adding 0.5 before truncating rounds to the nearest pixel.
         */
        fun applyIndent(position: Int) {
            val viewType = getItemViewType(bindingAdapterPosition)
            val params = binding.llTitleSection.layoutParams as ViewGroup.MarginLayoutParams
            val indentDp = 20
            // Top two levels stay flush; deeper levels are indented by 20dp per view type
            val indentPx = when (viewType) {
                0, 1 -> 0
                else -> {
                    val scale = itemView.context.resources.displayMetrics.density
                    (getItemViewType(position) * indentDp * scale + 0.5f).toInt()
                }
            }
            params.leftMargin = indentPx
        }

        /**
         * Example at density 2.0: view type 0 gets 16 × 2 + 0.5 → 32 px top and bottom, other rows
         * 8 × 2 + 0.5 → 16 px; sides are always 16dp.
         */
        fun applyPadding() {
            val viewType = getItemViewType(bindingAdapterPosition)
            val scale = itemView.context.resources.displayMetrics.density
            val verticalDp = if (viewType == 0) 16f else defaultPadding.toFloat()
            val verticalPx = (verticalDp * scale + 0.5f).toInt()
            val horizontalPx = (16 * scale + 0.5f).toInt()
            binding.llContent.setPadding(horizontalPx, verticalPx, horizontalPx, verticalPx)
        }

        /**
         * Selected rows of view type 0 turn carmine and of type 1 light grey; every other row,
         * selected or not, resets to white.
         */
        fun setBackgroundHighlight(isSelected: Boolean) {
            val viewType = getItemViewType(bindingAdapterPosition)
            if (isSelected && viewType == 0) {
                itemView.setBackgroundColor(getColor(itemView.context, R.color.carmine))
            } else if (isSelected && viewType == 1) {
                itemView.setBackgroundColor(getColor(itemView.context, R.color.white_smoke))
            } else {
                itemView.setBackgroundColor(getColor(itemView.context, R.color.white))
            }
        }

        /**
         * A missing icon leaves the view invisible rather than gone, so it keeps its space and
         * titles stay aligned with rows that have icons.
         */
        fun bindIcon(iconResId: Int?) {
            iconResId?.let {
                binding.ivIcon.isVisible = true
                binding.ivIcon.setImageResource(it)
            } ?: run {
                binding.ivIcon.setImageDrawable(null)
                binding.ivIcon.isInvisible = true
            }
        }

        /**
         * Tints the leading icon white on a selected view type 0 row, black otherwise.
         */
        fun setSecondaryIconTint(isSelected: Boolean) {
            val viewType = getItemViewType(bindingAdapterPosition)
            if (isSelected && viewType == 0) {
                binding.ivIcon.imageTintList =
                    ColorStateList.valueOf(getColor(itemView.context, R.color.white))
            } else {
                binding.ivIcon.imageTintList =
                    ColorStateList.valueOf(getColor(itemView.context, R.color.black))
            }
        }

        /**
         * Tints the expand arrow white on a selected view type 0 row, blue otherwise.
         */
        fun setPrimaryIconTint(isSelected: Boolean) {
            val viewType = getItemViewType(bindingAdapterPosition)
            if (isSelected && viewType == 0) {
                binding.ivExpand.imageTintList =
                    ColorStateList.valueOf(getColor(itemView.context, R.color.white))
            } else {
                binding.ivExpand.imageTintList =
                    ColorStateList.valueOf(getColor(itemView.context, R.color.pacific_blue))
            }
        }

        /**
         * Only view type 0 rows show the divider; others keep its space invisible.
         */
        fun bindDivider() {
            val viewType = getItemViewType(bindingAdapterPosition)
            binding.divider.setVisibleOrInvisible(viewType == 0)
        }

        fun resetArrow() {
            animateArrow(duration = 0)
        }

        /**
         * && binds tighter than ||, so the area shows for an entry with a non-empty child list, or
         * for any disabled entry.
         */
        fun bindExpandField(item: MenuEntry) {
            binding.llExpandField.setVisibleOrGone(item.hasChildren() && item.children.size > 0 || !item.isEnabled
            )
        }

        /**
         * Only the BUY_NOW_CART entry shows the second count, whose text bindUnreadCountField sets
         * on every row.
         */
        private fun bindShoppingCartField(item: MenuEntry) {
            binding.unreadCount2.setVisibleOrGone(item.menuItem == MenuDestination.BUY_NOW_CART
            )
        }

        fun bindLockedField(item: MenuEntry) {
            if (!item.isEnabled) {
                binding.ivLocked.setImageResource(R.drawable.ic_locked_feature_menu)
                binding.llLockedField.setVisibleOrGone(true)
                // Locked rows show the lock instead of the expand area that bindExpandField showed
                // for disabled entries.
                binding.llExpandField.setVisibleOrGone(false)
            } else {
                binding.llLockedField.setVisibleOrGone(false)
            }
        }

        fun bindPinnedField(item: MenuEntry) {
            if (item.isPinned) {
                binding.ivPinned.setImageResource(R.drawable.ic_pin)
                binding.llPinnedField.setVisibleOrGone(true)
                binding.llExpandField.setVisibleOrGone(false)
            } else {
                binding.llPinnedField.setVisibleOrGone(false)
            }
        }

        fun bindDownloadableField(item: MenuEntry) {
            if (item.isDownloadable) {
                binding.ivDownloadable.setImageResource(R.drawable.ic_download)
                binding.llDownloadableField.setVisibleOrGone(true)
                binding.llExpandField.setVisibleOrGone(false)
            } else {
                binding.llDownloadableField.setVisibleOrGone(false)
            }
        }

        /**
         * A count of zero or less hides the badge, though its text is still written.
         */
        private fun bindUnreadCountField(item: MenuEntry) {
            binding.unreadCount.setVisibleOrGone(item.unreadCount > 0)
            binding.unreadCount.text = item.unreadCount.toString()
            binding.unreadCount2.text = item.secondaryCount.toString()
        }

        /**
         * View types 1 and 2 use the medium font; type 0 and all deeper types use semi-bold.
         */
        fun applyFont() {
            val viewType = getItemViewType(bindingAdapterPosition)
            val font: Typeface? = when (viewType) {
                0 -> {
                    ResourcesCompat.getFont(
                        binding.tvTitle.context,
                        R.font.montserrat_semi_bold
                    )
                }

                1, 2 -> {
                    ResourcesCompat.getFont(
                        binding.tvTitle.context,
                        R.font.montserrat_medium
                    )
                }

                else -> {
                    ResourcesCompat.getFont(
                        binding.tvTitle.context,
                        R.font.montserrat_semi_bold
                    )
                }
            }
            binding.tvTitle.typeface = font
        }

        /**
         * Reads selection from the adapter's list at the current position; a duration of 0 makes
         * the turn immediate.
         */
        fun animateArrow(duration: Long = 300) {
            // A selected entry points the arrow at -180 degrees, an unselected one returns it to
            // 0.
            val rotationValue =
                if (menuItemData[bindingAdapterPosition].isSelected) -180f else 0f
            binding.ivExpand.animate()
                .rotation(rotationValue)
                .setDuration(duration)
                .start()
        }
    }
}
