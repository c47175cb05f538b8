/*
 * Lists saved diamond searches from the view model in a RecyclerView whose adapter can show a
 * footer, and lets each search be opened or selected. LiveData observers feed the items, the
 * footer flag, the scroll-driven auto-load hook and the refresh spinner. One toolbar button
 * toggles edit mode. In edit mode, rows show checkboxes and taps add or remove saved ids in a
 * shared set. Outside edit mode, a tap either returns the search to the caller or opens it in
 * FindDiamondsActivity. Row binding reads isEditing and the selected set, so each change to them
 * is followed by a full adapter refresh.
 */
package com.zenvozo.diamonds.impl.search.regular.search

import adapter.BaseViewHolder
import adapter.FooterListAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.mvvm.BaseMvvmActivity
import app.diamonds.binding.ActivitySavedSearchesBinding
import app.diamonds.binding.SearchItemBinding
import app.diamonds.viewmodels.DiamondsViewModelFactory
import app.ui.setEnabledAndAlpha
import app.ui.setVisibleOrGone
import app.util.formatLocalizedDate
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.diamonds.impl.R
import kotlin.properties.Delegates

class SavedSearchesActivity : BaseMvvmActivity<SearchViewModel>() {

  private val binding by lazy(LazyThreadSafetyMode.NONE) {
    ActivitySavedSearchesBinding.inflate(layoutInflater)
  }

  private lateinit var savedSearchesAdapter: FooterListAdapter<DiamondSearch>

  /**
   * Read from the launching intent; when true, tapping a search hands it back as the activity
   * result instead of starting a new screen.
   */
  private var needToReturnResult = false

  // Toggling edit mode re-evaluates whether the edit/delete button is enabled.
  private var isEditing: Boolean by Delegates.observable(false) { _, _, newValue ->
    updateDeleteButtonVisibility(newValue.not() || selectedSavedIds.isNotEmpty())
  }

  /**
   * Saved ids of the rows ticked in edit mode; cleared whenever edit mode ends.
   */
  private var selectedSavedIds = mutableSetOf<Int>()

  private val filterFormatter = SearchDescriber.DefaultSearchDescriber()

  override fun createViewModel(savedInstanceState: Bundle?): SearchViewModel =
    DiamondsViewModelFactory.createRegularSearchViewModel(this, this)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(binding.root)
    intent?.let {
      needToReturnResult = it.getBooleanExtra(NEED_TO_RETURN_RESULT, false)
    }
    savedSearchesAdapter = FooterListAdapter(
        arrayListOf(),
        FooterListAdapter.ItemViewHolderFactory({ parent, viewType ->
          SavedSearchesViewHolder(layoutInflater, parent)
        }, layoutInflater)
    )
    selectedSavedIds = HashSet()
    // With the set empty and isEditing false, the call still enables the button, because
    // isEditing.not() is true.
    updateDeleteButtonVisibility(selectedSavedIds.isNotEmpty())

    binding.apply {
      ivBack.setOnClickListener { finish() }
      tvCancel.setOnClickListener { exitEditMode() }
      ivEditDelete.setOnClickListener { view ->
        if (isEditing) {
          val alertDialog = AlertDialog.Builder(this@SavedSearchesActivity)
          alertDialog.setTitle(R.string.saved_searches_delete_title)
          alertDialog.setMessage(R.string.saved_searches_delete_question)
          alertDialog.setPositiveButton(
              R.string.yes
          ) { _: DialogInterface?, _: Int -> }
          // Answering no leaves edit mode, restoring the toolbar and dropping the selection.
          alertDialog.setNegativeButton(R.string.no) { di: DialogInterface?, whichButton: Int ->
            exitEditMode()
          }
          alertDialog.show()
        } else {
          ivEditDelete.setImageResource(R.drawable.ic_bin_32)
          isEditing = true
          // Every visible row is rebound so that bind shows its checkbox now that isEditing is
          // true.
          savedSearchesAdapter.notifyDataSetChanged()
          tvCancel.setVisibleOrGone(true)
          ivBack.setVisibleOrGone(false)
        }
      }

      rvSavedSearches.addItemDecoration(
          DividerItemDecoration(
              this@SavedSearchesActivity,
              LinearLayoutManager.VERTICAL
          )
      )
      rvSavedSearches.adapter = savedSearchesAdapter
    }

    viewModel.savedSearches.observe(
        this, Observer { items ->
          savedSearchesAdapter.setItems(items)
        }
    )

    viewModel.hasMorePages.observe(
        this, Observer { hasMorePages ->
          hasMorePages?.let {
            savedSearchesAdapter.setHasFooter(it)
          }
        }
    )

    viewModel.autoLoadResponses.observe(
      this,
      {
        // Each emitted value becomes a scroll observer on the list, which is handed back to the
        // view model.
        viewModel.observeAutoLoad(
            binding.rvSavedSearches.createScrollObserver(
                it
            )
        )
      })

    viewModel.searchAllowed.observe(
      this,
      { searchEnabled ->
        searchEnabled?.let {
          // Drives the refresh spinner directly from searchAllowed; null leaves it unchanged.
          binding.refreshLayout.isRefreshing = it
        }
      })
  }

  /**
   * Setting isEditing to false fires its observer, which re-enables the button; the rebind then
   * hides every checkbox.
   */
  private fun resetSelection() {
    isEditing = false
    clearSelection()
    savedSearchesAdapter.notifyDataSetChanged()
  }

  private fun exitEditMode() {
    binding.tvCancel.setVisibleOrGone(false)
    binding.ivBack.setVisibleOrGone(true)
    binding.ivEditDelete.setImageResource(R.drawable.ic_edit_32_white)
    resetSelection()
  }

  /**
   * The button is disabled only in edit mode with nothing selected: isEditing true with an empty
   * set gives false || false, so it is dimmed.
   */
  private fun updateDeleteButtonVisibility(selectionCompleted: Boolean) {
    binding.ivEditDelete.setEnabledAndAlpha(
        selectionCompleted || isEditing.not()
    )
  }

  private fun clearSelection() {
    selectedSavedIds.clear()
  }

  private inner class SavedSearchesViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DiamondSearch>(
        layoutInflater, parent,
        R.layout.item_saved_search
    ), View.OnClickListener {

    private val binding = SearchItemBinding.bind(itemView)

    private var selectedSearch: DiamondSearch? = null

    init {
      itemView.setOnClickListener(this)
    }

    /**
     * Keeps the bound search for onClick, because the holder is reused across rows.
     */
    override fun bind(item: DiamondSearch) {
      selectedSearch = item
      with(binding) {
        searchName.text = item.filter.selectionName
        val dateTime = item.additionalFilter.savedSearch.dateUpdated
        // Shows the update date when present, otherwise falls back to the creation date.
        dateTime?.let {
          searchDate.text = it.formatLocalizedDate(itemView.context)
        } ?: run {
          searchDate.text =
            item.additionalFilter.savedSearch.dateCreated.formatLocalizedDate(itemView.context)
        }
        searchDetails.text =
          filterFormatter.describe(itemView.context, item.filter)
        if (isEditing.not()) {
          checkSearch.visibility = View.GONE
        } else {
          checkSearch.visibility = View.VISIBLE
          checkSearch.isChecked =
            item.additionalFilter.savedSearch.savedID in selectedSavedIds
        }
      }
    }

    private fun openSearchResult(search: DiamondSearch) {
      // Called with the result flag set, it returns the search to the caller and closes this
      // screen; otherwise it opens a search screen for it.
      if (needToReturnResult) {
        setResult(
            RESULT_OK,
            Intent().apply {
              putExtra(SAVED_SEARCH_EXTRA, search)
            },
        )
        finish()
      } else {
        this@SavedSearchesActivity.startActivity(
            FindDiamondsActivity.createFilterIntent(this@SavedSearchesActivity, search)
        )
      }
    }

    override fun onClick(v: View) {
      if (isEditing) {
        // Requires the row to have been bound to a search with a savedID. Example: with {3}
        // selected, tapping id 3 leaves the set empty, which disables the button.
        selectedSearch!!.additionalFilter.savedSearch.savedID!!.let { id ->
          if (id in selectedSavedIds) {
            selectedSavedIds.remove(id)
          } else {
            selectedSavedIds.add(id)
          }
        }
        updateDeleteButtonVisibility(selectedSavedIds.isNotEmpty())
        // Rebinds the rows so each checkbox matches the updated set.
        savedSearchesAdapter.notifyDataSetChanged()
      } else {
        selectedSearch?.let(this::openSearchResult)
      }
    }
  }

  companion object {

    /**
     * Intent extra keys for the return-result flag and the returned search.
     */
    private const val NEED_TO_RETURN_RESULT = "NEED TO RETURN RESULT"

    private const val SAVED_SEARCH_EXTRA = "SAVED SEARCH EXTRA"

  }
}
