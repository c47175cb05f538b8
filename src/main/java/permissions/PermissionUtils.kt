package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Permission helpers, written from their callers (PriceActivity). */
object PermissionUtils {

    /** Whether the app should explain why it asks for the permission before asking again. */
    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
