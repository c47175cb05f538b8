/*
 * A vertical list of text items with an add container, where tapping an item removes it.
 * `setItems` stores the read-only flag, shows or hides the add container, then hands the list to
 * `setItemsInternal`, which installs a `SimpleListAdapter` whose view holders report clicks to
 * `ItemClickHandler`. The handler removes the clicked row and passes the remaining items to the
 * caller's callback. `items` reads the adapter's current contents back as strings.
 * `setOnClickListener` goes to the add container rather than to this view.
 */
package com.zenvozo.base.presentation.widget

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.zenvozo.base.presentation.R
import app.ui.binding.RootTextBinding as ItemMultiSelectVerticalBinding
import app.ui.binding.MultiSelectVerticalBinding
import app.ui.setVisibleOrGone

class MultiSelectVerticalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    private val binding: MultiSelectVerticalBinding
    var onItemsChangedListener: ((List<String>) -> Unit)? = null
    private var stringsAdapter: SimpleListAdapter<String>? = null
    private var itemsToStrings: (() -> List<String>)? = null
    /**
     * Tries the mapping installed by setItemsInternal first, then stringsAdapter's items, and
     * returns a new empty list when neither is set.
     */
    val items: List<String>
        get() = itemsToStrings?.invoke() ?: stringsAdapter?.items?.toList() ?: ArrayList()

    private var isReadOnly = false

    init {
        // The hint comes from the android:hint attribute, and the typed array is recycled before
        // the layout is inflated.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiSelectVerticalView)
        val hint = typedArray.getString(R.styleable.MultiSelectVerticalView_android_hint)
        typedArray.recycle()
        // Passing this as the parent attaches the inflated layout directly to this view.
        binding = MultiSelectVerticalBinding.inflate(LayoutInflater.from(context), this)
        binding.editText.hint = hint
    }

    /**
     * Clears both the mapping and the adapter, so items no longer reads from the previous list.
     */
    fun clearItems() {
        itemsToStrings = null
        binding.itemsList.adapter = null
    }
    fun <T : Any> setItemsInternal(items: List<T>?, itemToString: (T) -> String, onItemsChanged: ((Collection<T>) -> Unit)?) {
        items?.let { data ->
            var adapter: SimpleListAdapter<T>? = null
            // The adapter is declared as a var before it is assigned so the factory lambda can
            // capture it; holders are created after assignment and read the finished adapter
            // through the { adapter } provider.
            adapter = SimpleListAdapter(data) { viewGroup, _ ->
                createItemViewHolder(viewGroup, itemToString, onItemsChanged, { adapter })
            }
            // This maps the adapter's live items rather than a copy of data, so removals made by
            // clicks show up in items.
            itemsToStrings = { adapter?.items?.map(itemToString).orEmpty() }
            binding.itemsList.adapter = adapter
            return
        }
        // A null list clears the view the same way clearItems does.
        itemsToStrings = null
        binding.itemsList.adapter = null
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.addContainer.isEnabled = enabled
        binding.editText.isEnabled = enabled
    }

    /**
     * In read-only mode the listener is dropped, and a listener attached earlier stays on the add
     * container.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        if (isReadOnly) return
        binding.addContainer.setOnClickListener(l)
    }

    fun <T : Any> setItems(items: List<T>?, itemToString: (T) -> String, onItemsChanged: ((Collection<T>) -> Unit)?, isReadOnly: Boolean) {
        // The flag must be set before setItemsInternal, because createItemViewHolder reads
        // isReadOnly when the holders are created.
        this.isReadOnly = isReadOnly
        binding.addContainer.setVisibleOrGone(!isReadOnly)
        setItemsInternal(items, itemToString, onItemsChanged)
    }

    private fun <T : Any> createItemViewHolder(
        parent: ViewGroup,
        itemToString: (T) -> String,
        onItemsChanged: ((Collection<T>) -> Unit)?,
        stringAdapter: () -> SimpleListAdapter<T>?
    ): BaseViewHolder<T> {
        val inflater = LayoutInflater.from(context)
        // !isReadOnly is fixed per holder at creation time and is passed in as
        // isSelectionDisabled.
        return ItemViewHolder(
            inflater,
            parent,
            ItemClickHandler(this, stringAdapter, onItemsChanged),
            itemToString,
            !isReadOnly
        )
    }

    /**
     * Adapts item clicks to Function2; it ignores the item and acts only on the position.
     */
    private class ItemClickHandler<T : Any>(
        private val fixedValuesView: MultiSelectVerticalView,
        private val adapterProvider: () -> SimpleListAdapter<T>?,
        private val onItemsChanged: ((Collection<T>) -> Unit)?
    ) :
        Function2<T, Int, Unit> {
        override fun invoke(p1: T, p2: Int) {
            onItemSelected(p2)
        }

        // Clicking an item removes it and reports the remaining items
        private fun onItemSelected(position: Int) {
            // The view's current read-only flag is read at click time, so holders created before a
            // switch to read-only also stop removing items.
            if (fixedValuesView.isReadOnly) return
            // After the removal, the adapter's remaining items are what the callback receives.
            adapterProvider()?.removeItem(position)
            adapterProvider()?.items?.let {
                onItemsChanged?.invoke(it)
            }
        }
    }

    class ItemViewHolder<T : Any>(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        private val onItemClickedListener: Function2<T, Int, Unit>,
        private val itemToString: (T) -> String,
        private val isSelectionDisabled: Boolean
    ) : BaseViewHolder<T>(layoutInflater, parent, R.layout.item_multi_select_vertical) {
        /**
         * The item is set only in bind, so a click arriving before the first bind would throw
         * UninitializedPropertyAccessException.
         */
        private lateinit var item: T
        private val binding = ItemMultiSelectVerticalBinding.bind(itemView)

        init {
            itemView.setOnClickListener { onItemViewClicked() }
        }

        private fun onItemViewClicked() {
            // absoluteAdapterPosition is RecyclerView.NO_POSITION when the holder has no current
            // adapter position.
            onItemClickedListener(item, absoluteAdapterPosition)
        }

        override fun bind(item: T) {
            this.item = item
            binding.textView.apply {
                text = itemToString(item)
                // The view passes !isReadOnly, so this branch runs in read-only mode: the text
                // loses its drawables, gets the disabled background, and is made non-clickable.
                if (!isSelectionDisabled) {
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    setBackgroundResource(R.drawable.disabled_item_background)
                    isClickable = false
                }
            }
        }
    }

    companion object {

        /**
         * A ready-made itemToString that uses each item's own toString.
         */
        val toStringFunction: (Any) -> String = Any::toString
    }
}
