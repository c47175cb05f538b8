/*
 * Keeps the Intercom login in step with the app session. Attaching a context, or enabling the
 * flag, logs the current user in to Intercom on the IO scheduler. Detaching logs out of Intercom,
 * clears the stored hash and disposes the pending login. Login fetches a hash, sets it as the user
 * hash, registers an external id built from the account and member ids, stores that id as a custom
 * attribute, and then calls handlePushMessage.
 */
package app.support

import android.content.Context
import app.listeners2.ContextListener
import app.listeners2.FlagListener
import app.util2.TwoArgLazy
import app.account.CurrentUserInformation
import io.intercom.android.sdk.Intercom
import io.intercom.android.sdk.UserAttributes
import io.intercom.android.sdk.identity.Registration
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import support.intercom.IntercomHashcodeSource

class IntercomSessionManager(
    private val supportDataSource: IntercomHashcodeSource,
    private val currentUserInformation: CurrentUserInformation
) : ContextListener, FlagListener {
    /**
     * Holds the latest login subscription so that resubscribe and onContextDetached can dispose
     * it.
     */
    private var intercomSubscription: Disposable? = null

    override fun onContextAttached(context: Context) {
        resubscribe()
    }

    override fun onToggled(enabled: Boolean) {
        // Disabling the flag does nothing; only enabling it starts a new login.
        if (enabled) {
            resubscribe()
        }
    }

    fun loginToIntercom(): Completable {
        return supportDataSource
            .fetchHashcode()
            .map { intercomHashCode ->
                logging.AppLogger.debug("userHash received")

                Intercom.client().setUserHash(intercomHashCode)

                // A null member id becomes 0; for example, account 42 with no member gives "42_0".
                val externalId = currentUserInformation.getAccountId().let { id ->
                    "${id}_${currentUserInformation.getMemberId() ?: 0}"
                }

                Intercom.client().loginIdentifiedUser(
                    Registration().withUserId(externalId)
                )

                val attributes = UserAttributes.Builder()
                    .withCustomAttribute("AccountID_MemberID", externalId)
                    .build()

                Intercom.client().updateUser(attributes)

                Intercom.client().handlePushMessage()

                intercomHashCode
            }
            .ignoreElement()
    }

    private fun resubscribe() {
        // The previous login is disposed first, so a login still in flight is dropped and only the
        // newest one runs.
        intercomSubscription?.dispose()
        intercomSubscription = loginToIntercom()
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onContextDetached(context: Context) {
        Intercom.client().logout()
        supportDataSource.clearHashcode()
        intercomSubscription?.dispose()
    }

    companion object : TwoArgLazy<IntercomSessionManager, IntercomHashcodeSource, CurrentUserInformation>(
        ::IntercomSessionManager
    )
}
