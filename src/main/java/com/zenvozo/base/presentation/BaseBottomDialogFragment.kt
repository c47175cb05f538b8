/*
 * Bottom-anchored variant of the base dialog. It swaps in a transparent frameless style and, once
 * the view exists, sets the dialog window's gravity to bottom.
 */
package com.zenvozo.base.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel

/**
 * A base class for dialogs which are presented at the bottom of screen.
 */
abstract class BaseBottomDialogFragment<T : ErrorHandlingViewModel> : BaseDialogFragment<T>() {

    //  ----------------  Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so this style replaces the one set there; the last setStyle
        // before the dialog is built wins.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ThemeDialog_Transparent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val attributes = dialog?.window?.attributes
        attributes?.apply {
            gravity = Gravity.BOTTOM
        }
        dialog?.window?.attributes = attributes
    }

}
