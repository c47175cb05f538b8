package usecases

import android.content.Context
import remote.RenewSubscriptionDataSource

/** The providers RenewSubscriptionActivity takes its objects from. */
object SearchUseCases {

    @JvmStatic
    fun getRenewSubscriptionDataSource(context: Context): RenewSubscriptionDataSource =
        object : RenewSubscriptionDataSource {}
}
