package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's diamonds/service/DiamondApi, its promoted-diamonds
 * part: the impressions the app reports of a promoted diamond it showed (clicked, added to
 * favourites, seller contacted), each against an impression id that the promoted search of
 * {@link DiamondSearchApiStandIn} handed out; and the details part, on the diamonds that stand-in
 * holds: a diamond's details (with the caller's personal note, its tracking and availability),
 * a found diamond's duplicates (the same stone, by lab and certificate number, listed by other sellers),
 * personal notes (save, edit, delete), incorrect-listing reports, availability updates, and the
 * media (the image and video its diamonds list), the
 * tracked diamonds in named groups (track, create and rename a group, list, move between groups,
 * untrack, delete groups), per
 * account; and the matched-pairs search over the diamonds that match a search; and the active
 * trade show: its name, dates and booth, its exhibiting sellers (searched by name, paged) and the
 * diamonds those sellers list (searched by the filter, paged, each with its seller's booth).
 * Held in memory.
 */
public final class DiamondApiStandIn implements BackendServer.Api {

    /** One impression event: the impression id, the diamond it was for and what happened. */
    public static final class Impression {
        public final String impressionId;
        public final int diamondId;
        public final String event;

        Impression(String impressionId, int diamondId, String event) {
            this.impressionId = impressionId;
            this.diamondId = diamondId;
            this.event = event;
        }
    }

    private final List<Impression> events = new CopyOnWriteArrayList<>();
    /** "accountId:diamondId" → note {noteID, diamondId, note, noteType}. */
    private final Map<String, JsonObject> notes = new LinkedHashMap<>();
    private final AtomicLong nextNote = new AtomicLong(1);
    /** accountId → group id → tracked diamond ids, groups in the order made. */
    private final Map<Long, Map<Long, List<Integer>>> groups = new LinkedHashMap<>();
    private final AtomicLong nextGroup = new AtomicLong(1);
    /** group id → {name, dateCreated, createdBy, dateUpdated, updatedBy}. */
    private final Map<Long, JsonObject> groupInfo = new LinkedHashMap<>();
    private static final java.text.SimpleDateFormat DATE = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.US);
    private final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** diamond id → availability set by its seller. */
    private final Map<Integer, String> availability = new LinkedHashMap<>();

    @Override
    public void register(BackendServer server) {
        registerPairSearch(server);
        registerTradeShow(server);
        for (String event : new String[]{"impressionClicked", "impressionAddedFavorite", "impressionContactedSeller"}) {
            server.route("PUT", "api/PromotedDiamondsSearch/impressions/{impressionId}/" + event, r -> {
                server.requireAccount(r);
                String id = r.param("impressionId");
                DiamondSearchApiStandIn search = server.api(DiamondSearchApiStandIn.class);
                Integer diamondId;
                synchronized (search.impressions) {
                    diamondId = search.impressions.get(id);
                }
                if (diamondId == null) {
                    throw new HttpError(404, 404, "Unknown impression.");
                }
                events.add(new Impression(id, diamondId, event));
                return Response.error(200, 0, "");
            });
        }
        // A diamond's media: its image (files.imageURL) as one media item in its original and a
        // small size; videoURL, when it has one, as its video.
        server.route("POST", "api/Media/Diamond/{diamondId}/v2/originalSize/{originalSize}", r -> {
            server.requireAccount(r);
            int id = r.intParam("diamondId");
            JsonObject d = server.api(DiamondSearchApiStandIn.class).find(id);
            if (d == null) {
                throw new HttpError(404, 404, "The diamond is not listed.");
            }
            JsonObject files = DiamondSearchApiStandIn.obj(d, "files");
            String image = DiamondSearchApiStandIn.str(files, "imageURL");
            String video = DiamondSearchApiStandIn.str(files, "videoURL");
            List<Object> items = new ArrayList<>();
            if (image != null) {
                List<Object> sizes = new ArrayList<>();
                for (String size : new String[]{"original", "small"}) {
                    Map<String, Object> url = new LinkedHashMap<>();
                    url.put("mediaUrl", image);
                    url.put("size", size);
                    sizes.add(url);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("mediaItemId", id);
                item.put("fileName", image.substring(image.lastIndexOf('/') + 1));
                item.put("mediaSizeUrls", sizes);
                items.add(item);
            }
            Map<String, Object> media = new LinkedHashMap<>();
            media.put("diamondId", id);
            media.put("videoUrls", video == null ? new ArrayList<>() : java.util.Collections.singletonList(video));
            media.put("mediaItemUrls", items);
            return Response.data(media);
        });
        server.route("GET", "api/DiamondDetails/{diamondId}", r -> {
            long account = server.requireAccount(r).accountId;
            int id = r.intParam("diamondId");
            JsonObject d = server.api(DiamondSearchApiStandIn.class).find(id);
            if (d == null) {
                throw new HttpError(404, 404, "The diamond is not listed.");
            }
            return Response.data(forCaller(account, id, d));
        });
        server.route("POST", "api/Note", r -> {
            long account = server.requireAccount(r).accountId;
            JsonObject body = r.json();
            if (!body.has("diamondId") || body.get("diamondId").isJsonNull()) {
                throw new HttpError(400, 400, "The diamond is required.");
            }
            int id = body.get("diamondId").getAsInt();
            if (server.api(DiamondSearchApiStandIn.class).find(id) == null) {
                throw new HttpError(404, 404, "The diamond is not listed.");
            }
            String text = body.has("noteText") && !body.get("noteText").isJsonNull() ? body.get("noteText").getAsString() : "";
            if (text.trim().isEmpty()) {
                throw new HttpError(400, 400, "The note is empty.");
            }
            synchronized (this) {
                JsonObject note = notes.get(account + ":" + id);
                if (note == null) {
                    note = new JsonObject();
                    note.addProperty("noteID", nextNote.getAndIncrement());
                    note.addProperty("diamondId", id);
                    notes.put(account + ":" + id, note);
                }
                note.addProperty("note", text);
                note.addProperty("noteType", body.has("noteCategory") && !body.get("noteCategory").isJsonNull()
                        ? body.get("noteCategory").getAsString() : "Green Category");
            }
            return Response.empty(200);
        });
        server.route("DELETE", "api/Note", r -> {
            long account = server.requireAccount(r).accountId;
            String id = r.query("id");
            synchronized (this) {
                for (Map.Entry<String, JsonObject> e : notes.entrySet()) {
                    if (e.getKey().startsWith(account + ":") && e.getValue().get("noteID").getAsString().equals(id)) {
                        notes.remove(e.getKey());
                        return Response.empty(200);
                    }
                }
            }
            throw new HttpError(404, 404, "Unknown note.");
        });
        server.route("POST", "api/IncorrectListing", r -> {
            server.requireAccount(r);
            reports.add(r.json());
            return Response.empty(200);
        });
        server.route("PUT", "api/UpdateDiamondAvailability", r -> {
            server.requireAccount(r);
            String value = r.query("Availability");
            synchronized (this) {
                for (int id : ints(r)) {
                    // the None choice comes as the literal "null": the diamond has no availability
                    if (value == null || value.isEmpty() || "null".equals(value)) availability.remove(id);
                    else availability.put(id, value);
                }
            }
            // the app reads the answer as a JSON string (Single<String> over Gson)
            return Response.json(200, "OK");
        });
        server.route("POST", "api/TrackDiamonds/Track", r -> {
            BackendServer.Account who = server.requireAccount(r);
            long account = who.accountId;
            List<Integer> ids = new ArrayList<>();
            JsonObject body = r.json();
            JsonObject filter = body.has("filter") && body.get("filter").isJsonObject() ? body.getAsJsonObject("filter") : null;
            JsonArray array = filter == null || !filter.has("diamondIDs") || !filter.get("diamondIDs").isJsonArray()
                    ? new JsonArray() : filter.getAsJsonArray("diamondIDs");
            for (JsonElement e : array) {
                if (server.api(DiamondSearchApiStandIn.class).find(e.getAsInt()) != null) ids.add(e.getAsInt());
            }
            String name = filter != null && filter.has("selectionName") && !filter.get("selectionName").isJsonNull()
                    ? filter.get("selectionName").getAsString().trim() : "";
            // A search that names a tracked group (additionalFilter.trackDiamonds.trackDiamondsID)
            // updates that group: its name and its diamonds.
            Long groupId = null;
            JsonObject additional = body.has("additionalFilter") && body.get("additionalFilter").isJsonObject()
                    ? body.getAsJsonObject("additionalFilter") : null;
            JsonObject track = additional != null && additional.has("trackDiamonds") && additional.get("trackDiamonds").isJsonObject()
                    ? additional.getAsJsonObject("trackDiamonds") : null;
            if (track != null && track.has("trackDiamondsID") && !track.get("trackDiamondsID").isJsonNull()) {
                groupId = track.get("trackDiamondsID").getAsLong();
            }
            synchronized (this) {
                Map<Long, List<Integer>> mine = accountGroups(account);
                if (groupId != null && mine.containsKey(groupId)) {
                    List<Integer> group = mine.get(groupId);
                    for (int id : ids) if (!group.contains(id)) group.add(id);
                    JsonObject info = groupInfo.get(groupId);
                    if (!name.isEmpty()) info.addProperty("name", name);
                    info.addProperty("dateUpdated", DATE.format(new java.util.Date()));
                    info.addProperty("updatedBy", who.firstName + " " + who.lastName);
                    return Response.error(200, 0, "");
                }
                if (ids.isEmpty() && name.isEmpty()) {
                    throw new HttpError(400, 400, "No diamonds to track.");
                }
                long id = nextGroup.getAndIncrement();
                mine.put(id, ids);
                JsonObject info = new JsonObject();
                info.addProperty("name", name.isEmpty() ? "Tracked group " + id : name);
                info.addProperty("dateCreated", DATE.format(new java.util.Date()));
                info.addProperty("createdBy", who.firstName + " " + who.lastName);
                groupInfo.put(id, info);
            }
            return Response.error(200, 0, "");
        });
        server.route("POST", "api/TrackDiamonds/List", r -> {
            long account = server.requireAccount(r).accountId;
            JsonObject page = r.json();
            int number = page.has("pageNumber") ? page.get("pageNumber").getAsInt() : 1;
            int per = page.has("recordsPerPage") ? page.get("recordsPerPage").getAsInt() : 50;
            List<Object> list = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<Long, List<Integer>> group : accountGroups(account).entrySet()) {
                    JsonObject info = groupInfo.get(group.getKey());
                    Map<String, Object> filter = new LinkedHashMap<>();
                    filter.put("diamondIDs", new ArrayList<>(group.getValue()));
                    filter.put("selectionName", info.get("name").getAsString());
                    filter.put("selectionID", group.getKey());
                    Map<String, Object> track = new LinkedHashMap<>();
                    track.put("trackDiamondsID", group.getKey());
                    track.put("dateCreated", info.get("dateCreated").getAsString());
                    track.put("createdByContactName", info.get("createdBy").getAsString());
                    if (info.has("dateUpdated")) {
                        track.put("dateUpdated", info.get("dateUpdated").getAsString());
                        track.put("updatedByContactName", info.get("updatedBy").getAsString());
                    }
                    track.put("totalDiamondsCount", group.getValue().size());
                    Map<String, Object> search = new LinkedHashMap<>();
                    search.put("filter", filter);
                    search.put("additionalFilter", java.util.Collections.singletonMap("trackDiamonds", track));
                    list.add(search);
                }
            }
            int from = Math.min(list.size(), Math.max(0, number - 1) * per);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("trackDiamondsList", list.subList(from, Math.min(list.size(), from + per)));
            return Response.data(data);
        });
        server.route("POST", "api/TrackDiamonds/MoveToGroup/FromGroup/{fromGroup}/ToGroup/{toGroup}", r -> {
            long account = server.requireAccount(r).accountId;
            List<Integer> ids = ints(r);
            synchronized (this) {
                Map<Long, List<Integer>> mine = accountGroups(account);
                List<Integer> from = mine.get(Long.parseLong(r.param("fromGroup")));
                List<Integer> to = mine.get(Long.parseLong(r.param("toGroup")));
                if (from == null || to == null) {
                    throw new HttpError(404, 404, "Unknown group.");
                }
                from.removeAll(ids);
                for (int id : ids) if (!to.contains(id)) to.add(id);
            }
            return Response.empty(200);
        });
        for (String path : new String[]{"api/TrackDiamonds/unTrack", "api/TrackDiamonds/UntrackFromAllGroups"}) {
            server.route("POST", path, r -> {
                long account = server.requireAccount(r).accountId;
                List<Integer> ids = ints(r);
                synchronized (this) {
                    for (List<Integer> group : accountGroups(account).values()) group.removeAll(ids);
                }
                return Response.error(200, 0, "");
            });
        }
        server.route("POST", "api/TrackDiamonds/DeleteTrackGroup", r -> {
            long account = server.requireAccount(r).accountId;
            synchronized (this) {
                for (int id : ints(r)) {
                    if (accountGroups(account).remove((long) id) != null) groupInfo.remove((long) id);
                }
            }
            return Response.error(200, 0, "");
        });
    }

    /** The availability a seller set on a diamond (its short title), or null. */
    public synchronized String availability(int diamondId) {
        return availability.get(diamondId);
    }

    /** A listed diamond as a member sees it: with the member's note, tracking and its availability. */
    synchronized JsonObject forCaller(long account, int id, JsonObject d) {
        JsonObject copy = d.deepCopy();
        JsonObject note = notes.get(account + ":" + id);
        if (note != null) {
            copy.addProperty("note", note.get("note").getAsString());
            copy.addProperty("noteID", note.get("noteID").getAsLong());
            copy.addProperty("noteTypeTitle", note.get("noteType").getAsString());
        }
        copy.addProperty("isTracking", trackedIds(account).contains(id));
        if (availability.containsKey(id)) {
            copy.addProperty("availability", availability.get(id));
            // the app sends the short title, and shows it under availabilityShortTitle
            copy.addProperty("availabilityShortTitle", availability.get(id));
        }
        return copy;
    }

    /**
     * A found diamond as a member sees it in search results, with its duplicates: the same stone
     * (lab and certificate number) listed by other sellers.
     */
    JsonObject withDuplicates(long account, int id, JsonObject d, DiamondSearchApiStandIn listed) {
        JsonObject shown = d.deepCopy();
        JsonArray duplicates = new JsonArray();
        for (int other : listed.ids()) {
            JsonObject o = listed.find(other);
            if (other != id && d.has("certificateNumber") && d.get("certificateNumber").equals(o.get("certificateNumber"))
                    && String.valueOf(d.get("lab")).equals(String.valueOf(o.get("lab")))) {
                duplicates.add(forCaller(account, other, o));
            }
        }
        shown.add("duplicates", duplicates);
        return shown;
    }

    private static List<Integer> ints(Request r) {
        List<Integer> ids = new ArrayList<>();
        JsonElement e = BackendServer.GSON.fromJson(r.body, JsonElement.class);
        if (e == null || !e.isJsonArray()) {
            throw new HttpError(400, 400, "The request body is not a list of ids.");
        }
        for (JsonElement id : e.getAsJsonArray()) ids.add(id.getAsInt());
        return ids;
    }

    private Map<Long, List<Integer>> accountGroups(long account) {
        return groups.computeIfAbsent(account, a -> new LinkedHashMap<>());
    }

    private List<Integer> trackedIds(long account) {
        List<Integer> ids = new ArrayList<>();
        for (List<Integer> group : accountGroups(account).values()) ids.addAll(group);
        return ids;
    }

    // ---- what tests read ----

    /** The personal notes held, each {noteID, diamondId, note, noteType}. */
    public synchronized List<JsonObject> notes() {
        return new ArrayList<>(notes.values());
    }

    /** The incorrect-listing reports received, as sent. */
    public List<JsonObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The tracked diamond ids of an account, by group id. */
    /** The names of an account's tracked groups, in the order made. */
    public synchronized List<String> trackedGroupNames(long accountId) {
        List<String> names = new ArrayList<>();
        for (Long id : accountGroups(accountId).keySet()) names.add(groupInfo.get(id).get("name").getAsString());
        return names;
    }

    public synchronized Map<Long, List<Integer>> trackedGroups(long accountId) {
        return new LinkedHashMap<>(accountGroups(accountId));
    }

    public List<Impression> impressions() {
        return new ArrayList<>(events);
    }
    // ---- the matched-pairs search ----

    private final List<JsonObject> pairSearches = new CopyOnWriteArrayList<>();

    /** The matched-pairs searches received, as sent. */
    public List<JsonObject> pairSearches() {
        return new ArrayList<>(pairSearches);
    }

    /**
     * The matched pairs among the diamonds that match the search, in the search's sort order: two
     * diamonds of the same shape, colour and clarity whose sizes differ by 5% or less, each diamond
     * in one pair at most. Paged by the body's start and size (pairs); the pagination counts the
     * diamonds (two a pair), as the app's pair pager reads it.
     */
    private void registerPairSearch(BackendServer server) {
        server.route("POST", "api/Search/PairResults/mobile", r -> {
            server.requireAccount(r);
            JsonObject search = r.json();
            pairSearches.add(search);
            List<JsonObject> found = DiamondSearchApiStandIn.sort(server.api(DiamondSearchApiStandIn.class).matching(search), search);
            List<Map<String, Object>> pairs = new ArrayList<>();
            List<JsonObject> paired = new ArrayList<>();
            for (JsonObject a : found) {
                if (paired.contains(a)) continue;
                for (JsonObject b : found) {
                    if (b == a || paired.contains(b) || !samePairGrades(a, b)) continue;
                    double sa = DiamondSearchApiStandIn.num(a, "size"), sb = DiamondSearchApiStandIn.num(b, "size");
                    if (Math.abs(sa - sb) > 0.05 * Math.max(sa, sb)) continue;
                    Map<String, Object> pair = new LinkedHashMap<>();
                    pair.put("diamondA", a);
                    pair.put("diamondB", b);
                    pairs.add(pair);
                    paired.add(a);
                    paired.add(b);
                    break;
                }
            }
            int size = search.has("size") ? Math.max(1, search.get("size").getAsInt()) : 50;
            int start = search.has("start") ? Math.max(0, search.get("start").getAsInt()) : 0;
            List<Map<String, Object>> page = start >= pairs.size() ? new ArrayList<>()
                    : new ArrayList<>(pairs.subList(start, Math.min(pairs.size(), start + size)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamondsResult", page);
            data.put("totalDiamondCount", pairs.size() * 2);
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", start / size + 1);
            pagination.put("recordsPerPage", size);
            pagination.put("recordsReturned", page.size() * 2);
            pagination.put("totalRecordsFound", pairs.size() * 2);
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", data);
            envelope.put("errors", null);
            envelope.put("pagination", pagination);
            return Response.json(200, envelope);
        });
    }

    private static boolean samePairGrades(JsonObject a, JsonObject b) {
        for (String grade : new String[]{"shape", "color", "clarity"}) {
            String x = DiamondSearchApiStandIn.str(a, grade);
            if (x == null || !x.equalsIgnoreCase(DiamondSearchApiStandIn.str(b, grade))) return false;
        }
        return true;
    }

    // ---- the active trade show ----

    /** The active show (ShowInfo's fields), or null when no show runs. */
    private volatile JsonObject show;
    /** The exhibiting sellers (CompanyInfo's fields), in booth order; accountID ties them to diamonds. */
    private final List<JsonObject> exhibitors = new CopyOnWriteArrayList<>();

    {
        openShow("JCK Las Vegas 2026", "2026-06-05", "2026-06-08", "Venetian Expo", "Hall D", "D-1420");
        exhibit(500, "Seller 1", "Belgium", "Hall C", "C-210", "Anna Peeters", "+3232345678", "https://seller1.example", true);
        exhibit(501, "Seller 2", "India", "Hall A", "A-118", "Ravi Shah", "+912267890123", "https://seller2.example", false);
    }

    private void registerTradeShow(BackendServer server) {
        // Open to guests as well: a visitor at the show browses before signing in.
        server.route("GET", "api/TradeShow/ActiveShowName", r -> Response.data(show));
        server.route("POST", "api/TradeShow/GetSellers", r -> {
            JsonObject body = r.json();
            String term = DiamondSearchApiStandIn.str(body, "SearchValue");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject c : exhibitors) {
                String company = DiamondSearchApiStandIn.str(c, "company");
                if (term == null || term.isEmpty() || (company != null
                        && company.toLowerCase(java.util.Locale.ROOT).contains(term.toLowerCase(java.util.Locale.ROOT)))) {
                    found.add(c);
                }
            }
            int page = body.has("PageNumber") && !body.get("PageNumber").isJsonNull() ? body.get("PageNumber").getAsInt() : 1;
            int perPage = body.has("RecordsPerPage") && !body.get("RecordsPerPage").isJsonNull() ? body.get("RecordsPerPage").getAsInt() : 50;
            return Response.page(found, page, perPage);
        });
        server.route("POST", "api/TradeShow/SearchDiamonds", r -> {
            JsonObject search = r.json();
            DiamondSearchApiStandIn store = server.api(DiamondSearchApiStandIn.class);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject d : DiamondSearchApiStandIn.sort(store.matching(search), search)) {
                JsonObject seller = exhibitor(DiamondSearchApiStandIn.obj(d, "seller"));
                if (seller != null) {
                    JsonObject copy = d.deepCopy();
                    copy.add("showListingSeller", seller);
                    found.add(copy);
                }
            }
            JsonObject paging = DiamondSearchApiStandIn.obj(search, "additionalFilter");
            int page = paging != null && paging.has("pageNumber") ? paging.get("pageNumber").getAsInt() : 1;
            int perPage = paging != null && paging.has("recordsPerPage") ? paging.get("recordsPerPage").getAsInt() : 50;
            int from = Math.max(0, (page - 1) * perPage);
            List<JsonObject> slice = from >= found.size() ? new ArrayList<>()
                    : new ArrayList<>(found.subList(from, Math.min(found.size(), from + perPage)));
            double carats = 0;
            for (JsonObject d : found) {
                carats += DiamondSearchApiStandIn.num(d, "size");
            }
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("diamondsResult", slice);
            summary.put("totalDiamondCount", found.size());
            summary.put("totalCarats", carats);
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", page);
            pagination.put("recordsPerPage", perPage);
            pagination.put("recordsReturned", slice.size());
            pagination.put("totalRecordsFound", found.size());
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", summary);
            envelope.put("errors", null);
            envelope.put("pagination", pagination);
            return Response.json(200, envelope);
        });
    }

    private JsonObject exhibitor(JsonObject seller) {
        if (seller == null || !seller.has("accountID")) return null;
        int account = seller.get("accountID").getAsInt();
        for (JsonObject c : exhibitors) {
            if (c.get("accountID").getAsInt() == account) return c;
        }
        return null;
    }

    /** Makes this the active show; null name ends it. */
    public void openShow(String name, String startDate, String endDate, String venue, String boothLocation, String boothNumber) {
        if (name == null) {
            show = null;
            return;
        }
        JsonObject s = new JsonObject();
        s.addProperty("showName", name);
        s.addProperty("displayShowName", name);
        s.addProperty("startDate", startDate);
        s.addProperty("endDate", endDate);
        s.addProperty("venue", venue);
        s.addProperty("obdevoBoothLocation", boothLocation);
        s.addProperty("obdevoBoothNumber", boothNumber);
        show = s;
    }

    /** Adds a seller to the show; its diamonds (seller.accountID) are then the show's diamonds. */
    public void exhibit(int accountId, String company, String country, String boothLocation, String boothNumber,
                        String contactName, String contactPhone, String website, boolean primarySupplier) {
        JsonObject c = new JsonObject();
        c.addProperty("accountID", accountId);
        c.addProperty("company", company);
        c.addProperty("country", country);
        c.addProperty("boothLocation", boothLocation);
        c.addProperty("boothNumber", boothNumber);
        c.addProperty("contactName", contactName);
        c.addProperty("contactPhone", contactPhone);
        c.addProperty("website", website);
        c.addProperty("descriptionCompany", company + " trades certified diamonds.");
        c.addProperty("primarySupplier", primarySupplier);
        exhibitors.add(c);
    }
}
