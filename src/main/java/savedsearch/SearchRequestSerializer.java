/*
 * Converts DiamondSearch requests to and from JSON with the shared Gson instance. serializeRequest
 * briefly swaps the attached saved-search info for an empty SavedItemInfo so the original is not
 * written, then puts it back on the same object.
 */
package savedsearch;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenvozo.diamonds.api.network.request.SavedItemInfo;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;

import json.GsonProvider;

public class SearchRequestSerializer {
    public final Gson gson = GsonProvider.getGson();

    /**
     * Changes the passed request while it runs. If toJson throws, the original saved search is not
     * put back.
     */
    public String serializeRequest(DiamondSearch searchRequest) {
        String serializedString;
        // Serialize without the attached saved search, then put it back.
        SavedItemInfo oldSavedItemInfo = searchRequest.getAdditionalFilter().getSavedSearch();
        searchRequest.getAdditionalFilter().setSavedSearch(new SavedItemInfo());
        serializedString = gson.toJson(searchRequest);
        searchRequest.getAdditionalFilter().setSavedSearch(oldSavedItemInfo);
        return serializedString;
    }

    public DiamondSearch deserializeRequest(String searchRequestString) {
        // An anonymous TypeToken supplies the target type. The JSON never carries the original
        // saved-search info.
        return gson.fromJson(searchRequestString, new TypeToken<DiamondSearch>() {
        }.getType());
    }

}
