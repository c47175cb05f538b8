/*
 * Screen for finding one diamond or jewelry item by lot or lab report number and adding it to a
 * list passed in through the launching Intent. Field edits and the item-type toggle feed the view
 * model's search calls, and the view model's LiveData streams drive which result views show and
 * whether the add button is enabled. A message event after adding sets RESULT_OK, shows a success
 * dialog and reports analytics. The list and its type are read from the Intent in createViewModel,
 * and the analytics and user fields are set in onCreate; handlers that use them need those steps
 * done first.
 */
package com.zenvozo.lists.impl.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.analytics4.Analytics
import app.base.mvvm.BaseMvvmActivity
import app.binding.ActivityAddDiscussingListItemBinding
import app.diamonds.format.DiamondFormatter
import app.lists.SharedList as DiscussingList
import app.lists.ListType as DiscussingListType
import app.lists.viewmodels.ListViewModelProvider
import app.storage.StorageFactory
import app.ui.EventObserver
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setVisibleOrGone
import app.account.CurrentUserInformation
import userinfo.UserInfoProvider
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.KeyboardUtils
import obnetia.ListItemsAddedEvent
import obnetia.ListTypedEvent
import quicknav.observeErrorToast
import report.ListsScreenEvent
import zenvozo.diamonds.viewmodel.DiamondListViewModel

class AddDiscussingListItemActivity : BaseMvvmActivity<DiamondListViewModel>() {

    companion object {
        fun createIntent(context: Context,
                         discussingList: DiscussingList,
                         listType: DiscussingListType
        ): Intent {
            // The extra keys differ in case and must match the strings read back in
            // createViewModel exactly, or the casts there fail.
            return Intent(context, AddDiscussingListItemActivity::class.java)
                    .putExtra("discussing_list_extra", discussingList)
                    .putExtra("DISCUSSING_LIST_TYPE_EXTRA", listType)
        }
    }

    /**
     * Non-null only from inflation in onCreate until onDestroy; every binding!! access below
     * relies on running inside that window.
     */
    private var binding: ActivityAddDiscussingListItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDiscussingListItemBinding.inflate(layoutInflater)

        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(this)
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        setContentView(binding!!.root)
        binding!!.cancelButton.setOnClickListener { onBackButtonClick(it) }
        // Switching item type resets the search: the selection and both number fields are cleared,
        // and the lab report field is usable only for the LEFT item.
        binding!!.itemTypeToggle.onSelectItemChangedListener = { item, _ ->
            viewModel.clearSelection()
            if (binding!!.labReportNumberEdit.text.isNotEmpty()) {
                binding!!.labReportNumberEdit.setText("")
            }
            if (binding!!.lotNumberEdit.text.isNotEmpty()) {
                binding!!.lotNumberEdit.setText("")
            }
            binding!!.labReportNumberLabel.setEnabledAndAlpha(item == TextToggleView.ToggleItem.LEFT)
            binding!!.labReportNumberEdit.setEnabledAndAlpha(item == TextToggleView.ToggleItem.LEFT)
        }
        // The two watchers keep the lot and lab report fields mutually exclusive, so a search uses
        // at most one of them.
        binding!!.lotNumberEdit.addTextChangedListener(TextChangedWatcher(this::onLotNumberChanged))
        binding!!.labReportNumberEdit.addTextChangedListener(TextChangedWatcher(this::onLabReportNumberChanged))
        binding!!.loadItemButton.setOnClickListener(this::onSearchClicked)
        binding!!.addToListButton.setOnClickListener(this::onAddItemsToListClicked)


        // The clear, found-diamond, found-jewelry and empty streams below each set the no-results
        // label, the found group and the add button together, so only one result state is visible
        // at a time.
        viewModel.loadingLiveData.observe(this) { visible ->
            binding!!.progress.setVisibleOrGone(visible)
        }

        viewModel.clearLiveData.observe(this) {
            binding!!.noResultsLabel.setVisibleOrGone(false)
            binding!!.foundItemGroup.setVisibleOrGone(false)
            binding!!.addToListButton.setEnabledState(false)
        }

        viewModel.selectedDiamondLiveData.observe(this) { diamond ->
            binding!!.noResultsLabel.setVisibleOrGone(false)
            binding!!.foundItemGroup.setVisibleOrGone(true)
            binding!!.foundItemTitle.text =
                DiamondFormatter.appendHashTag(this, diamond)
            // Adding is possible only once an item has been found; every other state disables the
            // button again.
            binding!!.addToListButton.setEnabledState(true)

            // Scroll down so the found item is visible
            binding!!.scrollView.post { binding!!.scrollView.smoothScrollTo(0, binding!!.foundItemTitle.bottom) }
        }

        viewModel.jewelryLiveData.observe(this) { jewelryItemTO ->
            binding!!.noResultsLabel.setVisibleOrGone(false)
            binding!!.foundItemGroup.setVisibleOrGone(true)
            // A null jewelry item still shows the found group, with an empty title.
            binding!!.foundItemTitle.text = jewelryItemTO?.lotTitle ?: ""
            binding!!.addToListButton.setEnabledState(true)

            // Scroll down so the found item is visible
            binding!!.scrollView.post { binding!!.scrollView.smoothScrollTo(0, binding!!.foundItemTitle.bottom) }
        }

        viewModel.emptyLiveData.observe(this) {
            binding!!.noResultsLabel.setVisibleOrGone(true)
            binding!!.foundItemGroup.setVisibleOrGone(false)
            binding!!.addToListButton.setEnabledState(false)

            // Scroll down so the "no results" label is visible
            binding!!.scrollView.post { binding!!.scrollView.smoothScrollTo(0, binding!!.noResultsLabel.bottom) }
        }

        // EventObserver wraps this handler; each success sets RESULT_OK, shows the dialog and
        // reports one added item.
        viewModel.messageLiveData.observe(
                this,
                EventObserver {
                            setResult(Activity.RESULT_OK)
                            DiscussingListItemsAddedSuccessfullyDialogFragment.show(
                                    supportFragmentManager,
                                    shouldShowManageListLink = false,
                                    isSingleItemSuggested = true,
                                    discussingList = discussingList
                            )

                            analyticsExecutor.reportEvent(
                                    ListItemsAddedEvent(
                                            source = "List Page",
                                            listId = discussingList.listId,
                                            count = 1,
                                            listType = DiscussingListType.stringFrom(discussingListType),
                                            currentUserInformation = currentUserInformation
                                    )
                            )
                        }
        )

        observeErrorToast(viewModel, this)

        // Starts disabled until a result stream enables it.
        binding!!.addToListButton.setEnabledState(false)
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun onBackButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    private fun onLotNumberChanged(newLotNumber: String?) {
        // Setting text on an EditText notifies its watchers, so the field is cleared only when it
        // holds text.
        if (binding!!.labReportNumberEdit.text.isNotEmpty()) {
            binding!!.labReportNumberEdit.setText("")
        }
        // Example: typing "123" with LEFT selected disables the lab report field; clearing the lot
        // back to empty re-enables it, but only if LEFT is still selected.
        binding!!.labReportNumberEdit.setEnabledAndAlpha(newLotNumber.isNullOrEmpty() && isLeftItemSelected(binding!!.itemTypeToggle)
        )
    }

    private fun onLabReportNumberChanged(newLabReportNumber: String?) {
        if (binding!!.lotNumberEdit.text.isNotEmpty()) {
            binding!!.lotNumberEdit.setText("")
        }
        // Unlike the lot handler, this does not check the toggle, since the lot number is used by
        // both item types.
        binding!!.lotNumberEdit.setEnabledAndAlpha(newLabReportNumber.isNullOrEmpty())
    }

    private fun onSearchClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        KeyboardUtils.hideSoftInput(this, window.decorView)

        // With both fields empty, the view model is asked to load a null id and no analytics event
        // is sent.
        if (binding!!.lotNumberEdit.text.isEmpty() && binding!!.labReportNumberEdit.text.isEmpty()) {
            viewModel.loadDiamondById(null)
            return
        }
        // Left item with a lot number loads by id, left item with only a lab report number
        // searches by it, right item loads jewelry by lot number.
        if (isLeftItemSelected(binding!!.itemTypeToggle)) {
            if (binding!!.lotNumberEdit.text.isNotEmpty()) {
                // toIntOrNull turns non-numeric or out-of-range text, such as "12a", into null
                // rather than throwing; jewelry lots below use toLongOrNull instead.
                viewModel.loadDiamondById(binding!!.lotNumberEdit.text.toString().toIntOrNull())
            } else if (binding!!.labReportNumberEdit.text.isNotEmpty()) {
                viewModel.searchByLabReportNumber(binding!!.labReportNumberEdit.text.toString())
            }
        } else {
            // On the right item with an empty lot field nothing is loaded, but the event below is
            // still reported.
            if (binding!!.lotNumberEdit.text.isNotEmpty()) {
                viewModel.loadJewelryItem(binding!!.lotNumberEdit.text.toString().toLongOrNull())
            }
        }

        // Reported for every click that got past the both-empty check, whether or not a load was
        // started.
        analyticsExecutor.reportEvent(
            ListTypedEvent(
                event = "Lists Load List Item",
                listId = viewModel.discussingList.listId,
                listType = DiscussingListType.stringFrom(discussingListType),
                currentUserInformation = currentUserInformation
            )
        )
    }

    private fun onAddItemsToListClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.addSelectedToList()
        analyticsExecutor.reportEvent(
                ListsScreenEvent(
                        event = "Lists Add Items To List",
                        source = "List page",
                        currentUserInformation = currentUserInformation
                )
        )
    }

    private fun isLeftItemSelected(itemTypesToggle: TextToggleView) =
            itemTypesToggle.getSelectedItem() == TextToggleView.ToggleItem.LEFT

    override fun createViewModel(savedInstanceState: Bundle?): DiamondListViewModel {
        // Both casts throw if an extra is missing or of another type; these assignments are what
        // initialize the lateinit list fields used in the observers and handlers.
        discussingList = intent.getSerializableExtra("discussing_list_extra") as DiscussingList
        discussingListType = intent.getSerializableExtra("DISCUSSING_LIST_TYPE_EXTRA") as DiscussingListType

        return ListViewModelProvider.provideListSearchViewModel(this, discussingList)
    }

    /**
     * Assigned only in createViewModel; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var discussingList: DiscussingList
    lateinit var discussingListType: DiscussingListType

    /**
     * Assigned in onCreate after super.onCreate; the click handlers and the message observer
     * depend on this.
     */
    lateinit var analyticsExecutor: Analytics
    lateinit var currentUserInformation: CurrentUserInformation
}
