/*
 * Opens the Intercom messenger through the client's present call.
 */
package app.support2

import io.intercom.android.sdk.Intercom

internal object IntercomLauncher {

    @JvmStatic
    fun presentIntercom() {
        Intercom.client().present()
    }
}
