package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/notifications/NotificationsApi: each account's
 * system notifications (list filtered by type and read status, newest first, paged; the unread and
 * total counts; read, unread and delete by id or by type), its notification settings (which types
 * reach it by e-mail and by push) and the trade-chat pushes it asks for. Data held in memory; tests
 * add notifications with {@link #addNotification}.
 */
public final class NotificationsApiStandIn implements BackendServer.Api {

    /** One system notification of an account. */
    public static final class Notification {
        public final long notificationId;
        public final long dateCreated;
        public final String type;
        public final String message;
        public final String link;
        public final String payLoad;
        public volatile boolean read;

        Notification(long id, long dateCreated, String type, String message, String link, String payLoad) {
            this.notificationId = id;
            this.dateCreated = dateCreated;
            this.type = type;
            this.message = message;
            this.link = link;
            this.payLoad = payLoad;
        }
    }

    private static final String BASE = "rapnetnotification/api/SystemNotification";
    /** The notification types each account has settings for, as the app names them. */
    private static final String[] SETTING_TYPES = {"Lists", "News", "Price List", "Search Match", "Trade Center", "Upload"};

    private final AtomicLong ids = new AtomicLong(1000);
    private final Map<Long, List<Notification>> notifications = new ConcurrentHashMap<>();
    private final Map<Long, List<JsonObject>> settings = new ConcurrentHashMap<>();
    private final List<JsonObject> tradeChatPushes = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.route("GET", BASE, r -> {
            List<Notification> found = filtered(server.requireAccount(r), r);
            int page = r.queryInt("PageNumber", 1);
            int perPage = r.queryInt("NumberPerPage", 20);
            int from = Math.max(0, (page - 1) * perPage);
            List<Map<String, Object>> slice = new ArrayList<>();
            for (int i = from; i < Math.min(found.size(), from + perPage); i++) {
                slice.add(json(found.get(i)));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("systemNotifications", slice);
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", page);
            pagination.put("recordsPerPage", perPage);
            pagination.put("recordsReturned", slice.size());
            pagination.put("totalRecordsFound", found.size());
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", data);
            envelope.put("errors", null);
            envelope.put("pagination", pagination);
            return Response.json(200, envelope);
        });
        server.route("GET", BASE + "/count", r -> {
            List<Notification> found = filtered(server.requireAccount(r), r);
            int unread = 0;
            for (Notification n : found) {
                if (!n.read) unread++;
            }
            Map<String, Object> counts = new LinkedHashMap<>();
            counts.put("unreadNotifications", unread);
            counts.put("totalNotifications", found.size());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("notificationsCounts", counts);
            return Response.data(data);
        });
        server.route("PUT", BASE + "/read", r -> setRead(list(server.requireAccount(r)), idsOfBody(r), true));
        server.route("PUT", BASE + "/unread", r -> setRead(list(server.requireAccount(r)), idsOfBody(r), false));
        server.route("PUT", BASE + "/UpdateAllRead", r -> setReadByType(list(server.requireAccount(r)), r, true));
        server.route("PUT", BASE + "/UpdateAllUnRead", r -> setReadByType(list(server.requireAccount(r)), r, false));
        server.route("DELETE", BASE, r -> {
            List<Long> toDelete = new ArrayList<>();
            for (String id : values(r, "ids")) {
                toDelete.add(Long.parseLong(id));
            }
            if (toDelete.isEmpty()) {
                throw new HttpError(400, 400, "No notification ids given.");
            }
            list(server.requireAccount(r)).removeIf(n -> toDelete.contains(n.notificationId));
            return done();
        });
        server.route("DELETE", BASE + "/all", r -> {
            List<String> types = values(r, "Types");
            list(server.requireAccount(r)).removeIf(n -> types.isEmpty() || types.contains(n.type));
            return done();
        });
        server.route("POST", BASE + "/tradeChat", r -> {
            server.requireAccount(r);
            JsonArray pushes = BackendServer.GSON.fromJson(r.body, JsonArray.class);
            for (JsonElement e : pushes) {
                tradeChatPushes.add(e.getAsJsonObject());
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("errors", null);
            return Response.json(200, envelope);
        });
        server.route("GET", "rapnetnotification/api/SysNotificationSettings", r ->
                Response.data(settingsData(settings(server.requireAccount(r)))));
        server.route("PUT", "rapnetnotification/api/SysNotificationSettings", r -> {
            List<JsonObject> own = settings(server.requireAccount(r));
            JsonArray changes = BackendServer.GSON.fromJson(r.body, JsonArray.class);
            for (JsonElement e : changes) {
                JsonObject change = e.getAsJsonObject();
                for (JsonObject setting : own) {
                    if (setting.get("type").getAsString().equals(change.get("type").getAsString())) {
                        setting.add("distribution", change.get("distribution"));
                        setting.add("isActive", change.get("isActive"));
                        setting.addProperty("dateUpdated", format(System.currentTimeMillis()));
                    }
                }
            }
            return Response.data(settingsData(own));
        });
    }

    private List<Notification> list(Account account) {
        return notifications.computeIfAbsent(account.accountId, k -> new CopyOnWriteArrayList<>());
    }

    /** The account's notifications of the asked types and read statuses ("Read", "Unread"), newest first. */
    private List<Notification> filtered(Account account, Request r) {
        List<String> types = values(r, "types");
        List<String> statuses = new ArrayList<>();
        for (String s : values(r, "readStatuses")) {
            statuses.add(s.toLowerCase(Locale.ROOT));
        }
        List<Notification> found = new ArrayList<>();
        for (Notification n : list(account)) {
            if (!types.isEmpty() && !types.contains(n.type)) continue;
            if (!statuses.isEmpty() && !statuses.contains(n.read ? "read" : "unread")) continue;
            found.add(n);
        }
        found.sort(Comparator.comparingLong((Notification n) -> n.dateCreated).reversed());
        return found;
    }

    private static Response setRead(List<Notification> list, List<Long> ids, boolean read) {
        for (Notification n : list) {
            if (ids.contains(n.notificationId)) n.read = read;
        }
        return done();
    }

    private static Response setReadByType(List<Notification> list, Request r, boolean read) {
        List<String> types = values(r, "Types");
        for (Notification n : list) {
            if (types.isEmpty() || types.contains(n.type)) n.read = read;
        }
        return done();
    }

    private static List<Long> idsOfBody(Request r) {
        List<Long> ids = new ArrayList<>();
        for (JsonElement e : BackendServer.GSON.fromJson(r.body, JsonArray.class)) {
            ids.add(e.getAsLong());
        }
        return ids;
    }

    /** Every value of a repeated query parameter (name matched without regard to case). */
    private static List<String> values(Request r, String name) {
        List<String> values = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : r.query.entrySet()) {
            if (e.getKey().equalsIgnoreCase(name)) {
                for (String v : e.getValue()) {
                    if (!v.isEmpty()) values.add(v);
                }
            }
        }
        return values;
    }

    /** The app reads these calls' answer as its error block itself: code 0 when done. */
    private static Response done() {
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("errorCode", 0);
        errors.put("errorMessage", "");
        return Response.json(200, errors);
    }

    private List<JsonObject> settings(Account account) {
        return settings.computeIfAbsent(account.accountId, k -> {
            List<JsonObject> list = new CopyOnWriteArrayList<>();
            long id = 1;
            for (String type : SETTING_TYPES) {
                JsonObject s = new JsonObject();
                s.addProperty("contactSettingsId", account.accountId * 100 + id++);
                s.addProperty("accountId", account.accountId);
                s.addProperty("contactId", account.contactId);
                s.addProperty("type", type);
                s.addProperty("displayType", type);
                s.addProperty("dateUpdated", format(account.memberSinceMillis));
                JsonArray distribution = new JsonArray();
                distribution.add("email");
                distribution.add("push");
                s.add("distribution", distribution);
                s.addProperty("isActive", true);
                list.add(s);
            }
            return list;
        });
    }

    private static Map<String, Object> settingsData(List<JsonObject> list) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("sysNotificationSettings", list);
        return data;
    }

    private static Map<String, Object> json(Notification n) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("notificationId", n.notificationId);
        m.put("dateCreated", format(n.dateCreated));
        m.put("type", n.type);
        m.put("message", n.message);
        m.put("link", n.link);
        m.put("payLoad", n.payLoad);
        m.put("isRead", n.read);
        return m;
    }

    private static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    // ---- what tests seed and read ----

    /** Adds a notification for the account; returns it (its id is given by the stand-in). */
    public Notification addNotification(long accountId, long dateCreated, String type, String message,
                                        String link, String payLoad) {
        Notification n = new Notification(ids.incrementAndGet(), dateCreated, type, message, link, payLoad);
        notifications.computeIfAbsent(accountId, k -> new CopyOnWriteArrayList<>()).add(n);
        return n;
    }

    /** The account's notifications, in the order added. */
    public List<Notification> notifications(long accountId) {
        List<Notification> list = notifications.get(accountId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The account's notification settings, as last stored. */
    public List<JsonObject> settingsOf(long accountId) {
        List<JsonObject> list = settings.get(accountId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The trade-chat pushes asked for, in order. */
    public List<JsonObject> tradeChatPushes() {
        return new ArrayList<>(tradeChatPushes);
    }
}
