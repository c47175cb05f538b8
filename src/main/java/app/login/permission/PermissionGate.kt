/*
 * Applies the result of an injected login check to the listener registry once per gate, then
 * completes. run first sets up services, then fetches whether login is needed. The registry's
 * listener is toggled off when login is needed and on otherwise, its listeners are cleared, and
 * loginChecked is set, so later runs only refetch and complete. The companion keeps one instance,
 * and arguments passed to getInstance after the first call are ignored.
 */
package app.login.permission

import android.content.Context
import app.core.startup.ValueToCompletable
import app.core.startup.ValueToSingle
import app.providers.listenerRegistry
import app.providers.setUpServices
import io.reactivex.Completable

/** Process-wide gate that applies the login state to the listener registry only once. */
internal class PermissionGate private constructor(
    private val needsLoginAction: ValueToSingle<Boolean, Context>,
    private val permissionsIsDisabledAction: ((String, String, Context) -> Unit)?,
) : ValueToCompletable<Context> {

    private var loginChecked = false

    override fun run(context: Context): Completable {

        // Services are set up before the fetch only until a toggle has been applied.
        if (!loginChecked) {
            context.setUpServices()
        }

        return needsLoginAction.fetch(context).flatMapCompletable { needsLogin ->
            if (!loginChecked) {
                context.listenerRegistry(permissionsIsDisabledAction)
                .also {
                    if (!needsLogin) {
                        it.asListener().onToggled(true)
                    } else {
                        it.asListener().onToggled(false)
                    }
                }.clearListeners()
                loginChecked = true
            }
            Completable.complete()
        }
    }

    companion object {
        private var instance: PermissionGate? = null

        fun getInstance(
            needsLoginAction: ValueToSingle<Boolean, Context>,
            permissionsIsDisabledAction: ((String, String, Context) -> Unit)?,
        ): PermissionGate {
            if (instance == null) {
                instance = PermissionGate(needsLoginAction, permissionsIsDisabledAction)
            }
            return instance!!
        }
    }
}
