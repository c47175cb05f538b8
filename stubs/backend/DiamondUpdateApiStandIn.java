package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's diamonds/service/DiamondUpdateApi (the seller's
 * uploads and listings), together with the seller-side calls of diamonds/service/DiamondApi that
 * the upload and my-listings screens make (api/SingleDiamond/queue, api/Media/mediaItemsStatus,
 * api/MyListings/UpdateDiamondPrice, api/TradeShow/ActiveShowName), which {@link DiamondApiStandIn}
 * leaves to it.
 * A queued diamond is listed in {@link DiamondSearchApiStandIn}'s store under the seller's account,
 * where the diamond search finds it, dated (dateUpdated) then and at each price update, and gets an entry in that seller's upload history; the
 * history is paged newest first; the queue count is the seller's uploads not yet finished; a
 * delete takes the seller's own diamonds off the store; a price update changes a listed diamond;
 * the active trade show is the held show whose dates include today (none when no show runs).
 */
public final class DiamondUpdateApiStandIn implements BackendServer.Api {

    private final List<Map<String, Object>> uploads = new CopyOnWriteArrayList<>();
    private final AtomicLong nextUpload = new AtomicLong(9000);
    /** Seller-history clears (PUT UpdateMyListingsZenvozo), by account. */
    private final List<Long> cleared = new CopyOnWriteArrayList<>();
    /** Trade shows (showName, displayShowName, startDate, endDate as yyyy-MM-dd, venue). */
    private final List<Map<String, Object>> shows = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/SingleDiamond/queue", r -> queue(server, server.requireAccount(r), r.json()));
        server.route("GET", "diamondupdateingest/api/uploadstatus", r -> {
            Account a = server.requireAccount(r);
            int waiting = 0;
            for (Map<String, Object> u : uploads) {
                if (owner(u) == a.accountId && !"Finished successfully".equals(u.get("uploadStatus"))
                        && !"Failed".equals(u.get("uploadStatus"))) waiting++;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("waitingINQueue", waiting);
            return Response.data(data);
        });
        server.route("POST", "diamondupdateingest/api/UploadHistory", r -> {
            Account a = server.requireAccount(r);
            JsonObject page = r.json();
            int pageNumber = page.has("pageNumber") ? page.get("pageNumber").getAsInt() : 1;
            int perPage = page.has("recordsPerPage") ? page.get("recordsPerPage").getAsInt() : 10;
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = uploads.size() - 1; i >= 0; i--) {
                if (owner(uploads.get(i)) == a.accountId) mine.add(view(uploads.get(i)));
            }
            int from = Math.max(0, (pageNumber - 1) * perPage);
            List<Map<String, Object>> slice = from >= mine.size() ? new ArrayList<>()
                    : new ArrayList<>(mine.subList(from, Math.min(mine.size(), from + perPage)));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uploadHistory", slice);
            Map<String, Object> pagination = new LinkedHashMap<>();
            pagination.put("currentPage", pageNumber);
            pagination.put("recordsPerPage", perPage);
            pagination.put("recordsReturned", slice.size());
            pagination.put("totalRecordsFound", mine.size());
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", data);
            envelope.put("errors", null);
            envelope.put("pagination", pagination);
            return Response.json(200, envelope);
        });
        server.route("POST", "diamondupdate/api/DeleteDiamond", r -> {
            Account a = server.requireAccount(r);
            DiamondSearchApiStandIn store = server.api(DiamondSearchApiStandIn.class);
            for (JsonElement id : BackendServer.GSON.fromJson(r.body, com.google.gson.JsonArray.class)) {
                JsonObject d = store.find(id.getAsInt());
                if (d == null || sellerOf(d) != a.accountId) {
                    throw new HttpError(404, 404, "Diamond " + id + " is not one of your listings.");
                }
            }
            for (JsonElement id : BackendServer.GSON.fromJson(r.body, com.google.gson.JsonArray.class)) {
                store.delist(id.getAsInt());
            }
            return Response.empty(200);
        });
        server.route("PUT", "diamondupdate/api/UpdateMyListingsZenvozo", r -> {
            cleared.add(server.requireAccount(r).accountId);
            return Response.empty(200);
        });
        server.route("POST", "api/MyListings/UpdateDiamondPrice", r -> {
            Account a = server.requireAccount(r);
            JsonObject body = r.json();
            JsonObject d = server.api(DiamondSearchApiStandIn.class).find(body.get("diamondID").getAsInt());
            if (d == null || sellerOf(d) != a.accountId) {
                throw new HttpError(404, 404, "The diamond is not one of your listings.");
            }
            JsonObject price = d.getAsJsonObject("price");
            if (body.has("newDiamondPricePerCarat") && !body.get("newDiamondPricePerCarat").isJsonNull()) {
                double perCarat = body.get("newDiamondPricePerCarat").getAsDouble();
                double total = Math.round(perCarat * d.get("size").getAsDouble());
                d.addProperty("pricePerCarat", perCarat);
                d.addProperty("totalPrice", total);
                price.addProperty("pricePerCarat", perCarat);
                price.addProperty("totalPrice", total);
            }
            if (body.has("newDiamondRapPercent") && !body.get("newDiamondRapPercent").isJsonNull()) {
                // sent in percent (the edit field's -25), held as a fraction (-0.25)
                double discount = body.get("newDiamondRapPercent").getAsDouble() / 100;
                d.addProperty("listDiscount", discount);
                price.addProperty("listDiscount", discount);
            }
            d.addProperty("dateUpdated", now());
            Map<String, Object> ok = new LinkedHashMap<>();
            ok.put("errorCode", 0);
            ok.put("errorMessage", null);
            return Response.json(200, ok);
        });
        server.route("GET", "api/TradeShow/ActiveShowName", r -> {
            server.requireAccount(r);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
            for (Map<String, Object> show : shows) {
                if (today.compareTo((String) show.get("startDate")) >= 0 && today.compareTo((String) show.get("endDate")) <= 0) {
                    return Response.data(show);
                }
            }
            return Response.data(new LinkedHashMap<String, Object>());
        });
        server.route("GET", "api/Media/mediaItemsStatus", r -> {
            server.requireAccount(r);
            MediaApiStandIn media = server.api(MediaApiStandIn.class);
            List<Map<String, Object>> statuses = new ArrayList<>();
            for (String id : r.query("mediaItemIds").split(",")) {
                if (!media.has(id.trim())) continue;
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("mediaItemId", id.trim());
                s.put("uploaded", true);
                statuses.add(s);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("mediaItemsStatus", statuses);
            return Response.data(data);
        });
    }

    /** The upload entries (newest last) with their listed diamond, for every seller. */
    public List<Map<String, Object>> uploads() {
        return new ArrayList<>(uploads);
    }

    /** Sets the status of an upload ("Finished successfully", "Failed" …) and its error text. */
    public void setStatus(long uploadId, String status, String errorMessages) {
        for (Map<String, Object> u : uploads) {
            if (((Number) u.get("uploadID")).longValue() == uploadId) {
                u.put("uploadStatus", status);
                u.put("errorMessages", errorMessages);
            }
        }
    }

    /** Holds a trade show running from startDate to endDate (yyyy-MM-dd). */
    public void addShow(String showName, String startDate, String endDate) {
        Map<String, Object> show = new LinkedHashMap<>();
        show.put("showName", showName);
        show.put("displayShowName", showName);
        show.put("startDate", startDate);
        show.put("endDate", endDate);
        shows.add(show);
    }

    /** How often each account asked to refresh its listings. */
    public List<Long> cleared() {
        return new ArrayList<>(cleared);
    }

    private Response queue(BackendServer server, Account seller, JsonObject item) {
        List<String> missing = new ArrayList<>();
        if (str(item, "shape") == null) missing.add("shape");
        if (!item.has("size") || item.get("size").isJsonNull()) missing.add("size");
        if (!missing.isEmpty()) {
            Map<String, Object> errors = new LinkedHashMap<>();
            errors.put("errorCode", 400);
            errors.put("errorMessage", "Missing " + String.join(", ", missing));
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("errors", errors);
            return Response.json(200, body);
        }
        JsonObject d = item.deepCopy();
        JsonObject seller2 = new JsonObject();
        seller2.addProperty("accountID", seller.accountId);
        seller2.addProperty("companyName", seller.companyName);
        d.add("seller", seller2);
        JsonObject price = d.has("price") && d.get("price").isJsonObject() ? d.getAsJsonObject("price") : new JsonObject();
        double size = d.get("size").getAsDouble();
        if (price.has("pricePerCarat") && !price.get("pricePerCarat").isJsonNull()) {
            double perCarat = price.get("pricePerCarat").getAsDouble();
            d.addProperty("pricePerCarat", perCarat);
            d.addProperty("totalPrice", (double) Math.round(perCarat * size));
            price.addProperty("totalPrice", (double) Math.round(perCarat * size));
        }
        // the form sends the Rap discounts in percent (-25); they are held as fractions (-0.25)
        if (price.has("listDiscount") && !price.get("listDiscount").isJsonNull()) {
            double discount = price.get("listDiscount").getAsDouble() / 100;
            price.addProperty("listDiscount", discount);
            d.addProperty("listDiscount", discount);
        }
        if (price.has("cashListDiscount") && !price.get("cashListDiscount").isJsonNull()) {
            price.addProperty("cashListDiscount", price.get("cashListDiscount").getAsDouble() / 100);
        }
        d.add("price", price);
        // the listing's last change, which the member's listings show as its date
        d.addProperty("dateUpdated", now());
        int id = server.api(DiamondSearchApiStandIn.class).list(d);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("uploadID", nextUpload.incrementAndGet());
        u.put("accountId", seller.accountId);
        u.put("diamondID", id);
        u.put("uploadType", "Single diamond");
        u.put("fileFormat", "Form");
        u.put("stockReplaced", false);
        u.put("dateUploaded", now());
        u.put("uploadStatus", "Waiting");
        u.put("numLotReceived", 1);
        u.put("numValidLots", 1);
        u.put("numInvalidLots", 0);
        u.put("duration", "00:00:01");
        u.put("numLotsAdded", 1);
        u.put("numLotsUpdated", 0);
        u.put("numLotsDeleted", 0);
        u.put("errorMessages", null);
        u.put("warningMessages", null);
        uploads.add(u);
        Map<String, Object> errors = new LinkedHashMap<>();
        errors.put("errorCode", 0);
        errors.put("errorMessage", null);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("errors", errors);
        return Response.json(200, body);
    }

    private static Map<String, Object> view(Map<String, Object> u) {
        Map<String, Object> v = new LinkedHashMap<>(u);
        v.remove("accountId");
        v.remove("diamondID");
        return v;
    }

    private static long owner(Map<String, Object> u) {
        return ((Number) u.get("accountId")).longValue();
    }

    static long sellerOf(JsonObject d) {
        JsonObject s = d.getAsJsonObject("seller");
        return s == null || !s.has("accountID") ? -1 : s.get("accountID").getAsLong();
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
