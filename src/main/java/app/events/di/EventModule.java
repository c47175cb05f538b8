/*
 * Static factories that wire the events stack. createEventController wraps createEventRepository,
 * which puts the remote repository from createEventApi and a DateHistoryLoader store named
 * "EventsFromRetrofit" inside a CachingEventsRepository. Each call builds a new loader and caching
 * repository.
 */
package app.events.di;

import android.content.Context;

import app.api.CachingEventsRepository;
import app.api.EventsRepository;
import app.api.RemoteEventsRepository;
import app.data.history.DateHistoryLoader;
import app.events2.ObdevoEventsUseCase;
import app.sdk.SdkConfig;
import userinfo.UserInfoProvider;

public final class EventModule {

    public static DateHistoryLoader createEventStore(Context context) {
        final DateHistoryLoader eventStore = new DateHistoryLoader(context, "EventsFromRetrofit");
        return eventStore;
    }

    public static EventsRepository createEventRepository(Context context) {
        return new CachingEventsRepository(createEventApi(context), createEventStore(context));
    }

    public static EventsRepository createEventApi(Context context) {
        RemoteEventsRepository repository = RemoteEventsRepository.getInstance(
                UserInfoProvider.provideAuthorizedRetrofit(context), SdkConfig.getConfigAccess(context));
        // Registers the remote repository with SdkConfig as an environment observer every time
        // this runs.
        SdkConfig.registerEnvironmentObserver(context, repository);
        return repository;
    }

    public static ObdevoEventsUseCase createEventController(Context context) {
        return new ObdevoEventsUseCase(createEventRepository(context));
    }
}
