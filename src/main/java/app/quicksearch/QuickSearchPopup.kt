/*
 * Shows a dropdown search box where the user picks diamond or jewelry mode and then types a query
 * or taps a recent one. The popup acts as the view for a presenter it builds in init. startSearch
 * disables the controls and asks the presenter to search. The presenter answers through the view
 * methods, which re-enable the controls on results, on no results and on unknown errors. Recent
 * queries are reloaded for the selected mode each time the popup is shown or the mode changes.
 * Throttling and quota errors go to callbacks supplied by the caller.
 */
package app.quicksearch

import usecases.SearchUseCases
import analytics.SearchTrack
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat.getFont
import app.storage.StorageFactory
import app.ui.DebouncedEditorActionListener
import app.ui.binding2.QuickSearchBinding
import app.ui.setEnabledAndAlpha
import app.ui.setEnabledState
import app.ui.setOnDebouncedClickListener
import userinfo.UserInfoProvider
import adapter.SimpleListAdapter
import com.zenvozo.core.permissions.ZenvoZoPermissions
import com.zenvozo.dashboard.R

/**
 * onSearchActionListener gets the mode and query only after the presenter reports that results
 * exist.
 */
class QuickSearchPopup(
    private val context: Context,
    private val onSearchActionListener: (SearchMode, String) -> Unit,
    private val onDiamondSearchThrottled: () -> Unit,
    private val onDiamondSearchQuotaExceeded: () -> Unit,
) : PopupWindow(context), QuickSearchView {

    private val binding: QuickSearchBinding
    private val presenter: QuickSearchPresenting
    private val adapter: SimpleListAdapter<String>

    init {
        // Permissions are read once, so which modes are available reflects the user info at
        // construction time.
        val permissions: ZenvoZoPermissions =
            UserInfoProvider.getUserInfo(context).permissions
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = QuickSearchBinding.inflate(inflater)

        // Set the contentView to the root view of the binding
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Focus settings
        isFocusable = true

        presenter = QuickSearchPresenter(
            this,
            SearchUseCases.getSearchDispatcher(context),
            SearchUseCases.getQuickSearchHistoryStore(context)
        )

        with(binding) {
            // The button starts disabled because the query field starts empty; the text watcher
            // below enables it once there is text.
            btnSearch.isEnabled = false
            // 1500 is passed as the debounce interval for the search button.
            btnSearch.setOnDebouncedClickListener(1500) { startSearch() }

            adapter = SimpleListAdapter(
                ArrayList(),
                { parent, _ ->
                    val onClickListener: (String) -> Unit = {
                        if (rvLastSearches.isEnabled) {
                            // A tap on a past query is ignored while the list is disabled, which
                            // happens during a running search because
                            // setSearchControlsVisible(false) disables rvLastSearches.
                            etSearchQuery.setText(it)
                            // The cursor moves to the end so any further typing appends to the
                            // chosen query.
                            etSearchQuery.setSelection(etSearchQuery.text.length)
                            startSearch()
                        }
                    }
                    HintViewHolder(inflater, parent, onClickListener)
                },
            )
            rvLastSearches.adapter = adapter
            // With no item animator, replacing the list through setItems is not animated.
            rvLastSearches.itemAnimator = null
            etSearchQuery.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: Editable?) {
                    // Empty text disables the search button and switches to the italic font. Any
                    // text enables the button and uses semi-bold.
                    val isNotEmpty = s.toString().isNotEmpty()
                    btnSearch.isEnabled = isNotEmpty
                    if (isNotEmpty)
                        etSearchQuery.typeface = getFont(context, R.font.montserrat_semi_bold)
                    else etSearchQuery.typeface =
                        getFont(context, R.font.montserrat_italic)
                }
            })

            // Handles the keyboard search action. In diamond mode an empty field shows a toast
            // instead of searching, while in jewelry mode an empty query still reaches
            // startSearch. Returning true marks the action as handled; any other action returns
            // false.
            etSearchQuery.setOnEditorActionListener(DebouncedEditorActionListener(action = { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Check if the search query field is empty while searching diamonds
                    if (etSearchQuery.text.toString().isEmpty() && binding.searchModeToggle.selectedMode == SearchMode.DIAMONDS) {
                        // Show a toast message to inform the user that the search query is empty
                        Toast.makeText(
                            context,
                            context.getString(R.string.empty_lab_report_number_message),
                            Toast.LENGTH_LONG
                        )
                            .show()
                    } else {
                        startSearch()
                    }
                    true
                } else {
                    false
                }
            }))

            // Switching mode clears the field and swaps the hint and keyboard type (numeric for
            // lab report numbers, text for jewelry). It then loads the recent queries for the new
            // mode.
            binding.searchModeToggle.onCheckedChangeListener = { selectedMode ->
                if (selectedMode == SearchMode.DIAMONDS) {
                    binding.etSearchQuery.applyLabReportInput()
                } else {
                    binding.etSearchQuery.applyJewelryInput()
                }
                presenter.loadLastQueries(binding.searchModeToggle.selectedMode)
            }
            // Each mode is paired with its feature permission flag, which is handed to the toggle.
            binding.searchModeToggle.setSectionAvailability(
                listOf(
                    SearchMode.DIAMONDS to permissions.featureDiamondSearch.isEnabled,
                    SearchMode.JEWELRY to permissions.featureJewelrySearch.isEnabled
                )
            )
        }
    }

    override fun showQuotaExceededError() {
        onDiamondSearchQuotaExceeded()
    }

    /**
     * Controls are re-enabled so the user can edit the query and try again.
     */
    override fun showNoResults() {
        setSearchControlsVisible(true)
        Toast.makeText(context, context.getString(R.string.no_items_match_this_query), Toast.LENGTH_LONG).show()
    }

    override fun showLastQueries(queries: List<String>) {
        adapter.setItems(queries)
    }

    /**
     * Controls are re-enabled before the caller's listener receives the mode and query.
     */
    override fun showSearchResults(searchMode: SearchMode, searchQuery: String) {
        setSearchControlsVisible(true)
        onSearchActionListener(searchMode, searchQuery)
    }

    override fun showUnknownError() {
        setSearchControlsVisible(true)
        Toast.makeText(context, context.getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
    }

    /**
     * The button and the recent-query list are disabled first, so a second search cannot start
     * until a view callback re-enables them. A search analytics event is reported on every call.
     */
    fun startSearch() {
        setSearchControlsVisible(false)
        StorageFactory.openSession(context).reportEvent(SearchTrack("Quick"))
        presenter.performSearch(binding.searchModeToggle.selectedMode, binding.etSearchQuery.text.toString())
    }

    /**
     * Clearing the text fires the text watcher, which disables the search button and sets the
     * italic font.
     */
    fun EditText.applyLabReportInput() {
        text.clear()
        hint = this.context.getString(R.string.enter_lab_report_number)
        inputType = InputType.TYPE_CLASS_NUMBER
    }

    fun EditText.applyJewelryInput() {
        text.clear()
        hint = this.context.getString(R.string.search_jewelry)
        inputType = InputType.TYPE_CLASS_TEXT
    }

    /**
     * Sends the same flag to the search button and to the recent-query list. It is false while a
     * search runs and true once the presenter answers.
     */
    fun setSearchControlsVisible(isVisible: Boolean) {
        binding.btnSearch.setEnabledState(isVisible)
        binding.rvLastSearches.setEnabledAndAlpha(isVisible)
    }

    override fun showAsDropDown(anchor: View) {
        super.showAsDropDown(anchor)
        // Each time the popup is shown, focus moves to the query field and recent queries are
        // refreshed, so searches made since the last showing appear.
        binding.etSearchQuery.requestFocus()

        presenter.loadLastQueries(binding.searchModeToggle.selectedMode)
    }

    override fun showThrottledError() {
        onDiamondSearchThrottled()
    }
}
