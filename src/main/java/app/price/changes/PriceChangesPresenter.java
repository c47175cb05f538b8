/*
 * Loads a price change report for one item and shows it on a PriceChangesView. The constructor
 * starts the load at once; fetch runs on the io scheduler and results return on the main thread.
 * loading and loaded track progress, so onPause can cancel a pending request and onResume retries
 * only while nothing has been loaded.
 */
package app.price.changes;

import androidx.annotation.NonNull;

import com.zenvozo.price.api.data.models.PriceChangeReport;

import logging.AppLogger;

import app.core.startup.ValueToSingle;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class PriceChangesPresenter implements PauseResumeListener {
    public final PriceChangesView view;
    public final String itemId;
    public final ValueToSingle<PriceChangeReport, String> repository;

    /**
     * Holds the running request so onPause can cancel it; clear, unlike dispose, leaves the
     * container usable for later loads.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public boolean loading;
    public boolean loaded;

    public PriceChangesPresenter(@NonNull PriceChangesView view,
                                 @NonNull ValueToSingle<PriceChangeReport, String> repository,
                                 @NonNull String itemId) {
        this.view = view;
        this.repository = repository;
        this.itemId = itemId;
        // Set before loadData so an onResume arriving before the answer does not start a second
        // request.
        loading = true;
        loadData();
    }

    public final void loadData() {
        view.showLoading();
        disposables.add(repository
                .fetch(itemId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDataLoaded, this::onLoadError)
        );
    }

    private void onDataLoaded(PriceChangeReport priceChangeReport) throws Exception {
        // The summary is shown first, then the category list, and the loading indicator hides only
        // after both.
        view.showChangesSummary(priceChangeReport.getDateFrom(), priceChangeReport.getChangesCount());
        view.showPriceChanges(priceChangeReport.getPriceChangeCategories());
        view.hideLoading();
        loading = false;
        loaded = true;
    }

    private void onLoadError(Throwable error) throws Exception {
        // loaded stays false after an error, so the next onResume tries again.
        loading = false;
        view.hideLoading();
        AppLogger.e(error);
    }

    @Override
    public void onPause() {
        disposables.clear();
        // A cleared request never completes, so allow onResume to start it again.
        loading = false;
    }

    @Override
    public void onResume() {
        if (!loading && !loaded) {
            loadData();
        }
    }
}
