/*
 * Binds one Notification into a list row and handles both plain taps and a multi-select mode. bind
 * stores the item in the notification field, which the click, long-click and checkbox handlers all
 * read, so bind must run before any of them fire. The row shows either the icon or a checkbox,
 * chosen from isSelectionAble and the selection listener's current mode. Unread items get bold
 * text and a visible unread marker. Selection changes go out through NotificationActionListener,
 * and selection state is read back through NotificationSelectionListener.
 */
package com.zenvozo.notifications.impl.presentation.deprecated

import adapter.BaseViewHolder
import adapter.ItemClickListener
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.messaging.Notification
import app.ui.setVisibleOrGone
import app.ui.setVisibleOrInvisible
import app.util.DateUtils
import com.zenvozo.notifications.impl.R
import notifications2.NotificationItemBinding

internal class NotificationViewHolder(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    private val onViewHolderClickListener: ItemClickListener<Notification>,
    private val onNotificationSelected: NotificationActionListener,
    private val notificationSelectionListener: NotificationSelectionListener?,
    private val isSelectionAble: Boolean
) : BaseViewHolder<Notification>(
    layoutInflater,
    parent,
    R.layout.item_notification
), View.OnClickListener, View.OnLongClickListener {

    private val binding = NotificationItemBinding.bind(itemView)

    private var notification: Notification? = null

    override fun bind(item: Notification) {
        notification = item

        // A missing selection listener counts as selection off, so the icon shows and the checkbox
        // stays hidden.
        val selectionEnabled = notificationSelectionListener?.isSelectionEnabled() == true
        binding.ivIcon.setVisibleOrGone(!isSelectionAble || !selectionEnabled)
        binding.selectedCheckBox.apply {
            // The old listener is cleared before isChecked is restored, so reusing this row for
            // another item does not report a select or deselect.
            this.setOnCheckedChangeListener(null)
            isChecked = notificationSelectionListener?.isSelected(item) ?: false
            // Invisible rather than gone, so the checkbox keeps its space in the layout.
            setVisibleOrInvisible(isSelectionAble && selectionEnabled)
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) onNotificationSelected.selectNotification(notification!!)
                else onNotificationSelected.deselectNotification(notification!!)
            }
        }
        binding.messageText.apply {
            text = item.message
            // Read text goes back to the default typeface, while unread text keeps its current
            // typeface and turns bold.
            if (item.isRead) setTypeface(null, Typeface.NORMAL)
            else setTypeface(typeface, Typeface.BOLD)
        }
        binding.dateTimeText.apply {
            text = DateUtils.formatDateWithDay(item.dateCreated, itemView.context)
            if (item.isRead) setTypeface(null, Typeface.NORMAL)
            else setTypeface(typeface, Typeface.BOLD)
        }
        binding.ivUnread.setVisibleOrInvisible(!item.isRead)

        if (isSelectionAble) {
            itemView.setOnLongClickListener(this)
        }
        itemView.setOnClickListener(this)

    }

    override fun onClick(v: View) {
        when {
            // In selection mode a tap toggles this row's selection; otherwise the tap goes to the
            // item click listener.
            notificationSelectionListener != null && notificationSelectionListener.isSelectionEnabled() -> {
                if (!notificationSelectionListener.isSelected(notification!!)) {
                    selectCurrent()
                } else {
                    onNotificationSelected.deselectNotification(notification!!)
                    binding.selectedCheckBox.isChecked = false
                }
            }
            else -> {
                onViewHolderClickListener.onItemClick(v, notification)
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        selectCurrent()
        // Returning true consumes the long press.
        return true
    }

    fun selectCurrent() {
        notification?.let {
            onNotificationSelected.selectNotification(it)
            binding.selectedCheckBox.isChecked = true
        }
    }

    interface NotificationActionListener {
        fun selectNotification(item: Notification)
        fun deselectNotification(item: Notification)
    }

    interface NotificationSelectionListener {
        fun isSelected(notification: Notification): Boolean
        fun isSelectionEnabled(): Boolean
    }

}
