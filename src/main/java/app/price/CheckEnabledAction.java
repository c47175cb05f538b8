/*
 * Returns the price source's ready flag as a Single; singleOrError waits for the stream to
 * complete and errors if it emitted no value or more than one.
 */
package app.price;

import io.reactivex.Single;

import price.cache.PriceSource;

import app.core.startup.SingleTask;

public class CheckEnabledAction implements SingleTask<Boolean> {

    public final PriceSource dataSource;

    public CheckEnabledAction(PriceSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single<Boolean> execute() {
        return dataSource.observeReady()
                .singleOrError();
    }
}
