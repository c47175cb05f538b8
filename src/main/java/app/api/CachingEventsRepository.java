/*
 * Serves events from a local file-backed store and falls back to the remote repository when the
 * store needs a refresh or holds no events. fetchObdevoEvents picks the route. The cached route
 * reads the store lazily and checks it for emptiness. Both fallback routes go through
 * fetchRemoteAndSave, which writes each successful remote result back to the store.
 */
package app.api;

import api.response.SingleResponse;
import app.data.history.DateHistoryLoader;
import events.ObdevoEvent;
import events.ObdevoEventsData;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.List;

public class CachingEventsRepository implements EventsRepository {

    public final DateHistoryLoader localStore;
    public final EventsRepository remoteSource;

    public CachingEventsRepository(EventsRepository remoteSource, DateHistoryLoader localStore) {
        this.remoteSource = remoteSource;
        this.localStore = localStore;
    }

    @Override
    public Single<SingleResponse<ObdevoEventsData>> fetchObdevoEvents() {
        // When a refresh is needed the store is never read, so a stale file cannot be served.
        if (localStore.needsRefresh()) {
            return fetchRemoteAndSave();
        }
        // fromCallable defers the file read until subscription, so a read failure reaches the
        // subscriber as onError instead of being thrown here.
        return Single.fromCallable(this::loadFromStore)
                .flatMap(this::ensureNotEmpty);
    }

    public final Single<SingleResponse<ObdevoEventsData>> fetchRemoteAndSave() {
        // The store is written only after the remote Single succeeds; a failed remote call leaves
        // the stored data as it was and passes the error on.
        return remoteSource.fetchObdevoEvents().doOnSuccess(this::saveToStore);
    }

    private SingleResponse loadFromStore() throws Exception {
        SingleResponse<ObdevoEventsData> response = new SingleResponse<>();
        response.setData(localStore.readFromFile());
        return response;
    }

    private SingleSource<SingleResponse<ObdevoEventsData>> ensureNotEmpty(SingleResponse<ObdevoEventsData> loaded) throws Exception {
        final List<ObdevoEvent> events = loaded.getData().getObdevoEvents();
       // A null list and a list with zero events are treated alike, so both cause a remote fetch
       // instead of returning the empty cached response.
       if (events == null || events.isEmpty()) {
           return fetchRemoteAndSave();
       }
       return Single.just(loaded);
    }

    private void saveToStore(SingleResponse<ObdevoEventsData> eventsDataSingleResponse) throws Exception {
        localStore.put(eventsDataSingleResponse.getData());
    }
}
