/*
 * Supplies form values and prefers a cached copy, falling back to the repository when reading the
 * cache throws. A response fetched from the network is stored in the cache when it succeeds, so
 * the next read can use it. Single.defer runs the cache read on each subscription rather than when
 * execute is called.
 */
package app.data.filters;

import android.content.Context;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import api.agreement.AgreementRepository;
import api.response.SingleResponse;
import app.core.startup.SingleTask;
import app.release.FormValues;
import loading.ContentLoader;
import logging.AppLogger;

public class CachedDataLoader implements SingleTask<SingleResponse<FormValues>> {

    public final ContentLoader cache;
    public final AgreementRepository service;
    public final Context context;

    public CachedDataLoader(ContentLoader cache, AgreementRepository service, Context context) {
        this.cache = cache;
        this.service = service;
        this.context = context;
    }

    private void cacheResponse(SingleResponse<FormValues> response) throws Exception {
        cache.store(response, context);
    }

    private SingleSource<SingleResponse<FormValues>> loadData() throws Exception {
        try {
            // Any exception from cache.load is logged and switches to the network path.
            return Single.just(cache.load(context));
        } catch (Exception e) {
            AppLogger.e(e);
            // Only successful responses are cached; an exception thrown by store inside
            // doOnSuccess turns the result into an error.
            return service.getFormValues()
                    .doOnSuccess(this::cacheResponse);
        }
    }

    @Override
    public Single<SingleResponse<FormValues>> execute() {
        return Single.defer(this::loadData);
    }
}
