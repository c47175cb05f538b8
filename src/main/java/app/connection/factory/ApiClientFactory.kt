/*
 * Single-method interface, so a lambda or function reference can supply how an ApiClient is built.
 */
package app.connection.factory

import app.chat4.SdkContext
import app.network.ApiClient
import stats.StatsCollector

/**
 * Creates an [ApiClient].
 */
fun interface ApiClientFactory {
    fun createApiClient(context: SdkContext, baseUrl: String, statsCollector: StatsCollector): ApiClient
}
