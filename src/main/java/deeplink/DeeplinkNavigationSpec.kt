/*
 * Holds a deep link's data URI and extras bundle, and either one may be null.
 */
package deeplink

import android.net.Uri
import android.os.Bundle

data class DeeplinkNavigationSpec(val data: Uri?, val extras: Bundle?)
