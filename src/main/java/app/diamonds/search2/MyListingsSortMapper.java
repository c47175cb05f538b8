/*
 * Supplies the sort columns for the "my listings" view. execute emits the fixed list of display
 * titles. map turns the chosen SortOption entries into server column names, prefixing "Desc " for
 * descending ones. The two static collections share their keys, so a title added to COLUMN_TITLES
 * without a map entry would be offered to the user but then logged and dropped by map.
 */
package app.diamonds.search2;

import com.zenvozo.diamonds.api.data.models.SortOption;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;
import app.core.startup.SingleTask;
import app.core.startup.ValueMapper;

public class MyListingsSortMapper implements SingleTask<List<String>>, ValueMapper<List<String>, List<SortOption>> {

    /**
     * These are mutable static collections filled once in the static block. execute hands out this
     * same list instance to every subscriber.
     */
    public static final List<String> COLUMN_TITLES = new ArrayList<>();
    /**
     * Keys must match COLUMN_TITLES exactly; values are the names sent to the server, e.g.
     * "Grading Report" becomes "Lab".
     */
    public static final Map<String, String> COLUMN_NAME_MAP = new HashMap<>();

    static {
        COLUMN_TITLES.add("Diamond#");
        COLUMN_TITLES.add("Stock Number");
        COLUMN_TITLES.add("RapCode");
        COLUMN_TITLES.add("Shape");
        COLUMN_TITLES.add("Size");
        COLUMN_TITLES.add("Color");
        COLUMN_TITLES.add("Clarity");
        COLUMN_TITLES.add("Cut");
        COLUMN_TITLES.add("Grading Report");
        COLUMN_TITLES.add("$/Ct.");
        COLUMN_TITLES.add("Discount");
        COLUMN_TITLES.add("Cash $/Ct.");
        COLUMN_TITLES.add("Cash Disc %.");
        COLUMN_TITLES.add("Diamond Type");

        COLUMN_NAME_MAP.put("Diamond#", "DiamondID");
        COLUMN_NAME_MAP.put("Stock Number", "StockNumber");
        COLUMN_NAME_MAP.put("RapCode", "RapCode");
        COLUMN_NAME_MAP.put("Shape", "Shape");
        COLUMN_NAME_MAP.put("Size", "Size");
        COLUMN_NAME_MAP.put("Color", "Color");
        COLUMN_NAME_MAP.put("Clarity", "Clarity");
        COLUMN_NAME_MAP.put("Cut", "Cut");
        COLUMN_NAME_MAP.put("Grading Report", "Lab");
        COLUMN_NAME_MAP.put("$/Ct.", "PricePerCarat");
        COLUMN_NAME_MAP.put("Discount", "PriceRapListPercent");
        COLUMN_NAME_MAP.put("Cash $/Ct.", "CashPricePerCarat");
        COLUMN_NAME_MAP.put("Cash Disc %.", "CashPriceRapListPercent");
        COLUMN_NAME_MAP.put("Diamond Type", "DiamondType");
    }

    @Override
    public List<String> map(List<SortOption> input) {
        List<String> options = new ArrayList<>();
        for (SortOption src : input) {
            if (COLUMN_NAME_MAP.containsKey(src.getTitle())) {
                // Example: a descending "Discount" becomes "Desc PriceRapListPercent"; an
                // ascending "Size" stays "Size".
                options.add((src.isDescending() ? "Desc " : "")
                        +
                        COLUMN_NAME_MAP.get(src.getTitle()));
            }
            else {
                // Unknown titles are skipped, so the output can be shorter than the input; an
                // empty input gives an empty list.
                Logger.warn("Unknown my listings sort by item: %s", src.getTitle());
            }
        }
        return options;
    }

    @Override
    public Single<List<String>> execute() {
        return Single.just(COLUMN_TITLES);
    }

}
