package remote

/**
 * The renewal data source RenewSubscriptionExpireViewModel is built with; the view model keeps it
 * and calls none of its members, so it has none.
 */
interface RenewSubscriptionDataSource
