package com.zenvozo.base.presentation

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel

/**
 * A base class for dialogs presented in the middle of the screen (written from its callers, in
 * the form of BaseBottomDialogFragment); subclasses read their view model as viewModel.
 */
abstract class BaseCenterDialogFragment<T : ErrorHandlingViewModel> : BaseDialogFragment<T>() {

    val viewModel: T get() = baseViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val attributes = dialog?.window?.attributes
        attributes?.apply {
            gravity = Gravity.CENTER
        }
        dialog?.window?.attributes = attributes
    }
}
