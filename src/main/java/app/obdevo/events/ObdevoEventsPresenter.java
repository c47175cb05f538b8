/*
 * Loads the preview set of events and shows them as one flat list. loadEvents fetches with the
 * PREVIEW filter on the io scheduler and delivers to the main thread. onEventsLoaded merges the
 * events of every group, and dispose cancels any pending fetch. A failure shows the empty state
 * instead of an error message.
 */
package app.obdevo.events;

import api.response.SingleResponse;

import app.events2.ObdevoEventsUseCase;

import events.EventFilter;
import events.EventItem;
import events.ObdevoEvent;
import events.ObdevoEventsData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import logging.AppLogger;

public class ObdevoEventsPresenter {

    public final ObdevoEventsUseCase eventsRepository;
    public final ObdevoEventsView view;
    public final CompositeDisposable subscriptions;

    public ObdevoEventsPresenter(final ObdevoEventsView view,
                                   final ObdevoEventsUseCase eventsRepository) {
        this.eventsRepository = eventsRepository;
        this.view = view;
        this.subscriptions = new CompositeDisposable();
    }

    /**
     * The response's data must be non-null. Each group's event list is appended in order, so
     * groups with 3 and 0 items give 3 items shown.
     */
    private void onEventsLoaded(final SingleResponse<ObdevoEventsData> eventsResponse) throws Exception {
        final List<EventItem> eventsList = new ArrayList<>();
        final List<ObdevoEvent> obdevoEvents = eventsResponse.getData().getObdevoEvents();
        // A null or empty group list leaves eventsList empty and leads to showEmpty.
        if (obdevoEvents != null && !obdevoEvents.isEmpty()) {
            for (ObdevoEvent event : obdevoEvents) {
                eventsList.addAll(event.getEvents());
            }
        }
        // An empty state is shown when all groups were empty, not only when there were none.
        if (!eventsList.isEmpty()) {
            view.showEvents(eventsList);
        } else {
            view.showEmpty();
        }
    }

    private void onEventsError(final Throwable cause) throws Exception {
        view.showEmpty();
        AppLogger.Logger.e(cause);
    }

    /**
     * Clearing keeps the composite usable, so loadEvents can be called again afterwards.
     */
    public void dispose() {
        subscriptions.clear();
    }

    /**
     * Each call adds a new subscription without cancelling earlier ones, so repeated calls can
     * deliver more than once.
     */
    public void loadEvents() {
        subscriptions.add(eventsRepository.fetch(EventFilter.PREVIEW)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEventsLoaded, this::onEventsError));

    }
}
