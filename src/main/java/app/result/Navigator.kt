package app.result

import android.app.Activity
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import com.zenvozo.core.permissions.ZenvoZoPermissions

/**
 * Routes are looked up by name, and each navigate overload searches only its own registry.
 */
interface Navigator {

    /**
     * Launch destination Activity if App permits for configured permissions.
     *
     * @param context Context of the Activity which launches next Activity.
     */
    fun navigate(routeName: String, context: Context)

    /**
     * Registering a second route with the same name replaces the earlier one.
     */
    fun <T> registerFragmentRoute(navigationRoute: SortableOption<T>)

    fun <I, T> registerActivityWithResultContractRoute(navigationRoute: ToActivityWithResultContractRoute<I, T>)

    /**
     * Configures navigator with permissions. Provides handler to handle
     * navigation to any locked feature.
     *
     * @param permissions list of locked features, each with a name and a message.
     * @param lockedFeatureHandler passed the locked feature's message, the
     * route's feature name and the context.
     */
    fun configure(
        permissions: ZenvoZoPermissions?,
        lockedFeatureHandler: ((title: String, description: String, context: Context) -> Unit)?
    )

    fun <T> registerDialogRoute(navigationRoute: TypedOption<T>)

    fun <T> registerActivityWithResultRoute(navigationRoute: ActivityConsumer<T>)

    fun <T> registerActivityRoute(navigationRoute: ContextConsumer<T>)

    /**
     * The launcher's input type must match the registered route's I, because the cast is unchecked
     * and a mismatch fails only inside launch.
     */
    fun <I, T> navigate(
        routeName: String,
        launcher: ActivityResultLauncher<I>,
        context: Context,
        navigationSpec: Holder<T>
    )

    /**
     * Takes an Activity, so this overload uses the with-result routes and not the plain activity
     * routes.
     */
    fun <T> navigate(
        routeName: String,
        context: Activity,
        navigationSpec: Holder<T>?,
    )

    fun <T> navigate(
        routeName: String,
        context: Context,
        navigationSpec: Holder<T>?,
    )

    /** Opens a plain activity route with a spec, whatever kind of context is passed. */
    fun <T> navigateWithSpec(routeName: String, context: Context, navigationSpec: Holder<T>?) =
        navigate(routeName, context, navigationSpec)

    /** Opens a with-result-contract route through the caller's launcher. */
    fun <I, T> navigateForResultContract(
        routeName: String,
        launcher: ActivityResultLauncher<I>,
        context: Context,
        navigationSpec: Holder<T>,
    ) = navigate(routeName, launcher, context, navigationSpec)

    fun <I, T> navigateForResult(
        routeName: String,
        launcher: ActivityResultLauncher<I>,
        context: Context,
        navigationSpec: Holder<T>,
    ) = navigate(routeName, launcher, context, navigationSpec)
}
