/*
 * Runs the chat screen for a channel on top of AdvancedChatActivity and holds the helper classes
 * it uses. createIntent opens the channel with a parent id of 0, while OpenCommentsClickAction
 * opens the same screen with the tapped message's id as the parent and logs an analytics event.
 * MessageComparator orders SharedItems newest first and gives each a key. ScrollDistanceTracker
 * adds scroll offsets into an AtomicInteger shared with its creator.
 */
package com.zenvozo.chat.impl.messages

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import adapter.KeyComparator
import app.channel.model.ProductShareMessage
import app.channel.model.SharedItem
import app.message.FileMessage
import app.message.UserMessage
import chat.binding.ChannelChatNewBinding
import report.AnalyticsEvent
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

class ChannelChatActivity : AdvancedChatActivity<ChatViewModel, ChannelChatNewBinding>() {

    companion object {
        fun createIntent(context: Context, channelUrl: String): Intent = newIntentWithParent(context, channelUrl, 0L)
    }

    class LayoutBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
        override fun invoke() = ChannelChatNewBinding.inflate(activity.layoutInflater)
    }

    class MessageClickAction(
        private val activity: ChannelChatActivity,
        private val productShareMessage: ProductShareMessage
    ) : (View) -> (Unit) {
        override fun invoke(view: View) =
            activity.onMessageClick(productShareMessage)
    }

    class OpenCommentsClickAction(
        private val activity: ChannelChatActivity,
        private val sharedItem: SharedItem
    ) : (View) -> (Unit) {
        override fun invoke(view: View) {
            activity.resultLauncher.launch(
                newIntentWithParent(activity, activity.getViewModel().channelUrl, sharedItem.baseMessage.messageId)
            )
            activity.analyticsExecutor.reportEvent(AnalyticsEvent("Chat, Open Comments, Tap", activity.chatInfo))
        }
    }

    class MessageComparator : KeyComparator<SharedItem> {

        override fun compare(customMessage1: SharedItem, customMessage2: SharedItem): Int {
            val baseMessage1 = customMessage1.baseMessage
            val baseMessage2 = customMessage2.baseMessage

            // Sorts by createdAt, newest first: 200 against 100 gives -1, so the item at 200 comes
            // first, and equal times give 0.
            return if (baseMessage1.createdAt > baseMessage2.createdAt) -1 else if (baseMessage1.createdAt < baseMessage2.createdAt) 1 else 0
        }

        // Messages not yet sent have no id, so their request id serves as the key.
        override fun key(item: SharedItem): String {
            // Placeholders and separators get a new random key on every call, so their key never
            // matches an earlier one.
            if (!item.isPlaceholder && !item.isSeparator) {
                val baseMessage = item.baseMessage
                // A user message with a request id and a messageId of 0 is keyed by its request
                // id.
                if (baseMessage is UserMessage && baseMessage.requestId.isNotEmpty() && baseMessage.messageId == 0L) {
                    return baseMessage.requestId
                }
                // A file message keeps its request id as key whenever it has one, even once it has
                // a message id. Any other message uses its id as text, so 42 becomes "42".
                return if (baseMessage is FileMessage && baseMessage.requestId.isNotEmpty()) baseMessage.requestId else baseMessage.messageId.toString()
            }
            return UUID.randomUUID().toString()
        }

    }

    // Adds up the vertical scroll distance while the list is not idle.
    class ScrollDistanceTracker(private val distance: AtomicInteger) :
        RecyclerView.OnScrollListener() {
        /**
         * Tracked scroll state, starting idle; offsets count only while it is not idle.
         */
        private val isScrollingAtomic = AtomicInteger(RecyclerView.SCROLL_STATE_IDLE)
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (isScrollingAtomic.get() != RecyclerView.SCROLL_STATE_IDLE) {
                // dy is added with its sign, so +30 and then -10 leave the total at 20.
                distance.getAndAdd(dy)
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // State changes only by compare-and-set, so a step from an unexpected state is
            // ignored. If the tracked state is SETTLING and DRAGGING arrives, no swap matches and
            // it stays SETTLING, which still counts offsets.
            isScrollingAtomic.compareAndSet(
                RecyclerView.SCROLL_STATE_IDLE,
                newState
            )
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    isScrollingAtomic.compareAndSet(RecyclerView.SCROLL_STATE_IDLE, newState)
                }
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    isScrollingAtomic.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
                }
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Going idle from either settling or dragging stops adding offsets.
                    if (!isScrollingAtomic.compareAndSet(RecyclerView.SCROLL_STATE_SETTLING, newState))
                        isScrollingAtomic.compareAndSet(RecyclerView.SCROLL_STATE_DRAGGING, newState)
                }
            }
        }

    }
}
