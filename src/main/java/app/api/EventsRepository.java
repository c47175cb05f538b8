/*
 * Contract for fetching events as one Single-wrapped response, implemented by both the caching and
 * the remote repositories.
 */
package app.api;

import api.response.SingleResponse;
import events.ObdevoEventsData;

import io.reactivex.Single;

public interface EventsRepository {

    Single<SingleResponse<ObdevoEventsData>> fetchObdevoEvents();

}
