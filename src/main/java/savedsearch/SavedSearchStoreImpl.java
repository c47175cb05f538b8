/*
 * Implements the saved-search store over two backends. Searches go through the database's
 * saved-search DAO as SavedSearch rows stamped with the current time. Last locations and
 * sort-option lists live in SharedPreferences. Locations are kept as one Gson JSON string. Each
 * sort option is Base64-serialized, and the list is spread over numbered keys plus a size key by
 * writeStringList, with readStringList reading it back.
 */
package savedsearch;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvozo.core.utils.Base64Serializer;
import com.zenvozo.diamonds.api.data.local.SavedSearchesDatabase;
import com.zenvozo.diamonds.api.data.models.SortOption;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import entity.SavedSearch;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SavedSearchStoreImpl implements SavedSearchStore {

    public final SavedSearchesDatabase database;
    public final SharedPreferences preferences;
    public final Gson gson;

    /**
     * Created by the first getInstance call. Later calls return that instance and ignore their
     * arguments.
     */
    public static SavedSearchStoreImpl instance = null;

    public SavedSearchStoreImpl(SavedSearchesDatabase database, SharedPreferences preferences, Gson gson) {
        this.database = database;
        this.preferences = preferences;
        this.gson = gson;
    }

    public static SavedSearchStoreImpl getInstance(SavedSearchesDatabase database, SharedPreferences preferences, Gson gson) {
        if (instance == null) {
            instance = new SavedSearchStoreImpl(database, preferences, gson);
        }
        return instance;
    }

    @Override
    public Set<String> getLastSearchedLocations() {
        // The empty default means nothing has been saved, and a new empty LinkedHashSet is
        // returned in that case.
        String jsonResponse = preferences.getString("last_searched_locations", "");
        if (!jsonResponse.isEmpty()) {
            return gson.fromJson(jsonResponse, new TypeToken<Set<String>>() {
            }.getType());
        }
        return new LinkedHashSet<>();
    }

    @Override
    public List<DiamondSearch> getSearches(int limit, int skip) {
        List<DiamondSearch> items = new ArrayList<>();
        // The DAO takes skip before limit, the reverse of this method's parameter order.
        List<SavedSearch> savedSearches = database.savedSearchDao().getSavedSearches(skip, limit);
        for (SavedSearch savedSearch : savedSearches) {
            items.add(savedSearch.getPayload());
        }
        return items;
    }

    @Override
    public void addSearch(DiamondSearch search) {
        // Each insert is stamped with the current wall-clock milliseconds.
        database.savedSearchDao().insert(new SavedSearch(System.currentTimeMillis(), search));
    }

    @Override
    public void saveLastSearchedLocations(Set<String> locations) {
        preferences.edit()
                .putString("last_searched_locations", gson.toJson(locations))
                .apply();
    }

    @Override
    public List<SortOption> getItems(String prefName) {
        List<String> savedLayoutOptions = readStringList(prefName);
        List<SortOption> gridLayoutOptions = new ArrayList<>();

        for (String option : savedLayoutOptions) {
            // Entries that deserialize to null are dropped, so the result can be shorter than the
            // stored size.
            SortOption sortOption = (SortOption) Base64Serializer.deserializeUntyped(option);
            if (sortOption != null) {
                gridLayoutOptions.add(sortOption);
            }
        }

        return gridLayoutOptions;
    }

    @Override
    public void saveItems(List<SortOption> obj, String prefName) {
        // Serialized strings keep the input order, which becomes their numbered key order.
        List<String> values = new ArrayList<>(obj.size());

        for (int i = 0; i < obj.size(); i++) {
            values.add(Base64Serializer.serialize(obj.get(i)));
        }

        writeStringList(values, prefName);
    }

    /**
     * @param p - key prefix of the stored list
     * @return List <String> list of strings stored in the preferences
     */
    public final List<String> readStringList(String p) {
        // Reads the count from the p_size key, defaulting to 0, then reads p_0 up to p_(size-1).
        // For example, with prefix "sort" and sort_size = 2 it reads sort_0 and sort_1. A missing
        // index key comes back as null.
        int size = preferences.getInt(p + "_size", 0);
        List<String> array = new ArrayList<>(size);

        for (int i = 0; i < size; i++) {
            array.add(preferences.getString(p + "_" + i, null));
        }
        return array;
    }

    /**
     * @param array - the new List of data
     * @param p     - key prefix under which the list is saved
     */
    public final void writeStringList(List<String> array, String p) {
        // The old size is read first so leftover keys can be removed. For example, shrinking from
        // 3 to 1 writes x_size = 1 and x_0, then removes x_1 and x_2.
        int oldValuesSize = preferences.getInt(p + "_size", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(p + "_size", array.size());

        for (int i = 0; i < array.size(); i++) {
            editor.putString(p + "_" + i, array.get(i));
        }

        if (array.size() < oldValuesSize) {
            for (int i = array.size(); i < oldValuesSize; i++) {
                editor.remove(p + "_" + i);
            }
        }
        // One editor holds the size, the items and the removals, so they are applied together.
        editor.apply();
    }
}
