/*
 * Supplies the sort columns for the parcels view. execute emits the fixed display titles, and map
 * converts the chosen SortOption titles into server column names, with "Desc " in front for
 * descending entries. Titles missing from COLUMN_NAME_MAP are logged and left out of the result.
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

public class ParcelsSortMapper implements SingleTask<List<String>>, ValueMapper<List<String>, List<SortOption>> {

    /**
     * This is a shared mutable list filled once in the static block; execute returns this exact
     * instance.
     */
    public static final List<String> COLUMN_TITLES = new ArrayList<>();
    public static final Map<String, String> COLUMN_NAME_MAP = new HashMap<>();

    static {
        COLUMN_TITLES.add("Shape");
        COLUMN_TITLES.add("Avg. Size");
        COLUMN_TITLES.add("Avg. Color");
        COLUMN_TITLES.add("Avg. Clarity");
        COLUMN_TITLES.add("Amount");
        COLUMN_TITLES.add("Total Size");
        COLUMN_TITLES.add("PPC");
        COLUMN_TITLES.add("Sieve");
        COLUMN_TITLES.add("Type");

        COLUMN_NAME_MAP.put("Shape", "Shape");
        COLUMN_NAME_MAP.put("Avg. Size", "Size");
        COLUMN_NAME_MAP.put("Avg. Color", "Color");
        COLUMN_NAME_MAP.put("Avg. Clarity", "Clarity");
        COLUMN_NAME_MAP.put("Amount", "Amount");
        COLUMN_NAME_MAP.put("Total Size", "TotalSize");
        COLUMN_NAME_MAP.put("PPC", "PiecePerCarat");
        COLUMN_NAME_MAP.put("Sieve", "Sieve");
        COLUMN_NAME_MAP.put("Type", "Type");
    }

    @Override
    public List<String> map(List<SortOption> input) {
        List<String> options = new ArrayList<>();
        for (SortOption src : input) {
            if (COLUMN_NAME_MAP.containsKey(src.getTitle())) {
                // Example: a descending "PPC" becomes "Desc PiecePerCarat"; an ascending "Total
                // Size" becomes "TotalSize".
                options.add((src.isDescending() ? "Desc " : "")
                        +
                        COLUMN_NAME_MAP.get(src.getTitle()));
            }
            else {
                // The entry is dropped and mapping continues, so one unknown title does not fail
                // the whole list.
                Logger.warn("Unknown parcels sort by item: %s", src.getTitle());
            }
        }
        return options;
    }

    @Override
    public Single<List<String>> execute() {
        return Single.just(COLUMN_TITLES);
    }

}
