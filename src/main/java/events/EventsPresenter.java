/*
 * Loads all events through the use case on the io scheduler and flattens the grouped results into
 * one list on the main thread. It flags the items that open a new calendar month, then tells the
 * view to show the list or an empty state. Errors also end in the empty state and are logged.
 * clear cancels a pending load without blocking a later one.
 */
package events;

import api.response.SingleResponse;
import app.events2.ObdevoEventsUseCase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.AppLogger;

public class EventsPresenter {

    public final CompositeDisposable disposables;
    public final ObdevoEventsUseCase repository;
    public final EventsView view;

    public EventsPresenter(EventsView view, ObdevoEventsUseCase repository) {
        this.repository = repository;
        this.view = view;
        disposables = new CompositeDisposable();
    }

    public void loadEvents() {
        disposables.add(repository.fetch(EventFilter.ALL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEventsLoaded, this::onEventsError));
    }

    public void clear() {
        disposables.clear();
    }

    private void onEventsLoaded(SingleResponse<ObdevoEventsData> obdevoEventsResult) throws Exception {
        List<ObdevoEvent> events = obdevoEventsResult.getData().getObdevoEvents();
        List<EventItem> flattenEvents = flattenEvents(events);
        final int size = flattenEvents.size();
        // mark the first event of each month
        int oldMonth = -1;
        int oldYear = -1;
        Calendar calendar = Calendar.getInstance();
        for (int i = 0; i < size; i++) {
            EventItem item = flattenEvents.get(i);
            calendar.setTime(item.getStartsOn());
            // Each item is compared only with the month and year of the last flagged item, so a
            // run of items from one month gets one flag. Months March, March, April give true,
            // false, true, and the same month a year later still counts as new because the year
            // differs.
            if (oldMonth != calendar.get(Calendar.MONTH) || oldYear != calendar.get(Calendar.YEAR)) {
                item.setFirstEventInThePeriod(true);
                oldMonth = calendar.get(Calendar.MONTH);
                oldYear = calendar.get(Calendar.YEAR);
            } else item.setFirstEventInThePeriod(false);
        }
        if (!flattenEvents.isEmpty()) {
            view.showEvents(flattenEvents);
        } else {
            view.showEmpty();
        }
    }

    private void onEventsError(Throwable throwable) throws Exception {
        view.showEmpty();
        AppLogger.Logger.e(throwable);
    }

    public final List<EventItem> flattenEvents(List<ObdevoEvent> obdevoEvents) {
        List<EventItem> events = new ArrayList<>();
        // Null or empty input yields a new empty list, which onEventsLoaded then routes to
        // showEmpty.
        if (obdevoEvents == null || obdevoEvents.isEmpty()) {
            return events;
        }
        for (ObdevoEvent obdevoEvent : obdevoEvents) {
            events.addAll(obdevoEvent.getEvents());
        }
        return events;
    }

}
