/*
 * Fetches events over the network by delegating to the EventsApi service that BaseRetrofitService
 * builds from the class returned by getServiceClass. getInstance keeps one shared object in a
 * public static field and is synchronized, so concurrent first calls create only one. Arguments
 * passed after the first creation are ignored.
 */
package app.api;

import api.response.SingleResponse;
import events.ObdevoEventsData;

import io.reactivex.Single;

import app.api2.BaseRetrofitService;

import retrofit2.Retrofit;

import app.config.BaseUrlProvider;

public class RemoteEventsRepository extends BaseRetrofitService<EventsApi> implements EventsRepository {

    public static RemoteEventsRepository instance;

    public RemoteEventsRepository(Retrofit retrofit, BaseUrlProvider baseUrlProvider) {
        super(retrofit, baseUrlProvider);
    }

    @Override
    public Class<EventsApi> getServiceClass() {
        return EventsApi.class;
    }

    public static synchronized RemoteEventsRepository getInstance(Retrofit retrofit, BaseUrlProvider baseUrlProvider) {
        if (instance == null) {
            instance = new RemoteEventsRepository(retrofit, baseUrlProvider);
        }
        return instance;
    }

    @Override
    public Single<SingleResponse<ObdevoEventsData>> fetchObdevoEvents() {
        // No caching or mapping happens here; the Single from Retrofit is returned unchanged.
        return service.fetchObdevoEvents();
    }
}
