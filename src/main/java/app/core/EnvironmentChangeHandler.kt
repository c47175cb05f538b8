package app.core

import android.content.Context
import android.util.Pair
import app.core.startup.BiValueToCompletable
import app.core.startup.TriValueToCompletable
import app.listeners2.ListenerManager
import app.listeners2.RefreshListener
import io.reactivex.Completable
import settings.AppSettings

class EnvironmentChangeHandler(
    private val environmentChangedLifecycleObserverAppLifecycleOwner: ListenerManager<RefreshListener>,
    private val coreDataSource: AppSettings,
    private val logOutUseCase: TriValueToCompletable<Context, String, Pair<String, String>?>
) : BiValueToCompletable<Context, Boolean> {

    override fun perform(context: Context, value: Boolean): Completable {
        return onEnvironmentChanged(context, value)
    }

    /**
     * Logs the user out, then notifies the environment listeners and stores the new environment flag.
     * @param context - Context used for logging out
     * @param isChecked - New environment flag
     */
    private fun onEnvironmentChanged(
        context: Context,
        isChecked: Boolean
    ): Completable {
        // Logout runs first, so listeners and the staging flag only change after it completes; if
        // logout errors, the chain stops and neither runs.
        return logOutUseCase.perform(context, "Environment changed", null)
            .andThen(Completable.fromAction {
                // Listeners are refreshed before the staging flag is written, so any listener
                // reading the flag during refresh still sees the old value.
                environmentChangedLifecycleObserverAppLifecycleOwner.asListener().onRefresh()
                coreDataSource.setStaging(isChecked)
            })
    }
}
