package com.zenvozo.base.presentation

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel

/**
 * A class which should be super type of full screen dialogs of the app.
 */
abstract class BaseFullScreenDialogFragment<T : ErrorHandlingViewModel> : BaseDialogFragment<T>() {

    //  ----------------  Override methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate so it replaces the base dialog's style.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_FullScreen_Transparent)
    }

}
