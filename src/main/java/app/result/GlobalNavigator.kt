/*
 * Keeps a shared table of routes by title for several route kinds and dispatches navigate calls by
 * route name to the matching route. Registering a title again replaces the earlier route of that
 * kind. Before any route runs, its description is checked against the configured locked features,
 * and a match goes to the locked-feature handler instead. An unknown route name does nothing.
 * Until configure supplies a handler, a locked route does nothing either.
 */
package app.result

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.zenvozo.core.permissions.ZenvoZoPermissions

class GlobalNavigator : Navigator {

    /**
     * Called with the locked feature's message, the route's description and the context; while it
     * is null, locked routes are dropped.
     */
    private var lockedFeatureHandler: ((String, String, Context) -> Unit)? = null

    /** Maps route names to the routers. */
    private val activityRoutes = hashMapOf<String, ContextConsumer<*>>()

    /** Maps route names to the routers. */
    private val activityWithResultRoutes = hashMapOf<String, ActivityConsumer<*>>()

    /** Maps route names to the routers. */
    private val activityWithResultContractRoutes =
        hashMapOf<String, ToActivityWithResultContractRoute<*, *>>()

    private val routeExtras = hashMapOf<String, Any>()

    /** Maps route names to the routers. */
    private val dialogRoutes = hashMapOf<String, TypedOption<*>>()

    /** Maps route names to the routers. */
    private val fragmentRoutes = hashMapOf<String, SortableOption<*>>()

    private var permissions: ZenvoZoPermissions = ZenvoZoPermissions()

    override fun navigate(routeName: String, context: Context) {
        // Forwards to the plain-activity overload with no spec; Any only fixes the type parameter.
        navigate<Any>(routeName, context, null)
    }

    override fun <T> registerFragmentRoute(navigationRoute: SortableOption<T>) {
        fragmentRoutes[navigationRoute.title] = navigationRoute
    }

    override fun <I, T> registerActivityWithResultContractRoute(
        navigationRoute: ToActivityWithResultContractRoute<I, T>,
    ) {
        activityWithResultContractRoutes[navigationRoute.title] = navigationRoute
    }

    override fun configure(
        permissions: ZenvoZoPermissions?,
        lockedFeatureHandler: ((title: String, description: String, context: Context) -> Unit)?,
    ) {
        // Null arguments keep the current values, so permissions and handler can be updated
        // separately.
        permissions?.let { this.permissions = it }
        lockedFeatureHandler?.let { this.lockedFeatureHandler = it }
    }

    override fun <T> registerDialogRoute(navigationRoute: TypedOption<T>) {
        dialogRoutes[navigationRoute.title] = navigationRoute as TypedOption<*>
    }

    override fun <T> registerActivityWithResultRoute(navigationRoute: ActivityConsumer<T>) {
        activityWithResultRoutes[navigationRoute.title] = navigationRoute as ActivityConsumer<*>
    }

    override fun <T> registerActivityRoute(navigationRoute: ContextConsumer<T>) {
        activityRoutes[navigationRoute.title] = navigationRoute as ContextConsumer<*>
    }

    override fun <I, T> navigate(
        routeName: String,
        launcher: ActivityResultLauncher<I>,
        context: Context,
        navigationSpec: Holder<T>,
    ) {
        // The lock lookup uses the route's description, not routeName. For an unregistered route
        // the description falls back to an empty string, and the containsKey check below then
        // skips the launch.
        navigateUnlessLocked(
            context,
            activityWithResultContractRoutes[routeName]?.description ?: ""
        ) {
            if (activityWithResultContractRoutes.containsKey(routeName)) {
                val router =
                    activityWithResultContractRoutes[routeName] as ToActivityWithResultContractRoute<I, T>
                router.launch(
                    launcher = launcher,
                    context = context,
                    spec = navigationSpec
                )
            }
        }
    }

    override fun <T> navigate(
        routeName: String,
        context: Activity,
        navigationSpec: Holder<T>?,
    ) {
        navigateUnlessLocked(context, activityWithResultRoutes[routeName]?.description ?: "") {
            if (activityWithResultRoutes.containsKey(routeName)) {
                val navigationRoute = activityWithResultRoutes[routeName] as ActivityConsumer<T>
                navigationRoute.accept(context, navigationSpec)
            }
        }
    }

    override fun <T> navigate(
        routeName: String,
        context: Context,
        navigationSpec: Holder<T>?,
    ) {
        navigateUnlessLocked(context, activityRoutes[routeName]?.description ?: "") {
            if (activityRoutes.containsKey(routeName)) {
                val navigationRoute = activityRoutes[routeName] as ContextConsumer<T>
                navigationRoute.accept(context, navigationSpec)
            }
        }
    }

    /**
     * Takes the first locked feature whose name equals the given string; on a match, the handler
     * gets that feature's message, the string and the context, and the destination never runs.
     */
    private fun navigateUnlessLocked(context: Context, routeName: String, destination: () -> Unit) {
        val lockedFeature = permissions.raw.firstOrNull { it.name == routeName }
        if (lockedFeature != null) {
            lockedFeatureHandler?.invoke(lockedFeature.message, routeName, context)
        } else {
            destination.invoke()
        }
    }

    companion object {

        private var instance: GlobalNavigator? = null

        /**
         * Creates the navigator on the first call and returns that same instance afterwards, so
         * routes registered through it are visible to every later caller.
         */
        fun getInstance(): GlobalNavigator {
            if (instance == null) {
                instance = GlobalNavigator()
            }
            return instance!!
        }
    }
}
