package chat

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingsProvider
import com.zenvozo.R
import com.zenvozo.chat.impl.messages.ChannelChatActivity
import com.zenvozo.chat.impl.messages.ConfirmRemoveMessageDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * What the member does with a conversation's messages (ChannelChatActivity over AdvancedChatActivity
 * and ChatViewModel) against the chat stand-in: deletes one they sent, replies to one in its thread,
 * has another's translated, sees the other member typing.
 */
@RunWith(RobolectricTestRunner::class)
class MessageActionsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var s: ChatSession

    @Before
    fun setUp() {
        s = ChatSession(context)
    }

    @After
    fun tearDown() = s.close()

    /**
     * Reads the message text of each row that rowsOf returns, in list order, so comparing with a
     * list checks both the content and the count.
     */
    private fun texts(conversation: ChannelChatActivity) =
        rowsOf(conversation.findViewById<RecyclerView>(R.id.rv_channel_messages)).map { it.findViewById<TextView>(R.id.tv_message_text).text.toString() }

    @Test
    fun aMessageDeletedFromItsMenuLeavesTheChat() {
        val channel = s.chatWithDana()
        val conversation = s.openConversation(channel.url)
        // The LiveData value starts null, so comparing with false waits for an explicit report
        // that the connection is live.
        waitFor("the conversation connected") { conversation.getViewModel().reconnectingLiveData.value == false }
        conversation.findViewById<TextView>(R.id.et_message).text = "The 1.20ct oval is sold"
        conversation.findViewById<View>(R.id.btn_send_message).performClick()
        waitFor("the message at the chat server") { s.chat.channels[channel.url]!!.messages.isNotEmpty() }
        waitFor("the message on screen") { texts(conversation) == listOf("The 1.20ct oval is sold") }

        // single expects exactly one row. Long-pressing the member's own message brings up the
        // removal confirmation.
        rowsOf(conversation.findViewById(R.id.rv_channel_messages)).single().performLongClick()
        // Lets the dialog fragment attach before it is looked up by tag.
        ShadowLooper.idleMainLooper()
        val confirm = conversation.supportFragmentManager.findFragmentByTag(ConfirmRemoveMessageDialog::class.java.name)!!
        confirm.requireView().findViewById<View>(R.id.fl_yes).performClick()

        waitFor("the message gone from the chat server") { s.chat.channels[channel.url]!!.messages.isEmpty() }
        waitFor("the message gone from the conversation") { texts(conversation).isEmpty() }
    }

    @Test
    fun aReplyInAMessagesThreadReachesTheChatWithItsParent() {
        val channel = s.chatWithDana()
        // msg_id of Dana's message is kept as the parent id the reply must carry.
        val asked = s.chat.say(channel.url, "77_701", "Is the 1.20ct oval still available?").get("msg_id").asLong
        val conversation = s.openConversation(channel.url)
        waitFor("Dana's message on screen") { texts(conversation) == listOf("Is the 1.20ct oval still available?") }

        rowsOf(conversation.findViewById(R.id.rv_channel_messages)).single().performClick()
        // Tapping the row starts the thread for a result. The cast fails if that intent opens
        // anything other than ChannelChatActivity.
        val thread = s.openStarted(shadowOf(conversation).nextStartedActivityForResult.intent) as ChannelChatActivity
        // The reply is typed only once the thread's channel has loaded.
        waitFor("the thread loaded") { thread.getViewModel().groupChannelLiveData.value != null }
        thread.findViewById<TextView>(R.id.et_message).text = "Yes, F VS1"
        thread.findViewById<View>(R.id.btn_send_message).performClick()

        waitFor("the reply at the chat server") { s.chat.channels[channel.url]!!.messages.any { it.text == "Yes, F VS1" } }
        // single also fails if the reply reached the server more than once.
        assertEquals(asked, s.chat.channels[channel.url]!!.messages.single { it.text == "Yes, F VS1" }.parentId)
    }

    @Test
    fun anotherMembersMessageLongPressedIsShownWithItsTranslation() {
        val store = SettingsProvider.getLanguageStore(context)
        // Turns translation on with the first language whose code is "fr"; first throws if the
        // store lists none.
        store.saveSettings(store.loadChatSettings().let { it.update(true, it.languages.first { l -> l.languageCode == "fr" }) })
        // The translator gives French only for this exact text and language and echoes anything
        // else, so a wrong request leaves the original text and the wait below fails.
        s.chat.translator = { text, language -> if (language == "fr" && text == "Is the oval sold?") "L'ovale est-il vendu ?" else text }
        val channel = s.chatWithDana()
        s.chat.say(channel.url, "77_701", "Is the oval sold?")
        val conversation = s.openConversation(channel.url)
        waitFor("the conversation connected") { conversation.getViewModel().reconnectingLiveData.value == false }
        waitFor("the message on screen") { texts(conversation) == listOf("Is the oval sold?") }
        // A lambda, so each use finds the row as it is now rather than a view the list may have
        // replaced.
        val row = { rowsOf(conversation.findViewById(R.id.rv_channel_messages)).single() }

        row().performLongClick()
        waitFor("the translation shown") { row().findViewById<TextView>(R.id.tv_message_translation).let { it.isShown && it.text == "L'ovale est-il vendu ?" } }
        // With translation on, a long press on another member's message shows the translation and
        // no removal dialog.
        assertEquals(null, conversation.supportFragmentManager.findFragmentByTag(ConfirmRemoveMessageDialog::class.java.name))
    }

    @Test
    fun anotherMembersMessageLongPressedWithTranslationOffOffersNoRemoval() {
        val channel = s.chatWithDana()
        s.chat.say(channel.url, "77_701", "Is the oval sold?")
        val conversation = s.openConversation(channel.url)
        waitFor("the conversation connected") { conversation.getViewModel().reconnectingLiveData.value == false }
        waitFor("the message on screen") { texts(conversation) == listOf("Is the oval sold?") }

        rowsOf(conversation.findViewById(R.id.rv_channel_messages)).single().performLongClick()
        ShadowLooper.idleMainLooper()
        assertEquals(null, conversation.supportFragmentManager.findFragmentByTag(ConfirmRemoveMessageDialog::class.java.name))
    }

    @Test
    fun theOtherMemberTypingShowsAboveTheSendBox() {
        val channel = s.chatWithDana()
        val conversation = s.openConversation(channel.url)
        waitFor("the conversation connected") { conversation.getViewModel().reconnectingLiveData.value == false }
        val typing = conversation.findViewById<TextView>(R.id.tv_someone_is_typing)

        s.chat.typing(channel.url, "77_701", true)
        waitFor("Dana typing") { typing.visibility == View.VISIBLE }
        assertEquals("Dana is typing…", typing.text.toString())
        s.chat.typing(channel.url, "77_701", false)
        // Stopping hides the notice with GONE, not INVISIBLE.
        waitFor("Dana stopped typing") { typing.visibility == View.GONE }
    }
}
