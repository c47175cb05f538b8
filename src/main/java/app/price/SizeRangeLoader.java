/*
 * Waits for the price source to report a single ready value, then reads the size ranges for the
 * given shape.
 */
package app.price;

import android.util.Pair;

import com.zenvozo.price.api.data.models.DiamondShape;

import io.reactivex.Single;

import java.util.List;

import price.cache.PriceSource;

import app.core.startup.ValueToSingle;

public class SizeRangeLoader implements ValueToSingle<List<Pair<Double, Double>>, DiamondShape> {

    public final PriceSource dataSource;

    public SizeRangeLoader(PriceSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public Single<List<Pair<Double, Double>>> fetch(DiamondShape diamondShape) {
        return dataSource.observeReady()
                .singleOrError()
                .map(ready -> loadSizeRanges(diamondShape, ready));
    }

    /**
     * The ready flag is not checked, so a false value still reads the ranges; singleOrError errors
     * if the ready stream emits no value or more than one.
     */
    private List<Pair<Double, Double>> loadSizeRanges(DiamondShape diamondShape, Boolean ignored) throws Exception {
        return dataSource.getSizeRanges(diamondShape);
    }
}
