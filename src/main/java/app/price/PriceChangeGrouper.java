/*
 * Fetches the price changes for a date and groups them by size range into a report. Each change's
 * sizeFrom and sizeTo, formatted to two decimals, form its group key. The LinkedHashMap keeps
 * groups in the order of their first change, and the report counts every change.
 */
package app.price;

import com.zenvozo.price.api.data.models.PriceChange;
import com.zenvozo.price.api.data.models.PriceChangeCategory;
import com.zenvozo.price.api.data.models.PriceChangeHistory;
import com.zenvozo.price.api.data.models.PriceChangeReport;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import api.response.SingleResponse;

import price.cache.PriceApi;

import app.core.startup.ValueToSingle;

public class PriceChangeGrouper implements ValueToSingle<PriceChangeReport, String> {

    public final PriceApi priceApi;

    public PriceChangeGrouper(PriceApi priceApi) {
        this.priceApi = priceApi;
    }

    @Override
    public Single<PriceChangeReport> fetch(String date) {
        // Only the first response is used; a stream that ends without one errors.
        return priceApi.getPriceList(date)
                .map(PriceChangeGrouper::parsePriceChanges)
                .firstOrError();
    }

    public static PriceChangeReport parsePriceChanges(SingleResponse<PriceChangeHistory> response) throws Exception {
        PriceChangeHistory changeHistory = response.getData();
        List<PriceChange> priceChanges = changeHistory.getPriceChanges();
        Map<String, List<PriceChange>> groupMap = new LinkedHashMap<>();
        for (PriceChange change : priceChanges) {
            // The key uses two decimals in the default locale: sizes 0.3 and 0.399 give "0.30 -
            // 0.40" where the locale uses a dot. Sizes that round alike therefore share a group,
            // and the decimal mark follows the device locale.
            String key = String.format(Locale.getDefault(), "%.2f - %.2f", change.getSizeFrom(), change.getSizeTo());
            // A known key appends to its list; a new key starts a one-element list.
            if (groupMap.containsKey(key)) {
                List<PriceChange> group = groupMap.get(key);
                Objects.requireNonNull(group).add(change);
            } else {
                List<PriceChange> group = new ArrayList<>();
                group.add(change);
                groupMap.put(key, group);
            }
        }

        List<PriceChangeCategory> categories = new ArrayList<>();
        for (Map.Entry<String, List<PriceChange>> entry : groupMap.entrySet()) {
            String category = entry.getKey();
            List<PriceChange> changes = entry.getValue();
            categories.add(new PriceChangeCategory(category, changes));
        }

        // The report's date arguments receive getDateFrom and getDateTo; the count is the total of all
        // changes across groups.
        return new PriceChangeReport(changeHistory.getDateFrom(),
                changeHistory.getDateTo(),
                changeHistory.getShape(),
                priceChanges.size(),
                categories);
    }
}
