/*
 * Resets the Intercom session to an anonymous user. Once that login succeeds it opens the
 * messenger; a failure is only logged.
 */
package dashboard.renew.ui

import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import logging.AppLogger as ErrorLogger

internal object IntercomLogoutAction: () -> Unit {
    override fun invoke() {
        // Logout runs before the anonymous login, so the new session does not carry the previous
        // identity.
        Intercom.client().logout()
        Intercom.client()
            .loginUnidentifiedUser(
                IntercomLoginCallback()
            )
    }
    internal class IntercomLoginCallback: IntercomStatusCallback {
        override fun onSuccess() {
            Intercom.client().displayMessenger()
        }

        override fun onFailure(intercomError: IntercomError) {
            ErrorLogger.log(intercomError.errorMessage)
        }
    }
}
