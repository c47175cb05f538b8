/*
 * Presenter for one offer's activity log, tied to the screen's resume and pause calls. Each
 * onResume starts a new fetch for the fixed offerId on the IO scheduler and adds it to the shared
 * CompositeDisposable. onPause clears that container, which drops any fetch still in flight so no
 * result reaches a paused screen. Failures are only logged, and the view then gets no call.
 */
package activitylog;

import java.util.ArrayList;

import api.response.SingleResponse;
import app.filters.ActivityLog;
import app.negotiation.BookApi;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Loads one offer's activity log from the trade repository each time the screen resumes and hands
 * the entries to the screen on the main scheduler.
 */
public class CompareScreenState implements LoginViewModel {
    public final BuyRequestResult view;
    public final BookApi repository;
    public final Scheduler mainScheduler;
    public final long offerId;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public CompareScreenState(BuyRequestResult view, BookApi repository, Scheduler mainScheduler, long offerId) {
        this.view = view;
        this.repository = repository;
        this.mainScheduler = mainScheduler;
        this.offerId = offerId;
    }

    @Override
    public void onResume() {
        disposables.add(repository.fetchAnnotations(offerId)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(this::onLoaded, Timber::e));
    }

    @Override
    public void onPause() {
        // clear, unlike dispose, leaves the container usable, so the next onResume can add a fresh
        // subscription.
        disposables.clear();
    }

    private void onLoaded(SingleResponse<ArrayList<ActivityLog>> response) {
        ArrayList<ActivityLog> logs = response.getData();
        // A response without data becomes an empty list, so showActivityLogs is never handed null
        // from here.
        view.showActivityLogs(logs == null ? new ArrayList<>() : logs);
    }
}
