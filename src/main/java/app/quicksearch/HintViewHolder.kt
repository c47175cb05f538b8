/*
 * Shows one recent query string in a list row and passes that string to the optional click
 * listener when the row is tapped.
 */
package app.quicksearch

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.zenvozo.dashboard.R

class HintViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onClickListener: ((String) -> Unit)?
) : BaseViewHolder<String>(layoutInflater, parent, R.layout.item_quick_search_hint) {
    private val hintText: TextView = itemView.findViewById(R.id.tv_hint)

    override fun bind(data: String?) {
        hintText.text = data
        // The listener is set again on every bind, so a recycled row reports the text it currently
        // shows.
        itemView.setOnClickListener {
            onClickListener?.invoke(data!!)
        }
    }
}
