/*
 * Keeps each account's searches in its own insertion-ordered map from integer id to the stored
 * JSON, created on first use under the account id, while one counter hands out ids across all
 * accounts. The routes lock that account map while walking or changing it. Save counts the
 * notifying searches other than the one being replaced, so re-saving a search that already
 * notifies does not count against the limit. The list route keeps the matching searches, sorts
 * them by name ignoring case, raises a page number below 1 to 1, and returns that page's slice
 * along with the pagination totals.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

import static stubs.backend.DiamondSearchApiStandIn.obj;
import static stubs.backend.DiamondSearchApiStandIn.str;

/**
 * Stand-in for the back end behind the app's app/savedsearch2/SavedSearchApi (savesearch/api):
 * each account's saved diamond searches, held in memory as the search JSON the app sends. The
 * search's filter carries its id (selectionID, given here on first save) and name (selectionName);
 * additionalFilter.notification its notification type ("Daily", "Immediately" or "No
 * Notification"). Save adds or, with an id, replaces; a second search of the same name is refused,
 * and so is a notification past the account's allowance. The list pages and filters by
 * notification type; the names list filters by a term; delete removes by id. Each save dates the
 * search (additionalFilter.savedSearch: dateCreated at first save, dateUpdated) and names the
 * saving member (createdBy).
 */
public final class SavedSearchApiStandIn implements BackendServer.Api {

    public static final int MAX_NOTIFICATIONS = 5;
    private static final String NO_NOTIFICATION = "No Notification";

    private final Map<Long, Map<Integer, JsonObject>> saved = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);

    @Override
    public void register(BackendServer server) {
        server.route("POST", "savesearch/api/SaveSearches", r -> {
            Account who = server.requireAccount(r);
            Map<Integer, JsonObject> mine = mine(who);
            JsonObject search = r.json();
            JsonObject filter = obj(search, "filter");
            String name = str(filter, "selectionName");
            if (name == null || name.trim().isEmpty()) {
                throw new HttpError(400, 400, "A saved search needs a name.");
            }
            String given = str(filter, "selectionID");
            Integer id = given == null ? null : Integer.valueOf(given);
            synchronized (mine) {
                for (Map.Entry<Integer, JsonObject> e : mine.entrySet()) {
                    if (!e.getKey().equals(id) && name.equalsIgnoreCase(str(obj(e.getValue(), "filter"), "selectionName"))) {
                        throw new HttpError(400, 409, "A saved search named " + name + " already exists.");
                    }
                }
                if (notifies(search) && notificationsOn(mine, id) >= MAX_NOTIFICATIONS) {
                    throw new HttpError(400, 429, "You have reached the maximum of " + MAX_NOTIFICATIONS
                            + " saved searches with notifications.");
                }
                // A change keeps the search's first save date.
                String created = id == null ? null : str(obj(obj(mine.get(id), "additionalFilter"), "savedSearch"), "dateCreated");
                if (id == null) {
                    id = nextId.getAndIncrement();
                    filter.addProperty("selectionID", id);
                }
                // The saved item's id goes with it too (additionalFilter.savedSearch.savedID), as the
                // details screen deletes by that.
                JsonObject additional = obj(search, "additionalFilter");
                if (additional == null) search.add("additionalFilter", additional = new JsonObject());
                JsonObject item = obj(additional, "savedSearch");
                if (item == null) additional.add("savedSearch", item = new JsonObject());
                item.addProperty("savedID", id);
                // Dated and signed, as the back end's answer carries them (the list shows both).
                String now = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date());
                item.addProperty("dateCreated", created == null ? now : created);
                item.addProperty("dateUpdated", now);
                item.addProperty("createdBy", who.firstName + " " + who.lastName);
                mine.put(id, search);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("saveSearch", search);
                data.put("notificationsOnCount", notificationsOn(mine, null));
                data.put("maxNotificationsAllowed", MAX_NOTIFICATIONS);
                return Response.data(data);
            }
        });
        server.route("POST", "savesearch/api/SaveSearches/List", r -> {
            Map<Integer, JsonObject> mine = mine(server.requireAccount(r));
            JsonObject request = r.json();
            String type = str(request, "notificationTypeOption");
            List<Integer> ids = new ArrayList<>();
            JsonArray wanted = DiamondSearchApiStandIn.arr(request, "savedSearchIDs");
            if (wanted != null) for (JsonElement e : wanted) ids.add(e.getAsInt());
            List<JsonObject> list = new ArrayList<>();
            synchronized (mine) {
                for (Map.Entry<Integer, JsonObject> e : mine.entrySet()) {
                    if (!ids.isEmpty() && !ids.contains(e.getKey())) continue;
                    if (type != null && !"All".equals(type) && !type.equals(notification(e.getValue()))) continue;
                    list.add(e.getValue());
                }
            }
            list.sort((a, b) -> String.valueOf(str(obj(a, "filter"), "selectionName"))
                    .compareToIgnoreCase(String.valueOf(str(obj(b, "filter"), "selectionName"))));
            int page = Math.max(1, request.has("pageNumber") ? request.get("pageNumber").getAsInt() : 1);
            int perPage = request.has("recordsPerPage") ? request.get("recordsPerPage").getAsInt() : 25;
            int from = Math.min(list.size(), (page - 1) * perPage);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("savedSearchList", list.subList(from, Math.min(list.size(), from + perPage)));
            data.put("notificationsOnCount", notificationsOn(mine, null));
            data.put("maxNotificationsAllowed", MAX_NOTIFICATIONS);
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", page);
            pagination.put("recordsPerPage", perPage);
            pagination.put("recordsReturned", Math.min(list.size(), from + perPage) - from);
            pagination.put("totalRecordsFound", list.size());
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", data);
            envelope.put("errors", null);
            envelope.put("pagination", pagination);
            return Response.json(200, envelope);
        });
        server.route("GET", "savesearch/api/SaveSearches/NamesList", r -> {
            Map<Integer, JsonObject> mine = mine(server.requireAccount(r));
            String term = r.query("term") == null ? "" : r.query("term").toLowerCase(Locale.ROOT);
            List<Map<String, Object>> names = new ArrayList<>();
            synchronized (mine) {
                for (Map.Entry<Integer, JsonObject> e : mine.entrySet()) {
                    String name = str(obj(e.getValue(), "filter"), "selectionName");
                    if (name != null && name.toLowerCase(Locale.ROOT).contains(term)) {
                        Map<String, Object> item = new LinkedHashMap<>();
                        item.put("id", e.getKey());
                        item.put("name", name);
                        names.add(item);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("namesList", names);
            return Response.data(data);
        });
        server.route("DELETE", "savesearch/api/SaveSearches", r -> {
            Map<Integer, JsonObject> mine = mine(server.requireAccount(r));
            JsonElement body = BackendServer.GSON.fromJson(r.body, JsonElement.class);
            synchronized (mine) {
                for (JsonElement e : body.getAsJsonArray()) mine.remove(e.getAsInt());
            }
            return Response.empty(200);
        });
    }

    private Map<Integer, JsonObject> mine(Account account) {
        return saved.computeIfAbsent(account.accountId, k -> new LinkedHashMap<>());
    }

    private static String notification(JsonObject search) {
        JsonObject settings = obj(obj(search, "additionalFilter"), "notification");
        String type = str(settings, "notificationType");
        if (type != null) return type;
        // The search form's save dialog sends the choice as flags rather than as a type.
        if (DiamondSearchApiStandIn.bool(settings, "sendImmediate")) return "Immediately";
        if (DiamondSearchApiStandIn.bool(settings, "sendDaily")) return "Daily";
        return NO_NOTIFICATION;
    }

    private static boolean notifies(JsonObject search) {
        return !NO_NOTIFICATION.equals(notification(search));
    }

    private static int notificationsOn(Map<Integer, JsonObject> mine, Integer except) {
        int n = 0;
        for (Map.Entry<Integer, JsonObject> e : mine.entrySet()) {
            if (!e.getKey().equals(except) && notifies(e.getValue())) n++;
        }
        return n;
    }

    // ---- what tests read ----

    /** The names of the account's saved searches, in the order saved. */
    public List<String> names(long accountId) {
        List<String> out = new ArrayList<>();
        Map<Integer, JsonObject> mine = saved.get(accountId);
        if (mine != null) {
            synchronized (mine) {
                for (JsonObject s : mine.values()) out.add(str(obj(s, "filter"), "selectionName"));
            }
        }
        return out;
    }
}
