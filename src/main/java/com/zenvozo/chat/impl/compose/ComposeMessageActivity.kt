/*
 * Sends one message to a member picked by ids, then hands over to the conversation screen. On
 * send, the member's channel is loaded off the main thread, the text is sent into it, and the
 * channel's url goes on to ChannelChatActivity. A failure instead turns the button back on and
 * shows the error line. The one request is held in disposables, which onDestroy clears.
 */
package com.zenvozo.chat.impl.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.chat.di.ChatModule
import com.zenvozo.R
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.people.api.data.models.Member
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * A new message to a member (COMPOSE_MESSAGE_ROUTE gives the member's account and contact ids): the
 * member writes it, and on send it goes into their direct chat with that member (made if there is
 * none yet), whose conversation then opens in its place.
 */
class ComposeMessageActivity : AppCompatActivity() {

    /**
     * Holds the running send request so that onDestroy can cancel it before its callbacks reach a
     * destroyed screen.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compose_message)
        // A missing extra reads as 0, so an intent not made by createIntent yields a member with
        // ids 0 and 0.
        val member = Member(intent.getIntExtra(EXTRA_ACCOUNT_ID, 0).toLong(), intent.getIntExtra(EXTRA_CONTACT_ID, 0).toLong())
        val messageText = findViewById<EditText>(R.id.et_message)
        val sendButton = findViewById<View>(R.id.btn_send_message)
        findViewById<View>(R.id.toolbar_left_button).setOnClickListener { finish() }
        sendButton.setOnClickListener {
            val text = messageText.text.toString().trim()
            // Whitespace-only text sends nothing, and the text sent is trimmed: "  hi " goes as
            // "hi".
            if (text.isEmpty()) return@setOnClickListener
            // Off while the request runs, so a second tap cannot send the text twice. Only the
            // error path turns it back on, because success finishes the screen.
            sendButton.isEnabled = false
            val repository = ChatModule.provideChatRepository(this)
            // sendUserMessage may emit more than once. lastOrError waits for its last value, or
            // fails if it completes empty, and the result is then mapped to the channel url.
            disposables.add(
                ChatModule.createUserDataSource(this, ChatModule.createContactKeyProvider()).loadForMember(member)
                    .flatMap { channel ->
                        repository.sendUserMessage(channel.groupChannel, text, "", "", 0L).lastOrError().map { channel.groupChannel.url }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ channelUrl ->
                        startActivity(ChannelChatActivity.createIntent(this, channelUrl))
                        // The compose screen leaves the back stack, so going back from the
                        // conversation does not return to the sent draft.
                        finish()
                    }, {
                        // The typed text stays in the box, so the member can tap send again.
                        Logger.d(it)
                        sendButton.isEnabled = true
                        findViewById<TextView>(R.id.tv_compose_error).visibility = View.VISIBLE
                    })
            )
        }
    }

    override fun onDestroy() {
        // Disposes a request still running, so its callbacks never touch this finished activity.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_ACCOUNT_ID = "account_id"
        private const val EXTRA_CONTACT_ID = "contact_id"

        /**
         * The ids go in as Int extras and become Long only when onCreate reads them.
         */
        fun createIntent(context: Context, accountId: Int, contactId: Int): Intent =
            Intent(context, ComposeMessageActivity::class.java)
                .putExtra(EXTRA_ACCOUNT_ID, accountId)
                .putExtra(EXTRA_CONTACT_ID, contactId)
    }
}
