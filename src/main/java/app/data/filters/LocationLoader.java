/*
 * Builds the location filter list. It takes form values from the source task, merges countries,
 * cities and states, sorts their titles case-insensitively, then puts a fixed list of priority
 * locations at the front. The source's errors pass through the map chain unchanged.
 */
package app.data.filters;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import api.response.SingleResponse;
import app.core.startup.SingleTask;
import app.release.FilterOption;
import app.release.FormValues;
import app.release.IxdeTixFormValues;

public class LocationLoader implements SingleTask<List<String>> {

    /**
     * Entry order here is the display order at the top of the list; the list is filled once in the
     * static block.
     */
    public static final List<String> PRIORITY_LOCATIONS = new ArrayList<>();

    static {
        PRIORITY_LOCATIONS.add("USA");
        PRIORITY_LOCATIONS.add("New York");
        PRIORITY_LOCATIONS.add("Los Angeles");
        PRIORITY_LOCATIONS.add("Chicago");
        PRIORITY_LOCATIONS.add("Miami");
        PRIORITY_LOCATIONS.add("Israel");
        PRIORITY_LOCATIONS.add("India");
        PRIORITY_LOCATIONS.add("Hong Kong");
        PRIORITY_LOCATIONS.add("Belgium");
        PRIORITY_LOCATIONS.add("Europe");
        PRIORITY_LOCATIONS.add("China");
        PRIORITY_LOCATIONS.add("Japan");
    }

    public final SingleTask<SingleResponse<FormValues>> source;

    public LocationLoader(SingleTask<SingleResponse<FormValues>> source) {
        this.source = source;
    }

    public static List<FilterOption> extractLocations(SingleResponse<FormValues> response) throws Exception {
        // Location options are read from the IxdeTix part of the response data.
        IxdeTixFormValues values = new IxdeTixFormValues(response.getData().getIxdeTixFormValues());
        List<FilterOption> cities = values.getCities();
        List<FilterOption> countries = values.getCountries();
        List<FilterOption> states = values.getStates();

        // Combine into a single list
        countries.addAll(cities);
        // The merge mutates and returns the countries list itself, in the order countries, cities,
        // states, before any sorting.
        countries.addAll(states);

        return countries;
    }

    public final List<String> toSortedTitles(List<FilterOption> options) {
        List<String> result = new ArrayList<>();
        for (FilterOption option : options) {
            result.add(option.getTitle());
        }

        // Sorting happens before the priority names are moved, so the remaining titles stay
        // alphabetical.
        result.sort(String.CASE_INSENSITIVE_ORDER);

        // Priority locations go first, in their fixed order
        result.removeAll(PRIORITY_LOCATIONS);
        // removeAll uses case-sensitive equals and drops every duplicate, and all twelve priority
        // names are inserted even when absent from the data; for example, [Antwerp, chicago, USA]
        // becomes the twelve priorities followed by Antwerp and chicago.
        result.addAll(0, PRIORITY_LOCATIONS);

        return result;
    }

    @Override
    public Single<List<String>> execute() {

        // Extraction runs first, then title sorting on the merged options.
        return source.execute()
                .map(LocationLoader::extractLocations)
                .map(this::toSortedTitles);
    }
}
