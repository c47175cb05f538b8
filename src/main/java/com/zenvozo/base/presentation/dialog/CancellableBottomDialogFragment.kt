/*
 * Shows a bottom dialog that lists caller-supplied items above a cancel action and reports which
 * item was tapped. The companion builds the fragment with the serialized item list and a flag in
 * its arguments. onViewCreated reads them back, inflates one row per item and wires its click. A
 * tap either posts a fragment result to the parent fragment manager or calls the listener taken
 * from the attached context, then dismisses. Cancel only dismisses.
 */
package com.zenvozo.base.presentation.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.BaseBottomDialogFragment
import com.zenvozo.base.presentation.R
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.ui.binding.BottomCancellableDialogBinding as DialogBottomCancellableBinding
import app.ui.binding.TitleDividerBinding
import app.ui.setEnabledAndAlpha
import app.ui.viewBinding
import java.io.Serializable

private const val DIALOG_ITEMS_BUNDLE_KEY = "dialog_items_bundle_key"
private const val DIALOG_IS_SHOW_IN_FRAGMENT_BUNGLE_KEY = "DIALOG_IS_SHOW_IN_FRAGMENT_BUNGLE_KEY"
/**
 * Request key of the fragment result posted in fragment mode; the bundle carries the item's
 * requestCode under REQUEST_CODE_EXTRA_KEY.
 */
private const val BOTTOM_DIALOG_REQUEST_KEY = "BOTTOM_DIALOG_REQUEST_KEY"
private const val REQUEST_CODE_EXTRA_KEY = "request_code_extra_key"

class CancellableBottomDialogFragment : BaseBottomDialogFragment<ErrorHandlingViewModel>() {

    /**
     * One row of the dialog, Serializable so the list can travel in the arguments bundle;
     * requestCode is the value reported back when the row is tapped.
     */
    class DialogItem(
        val title: String,
        val requestCode: Int,
        @ColorRes val textColor: Int = R.color.black,
        @DrawableRes val drawableLeft: Int? = null,
        val enabled: Boolean = true
    ) : Serializable {
        /**
         * Four-argument form that always sets enabled to true, the same as the primary
         * constructor's default.
         */
        constructor(
            title: String,
            requestCode: Int,
            @ColorRes textColor: Int,
            @DrawableRes drawableLeft: Int?
        ) : this(title, requestCode, textColor, drawableLeft, true)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(requestCode: Int)
    }
    private val binding by viewBinding(DialogBottomCancellableBinding::inflate)
    private var listener: OnItemSelectedListener? = null

    override fun createViewModel(savedInstanceState: Bundle?): ErrorHandlingViewModel =
        ViewModelProvider(this)[ErrorHandlingViewModel::class.java]

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Set only when the context given to onAttach implements the interface; otherwise it stays
        // null and taps outside fragment mode report nothing.
        listener = context as? OnItemSelectedListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelText.setOnClickListener { dismiss() }

        // A null result here fails the cast, so the fragment has to be built through create.
        val items = arguments?.getSerializable(DIALOG_ITEMS_BUNDLE_KEY) as List<DialogItem>
        val isShowInFragment = arguments?.getBoolean(DIALOG_IS_SHOW_IN_FRAGMENT_BUNGLE_KEY) ?: false

        items.forEach { item ->
            val itemView = layoutInflater.inflate(R.layout.item_dialog_bottom_cancellable, null)

            TitleDividerBinding.bind(itemView).apply {
                titleText.text = item.title
                titleText.setTextColor(ContextCompat.getColor(itemView.context, item.textColor))
                item.drawableLeft?.let {
                    titleText.setCompoundDrawablesWithIntrinsicBounds(it, 0, 0, 0)
                }
            }

            // Shown from a fragment: deliver the choice as a fragment result, otherwise to the attached listener
            itemView.setOnClickListener {
                if (isShowInFragment) {
                    parentFragmentManager.setFragmentResult(
                        BOTTOM_DIALOG_REQUEST_KEY,
                        Bundle().apply {
                            putInt(REQUEST_CODE_EXTRA_KEY, item.requestCode)
                        }
                    )
                } else {
                    listener?.onItemSelected(item.requestCode)
                }
                dismiss()
            }

            itemView.setEnabledAndAlpha(item.enabled)

            // Each row is inserted at index 0, so rows end up in reverse list order: items A, B, C
            // display as C, B, A above any children the layout already holds.
            binding.container.addView(itemView, 0)
        }
    }

    companion object {
        @JvmStatic
        fun create(items: List<DialogItem>, isShowInFragment: Boolean = false) = CancellableBottomDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(DIALOG_ITEMS_BUNDLE_KEY, items as Serializable)
                putBoolean(DIALOG_IS_SHOW_IN_FRAGMENT_BUNGLE_KEY, isShowInFragment)
            }
        }

        /**
         * Uses the listener path, since create defaults isShowInFragment to false; the class name
         * serves as the fragment tag.
         */
        fun show(items: List<DialogItem>, fragmentManager: FragmentManager) = create(items).show(fragmentManager, CancellableBottomDialogFragment::class.java.name)

        /**
         * The dialog posts to its parent manager, which is the FragmentManager passed here, so
         * result listeners must be registered on that same manager.
         */
        fun showInFragment(items: List<DialogItem>, fragmentManager: FragmentManager) =
            create(items, true).show(fragmentManager, CancellableBottomDialogFragment::class.java.name)
    }
}
