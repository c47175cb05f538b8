/*
 * Drives the discussing-list screens under Robolectric with a signed-in BackendServer and the
 * MyListApiStandIn it exposes. setUp adds two catalog items, ids 11 and 12, so list items can
 * resolve to a diamond row and a jewelry row. Lists are created through MyListRepository before a
 * screen opens, and the screen is then driven by clicks on its views and dialog fragments. Results
 * are checked both in the rendered texts and in the lists that MyListApiStandIn holds. tearDown
 * stops the server after each test.
 */
package lists

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.lists.ListItemType
import app.lists.ListTitle
import app.lists.ListSearchParams
import app.mylist.data.MyListRepository
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity
import com.zenvozo.jewelry.impl.JewelryActivity
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.create.CreateDiscussingListDialogFragment
import com.zenvozo.lists.impl.rename.EditDiscussingListTitleDialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import state.models.DiamondsState
import stubs.backend.BackendServer
import stubs.backend.MyListApiStandIn

/**
 * The discussing lists' jobs from where the app reaches them: the lists screen (the More menu's
 * People → Lists, route "discussing_listі"), one list (route "discussing_list", pushes) and the
 * add-to-list screen (route "add list items from diamonds", the search results' selection), with
 * the back-end stand-in serving the lists.
 */
@RunWith(RobolectricTestRunner::class)
class DiscussingListsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer
    private lateinit var repository: MyListRepository
    /**
     * The list API held by the server, read directly to check what the screens changed.
     */
    private lateinit var lists: MyListApiStandIn

    @Before
    fun setUp() {
        server = startSignedIn(context)
        repository = listsRepository(context)
        lists = server.api(MyListApiStandIn::class.java)
        // Item 11 is a diamond with a description and item 12 is a jewelry item with a title; the
        // tests add them to lists by these ids.
        lists.putCatalogItem(MyListApiStandIn.StoredItem(11, "Diamond", "", "Round 1.01 G VS1", 6200.0, 7L, "Acme"))
        lists.putCatalogItem(MyListApiStandIn.StoredItem(12, "Jewelry", "Ring", "", 1800.0, 7L, "Acme"))
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Creates the list and looks it up by title to get its id; single fails unless exactly one
     * list has that title.
     */
    private fun createList(title: String): String {
        repository.createList(ListTitle(title)).blockingGet()
        return repository.getLists(ListSearchParams(title = title)).blockingGet().data.myLists.single().listId
    }

    @Test
    fun myListsShowAndANewListIsCreatedFromThem() {
        createList("Ovals")
        val screen = openFromMoreMenu(context, "People", "Lists")
        // The list created before the screen opened must appear among the member's lists.
        waitFor("my lists", { texts(screen) }) { "Ovals" in texts(screen) }
        assertTrue(texts(screen).containsAll(listOf("My lists", "Shared with me")))

        screen.window.decorView.findViewById<View>(R.id.btn_add_list).performClick()
        // Idling the main looper commits the dialog's fragment transaction before the lookup.
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<CreateDiscussingListDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.et_list_name).setText("Rounds for Ann")
        dialog.requireView().findViewById<View>(R.id.fl_create).performClick()

        waitFor("the new list") { "Rounds for Ann" in texts(screen) }
        // The toast and the stored titles together show that the list was created on the server
        // and not just on screen.
        assertEquals("List created successfully", ShadowToast.getTextOfLatestToast())
        // Titles are sorted, so the check does not depend on the order the lists come back in.
        assertEquals(listOf("Ovals", "Rounds for Ann"), lists.lists().map { it.title }.sorted())
    }

    @Test
    fun aListOpensWithItsItemsAndTotalItemsOpenTheirDetailsAndAnItemIsRemoved() {
        val id = createList("Bridal")
        // One diamond and one jewelry item are added, which is why the header must read Items (2).
        repository.addItems(id, listOf(ListItemType(11, ListItemType.DIAMOND_ID_ITEM_TYPE), ListItemType(12, ListItemType.JEWELRY_ITEM_TYPE))).blockingGet()

        val screen = openRoute("discussing_list", id)
        waitFor("the list's items", { texts(screen) }) { texts(screen).containsAll(listOf("Bridal", "Round 1.01 G VS1", "Ring")) }
        // The rendered texts are passed as the assertion message, so a failure shows what the
        // header said instead.
        assertTrue(texts(screen).toString(), "Items (2)" in texts(screen))

        val rows = screen.window.decorView.findViewById<RecyclerView>(R.id.rv_list_items)
        // Rows are found by their text, not by position, because the order of the items is not
        // assumed.
        val round = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Round 1.01 G VS1" in texts(it) }
        val ring = (0 until rows.childCount).map { rows.getChildAt(it) }.first { "Ring" in texts(it) }
        round.performClick()
        // Each click only records the started intent; its class name shows which details screen a
        // diamond or a jewelry item opens.
        assertEquals(DiamondDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        ring.performClick()
        assertEquals(JewelryActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        // Deleting goes through a confirmation dialog, and nothing is removed until tv_confirm is
        // clicked.
        round.findViewById<View>(R.id.iv_delete).performClick()
        ShadowLooper.idleMainLooper()
        val confirm = screen.supportFragmentManager.fragments.filterIsInstance<ConfirmationDialog>().single()
        confirm.requireView().findViewById<View>(R.id.tv_confirm).performClick()

        waitFor("the item removed") { lists.list(id).items.size == 1 }
        // Only jewelry item 12 may remain after the diamond is removed.
        assertEquals(listOf(12L), lists.list(id).items.map { it.itemId })
    }

    @Test
    fun theOwnerRenamesAListFromItsMenu() {
        val id = createList("Bridal")
        val screen = openRoute("discussing_list", id)
        waitFor("the list", { texts(screen) }) { "Bridal" in texts(screen) }

        // The More icon opens a bottom sheet, and Rename list in that sheet opens the title
        // dialog.
        screen.window.decorView.findViewById<View>(R.id.iv_more).performClick()
        ShadowLooper.idleMainLooper()
        val sheet = screen.supportFragmentManager.fragments.filterIsInstance<CancellableBottomDialogFragment>().single()
        clickable(sheet.requireView(), "Rename list").performClick()
        ShadowLooper.idleMainLooper()
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<EditDiscussingListTitleDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(R.id.et_list_name).setText("Bridal 2024")
        dialog.requireView().findViewById<View>(R.id.fl_save).performClick()

        // The rename is checked on the stored list, not on the screen.
        waitFor("the new title") { lists.list(id).title == "Bridal 2024" }
    }

    @Test
    fun selectedDiamondsAreAddedToAChosenList() {
        val id = createList("Bridal")
        // Only the diamond id is set, and it matches catalog item 11.
        val diamond = Diamond().apply { diamondID = 11 }

        val screen = openRoute("add list items from diamonds", DiamondsState(arrayListOf(diamond)))
        waitFor("the member's lists", { texts(screen) }) { "Bridal" in texts(screen) }
        val rows = screen.window.decorView.findViewById<RecyclerView>(R.id.rv_lists)
        // The member has only the Bridal list, so the first row is that list; clicking it adds the
        // selected diamond.
        rows.getChildAt(0).performClick()

        waitFor("the diamond in the list") { lists.list(id).items.isNotEmpty() }
        assertEquals(listOf(11L), lists.list(id).items.map { it.itemId })
    }
}
