package com.zenvozo.base.presentation

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * A class which each of Fragment classes of the app should extend; messages and the loading dialog
 * go through the hosting BaseActivity when there is one.
 */
abstract class BaseFragment : Fragment() {

    open fun showMessage(message: String?) {
        val host = activity
        if (host is BaseActivity) {
            host.showMessage(message)
        } else if (context != null) {
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show()
        }
    }

    open fun showLoadingDialog() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoadingDialog() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }
}
