/*
 * Shows string items as a horizontal, never-overscrolling list and leaves to subclasses what
 * selecting or deselecting a position means. Edge and gap margins are read once from styled
 * attributes during construction. setItems must run before refreshItem or any binding, because it
 * creates the adapter that both use. A tap goes through ItemHolder.onClick to onItemSelected or
 * onItemDeselected, chosen by the item view's selected state, and then clears focus and hides the
 * keyboard.
 */
package ui.widget

import adapter.BaseViewHolder
import adapter.SelectableAdapter
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RootTextBinding
import app.ui.enableItemsBasedOnCount
import app.ui.setLeftMargin
import app.ui.setRightMargin
import com.zenvozo.base.presentation.R
import com.zenvozo.core.utils.KeyboardUtils

private const val DEFAULT_INT_SIZE = 0

abstract class AbstractSelectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = DEFAULT_INT_SIZE
) : RecyclerView(context, attrs, defStyle) {
    /**
     * These margins are pixel values truncated by toInt, and each is 0 when its attribute is
     * unset.
     */
    private val firstItemMarginStart: Int
    private val lastItemMarginEnd: Int
    private val spaceBetweenItems: Int
    /**
     * Reading this before setItems throws UninitializedPropertyAccessException.
     */
    lateinit var itemsAdapter: SelectableAdapter<String>

    inner class ItemHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<String>(layoutInflater, parent, R.layout.item_single_select),
        OnClickListener {

        val binding: RootTextBinding = RootTextBinding.bind(itemView)

        init {
            itemView.setOnClickListener { view ->
                onClick(view)
                // The activity may be null when no Activity is found in the context chain; the
                // safe calls then skip clearing focus.
                val activity = context.findActivity()
                activity?.window?.decorView?.clearFocus()
                KeyboardUtils.hideKeyboard(activity)
            }

        }

        // This only reads isSelected and never sets it, so whatever marks item views selected
        // decides which callback fires.
        override fun onClick(view: View) {
            if (itemView.isSelected)
                onItemDeselected(absoluteAdapterPosition)
            else
                onItemSelected(absoluteAdapterPosition)
        }

        override fun bind(item: String) {
            binding.textView.text = item
            // With three items, the first gets firstItemMarginStart on the left and
            // spaceBetweenItems on the right. The middle one gets 0 and spaceBetweenItems, and the
            // last gets 0 and lastItemMarginEnd. A single item gets both edge margins.
            binding.root.setLeftMargin(if (isFirstItem()) firstItemMarginStart else 0)
            binding.root.setRightMargin(if (isLastItem()) lastItemMarginEnd else spaceBetweenItems)

        }

        private fun isFirstItem() = absoluteAdapterPosition == 0

        // This compares against the adapter's current itemCount, so a holder bound before the
        // count changed keeps stale margins until it is rebound.
        private fun isLastItem() =
            absoluteAdapterPosition + 1 == itemsAdapter.itemCount
    }

    init {
        val array = context.obtainStyledAttributes(
            attrs, R.styleable.AbstractSelectView
        )
        firstItemMarginStart =
            array.getDimension(R.styleable.AbstractSelectView_firstItemMarginStart, 0f).toInt()
        lastItemMarginEnd =
            array.getDimension(R.styleable.AbstractSelectView_lastItemMarginEnd, 0f).toInt()
        spaceBetweenItems =
            array.getDimension(R.styleable.AbstractSelectView_spaceBetweenItems, 0f).toInt()
        // The typed array is recycled only after all three values are read; it must not be read
        // once recycled.
        array.recycle()
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        overScrollMode = OVER_SCROLL_NEVER
    }


    abstract fun onItemSelected(position: Int)
    abstract fun onItemDeselected(position: Int)

    fun refreshItem(position: Int) {
        itemsAdapter.enableItemsBasedOnCount(this, position)
        // Rebinding every item reapplies the text and the first and last margins after
        // enableItemsBasedOnCount runs.
        itemsAdapter.notifyDataSetChanged()
    }


    /**
     * This climbs baseContext links until it finds an Activity, and returns null when the chain
     * reaches a context that is not a ContextWrapper.
     */
    private fun Context.findActivity(): Activity? {
        var context = this
        while (context is ContextWrapper) {
            if (context is Activity) {
                return context
            }
            context = context.baseContext
        }
        return null
    }

    /**
     * Each call builds a new adapter that replaces the previous one, and the holder factory
     * ignores the view type.
     */
    fun setItems(items: List<String>) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        itemsAdapter =
            SelectableAdapter(
                items,
                { parent: ViewGroup, _: Int ->
                    ItemHolder(inflater, parent)
                })

        adapter = itemsAdapter
    }

}
