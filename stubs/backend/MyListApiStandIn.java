/*
 * Serves the list routes from memory, and all state lasts only as long as this object. Lists sit
 * in a concurrent map under ids taken from a counter that starts at 1. Items put on a list are
 * copied from a catalog that tests fill through putCatalogItem, keyed as "type:id". Every route
 * first resolves the caller's account. visibleList answers 404 unless the caller owns the list or
 * collaborates on it, and ownedList adds a 403 for anyone but the owner. The list search filters
 * by role and by title (ignoring case) and sorts by title or by update time. It then slices out
 * one page, page 1 with 25 rows unless the query says otherwise, and wraps it with a pagination
 * block.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/mylist/data/MyListApi: discussing lists held in
 * memory. Each list has an owner and collaborators (accounts of the server core), items (id and
 * type, described from a catalog the tests fill, totalled into the list's price), and an activity
 * log of what was done to it. Lists are searched by role and title, sorted and paged; items and
 * collaborators are paged. Only the owner and collaborators see a list; only the owner renames it
 * or changes collaborators. A diamond is taken off all the member's lists at once. Comments travel through the list's chat channel (chat server
 * stand-in), not through this API.
 */
public final class MyListApiStandIn implements BackendServer.Api {

    /** One discussing list. */
    public static final class StoredList {
        public final String listId;
        public String title;
        public final long ownerAccountId;
        public final long createdMillis;
        public long updatedMillis;
        /** accountId → role ("Editor" …), the owner not included. */
        public final Map<Long, String> collaborators = new LinkedHashMap<>();
        public final List<StoredItem> items = new CopyOnWriteArrayList<>();
        public final List<String> activityLog = new CopyOnWriteArrayList<>();

        StoredList(String listId, String title, long ownerAccountId, long now) {
            this.listId = listId;
            this.title = title;
            this.ownerAccountId = ownerAccountId;
            this.createdMillis = now;
            this.updatedMillis = now;
        }

        public double total() {
            double sum = 0;
            for (StoredItem item : items) {
                sum += item.price;
            }
            return sum;
        }
    }

    /** An item (diamond or jewelry) as the catalog describes it. */
    public static final class StoredItem {
        public final long itemId;
        public final String type;
        public final String title;
        public final String description;
        public final double price;
        public final Long sellerId;
        public final String companyName;
        public String status = "Active";

        public StoredItem(long itemId, String type, String title, String description, double price,
                          Long sellerId, String companyName) {
            this.itemId = itemId;
            this.type = type;
            this.title = title;
            this.description = description;
            this.price = price;
            this.sellerId = sellerId;
            this.companyName = companyName;
        }
    }

    private final Map<String, StoredList> lists = new ConcurrentHashMap<>();
    private final Map<String, StoredItem> catalog = new ConcurrentHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private BackendServer server;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("GET", "mylist/api/MyLists", r -> {
            Account account = server.requireAccount(r);
            List<String> roles = r.query.get("roles");
            String title = r.query("title");
            List<StoredList> found = new ArrayList<>();
            for (StoredList list : lists.values()) {
                String role = roleOf(list, account.accountId);
                if (role == null || (roles != null && !roles.isEmpty() && !roles.contains(role))) {
                    continue;
                }
                if (title != null && !title.isEmpty()
                        && (list.title == null || !list.title.toLowerCase(Locale.ROOT).contains(title.toLowerCase(Locale.ROOT)))) {
                    continue;
                }
                found.add(list);
            }
            Comparator<StoredList> order = "Title".equalsIgnoreCase(r.query("sortBy"))
                    ? Comparator.comparing(l -> l.title == null ? "" : l.title.toLowerCase(Locale.ROOT))
                    : Comparator.comparingLong(l -> l.updatedMillis);
            if ("Descending".equalsIgnoreCase(r.query("sortOrder"))) {
                order = order.reversed();
            }
            found.sort(order);
            List<Object> json = new ArrayList<>();
            for (StoredList list : slice(found, r)) {
                json.add(listJson(list));
            }
            return page("myLists", json, r, found.size());
        });
        server.route("POST", "mylist/api/MyLists/V2", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            String title = body.has("title") && !body.get("title").isJsonNull() ? body.get("title").getAsString().trim() : "";
            if (title.isEmpty()) {
                throw new HttpError(400, 400, "The list title is required.");
            }
            for (StoredList list : lists.values()) {
                if (list.ownerAccountId == account.accountId && title.equalsIgnoreCase(list.title)) {
                    throw new HttpError(400, 400, "A list with this title already exists.");
                }
            }
            long now = System.currentTimeMillis();
            StoredList list = new StoredList(String.valueOf(nextId.getAndIncrement()), title, account.accountId, now);
            list.activityLog.add("create " + title);
            lists.put(list.listId, list);
            return noErrors();
        });
        server.route("GET", "mylist/api/MyLists/{listId}", r -> {
            Account account = server.requireAccount(r);
            return Response.data(listJson(visibleList(r.param("listId"), account)));
        });
        server.route("PUT", "mylist/api/MyLists/{listId}/title", r -> {
            Account account = server.requireAccount(r);
            StoredList list = ownedList(r.param("listId"), account);
            String title = rawString(r.body);
            if (title.isEmpty()) {
                throw new HttpError(400, 400, "The list title is required.");
            }
            list.activityLog.add("rename " + list.title + " -> " + title);
            list.title = title;
            list.updatedMillis = System.currentTimeMillis();
            return noErrors();
        });
        // The app's one caller (the diamond search results, a diamond's list mark turned off) sends
        // a diamond id here: the diamond leaves every list the member sees.
        server.route("DELETE", "mylist/api/MyLists/diamond/{diamondId}", r -> {
            Account account = server.requireAccount(r);
            long diamondId = Long.parseLong(r.param("diamondId"));
            for (StoredList list : lists.values()) {
                int index = roleOf(list, account.accountId) == null ? -1 : indexOf(list, diamondId, "Diamond");
                if (index >= 0) {
                    list.items.remove(index);
                    list.activityLog.add("remove_item Diamond " + diamondId);
                    list.updatedMillis = System.currentTimeMillis();
                }
            }
            return noErrors();
        });
        server.route("POST", "mylist/api/MyLists/{listId}/items", r -> {
            Account account = server.requireAccount(r);
            StoredList list = visibleList(r.param("listId"), account);
            JsonArray items = JsonParser.parseString(r.body).getAsJsonArray();
            int added = 0;
            for (JsonElement e : items) {
                JsonObject o = e.getAsJsonObject();
                long itemId = o.get("itemId").getAsLong();
                String type = o.get("type").getAsString();
                if ("Diamond ID".equals(type)) {
                    type = "Diamond";
                }
                if (indexOf(list, itemId, type) >= 0) {
                    continue;
                }
                StoredItem known = catalog.get(type + ":" + itemId);
                if (known == null) {
                    throw new HttpError(404, 404, type + " " + itemId + " was not found.");
                }
                list.items.add(new StoredItem(known.itemId, known.type, known.title, known.description,
                        known.price, known.sellerId, known.companyName));
                list.activityLog.add("add_item " + type + " " + itemId);
                added++;
            }
            if (added > 0) {
                list.updatedMillis = System.currentTimeMillis();
            }
            return noErrors();
        });
        server.route("GET", "mylist/api/MyLists/{listId}/items", r -> {
            Account account = server.requireAccount(r);
            StoredList list = visibleList(r.param("listId"), account);
            List<Object> json = new ArrayList<>();
            for (StoredItem item : slice(list.items, r)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("itemId", item.itemId);
                m.put("type", item.type);
                m.put("title", item.title);
                m.put("description", item.description);
                m.put("price", item.price);
                m.put("originalPrice", item.price);
                m.put("status", item.status);
                m.put("sellerId", item.sellerId);
                m.put("companyName", item.companyName);
                json.add(m);
            }
            return page("items", json, r, list.items.size());
        });
        server.route("DELETE", "mylist/api/MyLists/{listId}/items/{itemId}/type/{itemType}", r -> {
            Account account = server.requireAccount(r);
            StoredList list = visibleList(r.param("listId"), account);
            int index = indexOf(list, Long.parseLong(r.param("itemId")), r.param("itemType"));
            if (index < 0) {
                throw new HttpError(404, 404, "The item is not on this list.");
            }
            list.items.remove(index);
            list.activityLog.add("remove_item " + r.param("itemType") + " " + r.param("itemId"));
            list.updatedMillis = System.currentTimeMillis();
            return noErrors();
        });
        server.route("GET", "mylist/api/MyLists/{listId}/collaborators", r -> {
            Account account = server.requireAccount(r);
            StoredList list = visibleList(r.param("listId"), account);
            List<Object> all = new ArrayList<>();
            all.add(collaboratorJson(list.ownerAccountId, "Owner"));
            for (Map.Entry<Long, String> c : list.collaborators.entrySet()) {
                all.add(collaboratorJson(c.getKey(), c.getValue()));
            }
            return page("collaborators", slice(all, r), r, all.size());
        });
        server.route("POST", "mylist/api/MyLists/{listId}/collaborators", r -> {
            Account account = server.requireAccount(r);
            StoredList list = ownedList(r.param("listId"), account);
            List<Long> memberIds = new ArrayList<>();
            for (JsonElement e : JsonParser.parseString(r.body).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Account invited = server.account(o.get("accountId").getAsLong());
                if (invited == null) {
                    throw new HttpError(404, 404, "The member was not found.");
                }
                if (invited.accountId == list.ownerAccountId || list.collaborators.containsKey(invited.accountId)) {
                    continue;
                }
                list.collaborators.put(invited.accountId, o.has("role") ? o.get("role").getAsString() : "Editor");
                list.activityLog.add("add_collaborator " + invited.contactId);
                memberIds.add(invited.contactId);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("memberIds", memberIds);
            return Response.data(data);
        });
        server.route("DELETE", "mylist/api/MyLists/{listId}/collaborators/{collaboratorId}", r -> {
            Account account = server.requireAccount(r);
            StoredList list = visibleList(r.param("listId"), account);
            long memberId = Long.parseLong(r.param("collaboratorId"));
            Long removed = null;
            for (Long accountId : list.collaborators.keySet()) {
                Account c = server.account(accountId);
                if (c != null && c.contactId == memberId) {
                    removed = accountId;
                }
            }
            // The owner removes anyone; a collaborator may remove only himself (leaving the list).
            if (removed == null || (list.ownerAccountId != account.accountId && removed != account.accountId)) {
                throw new HttpError(404, 404, "The collaborator is not on this list.");
            }
            list.collaborators.remove(removed);
            list.activityLog.add("remove_collaborator " + memberId);
            return noErrors();
        });
    }

    // ---- what tests read or set ----

    /** Puts an item the lists can take: type "Diamond" or "Jewelry". */
    public void putCatalogItem(StoredItem item) {
        catalog.put(item.type + ":" + item.itemId, item);
    }

    public List<StoredList> lists() {
        return new ArrayList<>(lists.values());
    }

    public StoredList list(String listId) {
        return lists.get(listId);
    }

    // ---- helpers ----

    private static String roleOf(StoredList list, long accountId) {
        return list.ownerAccountId == accountId ? "Owner" : list.collaborators.get(accountId);
    }

    private StoredList visibleList(String listId, Account account) {
        StoredList list = lists.get(listId);
        if (list == null || roleOf(list, account.accountId) == null) {
            throw new HttpError(404, 404, "The list was not found.");
        }
        return list;
    }

    private StoredList ownedList(String listId, Account account) {
        StoredList list = visibleList(listId, account);
        if (list.ownerAccountId != account.accountId) {
            throw new HttpError(403, 403, "Only the owner of the list can do this.");
        }
        return list;
    }

    private static int indexOf(StoredList list, long itemId, String type) {
        for (int i = 0; i < list.items.size(); i++) {
            StoredItem item = list.items.get(i);
            if (item.itemId == itemId && item.type.equalsIgnoreCase(type)) {
                return i;
            }
        }
        return -1;
    }

    /** The title body is a JSON string ("…") or plain text, as the converter sends it. */
    private static String rawString(String body) {
        String s = body == null ? "" : body.trim();
        if (s.startsWith("\"")) {
            s = JsonParser.parseString(s).getAsString();
        }
        return s.trim();
    }

    private Map<String, Object> listJson(StoredList list) {
        Map<String, Object> m = new LinkedHashMap<>();
        Account owner = server.account(list.ownerAccountId);
        m.put("listId", list.listId);
        m.put("title", list.title);
        m.put("description", null);
        m.put("creatorAccountId", list.ownerAccountId);
        m.put("creatorMemberId", owner == null ? 0 : owner.contactId);
        m.put("collaboratorsCount", list.collaborators.size() + 1);
        m.put("itemsCount", list.items.size());
        m.put("createdDate", isoDate(list.createdMillis));
        m.put("dateUpdated", isoDate(list.updatedMillis));
        m.put("channelUrl", "list_channel_" + list.listId);
        m.put("price", list.total());
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("accountId", list.ownerAccountId);
        o.put("contactId", owner == null ? 0 : owner.contactId);
        o.put("role", "Owner");
        o.put("firstName", owner == null ? null : owner.firstName);
        o.put("lastName", owner == null ? null : owner.lastName);
        m.put("owner", o);
        return m;
    }

    private Map<String, Object> collaboratorJson(long accountId, String role) {
        Account a = server.account(accountId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("accountId", accountId);
        m.put("memberId", a == null ? 0 : a.contactId);
        m.put("role", role);
        m.put("firstName", a == null ? "" : a.firstName);
        m.put("lastName", a == null ? "" : a.lastName);
        m.put("companyName", a == null ? null : a.companyName);
        return m;
    }

    private static <T> List<T> slice(List<T> all, Request r) {
        int page = Math.max(1, r.queryInt("currentPage", 1));
        int perPage = Math.max(1, r.queryInt("itemsPerPage", 25));
        int from = (page - 1) * perPage;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + perPage)));
    }

    /** {"data": {key: [...]}, "pagination": {...}}: the page's rows wrapped under their key. */
    private static Response page(String key, List<Object> rows, Request r, int total) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, rows);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("currentPage", Math.max(1, r.queryInt("currentPage", 1)));
        pagination.put("recordsPerPage", Math.max(1, r.queryInt("itemsPerPage", 25)));
        pagination.put("recordsReturned", rows.size());
        pagination.put("totalRecordsFound", total);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", data);
        envelope.put("errors", null);
        envelope.put("pagination", pagination);
        return Response.json(200, envelope);
    }

    private static String isoDate(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new java.util.Date(millis));
    }

    private static Response noErrors() {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errors", null);
        return Response.json(200, envelope);
    }
}
