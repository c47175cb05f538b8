package chat

import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.chat.impl.info.LeaveGroupAsAdminConfirmationDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Managing a group from its info screen (GroupChatInfoActivity, opened from the conversation's
 * toolbar): the admin leaves, handing the group over or closing it; against the back-end and chat
 * stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class GroupManagementTest {

    private lateinit var s: ChatSession

    @Before
    fun setUp() {
        s = ChatSession(ApplicationProvider.getApplicationContext())
        s.chat.addUser("77_702", "eli").metaData.putAll(mapOf("firstName" to "Eli", "lastName" to "Stone", "companyName" to "Stone & Co"))
    }

    @After
    fun tearDown() = s.close()

    /** The admin taps "Leave chat" on the group's info and picks [option] in the dialog that asks how. */
    private fun leaveAsAdmin(channelUrl: String, option: Int) {
        val info = s.openInfoFromConversation(channelUrl)
        // The title is matched to the fixed name "Oval buyers", so leaveAsAdmin only fits groups
        // with that name; it waits for the info screen to load before Leave is tapped.
        waitFor("the group's name") { info.findViewById<TextView>(R.id.toolbar_title).text.toString() == "Oval buyers" }
        info.findViewById<View>(R.id.tv_leave_chat).performClick()
        // The dialog is found by the tag of its class name, and the wait ends only once its view
        // exists, so requireView below cannot fail.
        waitFor("the leave dialog") { info.supportFragmentManager.findFragmentByTag(LeaveGroupAsAdminConfirmationDialog::class.java.name)?.view != null }
        val dialog = info.supportFragmentManager.findFragmentByTag(LeaveGroupAsAdminConfirmationDialog::class.java.name) as DialogFragment
        // option is the id of one of the dialog's RadioButtons.
        dialog.requireView().findViewById<RadioButton>(option).isChecked = true
        dialog.requireView().findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun anAdminLeavingHandsTheGroupOver() {
        val group = s.group("Oval buyers", 701, 702)
        leaveAsAdmin(group.url, R.id.rb_leave_and_keep_the_group)
        val channel = s.chat.channels[group.url]!!
        waitFor("the member gone from the group") { s.me !in channel.members }
        // Exactly one operator remains after the hand-over, and either remaining member is
        // accepted.
        assertEquals(1, channel.operators.size)
        val admin = channel.operators.single()
        assertTrue(admin in setOf("77_701", "77_702"))
        // Handing over leaves the channel unfrozen, unlike closing it.
        assertFalse(channel.frozen)
    }

    @Test
    fun anAdminLeavingCanCloseTheGroup() {
        val group = s.group("Oval buyers", 701, 702)
        leaveAsAdmin(group.url, R.id.rb_leave_and_close)
        val channel = s.chat.channels[group.url]!!
        // Closing freezes the channel and still removes the member.
        waitFor("the group closed") { channel.frozen }
        waitFor("the member gone from the group") { s.me !in channel.members }
    }
}
