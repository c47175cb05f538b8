/*
 * Shows a full-screen, frameless dialog whose Compose content displays a message passed in the
 * fragment arguments. newInstance stores the text and two flags in the argument bundle; onCreate
 * reads the flags and onCreateView reads the text, so only a fragment built through newInstance
 * shows a message. Both the confirm and dismiss callbacks go to dismissAndFinish, which closes the
 * dialog and, when requested, also leaves the host activity.
 */
package com.zenvozo.base.presentation.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import com.zenvozo.base.presentation.R
import dialogs.SomethingWasDoneDialog

class SomethingWasDoneDialogV2Fragment : DialogFragment() {

  companion object {
    fun newInstance(
      textMessage: String,
      isDismiss: Boolean = true,
      isSoftDismiss: Boolean = true,
    ): SomethingWasDoneDialogV2Fragment {
      return SomethingWasDoneDialogV2Fragment().apply {
        val args = Bundle().apply {
          putString("text_message", textMessage)
          putBoolean("is_dismiss", isDismiss)
          putBoolean("is_soft_dismiss", isSoftDismiss)
        }
        arguments = args
      }
    }
  }

  private var dismissRequested = false
  private var softDismiss = true

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without arguments the dialog only closes itself, since this default is false while
    // newInstance defaults to true.
    dismissRequested = arguments?.getBoolean("is_dismiss") ?: false
    softDismiss = arguments?.getBoolean("is_soft_dismiss") ?: true
    setStyle(STYLE_NO_FRAME, R.style.Dialog_FullScreen)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    return ComposeView(requireContext()).apply {
      val text: String = arguments?.getString("text_message") ?: ""
      setContent {
        SomethingWasDoneDialog(
          text = text,
          onConfirm = { dismissAndFinish() },
          onDismiss = { dismissAndFinish() },
        )
      }
    }
  }


  /**
   * With is_dismiss set, the host activity is left after the dialog closes, by a back press when
   * soft, otherwise by finish; with it unset only the dialog closes.
   */
  private fun dismissAndFinish() {
    if (dismissRequested) {
      dismiss()
      if (softDismiss) {
        // Going through the back-press dispatcher lets callbacks registered on the activity handle
        // the exit instead of finishing it directly.
        activity?.onBackPressedDispatcher?.onBackPressed()
      } else {
        activity?.finish()
      }
    } else {
      dismiss()
    }
  }

}
