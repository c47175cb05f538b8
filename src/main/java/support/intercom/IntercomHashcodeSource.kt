package support.intercom

import io.reactivex.Single

/**
 * Reading may hit the network; clearing forces the next read to fetch again.
 */
interface IntercomHashcodeSource {

    /**
     * Returns the stored hashcode, fetching it from the service when none is stored
     */
    fun fetchHashcode(): Single<String>

    /**
     * Clears the stored hashcode
     */
    fun clearHashcode()
}
