/*
 * Retrofit endpoint: a GET to the Android user-hash path that yields the hash string in a
 * SingleResponse as an RxJava Single.
 */
package intercom.api

import api.response.SingleResponse
import io.reactivex.Single
import retrofit2.http.GET

interface IntercomApi {

    @GET("api/Intercom/UserHash/Android")
    fun fetchUserHash(): Single<SingleResponse<String>>
}
