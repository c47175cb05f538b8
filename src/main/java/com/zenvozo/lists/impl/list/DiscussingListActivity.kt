/*
 * Shows one shared list as a three-page ViewPager of items, comments and collaborators, driven by
 * a ListDiscussionViewModel built from the launching intent's extras. onCreate inflates the
 * binding before setupViewPager, because the pager setup reads binding.viewPager and creates fresh
 * fragments or re-attaches restored ones. LiveData observers then keep the tab labels, progress
 * views, toolbar title and options button in step with the view model. The options button opens a
 * bottom sheet with Rename for the list owner or Leave otherwise. The chosen tag comes back
 * through onItemSelected(Int), and Leave then goes through a ConfirmationDialog whose answer
 * arrives in onResult.
 */
package com.zenvozo.lists.impl.list

import adapter.FragmentTabAdapter
import app.analytics4.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.zenvozo.base.presentation.dialog.CancellableBottomDialogFragment
import com.zenvozo.base.presentation.widget.ConfirmationDialog
import com.zenvozo.lists.impl.R
import com.zenvozo.lists.impl.rename.EditDiscussingListTitleDialogFragment
import app.binding.ActivityDiscussingListBinding
import app.discussion.ItemSelectionListener
import app.discussion.ListDiscussionViewModel
import obnetia.TabSelectedEvent
import app.lists.ListItem
import app.lists.ListType
import app.lists.SharedList
import app.base.mvvm.BaseMvvmActivity
import report.AnalyticsEvent
import app.storage.StorageFactory.provideAnalyticsExecutor
import app.ui.EventObserver
import app.ui.setupTextTab
import app.ui.createIndicationTab
import app.ui.createTextTab
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider.provideCurrentUserInformation
import app.lists.viewmodels.ListViewModelProvider

internal class DiscussingListActivity : BaseMvvmActivity<ListDiscussionViewModel>(), ItemSelectionListener,
    CancellableBottomDialogFragment.OnItemSelectedListener, EditDiscussingListTitleDialogFragment.OnTitleChangedListener,
    ConfirmationDialog.ConfirmationListener {

    /**
     * Set in setupViewPager so the totalRecords observer can relabel the Items tab, and null-safe
     * because it is written after the binding exists.
     */
    private var itemsTab: TextView? = null
    /**
     * Indicator view of the Comments tab, toggled by commentsLoading.
     */
    private var commentsTab: View? = null
    private var _binding: ActivityDiscussingListBinding? = null
    private lateinit var fragmentAdapter: FragmentTabAdapter
    lateinit var listItemsFragment: ListItemsFragment
    lateinit var listCommentsFragment: ListCommentsFragment
    private lateinit var listCollaboratorsFragment: ListCollaboratorsFragment
    private lateinit var analyticsExecutor: Analytics
    private lateinit var currentUserInformation: CurrentUserInformation
    /**
     * Kept outside the view model's list so onSaveInstanceState can store the latest title,
     * including one edited through the rename dialog.
     */
    private var listTitle = ""

    // Only valid between onCreate and onDestroy
    private val binding get() = _binding!!

    /**
     * Reads up to three extras, and each missing one reaches the provider as null through the safe
     * casts. createListIntent supplies only the ID, while createCollaboratorsListIntent supplies
     * the list object and its type.
     */
    override fun createViewModel(savedInstanceState: Bundle?): ListDiscussionViewModel {
        return ListViewModelProvider.provideListEditorViewModel(
            this,
            intent?.extras?.getSerializable(COLLABORATORS_LIST_EXTRA_KEY) as? SharedList,
            intent?.extras?.getString(COLLABORATORS_LIST_ID_EXTRA_KEY),
            intent?.extras?.getSerializable(COLLABORATORS_LIST_TYPE_EXTRA_KEY) as? ListType
        )
    }

    private fun showLeaveSheet() {
        CancellableBottomDialogFragment.show(
            arrayListOf(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.leave_list),
                    LEAVE_TAG, drawableLeft = R.drawable.ic_leave_red
                )
            ), supportFragmentManager
        )
    }

    private fun showRenameSheet() {
        CancellableBottomDialogFragment.show(
            arrayListOf(
                CancellableBottomDialogFragment.DialogItem(
                    getString(R.string.rename_list),
                    RENAME_TAG, drawableLeft = R.drawable.ic_pen_blue
                )
            ), supportFragmentManager
        )
    }

    /**
     * Called by the rename dialog. It updates the local title, the toolbar and the view model's
     * list, reloads comments, and marks the result OK for the caller.
     */
    override fun onTitleEdited(newTitle: String) {
        listTitle = newTitle
        binding.toolbarTitle.text = listTitle
        viewModel.discussingList?.title = listTitle
        viewModel.loadChannelComments()
        setResult(RESULT_OK)
    }

    /**
     * The value matched here is the tag given to the sheet's DialogItem, not a row index.
     */
    override fun onItemSelected(position: Int) {
        when (position) {
            RENAME_TAG -> {
                // The rename dialog opens only when the view model holds a list object, but the
                // analytics event is reported either way.
                viewModel.discussingList?.let {
                    EditDiscussingListTitleDialogFragment.show(it, supportFragmentManager)
                }
                analyticsExecutor.reportEvent(AnalyticsEvent("List Screen Rename List Button Tap", currentUserInformation))
            }
            LEAVE_TAG -> {
                // LEAVE_TAG also serves as the dialog's request code, which is what routes the
                // answer to the LEAVE_TAG branch of onResult.
                ConfirmationDialog.newInstance(
                    getString(R.string.leave_list),
                    getString(R.string.are_you_sure_you_want_to_leave_this_list),
                    LEAVE_TAG
                ).show(supportFragmentManager, "")
                analyticsExecutor.reportEvent(AnalyticsEvent("List Screen Leave List Button Tap", currentUserInformation))
            }
        }
    }

    /**
     * Only LEAVE_TAG is handled, and other request codes are ignored.
     */
    override fun onResult(requestCode: Int, data: Intent?) {
        when (requestCode) {
            LEAVE_TAG -> {
                viewModel.addCurrentUserAsCollaborator()
                analyticsExecutor.reportEvent(AnalyticsEvent("Leave List Screen Ok Button Tap", currentUserInformation))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityDiscussingListBinding.inflate(layoutInflater)
        analyticsExecutor = provideAnalyticsExecutor(this)
        currentUserInformation = provideCurrentUserInformation(this)
        setContentView(binding.root)
        setupViewPager(savedInstanceState)
        binding.backIcon.setOnClickListener { finish() }
        // For example, a total of 5 gives "Items (5)", while null or 0 falls back to the plain
        // "Items" label.
        viewModel.totalRecords.observe(this) {
            if (it != null && it > 0) {
                itemsTab?.text = String.format("%s (%s)", getString(R.string.items), it.toString())
            } else {
                itemsTab?.text = getString(R.string.items)
            }
        }
        viewModel.commentsLoading.observe(this) { commentsTab?.setVisibleOrGone(it) }
        viewModel.listChanged.observe(this) {
            // Prefers the title saved before recreation, then the view model's list title, then an
            // empty string. Because savedInstanceState is captured from onCreate, every later
            // emission in this instance prefers that saved value too.
            listTitle = savedInstanceState?.getString(LIST_NAME_BUNDLE_KEY) ?: viewModel.discussingList?.title ?: ""
            binding.toolbarTitle.text = listTitle
            binding.youCreatedLabel.setVisibleOrGone(viewModel.isListOwner())
            binding.moreIcon.visibility = View.VISIBLE
            // The listener is replaced on each emission, and ownership is checked at tap time to
            // choose the sheet.
            binding.moreIcon.setOnClickListener {
                if (viewModel.isListOwner()) showRenameSheet() else showLeaveSheet()
                analyticsExecutor.reportEvent(AnalyticsEvent("List Screen Options Button Tap", currentUserInformation))
            }
        }
        viewModel.navigateBack.observe(this) { finish() }
        viewModel.loadingList.observe(this) { binding.progress.setVisibleOrGone(it) }
        // EventObserver wraps the callback for the one-shot dialogSignal, which closes the screen
        // with RESULT_OK.
        viewModel.dialogSignal.observe(this, EventObserver {
            setResult(RESULT_OK)
            finish()
        })
    }

    override fun onDestroy() {
        // Cleared before super so the binding getter fails fast after destruction instead of
        // holding stale views.
        _binding = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the adapter state so setupViewPager can re-attach the same fragment instances
        // instead of creating duplicates.
        outState.putParcelable(SAVED_FRAGMENTS, fragmentAdapter.saveState())
        outState.putString(LIST_NAME_BUNDLE_KEY, listTitle)
        super.onSaveInstanceState(outState)
    }

    /**
     * Page 1 is the comments fragment in the order added in setupViewPager, so this switches to it
     * and opens the add-comment dialog for the chosen item.
     */
    override fun onItemSelected(discussingListItem: ListItem) {
        binding.viewPager.currentItem = 1
        listCommentsFragment.showAddCommentDialog(discussingListItem)
    }

    private fun setupViewPager(savedInstanceState: Bundle?) {
        fragmentAdapter = FragmentTabAdapter(supportFragmentManager)
        // On recreation the adapter state is restored first, and instantiateItem then returns the
        // fragments already attached at positions 0 to 2. The casts hold only while the add order
        // below stays items, comments, collaborators.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_FRAGMENTS)) {
            fragmentAdapter.restoreState(savedInstanceState.getParcelable(SAVED_FRAGMENTS), classLoader)
            listItemsFragment = fragmentAdapter.instantiateItem(binding.viewPager, 0) as ListItemsFragment
            listCommentsFragment = fragmentAdapter.instantiateItem(binding.viewPager, 1) as ListCommentsFragment
            listCollaboratorsFragment = fragmentAdapter.instantiateItem(binding.viewPager, 2) as ListCollaboratorsFragment
        } else {
            // On a first launch all three fragments get the same list, ID and type from the view
            // model.
            listItemsFragment = ListItemsFragment.newInstance(
                viewModel.discussingList,
                viewModel.listId,
                viewModel.discussingListType
            )
            listCommentsFragment = ListCommentsFragment.newInstance(
                viewModel.discussingList,
                viewModel.listId,
                viewModel.discussingListType
            )
            listCollaboratorsFragment = ListCollaboratorsFragment.newInstance(
                viewModel.discussingList,
                viewModel.listId,
                viewModel.discussingListType
            )
        }
        // This add order fixes the page indexes 0, 1 and 2 that the tab setup, onPageSelected and
        // onItemSelected(ListItem) rely on.
        fragmentAdapter.addFragment(listItemsFragment, null)
        fragmentAdapter.addFragment(listCommentsFragment, null)
        fragmentAdapter.addFragment(listCollaboratorsFragment, null)
        binding.viewPager.adapter = fragmentAdapter
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // A limit of 2 keeps every page alive whichever of the three is shown.
        binding.viewPager.offscreenPageLimit = 2
        val itemTitle = getString(R.string.items)
        // Only the Items and Comments tab views are kept, for the count label and the loading
        // indicator, while the Collaborators tab is set up and not stored.
        itemsTab = binding.tabLayout.createTextTab(0, itemTitle, R.drawable.ic_items_black)
        val commentsTitle = getString(R.string.comments)
        commentsTab = binding.tabLayout.createIndicationTab(1, commentsTitle, R.drawable.ic_comments_black)
        val collaboratorsTitle = getString(R.string.collaborators)
        binding.tabLayout.setupTextTab(2, collaboratorsTitle, R.drawable.ic_collaborators_black)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Maps the page index to an analytics name, so an index outside 0 to 2 reports an
                // empty name.
                val eventName = when (position) {
                    0 -> "Items"
                    1 -> "Comments"
                    2 -> "Collaborators"
                    else -> ""
                }
                analyticsExecutor.reportEvent(TabSelectedEvent("List Page Tab", eventName, currentUserInformation))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    companion object {
        /**
         * These distinct values tag the sheet entries, and LEAVE_TAG doubles as the confirmation
         * request code.
         */
        private const val RENAME_TAG = 100
        private const val LEAVE_TAG = 101

        private const val COLLABORATORS_LIST_EXTRA_KEY = "collaborators_list_extra_key"
        private const val COLLABORATORS_LIST_ID_EXTRA_KEY = "collaborators_list_id_extra_key"
        private const val COLLABORATORS_LIST_TYPE_EXTRA_KEY = "collaborators_list_type_extra_key"

        /**
         * Bundle key for the adapter state written in onSaveInstanceState and read in
         * setupViewPager.
         */
        private const val SAVED_FRAGMENTS = "SAVED_FRAGMENTS"
        private const val LIST_NAME_BUNDLE_KEY = "list_name_bundle_key"

        /**
         * Carries only the list ID, so the view model receives a null list and type.
         */
        fun createListIntent(context: Context, listId: String): Intent {
            return Intent(context, DiscussingListActivity::class.java)
                .putExtra(COLLABORATORS_LIST_ID_EXTRA_KEY, listId)
        }

        /**
         * Passes the list object and type as Serializable extras, which createViewModel reads back
         * with getSerializable.
         */
        fun createCollaboratorsListIntent(context: Context, collaboratorsList: SharedList, listType: ListType): Intent {
            return Intent(context, DiscussingListActivity::class.java)
                .putExtra(COLLABORATORS_LIST_EXTRA_KEY, collaboratorsList)
                .putExtra(COLLABORATORS_LIST_TYPE_EXTRA_KEY, listType)
        }
    }
}
