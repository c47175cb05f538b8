/*
 * Loads the size ranges for a shape and pairs them with text labels, one label per range in the
 * same order.
 */
package app.price;

import android.util.Pair;

import com.zenvozo.price.api.data.models.DiamondShape;
import com.zenvozo.price.api.data.models.SizeTable;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.core.startup.ValueToSingle;

public class SizeRangeLabelMapper implements ValueToSingle<SizeTable, DiamondShape> {

    public final ValueToSingle<List<Pair<Double, Double>>, DiamondShape> rangeLoader;

    public SizeRangeLabelMapper(ValueToSingle<List<Pair<Double, Double>>, DiamondShape> rangeLoader) {
        this.rangeLoader = rangeLoader;
    }

    /**
     * Uses the same two-decimal default-locale format as the price change groups: (0.5, 0.699)
     * becomes "0.50 - 0.70" with a dot decimal mark. An empty list gives a table with no labels.
     */
    public static SizeTable toLabels(List<Pair<Double, Double>> values) throws Exception {
        List<String> labels = new ArrayList<>();
        for (Pair<Double, Double> value : values) {
            labels.add(String.format(Locale.getDefault(), "%.2f - %.2f", value.first, value.second));
        }
        return new SizeTable(labels, values);
    }

    @Override
    public Single<SizeTable> fetch(DiamondShape diamondShape) {
        return rangeLoader.fetch(diamondShape)
                .map(SizeRangeLabelMapper::toLabels);
    }
}
