/*
 * Shows a Compose bottom sheet menu built from a serialized list of prompt items and reports the
 * user's choice through fragment results. show puts the list in the arguments, and onCreateView
 * reads it back and renders BottomMenu inside the app theme. Both callbacks post to the activity's
 * supportFragmentManager rather than to the manager passed to show, then dismiss the sheet.
 */
package com.zenvozo.base.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.Serializable
import app.menu.BottomMenu
import app.prompt.PromptConfig as MenuDialogItem
import app.ui.typography.AppTheme

private const val PROMPT_KEY = "dialog_items"
private const val CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY = "CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY"
private const val DISPLAY_MESSENGER_REQUEST_KEY = "DISPLAY_MESSENGER_REQUEST_KEY"
private const val DISPLAY_MESSENGER_VALUE = "DISPLAY_MESSENGER_VALUE"
private const val DISABLE_MESSAGE = "DISABLE_MESSAGE"
private const val FEATURE_NAME = "FEATURE_NAME"

class CancellableBottomSheetMenuDialogFragment : BottomSheetDialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Read once when the view is created; the composition captures this list, so
            // recomposition does not reread the arguments.
            val dialogItems = requireArguments().getSerializable(PROMPT_KEY) as List<MenuDialogItem>

            setContent {
                AppTheme {
                    Surface(
                        color = AppTheme.colors.background
                    ) {
                        // onDismiss posts the menu's own key and value in a bundle under
                        // CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY. onDisableFeatureClick posts to
                        // DISPLAY_MESSENGER_REQUEST_KEY only when result is false, with a true
                        // flag, the message and the feature name. When result is true it only
                        // dismisses.
                        BottomMenu(
                            items = dialogItems,
                            onDismiss = { requestKey, value ->
                                requireActivity().supportFragmentManager.setFragmentResult(
                                    CANCELLABLE_BOTTOM_DIALOG_REQUEST_KEY,
                                    bundleOf(requestKey to value)
                                )

                                dismiss()
                            },
                            onDisableFeatureClick = { result, message, featureName ->
                                if (!result) requireActivity().supportFragmentManager.setFragmentResult(
                                    DISPLAY_MESSENGER_REQUEST_KEY,
                                    bundleOf(
                                        DISPLAY_MESSENGER_VALUE to true,
                                        DISABLE_MESSAGE to message,
                                        FEATURE_NAME to featureName
                                    )
                                )
                                dismiss()
                            }
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Builds and shows the sheet in one call, with the class name as the tag; result listeners
         * must be registered on the host activity's supportFragmentManager.
         */
        fun show(items: List<MenuDialogItem>, fragmentManager: FragmentManager) = CancellableBottomSheetMenuDialogFragment().apply {
            arguments = Bundle().apply {
                // With a list that isn't Serializable, the safe cast stores null under PROMPT_KEY.
                putSerializable(PROMPT_KEY, items as? Serializable)
            }
        }.show(fragmentManager, CancellableBottomSheetMenuDialogFragment::class.java.name)
    }
}
