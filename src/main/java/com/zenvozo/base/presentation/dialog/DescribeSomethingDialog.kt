/*
 * Shows a full-screen transparent dialog whose single RecyclerView stacks a title row, one row per
 * InfoItem and an OK row. Three SimpleListAdapter instances are joined by a ConcatAdapter to build
 * that list. The companion show packs the title and the item list into the arguments bundle, and
 * onViewCreated reads them back from there. Bottom spacing differs by row position and is added
 * through three filtered decorations. Tapping the OK text dismisses the dialog.
 */
package com.zenvozo.base.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import app.info.InfoItem
import com.zenvozo.base.presentation.BaseDialogFragment
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import adapter.BaseViewHolder
import adapter.SpacesItemDecoration
import adapter.FilteredSpacesDecoration
import adapter.SimpleListAdapter
import app.ui.binding.DescribeDialogBinding
import app.ui.binding.OkTextBinding
import app.ui.binding.TitleBinding
import app.ui.binding.DescriptionTitleBinding

class DescribeSomethingDialog : BaseDialogFragment<ErrorHandlingViewModel>() {

    companion object {
        /**
         * Keys for the arguments bundle; show writes both and onViewCreated reads both, so the two
         * sides must use the same constants.
         */
        private const val DESCRIBE_SOMETHING_DIALOG_TITLE_ARGS = "d_s_d_t_a"
        private const val DESCRIBE_SOMETHING_DIALOG_DESCRIPTION_ARGS = "d_s_d_d_a"

        /**
         * Method used to show dialog with [fragmentManager]. First parameter of dialog is [title] which can describe
         * main topic of this dialog, second parameter is [titleDescriptions] array list of data classes [InfoItem]
         */
        fun show(
            fragmentManager: FragmentManager,
            title: String,
            titleDescriptions: ArrayList<InfoItem>
        ) = with(DescribeSomethingDialog()) {
            // The list goes in through putSerializable, which is why the parameter is an ArrayList
            // rather than a List; onViewCreated reads it back with a safe cast.
            arguments = Bundle().apply {
                putString(DESCRIBE_SOMETHING_DIALOG_TITLE_ARGS, title)
                putSerializable(DESCRIBE_SOMETHING_DIALOG_DESCRIPTION_ARGS, titleDescriptions)
            }
            // The class name is used as the fragment tag.
            show(fragmentManager, DescribeSomethingDialog::class.java.name)
        }
    }


    /**
     * Non-null only from onCreateView until onDestroyView; every !! below relies on running inside
     * that window.
     */
    private var binding: DescribeDialogBinding? = null

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel {
        return ViewModelProvider(this).get(ErrorHandlingViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so that STYLE_NO_FRAME and
        // the theme apply to it.
        setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen_Transparent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DescribeDialogBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be released while the fragment instance
        // itself lives on.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing title is shown as an empty string rather than stopping setup.
        val title = arguments?.getString(DESCRIBE_SOMETHING_DIALOG_TITLE_ARGS) ?: ""
        // If the list is absent or is not an ArrayList, setup returns here and the RecyclerView
        // gets no adapter, so only the bare layout shows.
        val titleDescriptions: java.util.ArrayList<InfoItem> = arguments?.getSerializable(
            DESCRIBE_SOMETHING_DIALOG_DESCRIPTION_ARGS
        ) as? ArrayList<InfoItem> ?: return

        val titleAdapter = SimpleListAdapter(listOf(title), ::createTitleViewHolder)
        val titleDescriptionAdapter = SimpleListAdapter(titleDescriptions, ::createTitleDescriptionViewHolder)
        // A single placeholder object gives the OK adapter exactly one row; its view holder
        // ignores the value.
        val okAdapter = SimpleListAdapter(listOf(Any()), ::createOkViewHolder)

        // Rows in the combined list are title at 0, descriptions from 1 to n, and OK at n + 1, so
        // itemCount is n + 2; the decoration ranges below are computed from this.
        val concatAdapter = ConcatAdapter(titleAdapter, titleDescriptionAdapter, okAdapter)

        val defaultGap = resources.getDimension(R.dimen.gap_xlarge).toInt()
        val xxlGap = resources.getDimension(R.dimen.gap_xxxlarge).toInt()
        val xlGap = resources.getDimension(R.dimen.gap_xxlarge).toInt()

        // Every description after the first gets defaultGap below it: for 3 items itemCount is 5
        // and the range is 2 until 4, covering positions 2 and 3. coerceAtLeast keeps the end from
        // falling below the start, so with no items (itemCount 2) the range becomes the empty 2
        // until 2.
        binding!!.descriptionsList.addItemDecoration(
            FilteredSpacesDecoration(
                SpacesItemDecoration(bottomSpace = defaultGap), 2 until (concatAdapter.itemCount - 1).coerceAtLeast(2)
            )
        )

        // Position 1, the first description, gets xlGap below it; with no items, position 1 is the
        // OK row instead.
        binding!!.descriptionsList.addItemDecoration(
            FilteredSpacesDecoration(
                SpacesItemDecoration(bottomSpace = xlGap), 1..1
            )
        )
        // Subtraction binds tighter than .., so this is the single last position, the OK row: for
        // 3 items the range is 4..4.
        binding!!.descriptionsList.addItemDecoration(
            FilteredSpacesDecoration(
                SpacesItemDecoration(bottomSpace = xxlGap), concatAdapter.itemCount - 1..concatAdapter.itemCount - 1
            )
        )

        binding!!.descriptionsList.adapter = concatAdapter
    }

    private fun createTitleViewHolder(parent: ViewGroup, type: Int) = TitleViewHolder(layoutInflater, parent)
    private fun createTitleDescriptionViewHolder(parent: ViewGroup, type: Int) =
        TitleDescriptionViewHolder(layoutInflater, parent)

    /**
     * The OK holder receives onCloseClicked as its click listener through a function reference, so
     * a tap dismisses the dialog.
     */
    private fun createOkViewHolder(parent: ViewGroup, type: Int) =
        OkViewHolder(layoutInflater, parent, ::onCloseClicked)

    private fun onCloseClicked(view: View) = dismiss()

    private class TitleViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : BaseViewHolder<String>(layoutInflater, parent, R.layout.item_title) {
        private val binding = TitleBinding.bind(itemView)

        override fun bind(item: String) {
            binding.titleText.text = item
        }
    }

    private class TitleDescriptionViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) : BaseViewHolder<InfoItem>(layoutInflater, parent, R.layout.item_title_description) {
        private val binding = DescriptionTitleBinding.bind(itemView)

        override fun bind(item: InfoItem) {
            binding.titleText.text = item.title
            binding.descriptionText.text = item.description
        }
    }

    private class OkViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        onClickListener: View.OnClickListener
    ) : BaseViewHolder<Any>(layoutInflater, parent, R.layout.item_ok) {
        private val binding = OkTextBinding.bind(itemView)

        /**
         * The listener is attached once when the holder is created; bind has nothing to update
         * because the row carries no data.
         */
        init {
            binding.okText.setOnClickListener(onClickListener)
        }

        override fun bind(item: Any) {
        }
    }

}
