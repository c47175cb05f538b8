/*
 * Retrofit declaration of one GET request to api/ObdevoEvents, delivered as a single-emission
 * RxJava Single.
 */
package app.api;

import api.response.SingleResponse;
import events.ObdevoEventsData;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface EventsApi {

    @GET("api/ObdevoEvents")
    Single<SingleResponse<ObdevoEventsData>> fetchObdevoEvents();

}
