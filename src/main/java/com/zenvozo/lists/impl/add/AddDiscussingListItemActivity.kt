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
import lists.DiscussingList
import lists.DiscussingListType
import app.lists.viewmodels.ListViewModelProvider
import app.storage.StorageFactory
import app.ui.EventObserver
import ui.setEnabledAndAlpha
import ui.setEnabledState
import ui.setVisibleOrGone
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
        /**
         * Extra keys here must match the ones read in createViewModel exactly, including their
         * differing case.
         */
        fun createIntent(context: Context,
                         discussingList: DiscussingList,
                         listType: DiscussingListType
        ): Intent {
            return Intent(context, AddDiscussingListItemActivity::class.java)
                    .putExtra("discussing_list_extra", discussingList)
                    .putExtra("DISCUSSING_LIST_TYPE_EXTRA", listType)
        }
    }

    private var binding: ActivityAddDiscussingListItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDiscussingListItemBinding.inflate(layoutInflater)

        analyticsExecutor = StorageFactory.provideAnalyticsExecutor(this)
        currentUserInformation = UserInfoProvider.provideCurrentUserInformation(this)
        setContentView(binding!!.root)
        binding!!.cancelButton.setOnClickListener { onBackButtonClick(it) }
        // Switching the item type drops the current selection and clears both inputs, so a result
        // found for one type never stays on screen under the other.
        binding!!.viewItemTypeSelect.setOnSelectItemChangedListener { item, _ ->
            viewModel.clearSelection()
            if (binding!!.etLabReportNumber.text.isNotEmpty()) {
                binding!!.etLabReportNumber.setText("")
            }
            if (binding!!.etLotNumber.text.isNotEmpty()) {
                binding!!.etLotNumber.setText("")
            }
            // The lab report field is only usable while the left toggle item is selected; the
            // right item searches by lot number alone.
            setEnabledAndAlpha(binding!!.tvLabReportNumber, item == TextToggleView.ToggleItem.LEFT)
            setEnabledAndAlpha(binding!!.etLabReportNumber, item == TextToggleView.ToggleItem.LEFT)
        }
        binding!!.etLotNumber.addTextChangedListener(TextChangedWatcher(this::onLotNumberChanged))
        binding!!.etLabReportNumber.addTextChangedListener(TextChangedWatcher(this::onLabReportNumberChanged))
        binding!!.loadItemButton.setOnClickListener(this::onSearchClicked)
        binding!!.flAddToList.setOnClickListener(this::onAddItemsToListClicked)


        viewModel.loading.observe(this) { visible ->
            setVisibleOrGone(binding!!.flProgress, visible)
        }

        // A cleared selection hides both the result and the "no results" label and blocks adding
        // until a new item is found.
        viewModel.clearEvents.observe(this) {
            setVisibleOrGone(binding!!.tvNoResultsFound, false)
            setVisibleOrGone(binding!!.groupFoundItem, false)
            setEnabledState(binding!!.flAddToList, false)
        }

        // A found diamond or jewelry item is what enables the add button; it stays disabled from
        // startup until then.
        viewModel.selectedDiamond.observe(this) { diamond ->
            setVisibleOrGone(binding!!.tvNoResultsFound, false)
            setVisibleOrGone(binding!!.groupFoundItem, true)
            binding!!.foundItemTitle.text =
                DiamondFormatter.appendHashTag(this, diamond)
            setEnabledState(binding!!.flAddToList, true)

            // Scroll down so the found item is visible
            binding!!.scrollView.post { binding!!.scrollView.O(0, binding!!.foundItemTitle.bottom) }
        }

        viewModel.jewelryItems.observe(this) { jewelryItemTO ->
            setVisibleOrGone(binding!!.tvNoResultsFound, false)
            setVisibleOrGone(binding!!.groupFoundItem, true)
            binding!!.foundItemTitle.text = jewelryItemTO?.lotTitle ?: ""
            setEnabledState(binding!!.flAddToList, true)

            // Scroll down so the found item is visible
            binding!!.scrollView.post { binding!!.scrollView.O(0, binding!!.foundItemTitle.bottom) }
        }

        viewModel.emptyEvents.observe(this) {
            setVisibleOrGone(binding!!.tvNoResultsFound, true)
            setVisibleOrGone(binding!!.groupFoundItem, false)
            setEnabledState(binding!!.flAddToList, false)

            // Scroll down so the "no results" label is visible
            binding!!.scrollView.post { binding!!.scrollView.O(0, binding!!.tvNoResultsFound.bottom) }
        }

        // EventObserver wraps this so the success dialog and analytics report are delivered once
        // per event rather than on every re-observation.
        viewModel.messageEvents.observe(
                this,
                EventObserver(
                        function = {
                            setResult(Activity.RESULT_OK)
                            DiscussingListItemsAddedSuccessfullyDialogFragment.show(
                                    supportFragmentManager,
                                    cancelOnTouchOutside = false,
                                    finishOnCancel = true,
                                    discussingList = discussingList
                            )

                            analyticsExecutor.reportEvent(
                                    ListItemsAddedEvent(
                                            triggeredFromScreen = "List Page",
                                            listName = discussingList.listId,
                                            listSize = 1,
                                            listType = DiscussingListType.stringFrom(discussingListType),
                                            currentUserInformation = currentUserInformation
                                    )
                            )
                        }
                )
        )

        observeErrorToast(this, viewModel, this)

        // The add button starts disabled until a search yields an item.
        setEnabledState(binding!!.flAddToList, false)
    }

    /**
     * The binding is released before the superclass teardown; every access uses binding!!, so any
     * callback running after this point would throw.
     */
    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    private fun onBackButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        finish()
    }

    /**
     * Lot number and lab report number are mutually exclusive: typing in one clears the other and
     * disables the other while this one is non-empty.
     */
    private fun onLotNumberChanged(newLotNumber: String?) {
        // Clearing the other field fires its own watcher, which re-enables this field because the
        // cleared text is empty.
        if (binding!!.etLabReportNumber.text.isNotEmpty()) {
            binding!!.etLabReportNumber.setText("")
        }
        setEnabledAndAlpha(
                binding!!.etLabReportNumber,
                newLotNumber.isNullOrEmpty() && isLeftItemSelected(binding!!.viewItemTypeSelect)
        )
    }

    private fun onLabReportNumberChanged(newLabReportNumber: String?) {
        if (binding!!.etLotNumber.text.isNotEmpty()) {
            binding!!.etLotNumber.setText("")
        }
        setEnabledAndAlpha(binding!!.etLotNumber, newLabReportNumber.isNullOrEmpty())
    }

    private fun onSearchClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        KeyboardUtils.hideSoftInput(this, window.decorView)

        // With both fields empty the search still runs, with a null id, rather than returning
        // silently.
        if (binding!!.etLotNumber.text.isEmpty() && binding!!.etLabReportNumber.text.isEmpty()) {
            viewModel.loadDiamondById(null)
            return
        }
        // Left item with a lot number loads by id, left item with only a lab report number
        // searches by it, right item loads jewelry by lot number. Each branch returns early.
        if (isLeftItemSelected(binding!!.viewItemTypeSelect)) {
            if (binding!!.etLotNumber.text.isNotEmpty()) {
                viewModel.loadDiamondById(x20.s_2.l(binding!!.etLotNumber.text.toString()))
                return
            } else if (binding!!.etLabReportNumber.text.isNotEmpty()) {
                viewModel.searchByLabReportNumber(binding!!.etLabReportNumber.text.toString())
                return
            }
        } else {
            if (binding!!.etLotNumber.text.isNotEmpty()) {
                viewModel.loadJewelryItem(x20.s_2.n(binding!!.etLotNumber.text.toString()))
                return
            }
        }

        // Reached only when no branch above started a search, for example with the right item
        // selected and only a lab report number entered.
        analyticsExecutor.reportEvent(
            ListTypedEvent(
                triggeredFromScreen = "Lists Load List Item",
                listName = viewModel.discussingList.listId,
                listType = DiscussingListType.stringFrom(discussingListType),
                currentUserInformation = currentUserInformation
            )
        )
    }

    private fun onAddItemsToListClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        viewModel.addSelectedToList()
        analyticsExecutor.reportEvent(
                ListsScreenEvent(
                        triggeredFromPage = "Lists Add Items To List",
                        subPage = "List page",
                        currentUserInformation = currentUserInformation
                )
        )
    }

    private fun isLeftItemSelected(itemTypesToggle: TextToggleView) =
            itemTypesToggle.getSelectedItem() == TextToggleView.ToggleItem.LEFT

    override fun createViewModel(savedInstanceState: Bundle?): DiamondListViewModel {
        // createViewModel reads the list and type extras, so it must run before any use of
        // discussingList or discussingListType; a missing or mistyped extra throws a cast
        // exception here.
        discussingList = intent.getSerializableExtra("discussing_list_extra") as DiscussingList
        discussingListType = intent.getSerializableExtra("DISCUSSING_LIST_TYPE_EXTRA") as DiscussingListType

        return ListViewModelProvider.provideListSearchViewModel(this, discussingList)
    }

    lateinit var discussingList: DiscussingList
    lateinit var discussingListType: DiscussingListType

    lateinit var analyticsExecutor: Analytics
    lateinit var currentUserInformation: CurrentUserInformation
}
