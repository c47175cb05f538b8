/*
 * Shows a full-screen list of strings with a search field and returns the single item the user
 * taps. Callers build it through the companion, which packs the title, hint, items, None flag and
 * either a request code or a request key into the arguments. onViewCreated reads these back,
 * builds the adapter, and refilters the list on every text change in the search field. A tap turns
 * the row into a result, with the None row becoming an empty string. The result goes to the target
 * fragment, the fragment-result key and an attached ResultListener, whichever are present, and
 * then the dialog dismisses.
 */
package com.zenvozo.base.presentation.dialog

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import adapter.ViewHolderFactory
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseFullScreenDialogFragment as BaseSelectionScreenDialogFragment
import com.zenvozo.base.presentation.R
import app.ui.binding.FilterableSingleSelectDialogBinding as DialogFilterableSingleSelectBinding
import app.ui.binding.TextOnlyBinding
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import app.ui.setOnDebouncedClickListener as setDebouncedClick
import app.ui.viewBinding
import java.util.Locale

class FilterableSingleSelectDialogFragment :
    BaseSelectionScreenDialogFragment<ErrorHandlingViewModel>() {

    companion object {

        /**
         * Keeps the request code in the arguments so the listener path can read it back after
         * recreation; no target fragment is set here, so show() does that step separately.
         */
        fun newInstance(
            title: String,
            filterHint: String,
            items: List<String>,
            allowNone: Boolean,
            requestCode: Int
        ): FilterableSingleSelectDialogFragment {
            val fragment = FilterableSingleSelectDialogFragment()
            val args = Bundle()
            args.putString("title_bundle_key", title)
            args.putString("filter_hint_bundle_key", filterHint)
            args.putStringArrayList("list_name_bundle_key", ArrayList(items))
            args.putBoolean("allow_none_bundle_key", allowNone)
            args.putInt("request_code_bundle_key", requestCode)

            fragment.arguments = args
            return fragment
        }

        fun show(
            title: String,
            filterHint: String,
            items: List<String>,
            allowNone: Boolean,
            fragmentManager: FragmentManager,
            requestCode: Int,
            targetFragment: Fragment? = null
        ) {
            val fragment = newInstance(
                title = title,
                filterHint = filterHint,
                items = items,
                allowNone = allowNone,
                requestCode = requestCode
            )

            // The target fragment gets the same request code, which comes back as
            // targetRequestCode when an item is picked.
            targetFragment?.let {
                fragment.setTargetFragment(targetFragment, requestCode)
            }

            fragment.show(fragmentManager, FilterableSingleSelectDialogFragment::class.java.name)
        }

        /**
         * Stores a request key instead of a request code, so the pick is delivered through
         * parentFragmentManager.setFragmentResult under that key; with no code stored,
         * Bundle.getInt gives 0 to the listener call.
         */
        fun showWithRequestKey(
            title: String,
            filterHint: String,
            items: List<String>,
            allowNone: Boolean,
            fragmentManager: FragmentManager,
            requestKey: String
        ) {
            val fragment = FilterableSingleSelectDialogFragment()
            val args = Bundle()
            args.putString("title_bundle_key", title)
            args.putString("filter_hint_bundle_key", filterHint)
            args.putStringArrayList("list_name_bundle_key", ArrayList(items))
            args.putBoolean("allow_none_bundle_key", allowNone)
            args.putString("request_key_bundle_key", requestKey)

            fragment.arguments = args

            fragment.show(fragmentManager, FilterableSingleSelectDialogFragment::class.java.name)
        }
    }

    private val bindingDelegate = viewBinding(DialogFilterableSingleSelectBinding::inflate)
    private val binding by bindingDelegate

    /**
     * Set in onAttach only when the host context implements ResultListener, and cleared in
     * onDetach so the fragment stops holding the host after detaching.
     */
    private var resultListener: ResultListener? = null

    private lateinit var itemsAdapter: SimpleListAdapter<String>

    /**
     * The list from the arguments, which filterItems searches; the adapter is built from a copy of
     * it.
     */
    private lateinit var items: ArrayList<String>

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    /**
     * Inserts None at the top when allow_none is set, and skips the insert if a None is already
     * there, so repeated calls don't stack duplicates. It changes and returns the list it is
     * given, which is why onViewCreated passes a copy.
     */
    private fun addNoneOption(items: ArrayList<String>): ArrayList<String> {
        val allowNone = arguments?.getBoolean("allow_none_bundle_key") ?: false
        if (allowNone && !items.contains("None")) {
            items.add(0, "None")
        }
        return items
    }

    /**
     * Case-insensitive substring match in the default locale: with items [Rome, Paris, Roma], the
     * query "RO" keeps Rome and Roma. An empty query returns the field itself, not a copy.
     */
    private fun filterItems(query: String): ArrayList<String> {
        if (query.isEmpty()) return items

        val filteredItems = arrayListOf<String>()
        items.forEach { item ->
            if (item.lowercase(Locale.getDefault())
                .contains(query.lowercase(Locale.getDefault()))) {
                filteredItems.add(item)
            }
        }

        return filteredItems
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Only a host context that implements ResultListener gets this callback; other hosts rely
        // on the target fragment or the request key.
        if (context is ResultListener) this.resultListener = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onDetach() {
        resultListener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.titleText.text = arguments?.getString("title_bundle_key")
        binding.searchEditText.hint = arguments?.getString("filter_hint_bundle_key")
        // Falls back to an empty list when the arguments or the key are missing, so the adapter
        // shows no rows instead of failing.
        items = arguments?.getStringArrayList("list_name_bundle_key") ?: arrayListOf()

        val layoutInflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Each row's click handler maps the None row to an empty string, so tapping None sends ""
        // and tapping Rome sends "Rome".
        itemsAdapter = SimpleListAdapter(
            addNoneOption(ArrayList(items)),
            ViewHolderFactory<BaseViewHolder<String>> { parent, _ ->
                ItemViewHolder(layoutInflater, parent) { title ->
                    val result = if (title == "None") "" else title

                    // Does nothing unless show() was given a target fragment.
                    targetFragment?.onActivityResult(
                        targetRequestCode,
                        Activity.RESULT_OK,
                        Intent().putExtra("selected_item_extra", result)
                    )

                    val requestKey = arguments?.getString("request_key_bundle_key")
                    requestKey?.let { key ->
                        val bundle = Bundle()
                        bundle.putString("selected_item_extra", result)
                        parentFragmentManager.setFragmentResult(key, bundle)
                    }

                    // The -1 appears only when arguments is null; a bundle without the key gives
                    // 0.
                    val requestCode = arguments?.getInt("request_code_bundle_key") ?: -1
                    resultListener?.onItemSelected(requestCode, result)

                    // Dismisses only after all three deliveries, so the result is sent before the
                    // fragment goes away.
                    dismiss()
                }
            }
        )

        with(binding.itemsList) {
            adapter = itemsAdapter
            // Tells the RecyclerView that its size doesn't depend on the adapter contents, so
            // refiltering needn't re-measure it.
            setHasFixedSize(true)
        }

        binding.searchEditText.addTextChangedListener(
            TextChangedWatcher(
                TextChangedWatcher.TextChangedListener { newText ->
                    itemsAdapter.clearItems()
                    // The None row is offered only for an empty query; any typed text shows just
                    // the matches from filterItems.
                    itemsAdapter.addItems(
                        if (newText.isEmpty()) {
                            addNoneOption(filterItems(newText))
                        } else {
                            filterItems(newText)
                        }
                    )
                }
            )
        )
        // The search key only hides the keyboard, since filtering already runs on each keystroke.
        // Returning true consumes the action, and other actions fall through.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                KeyboardUtils.hideSoftInput(context, binding.searchEditText)
                true
            } else {
                false
            }
        }
    }

    private inner class ItemViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        val onItemClickedListener: (String) -> Unit
    ) : BaseViewHolder<String>(
        layoutInflater, parent, R.layout.item_filterable_single_select_view
    ) {
        private lateinit var boundItem: String
        private val binding = TextOnlyBinding.bind(itemView)

        /**
         * The click listener is set on every bind because recycled views are reused for other
         * items. The lambda captures this item, so a click reports the row currently shown.
         */
        override fun bind(item: String) {
            boundItem = item

            with(binding) {
                textView.text = item
            }

            with(itemView) {
                setDebouncedClick { onItemClickedListener(item) }
            }
        }
    }

    /**
     * Host-side callback for the picked item; item is empty when None was chosen.
     */
    interface ResultListener {
        fun onItemSelected(requestCode: Int, item: String)
    }
}
