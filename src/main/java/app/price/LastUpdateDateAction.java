/*
 * Waits for the price source's first ready value, then emits its first publish date. The ready
 * value is ignored, so false proceeds too, and either stream ending with no value makes the Single
 * error.
 */
package app.price;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.Date;

import price.cache.PriceSource;

import app.core.startup.SingleTask;

public class LastUpdateDateAction implements SingleTask<Date> {

    public final PriceSource dataSource;

    public LastUpdateDateAction(PriceSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single<Date> execute() {
        return dataSource.observeReady()
                .firstOrError()
                .flatMap(this::fetchLastUpdate);
    }

    private SingleSource<? extends Date> fetchLastUpdate(Boolean ignored) throws Exception {
        return dataSource.observePublishDate()
                .firstOrError();
    }
}
