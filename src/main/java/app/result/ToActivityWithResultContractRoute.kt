package app.result

import android.content.Context
import androidx.activity.result.ActivityResultLauncher

/**
 * Navigation router for Activity with result via [ActivityResultLauncher].
 *
 * @param T specifies type of the passed data.
 */
interface ToActivityWithResultContractRoute<I, T> : LabeledItem {

    /**
     * Allows to launch any activities in a generic way.
     */
    fun launch(
        launcher: ActivityResultLauncher<I>,
        context: Context,
        spec: Holder<T>?
    )
}
