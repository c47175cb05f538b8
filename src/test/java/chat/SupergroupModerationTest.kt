/*
 * Drives an admin moderating a public supergroup. setUp builds a ChatSession, adds users, and
 * registers a channel in which the signed-in member, s.me, is the only operator. openParticipants
 * goes from the conversation's info screen to the participants list. act taps a member's row menu
 * and then each named choice on the bottom sheets that follow. Each test then checks the channel's
 * muted, banned, members or operators collections and the toast the screen shows.
 */
package chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.chat.impl.info.participants.ChatGroupParticipantsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.chat.ChatServerStandIn

/**
 * A supergroup's admin moderating its members on the participants screen (ChatGroupParticipantsActivity,
 * opened from the group's info): mute, ban and set as admin, against the back-end and chat stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class SupergroupModerationTest {

    /**
     * One session per test, closed in tearDown.
     */
    private lateinit var s: ChatSession
    /**
     * The test keeps the channel object itself, so it reads moderation results straight from its
     * collections.
     */
    private lateinit var group: ChatServerStandIn.Channel

    @Before
    fun setUp() {
        s = ChatSession(ApplicationProvider.getApplicationContext())
        (702L..705L).forEach { s.chat.addUser("77_$it", "m$it").metaData.putAll(mapOf("firstName" to "Member", "lastName" to "$it")) }
        // A public supergroup the member runs, with Dana and four others in it.
        group = ChatServerStandIn.Channel("sg_rounds", "Buy & Sell: Rounds").apply {
            customType = "super_group"
            isPublic = true
            createdAt = System.currentTimeMillis()
            (listOf(s.me, "77_701") + (702..705).map { "77_$it" }).forEach { members[it] = "joined" }
            // s.me is the only operator.
            operators += s.me
        }
        s.chat.channels[group.url] = group
        s.chat.say(group.url, "77_701", "Welcome, traders")
    }

    @After
    fun tearDown() = s.close()

    /** The group's info, then its participants. */
    private fun openParticipants(): AppCompatActivity {
        val info = s.openInfoFromConversation(group.url)
        // Six participants: s.me, 77_701 and the users 702 to 705.
        waitFor("the participants count") { info.findViewById<TextView>(R.id.tv_participants).text.toString() == "6 participants" }
        info.findViewById<View>(R.id.tv_participants).performClick()
        // The participants screen is started for result from the info screen; openStarted opens it
        // from that intent.
        val participants = s.openStarted(shadowOf(info).nextStartedActivityForResult.intent)
        assertTrue(participants is ChatGroupParticipantsActivity)
        // Waiting for all six rows ensures act can find the row it taps.
        waitFor("the participants listed") { names(participants).size == 6 }
        return participants
    }

    private fun names(screen: AppCompatActivity) =
        rowsOf(screen.findViewById<RecyclerView>(R.id.rv_participants)).mapNotNull { it.findViewById<TextView>(R.id.tv_participant_name)?.text?.toString() }

    /** Taps the [name]d member's menu, then [choices] one sheet after the other. */
    private fun act(screen: AppCompatActivity, name: String, vararg choices: String) {
        // first throws if no row shows that name.
        rowsOf(screen.findViewById(R.id.rv_participants))
            .first { it.findViewById<TextView>(R.id.tv_participant_name)?.text?.toString() == name }
            .findViewById<View>(R.id.iv_right_action).performClick()
        // Choices are taken in the order given, for example "Mute member" and then "Mute forever";
        // for each one, the parent of the matching text view is clicked.
        choices.forEach { choice ->
            ShadowLooper.idleMainLooper()
            // The looper runs first so the sheet's transaction completes; the newest sheet that is
            // still attached is taken, because an earlier sheet may still be in the fragment list
            // while it is removed.
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().last { it.isAdded && !it.isRemoving }
            (views(sheet.requireView()).first { it is TextView && it.text.toString() == choice }.parent as View).performClick()
        }
    }

    /**
     * Depth-first list of the view and all its descendants, starting with the view itself; a view
     * that is not a group yields only itself.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun anAdminMutesAMember() {
        val screen = openParticipants()
        act(screen, "Dana Lee", "Mute member", "Mute forever")
        // The result is read from the channel's muted collection.
        waitFor("Dana muted") { "77_701" in group.muted }
        waitFor("the screen tells") { ShadowToast.getTextOfLatestToast() == "User was muted" }
    }

    @Test
    fun anAdminBansAMember() {
        val screen = openParticipants()
        act(screen, "Dana Lee", "Ban member", "Ban forever")
        waitFor("Dana banned") { "77_701" in group.banned }
        // A ban also removes the user from the members map.
        assertFalse("77_701" in group.members)
        waitFor("the screen tells") { ShadowToast.getTextOfLatestToast() == "User was banned" }
        // The banned member's row then leaves the list.
        waitFor("Dana gone from the list") { "Dana Lee" !in names(screen) }
    }

    @Test
    fun anAdminMakesAMemberAdmin() {
        val screen = openParticipants()
        act(screen, "Dana Lee", "Set as admin")
        waitFor("Dana an operator") { "77_701" in group.operators }
        waitFor("the screen tells") { ShadowToast.getTextOfLatestToast() == "Admin was added" }
        // Set equality: 77_701 is added, s.me stays, and nothing else changes.
        assertEquals(setOf(s.me, "77_701"), group.operators)
    }

    @Test
    fun theSearchButtonShowsOnceTheParticipantsHaveLoaded() {
        val screen = openParticipants()
        // Runs any work still posted after loading before the search button's visibility is read.
        ShadowLooper.idleMainLooper()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.iv_search_for_chat).visibility)
    }

    @Test
    fun anAdminSearchingTheBannedListScrollsToItsSecondPage() {
        // Twenty traders more in the group and 25 banned from it: more than a page of 20.
        (801L..845L).forEach { s.chat.addUser("77_$it", "t$it").metaData.putAll(mapOf("firstName" to "Trader", "lastName" to "$it")) }
        (801..820).forEach { group.members["77_$it"] = "joined" }
        (821..845).forEach { group.banned += "77_$it" }
        // The info screen opens only after the group is filled, so its banned count includes all
        // 25.
        val info = s.openInfoFromConversation(group.url)
        val bannedRow = info.findViewById<TextView>(R.id.tv_banned)
        // The row can only be used once it is enabled and shows its count.
        waitFor("the banned count") { bannedRow.isEnabled && bannedRow.text.startsWith("Banned participants (") }
        bannedRow.performClick()
        // The banned list opens in the same ChatGroupParticipantsActivity.
        val screen = s.openStarted(shadowOf(info).nextStartedActivityForResult.intent)
        assertTrue(screen is ChatGroupParticipantsActivity)
        // A search needs the loaded channel.
        waitFor("the banned listed") { names(screen).isNotEmpty() }

        screen.findViewById<View>(R.id.iv_search_for_chat).performClick()
        // The query matches the 25 banned traders, so a second page exists.
        screen.findViewById<EditText>(R.id.et_search_chat).setText("Trader")
        val found = screen.findViewById<RecyclerView>(R.id.rv_found_members)
        // A page of 20 and the footer of the page still to come.
        waitFor("the first page found") { found.adapter!!.itemCount == 21 }
        // Each poll scrolls to the last item, the footer, and calls rowsOf, discarding its result,
        // before reading the count; a count above 21 shows the next page was appended.
        waitFor("the second page found") {
            found.scrollToPosition(found.adapter!!.itemCount - 1)
            rowsOf(found)
            found.adapter!!.itemCount > 21
        }
    }
}
