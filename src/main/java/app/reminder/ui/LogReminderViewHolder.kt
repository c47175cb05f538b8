/*
 * Shows one ReminderDate as a row inflated from item_log_reminder, with the item's string resource
 * as its text. Tapping the row passes the item to the supplied callback. The click listener is
 * replaced on each bind, so a recycled row reports its current item.
 */
package app.reminder.ui

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.zenvozo.contacts.impl.R
import com.zenvozo.contacts.impl.event.add.ReminderDate
import contacts.binding.TextPairBinding

internal class LogReminderViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onItemSelectedListener: (ReminderDate) -> Unit,
) : BaseViewHolder<ReminderDate>(layoutInflater, parent, R.layout.item_log_reminder) {

    private val binding = TextPairBinding.bind(itemView)

    override fun bind(item: ReminderDate) {
        binding.textView.text = itemView.context.getString(item.stringId)
        itemView.setOnClickListener { onItemSelectedListener(item) }
    }
}
