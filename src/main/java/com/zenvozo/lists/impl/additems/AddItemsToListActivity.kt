/*
 * Lets the user pick a shared list and add a set of diamonds, jewelry lots or raw item ids to it.
 * The companion factories pack either serializable item objects or an int id array, plus a type
 * string, into the intent; createViewModel unpacks them and builds the view model before onCreate
 * runs. onCreate wires the search field, the paged list recycler and the create-list dialog to the
 * view model, whose LiveData then drive the list contents, footer, progress and success dialog.
 * Tapping a list adds the items to it and reports an analytics event.
 */
package com.zenvozo.lists.impl.additems

import adapter.FooterListAdapter
import adapter.ItemClickListener
import app.analytics4.Analytics
import app.storage.StorageFactory.provideAnalyticsExecutor
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import app.jewelry4.LotDetails as ShortJewelry
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.add.DiscussingListItemsAddedSuccessfullyDialogFragment
import com.zenvozo.lists.impl.create.CreateDiscussingListDialogFragment
import app.binding.ActivityAddItemsToListBinding
import lists.discussing.ui.DiscussingListViewHolder
import obnetia.ListItemsAddedEvent
import app.lists.SharedList
import app.lists3.ListSearchViewModel
import app.base.mvvm.BaseMvvmActivity
import report.ListsScreenEvent
import app.ui.EventObserver
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider.provideCurrentUserInformation
import app.lists.viewmodels.ListViewModelProvider
import java.io.Serializable

class AddItemsToListActivity : BaseMvvmActivity<ListSearchViewModel>(), CreateDiscussingListDialogFragment.Listener {

    private var _binding: ActivityAddItemsToListBinding? = null
    /**
     * Throws a NullPointerException if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Each tap adds every pending item to the tapped list, then reports how many were added and
     * which screen they came from.
     */
    private val itemClickListener: ItemClickListener<SharedList> = ItemClickListener { _, item ->
        viewModel.addToList(item)
        // The "Diamond ID" type set by createIntentForDiamondIds falls through to the else branch,
        // so its screen name is empty.
        val screen = when (itemType) {
            "Diamond" -> "Diamond search results"
            "Jewelry" -> "Jewelry search results"
            else -> ""
        }
        // The list type depends on the current user's id, which is converted to a Long here.
        val provideListType =
            item.provideListType(currentUserInformation.userId().toLong())
        provideAnalyticsExecutor(this).reportEvent(
            ListItemsAddedEvent(
                screen,
                item.listId,
                viewModel.items.size,
                provideListType,
                currentUserInformation
            )
        )
    }

    private var singleItemMode = false
    private lateinit var itemType: String

    override fun createViewModel(savedInstanceState: Bundle?): ListSearchViewModel {
        // Item objects come from a serializable extra; a missing extra or one that is not a List
        // gives an empty list.
        val listId = intent.getSerializableExtra(DIAMONDS_TO_ADD_SARIES_EXTRA_KEY) as? List<Any> ?: emptyList()
        // Raw ids are only read when no item objects were passed
        val idsToAdd = if (listId.isEmpty()) {
            intent.getIntArrayExtra(ITEMS_IDS_TO_ADD_SARIES_EXTRA_KEY)
                ?.toList()
                ?: arrayListOf()
        } else {
            arrayListOf()
        }
        // If any element is a Diamond, the first element's diamondID is kept; otherwise the list
        // is read as jewelry and the first lotId is converted to Int. An empty list takes the
        // jewelry branch and yields null.
        diamondId = if (listId.any { it is Diamond }) {
            (listId as List<Diamond>).firstOrNull()?.diamondID
        } else {
            (listId as List<ShortJewelry>).firstOrNull()?.lotId?.toInt()
        }
        // True only when exactly one item came from either source. For example, one Diamond gives
        // true, three ids give false, and no items at all give false.
        singleItemMode = (listId.isNotEmpty() && listId.size < 2) ||
                (idsToAdd.isNotEmpty() && idsToAdd.size < 2)
        // Read here rather than in onCreate because the click listener and the view model both
        // depend on it.
        itemType = intent.getStringExtra(ITEM_TYPE_EXTRA_KEY) ?: ""
        // Item objects take priority; the raw ids are passed only when no objects were given.
        return ListViewModelProvider.provideItemsViewModel(
            this, listId.takeIf { it.isNotEmpty() } ?: idsToAdd,
            itemType
        )
    }

    private lateinit var discussingListsAdapter: FooterListAdapter<SharedList>

    private lateinit var analyticsExecutor: Analytics
    private lateinit var currentUserInformation: CurrentUserInformation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAddItemsToListBinding.inflate(layoutInflater)
        analyticsExecutor = provideAnalyticsExecutor(this)
        currentUserInformation = provideCurrentUserInformation(this)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener {
            finish()
        }
        discussingListsAdapter =
            FooterListAdapter<SharedList>(
                ArrayList(),
                FooterListAdapter.FooterViewHolderFactory(
                    { parent, _ -> DiscussingListViewHolder(layoutInflater, parent!!, itemClickListener) },
                    layoutInflater
                )
            )
        binding.listRecycler.adapter = discussingListsAdapter
        binding.listRecycler.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        // Dragging the list hides the keyboard. Returning false leaves the touch unconsumed, so
        // the recycler still scrolls.
        binding.listRecycler.setOnTouchListener { view, motionEvent ->
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_MOVE) {
                KeyboardUtils.hideSoftInput(this@AddItemsToListActivity, window.decorView)
            }
            return@setOnTouchListener false
        }
        // A search runs only on the keyboard's search action, which is consumed; any other action
        // is passed on.
        binding.searchQuery.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchLists(binding.searchQuery.text.toString())
                true
            } else {
                false
            }
        }
        // Every edit updates the view model's query and copies the text into the new-list name
        // field, so the create dialog opens pre-filled with what was typed.
        binding.searchQuery.addTextChangedListener(TextChangedWatcher {
            viewModel.updateQuery(it)
            binding.newListNameText.setText(it)
        })
        binding.newListButton.setOnClickListener {
            // The dialog reports back through onDiscussingListCreated, since this activity
            // implements its Listener.
            CreateDiscussingListDialogFragment
                .newInstance(binding.newListNameText.text.toString())
                .show(supportFragmentManager, "")

            analyticsExecutor.reportEvent(
                ListsScreenEvent(
                    "Lists View Create New List Popup",
                    "Search results", currentUserInformation
                )
            )
        }
        viewModel.hasQuery.observe(this) {
            binding.newListGroup.setVisibleOrGone(it)
        }
        viewModel.myLists.observe(this) {
            discussingListsAdapter.setItems(it)
        }
        viewModel.hasMore.observe(this) {
            // A null value is ignored, so the footer keeps its previous state.
            if (it != null) {
                discussingListsAdapter.hasFooter = it
            }
        }
        viewModel.autoLoad.observe(this) {
            // The auto-load value is applied to the recycler's pagination, and the result is
            // handed back to the view model.
            viewModel.handleAutoLoad(binding.listRecycler.paginate(it))
        }
        // Shows the success dialog with the event's content, passing singleItemMode so the dialog
        // can word a single-item result differently.
        viewModel.addResult.observe(this, EventObserver {
            DiscussingListItemsAddedSuccessfullyDialogFragment.show(
                supportFragmentManager,
                true,
                singleItemMode,
                it
            )
            diamondId
        })

        viewModel.adding.observe(this) {
            binding.progress.setVisibleOrGone(it)
        }
    }

    override fun onDiscussingListCreated() {
        Toast.makeText(
            this,
            getString(R.string.list_created_successfully),
            Toast.LENGTH_LONG
        ).show()
        // Repeats the search with the current query so the newly created list appears in the
        // results.
        viewModel.searchLists(binding.searchQuery.text.toString())
        analyticsExecutor.reportEvent(
            ListsScreenEvent(
                "Lists New List Created",
                "Search results", currentUserInformation
            )
        )
    }
    /**
     * Set in createViewModel to the id of the first passed item, or null when only raw ids were
     * given.
     */
    var diamondId:Int? = null

    /**
     * All three factories target this activity and differ only in which extra holds the items and
     * in the type string.
     */
    companion object IntentFactory {
        private const val DIAMONDS_TO_ADD_SARIES_EXTRA_KEY = "diamonds_to_add_ids_extra_key"
        private const val ITEMS_IDS_TO_ADD_SARIES_EXTRA_KEY = "item_ids_to_add_ids_extra_key"
        private const val ITEM_TYPE_EXTRA_KEY = "item_type_extra_key"


        /**
         * Ids travel as an IntArray under their own key, so createViewModel reads them only when
         * no item objects are present.
         */
        fun createIntentForDiamondIds(context: Context, diamonds: List<Int>): Intent {
            return Intent(context, AddItemsToListActivity::class.java)
                .putExtra(ITEMS_IDS_TO_ADD_SARIES_EXTRA_KEY, diamonds.toIntArray())
                .putExtra(ITEM_TYPE_EXTRA_KEY, "Diamond ID")
        }

        /**
         * Diamonds and jewelry share one extra key; createViewModel tells them apart by checking
         * whether any element is a Diamond.
         */
        fun createIntentForDiamonds(context: Context, diamonds: List<Diamond>): Intent {
            return Intent(context, AddItemsToListActivity::class.java)
                .putExtra(DIAMONDS_TO_ADD_SARIES_EXTRA_KEY, diamonds as Serializable)
                .putExtra(ITEM_TYPE_EXTRA_KEY, "Diamond")
        }
        fun createIntentForJewelry(context: Context, jewelryItems: List<ShortJewelry>): Intent {
            return Intent(context, AddItemsToListActivity::class.java)
                .putExtra(DIAMONDS_TO_ADD_SARIES_EXTRA_KEY, jewelryItems as Serializable)
                .putExtra(ITEM_TYPE_EXTRA_KEY, "Jewelry")
        }


    }
}
