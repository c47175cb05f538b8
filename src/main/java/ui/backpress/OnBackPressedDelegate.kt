package ui.backpress

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle

interface OnBackPressedDelegate {

    fun registerOnBackPressedDelegation(
        activity: FragmentActivity?,
        lifecycle: Lifecycle,
        // Finishes the activity when fewer than two fragments are shown, otherwise pops the back stack.
        onBackPressed: () -> Unit =
            {
                (activity?.supportFragmentManager
                    ?.fragments
                    ?.size ?: 0)
                    .let {
                        // Counts attached fragments, not back stack entries. With a null activity
                        // the count is zero, and finish is skipped.
                        if (it < 2) {
                            activity?.finish()
                        } else {
                            activity?.supportFragmentManager?.popBackStack()
                        }
                    }
            }
    )
}
