/*
 * Logs a session out by unsubscribing the stored push token from notifications when one exists,
 * then reporting an analytics event and telling the login/logout listeners that the context was
 * detached. An unsubscribe failure never fails the chain, so the report and the listener call run
 * whenever the returned completable completes.
 */
package app.core

import android.content.Context
import android.util.Pair
import app.analytics4.Analytics
import app.core.startup.TriValueToCompletable
import app.listeners2.ContextListener
import app.listeners2.ListenerManager
import app.report.translation.TranslationReport
import app.account.CurrentUserInformation
import chat4.LanguageStore
import io.reactivex.Completable
import logging.AppLogger as Logger

class SessionLogOutUseCase (
    private val subscribeUnsubscribeNotificationsUseCase: FcmRegistrar,
    private val logInLogOutLifecycleOwner: ListenerManager<ContextListener>,
    private val settingsLocalDataSource: LanguageStore,
    private val analyticsExecutor: Analytics,
    private val currentUserInformation: CurrentUserInformation
) : TriValueToCompletable<Context, String, Pair<String, String>> {
    override fun perform(
        context: Context,
        source: String,
        permissions: Pair<String, String>?
    ): Completable {
        // defer reads the push token at subscription time, not when perform is called, so each
        // subscription sees the token as it is then.
        return Completable.defer {
            // A null token gives an already complete Completable; on an unsubscribe error,
            // onErrorComplete swallows it and the token is kept, since it is cleared only on
            // success.
            settingsLocalDataSource.getPushToken()?.let { pushToken ->
                subscribeUnsubscribeNotificationsUseCase
                    .updateSubscription(FcmRegistrar.SubscriptionAction.UNSUBSCRIBE, pushToken)
                    .doOnSuccess { settingsLocalDataSource.setPushToken(null); Logger.info("Unregistered from Acme token notifications") }
                    .ignoreElement()
                    .onErrorComplete()
            } ?: Completable.complete()
        }.doOnComplete {
            analyticsExecutor.reportEvent(
                TranslationReport(
                    currentUserInformation,
                    source,
                    permissions
                )
            )
            logInLogOutLifecycleOwner.asListener().onContextDetached(context)
        }
    }
}
