/*
 * Exercises the offer screen's Messages tab against a ChatSession, which supplies both a back end
 * and a chat server. Each test seeds a trade and an offer, then calls offerChannelsWith. That
 * helper registers a callback that creates the offer's channel, with both parties joined, when the
 * back end is asked for it. The test opens OfferActivity through OFFER_WITH_INITIAL_TAB_ROUTE,
 * selects the Messages tab, and waits until TradeChatFragment's presenter has loaded before
 * sending, receiving or translating. Assertions read both the screen's rows and the chat server's
 * channel records, so each message is checked on both sides.
 */
package trade

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.negotiation2.NegotiationSection
import app.result.Holder
import app.sdk.SdkConfig
import app.settings.SettingsProvider
import chat.ChatSession
import chat.rowsOf
import com.google.android.material.tabs.TabLayout
import com.zenvozo.gartanix.impl.offer.OfferActivity
import com.zenvozo.gartanix.impl.offer.chat.TradeChatFragment
import comr.zenvozo.gartanix.impl.R
import io.reactivex.plugins.RxJavaPlugins
import negotiation.TradeOfferSpec
import notif.forgetNotificationsService
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.ChatApiStandIn
import stubs.backend.NotificationsApiStandIn
import stubs.backend.TradeApiStandIn
import stubs.chat.ChatServerStandIn

/**
 * The offer's Messages section: the chat with the other party in the channel the back end links to
 * the offer (api/Offers/{offerId}/ChannelUrl), on the chat stand-in; and the seller's lab report
 * sent into it.
 */
@RunWith(RobolectricTestRunner::class)
class OfferChatTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var session: ChatSession
    private lateinit var trades: TradeApiStandIn
    private var member = 0L

    @Before
    fun setUp() {
        forgetTrade(context)
        forgetNotificationsService()
        session = ChatSession(context)
        trades = session.backend.api(TradeApiStandIn::class.java)
        // first() fails setUp if no account has that email.
        member = session.backend.accounts().first { it.email == "member@example.test" }.accountId
    }

    @After
    fun tearDown() {
        session.close()
        RxJavaPlugins.setErrorHandler(null)
    }

    /** The back end makes the offer's channel on the chat server with the member and [other] in it, as it does on the first request. */
    private fun offerChannelsWith(other: String, company: String) {
        // The other user id, such as 9002_1, is the sender id the tests later use for that party's
        // messages; its metadata names the company as first name and company name.
        session.chat.addUser(other, company).metaData.putAll(mapOf("firstName" to company, "lastName" to "", "companyName" to company))
        // The callback receives the channel url and stores a channel under it with both users
        // joined and equal created and updated times.
        session.backend.api(ChatApiStandIn::class.java).onOfferChannel { url, _ ->
            session.chat.channels[url] = ChatServerStandIn.Channel(url, "").apply {
                members[session.me] = "joined"
                members[other] = "joined"
                createdAt = System.currentTimeMillis()
                updatedAt = createdAt
            }
        }
    }

    /** Opens the offer by the notifications' route on its terms, then taps its Messages tab. */
    private fun openMessages(offerId: Long, asSeller: Boolean): OfferActivity {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Only the offer id is set, with 0 as the spec's first value; the spec starts on TERMS, so
        // the Messages tab is selected by hand afterwards.
        SdkConfig.getAppConfig().navigateWithSpec(
            "OFFER_WITH_INITIAL_TAB_ROUTE", host, Holder(TradeOfferSpec(0L, offerId, asSeller, NegotiationSection.TERMS))
        )
        val screen = session.open(OfferActivity::class.java, shadowOf(host).nextStartedActivity)
        val tabs = screen.findViewById<TabLayout>(R.id.offer_tab_layout)
        // The tab at index 1 must be Messages; otherwise select() would not reach the chat.
        assertEquals("Messages", tabs.getTabAt(1)!!.text.toString())
        tabs.getTabAt(1)!!.select()
        return screen
    }

    private fun chatOf(screen: OfferActivity): TradeChatFragment =
        screen.supportFragmentManager.findFragmentByTag(NegotiationSection.MESSAGES.name) as TradeChatFragment

    /** The chat's first messages are shown (its channel found and loaded; paging then starts). */
    private fun chatLoaded(screen: OfferActivity): Boolean = chatOf(screen).presenter.messagesDisposable != null

    /**
     * Empty while the list is not inflated, so waits keep polling. Otherwise it holds every shown
     * text of every laid-out row, flattened.
     */
    private fun messages(screen: OfferActivity): List<String> =
        screen.findViewById<RecyclerView>(R.id.rv_trade_chat_messages)?.let { list -> rowsOf(list).flatMap { shownTexts(it) } }.orEmpty()

    @Test
    fun theBuyerChatsWithTheSellerInTheOffersChannel() {
        val trade = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        val offer = trades.addOffer(trade, member, "Member Diamonds", 72, 4000.0)
        offerChannelsWith("9002_1", "Mumbai Stones")

        val screen = openMessages(offer.offerId, asSeller = false)
        // Sending is attempted only once the send button is enabled and the presenter holds its
        // messages subscription.
        waitUntil("the offer's chat") { screen.findViewById<View>(R.id.btn_trade_chat_send)?.isEnabled == true && chatLoaded(screen) }
        val url = session.backend.api(ChatApiStandIn::class.java).offerChannel(offer.offerId.toString(), member.toString())!!
        // The back end names the channel offer_<offerId>_<member id>; offer 5 for member 12, for
        // example, gives offer_5_12.
        assertEquals("offer_${offer.offerId}_$member", url)

        // The seller writes from his own device: it shows in the chat.
        session.chat.say(url, "9002_1", "The pear is still available.")
        waitUntil("the seller's message shown") { messages(screen).contains("The pear is still available.") }

        screen.findViewById<EditText>(R.id.et_trade_chat_message).setText("Would you take $4,100?")
        screen.findViewById<View>(R.id.btn_trade_chat_send).performClick()

        val channel = session.chat.channels[url]!!
        waitUntil("the message on the chat server") { channel.messages.any { it.text == "Would you take $4,100?" && it.sender?.userId == session.me } }
        // An empty pendingMessageIds means the presenter no longer holds the message as in flight.
        waitUntil("the message shown as sent") { messages(screen).contains("Would you take $4,100?") && chatOf(screen).presenter.pendingMessageIds.isEmpty() }
        // Sending clears the input field.
        assertEquals("", screen.findViewById<EditText>(R.id.et_trade_chat_message).text.toString())
        // The seller's message must still appear exactly once after the member's send.
        assertEquals(1, messages(screen).count { it == "The pear is still available." })

        // Leaving the chat within 30 s of a send tells the other party at once (the trade chat push).
        screen.findViewById<TabLayout>(R.id.offer_tab_layout).getTabAt(0)!!.select()
        // A lambda, so each poll reads the pushes afresh and sees ones that arrive later.
        val pushes = { session.backend.api(NotificationsApiStandIn::class.java).tradeChatPushes() }
        waitUntil("the trade chat push") { pushes().isNotEmpty() }
        assertEquals(url, pushes()[0].get("channelUrl").asString)
        // The push is addressed to the other party, seller account 9002, not to the member who
        // sent the message.
        assertEquals(9002L, pushes()[0].get("accountId").asLong)
        assertEquals(offer.offerId, pushes()[0].get("offerId").asLong)
    }

    @Test
    fun anEmptyMessageIsNotSent() {
        val trade = trades.addTrade(9002, "Mumbai Stones", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        val offer = trades.addOffer(trade, member, "Member Diamonds", 72, 4000.0)
        offerChannelsWith("9002_1", "Mumbai Stones")
        val screen = openMessages(offer.offerId, asSeller = false)
        waitUntil("the offer's chat") { screen.findViewById<View>(R.id.btn_trade_chat_send)?.isEnabled == true && chatLoaded(screen) }
        val input = screen.findViewById<EditText>(R.id.et_trade_chat_message)
        val send = screen.findViewById<View>(R.id.btn_trade_chat_send)

        // Whitespace only; the channel ends up with just the later message, so this click sends
        // nothing.
        input.setText("  ")
        send.performClick()
        input.setText("Is the pear still available?")
        send.performClick()

        val channel = session.chat.channels[session.backend.api(ChatApiStandIn::class.java).offerChannel(offer.offerId.toString(), member.toString())!!]!!
        waitUntil("the message shown as sent") { messages(screen).contains("Is the pear still available?") && chatOf(screen).presenter.pendingMessageIds.isEmpty() }
        assertEquals(listOf("Is the pear still available?"), channel.messages.map { it.text })
    }

    @Test
    fun aLongPressedMessageIsShownWithItsTranslationWhenTranslationIsOn() {
        val store = SettingsProvider.getLanguageStore(context)
        // Turns chat translation on with Spanish, picked from the stored languages by the code es.
        store.saveSettings(store.loadChatSettings().let { it.update(true, it.languages.first { l -> l.languageCode == "es" }) })
        // The translator maps only this one Spanish case and returns any other text unchanged.
        session.chat.translator = { text, language -> if (language == "es" && text == "Is the pear available?") "¿Está disponible la pera?" else text }
        val trade = trades.addTrade(member, "Member Diamonds", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        val offer = trades.addOffer(trade, 9004, "Haifa Gems", 81, 4000.0)
        offerChannelsWith("9004_1", "Haifa Gems")

        // Here the member is the seller, so the channel is later looked up by the buyer's id,
        // 9004.
        val screen = openMessages(offer.offerId, asSeller = true)
        waitUntil("the offer's chat") { chatLoaded(screen) }
        val url = session.backend.api(ChatApiStandIn::class.java).offerChannel(offer.offerId.toString(), "9004")!!
        session.chat.say(url, "9004_1", "Is the pear available?")
        waitUntil("the buyer's message shown") { messages(screen).contains("Is the pear available?") }
        // Before the long press, the translation must not be shown.
        assertFalse(messages(screen).contains("¿Está disponible la pera?"))

        val list = screen.findViewById<RecyclerView>(R.id.rv_trade_chat_messages)
        rowsOf(list).first { shownTexts(it).contains("Is the pear available?") }.performLongClick()
        waitUntil("the translation shown") { messages(screen).contains("¿Está disponible la pera?") }
        // The translation is also stored on the server-side message under the key es.
        assertEquals("¿Está disponible la pera?", session.chat.channels[url]!!.messages.single().translations["es"])
    }

    @Test
    fun theSellerSendsTheDiamondsLabReportIntoTheChat() {
        val trade = trades.addTrade(member, "Member Diamonds", 8102, "Pear", 0.7, "G", "SI1", 4200.0)
        val offer = trades.addOffer(trade, 9004, "Haifa Gems", 81, 4000.0)
        // These bytes are uploaded as the report and must come back unchanged from the sent file's
        // url.
        val report = "%PDF-1.4 lab report of 8102".toByteArray()
        trades.putLabReport(member, 8102, "GIA-8102.pdf", report)
        offerChannelsWith("9004_1", "Haifa Gems")

        val screen = openMessages(offer.offerId, asSeller = true)
        val labReport = { screen.findViewById<View>(R.id.btn_send_lab_report) }
        // The lab report button must be visible and the chat loaded before it is tapped.
        waitUntil("the lab report button") { labReport()?.visibility == View.VISIBLE && chatLoaded(screen) }
        labReport().performClick()

        val url = session.backend.api(ChatApiStandIn::class.java).offerChannel(offer.offerId.toString(), "9004")!!
        val channel = session.chat.channels[url]!!
        waitUntil("the report on the chat server") { channel.messages.any { it.file?.get("name")?.asString == "GIA-8102.pdf" } }
        val sent = channel.messages.first { it.file != null }
        // Fetches the file message's url and requires its bytes to equal the uploaded report
        // exactly.
        assertArrayEquals(report, java.net.URL(sent.file!!.get("url").asString).readBytes())
        waitUntil("the report shown") { messages(screen).contains("GIA-8102.pdf") }
    }
}
