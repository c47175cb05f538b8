/*
 * Each test changes a channel on the test chat server, opens its conversation through ChatSession
 * and checks what the screen or its view model shows. Where a second conversation, with the state
 * left unchanged, is opened, it gives the contrast. setUp builds a fresh ChatSession and tearDown
 * closes it, so each test has its own signed-in member and chat server.
 */
package chat

import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The conversation (ChannelChatActivity, by its route) in a channel's states, against the chat
 * stand-in: a frozen channel hides the send box, a channel the member is muted in is known as
 * muted, and reading a conversation sends the read receipt.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationStatesTest {

    private lateinit var s: ChatSession

    @Before
    fun setUp() {
        s = ChatSession(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() = s.close()

    @Test
    fun aFrozenChannelHidesTheSendBox() {
        val channel = s.chatWithDana()
        // The server's channel is frozen before the screen opens, so the conversation loads it
        // frozen.
        s.chat.channels[channel.url]!!.frozen = true
        val conversation = s.openConversation(channel.url)
        assertEquals(View.GONE, conversation.findViewById<View>(R.id.ll_send_message).visibility)

        val open = s.openConversation(s.group("Oval buyers", 701).url)
        assertEquals(View.VISIBLE, open.findViewById<View>(R.id.ll_send_message).visibility)
    }

    @Test
    fun aChannelTheMemberIsMutedInIsMuted() {
        val channel = s.chatWithDana()
        // The member is added to the server channel's muted set before opening.
        s.chat.channels[channel.url]!!.muted += s.me
        val conversation = s.openConversation(channel.url)
        val vm = conversation.getViewModel()
        assertTrue(vm.isChannelMuted(vm.groupChannelLiveData.value!!))

        val other = s.openConversation(s.group("Oval buyers", 701).url).getViewModel()
        assertFalse(other.isChannelMuted(other.groupChannelLiveData.value!!))
    }

    @Test
    fun readingAConversationSendsTheReadReceipt() {
        val channel = s.chatWithDana()
        // The server's created_at for the message is the point that the member's read time must
        // reach.
        val said = s.chat.say(channel.url, "77_701", "Is the 1.20ct oval still available?").get("created_at").asLong
        // No read time is recorded for the member until the conversation is opened.
        assertEquals(null, s.chat.channels[channel.url]!!.readTs[s.me])
        s.openConversation(channel.url)
        waitFor("the read receipt at the chat server") { (s.chat.channels[channel.url]!!.readTs[s.me] ?: 0L) >= said }
    }
}
