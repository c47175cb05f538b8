/*
 * Emits true when a login is still needed, meaning the auth data source has no account info or
 * reports not logged in. fromCallable defers that read until subscription.
 */
package app.login.permission

import android.content.Context
import app.core.startup.ValueToSingle
import app.user.authDataSource
import io.reactivex.Single

internal class LoggedInCheckAction : ValueToSingle<Boolean, Context> {
    override fun fetch(context: Context): Single<Boolean> =
        Single.fromCallable {
            val dataSource = context.authDataSource()
            dataSource.accountInfo == null || !dataSource.isLoggedIn
        }

}
