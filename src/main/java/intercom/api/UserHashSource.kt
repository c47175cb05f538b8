/*
 * Abstraction for fetching the user hash string as an RxJava Single; IntercomClient implements it
 * with a Retrofit call.
 */
package intercom.api

import api.response.SingleResponse
import io.reactivex.Single

interface UserHashSource {

    fun fetchUserHash(): Single<SingleResponse<String>>
}
