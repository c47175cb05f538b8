/*
 * Declares read access to a price table looked up by shape, size, color and clarity, along with
 * readiness and refresh signals, the publish date, size ranges per shape, and remote settings and
 * report requests. getPrice answers synchronously, while observePrice, getColorTable, observeReady
 * and observePublishDate wrap their results in RxJava Flowables.
 */
package price.cache;

import android.util.Pair;

import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.price.api.data.models.DiamondShape;
import com.zenvozo.price.api.data.models.TradeScreenFiltersResponse;
import com.zenvozo.price.api.data.models.DiamondPrice;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;

import api.response.SingleResponse;

public interface PriceSource {

    Single<SingleResponse<TradeScreenFiltersResponse>> fetchLatest();

    Flowable<Boolean> refreshPrices();

    DiamondPrice getPrice(String s, Double d, String s2, String s3);

    Flowable<DiamondPrice> observePrice(String shape, Double size, String color, String clarity);

    List<Pair<Double, Double>> getSizeRanges(DiamondShape shape);

    Flowable<Map<String, Map<String, DiamondPrice>>> getColorTable(String shape, Double size);

    Flowable<Boolean> observeReady();

    Flowable<Date> observePublishDate();

    Single<SingleResponse<Serializable>> fetchReport(DiamondSearch search);
}
