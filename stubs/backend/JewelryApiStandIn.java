/*
 * Serves the jewelry endpoints from in-memory maps instead of persistent storage, so everything is
 * lost when the instance is dropped. Lots are kept as the very JSON objects that were posted,
 * keyed by a counter that starts at 5001, and every search, dictionary count, publish and delete
 * reads or changes that one map. Uploads are kept only as a pair of flags per id, and the
 * dictionaries are fixed arrays that cannot change while the server runs. Tests can change the
 * maintenance answer and seed or inspect lots through the public methods at the end.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/jewelry/JewelryApi (jewelry/api/JewelryV2, 14
 * endpoints). Lots are held in memory as the JSON the app uploads; search filters them by the
 * filters sent (keyword, type, style, metal, price, region, my listings), sorts and pages them; my
 * listings are published, unpublished and deleted by their seller; media and documents get
 * pre-signed URLs on this server, the app PUTs the file there, and the upload status it polls
 * turns to uploaded on the poll after the file arrived. The dictionaries are a small fixed set.
 */
public final class JewelryApiStandIn implements BackendServer.Api {

    private static final String[] TYPES = {"Ring", "Necklace", "Earrings", "Bracelet"};
    private static final String[][] STYLES = {{"Solitaire", "Ring"}, {"Halo", "Ring"}, {"Pendant", "Necklace"},
            {"Chain", "Necklace"}, {"Studs", "Earrings"}, {"Hoops", "Earrings"}, {"Tennis", "Bracelet"}};
    private static final String[] METALS = {"Yellow Gold", "White Gold", "Platinum", "Silver"};
    private static final String[] KARATS = {"14K", "18K", "22K"};
    /** Bounds of the price ranges offered for each currency: up to the first, between two, from the last. */
    private static final int[] PRICE_STEPS = {1000, 5000};
    /** Delivery locations: name, currency name, symbol. */
    private static final String[][] LOCATIONS = {{"USA", "USD", "$"}, {"Europe", "EUR", "€"}, {"Hong Kong", "HKD", "HK$"}};

    private final Map<Long, JsonObject> lots = new ConcurrentHashMap<>();
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final AtomicLong nextLotId = new AtomicLong(5001);
    private volatile String maintenanceState = "New";
    private BackendServer server;

    private static final class Upload {
        final String id;
        final String fileName;
        final boolean document;
        volatile boolean pushed;
        volatile boolean uploaded;

        Upload(String id, String fileName, boolean document) {
            this.id = id;
            this.fileName = fileName;
            this.document = document;
        }
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        String base = "jewelry/api/JewelryV2/";

        server.route("POST", base + "Lot", r -> {
            Account account = server.requireAccount(r);
            JsonObject lot = r.json();
            List<String> missing = new ArrayList<>();
            if (blank(lot, "lotTitle")) missing.add("title");
            if (blank(lot, "lotSKU")) missing.add("SKU");
            if (blank(lot, "jewelryType")) missing.add("jewelry type");
            if (!missing.isEmpty()) {
                return Response.error(400, 400, "Missing " + String.join(", ", missing) + ".");
            }
            long id;
            if (has(lot, "lotId")) {
                id = lot.get("lotId").getAsLong();
                JsonObject old = lots.get(id);
                if (old == null || old.get("sellerInfoId").getAsLong() != account.accountId) {
                    return Response.error(404, 404, "No lot " + id + " of yours.");
                }
                lot.add("lotCreatedDate", old.get("lotCreatedDate"));
            } else {
                id = nextLotId.getAndIncrement();
                lot.addProperty("lotCreatedDate", String.format(Locale.US, "2026-01-01T00:00:%02d", (int) (id % 60)));
            }
            String sku = lot.get("lotSKU").getAsString();
            for (JsonObject other : lots.values()) {
                if (other.get("lotId").getAsLong() != id && other.get("sellerInfoId").getAsLong() == account.accountId
                        && sku.equalsIgnoreCase(str(other, "lotSKU"))) {
                    return Response.error(400, 400, "SKU " + sku + " is already used by another of your lots.");
                }
            }
            lot.addProperty("lotId", id);
            lot.addProperty("lotIdAsString", String.valueOf(id));
            lot.addProperty("sellerInfoId", account.accountId);
            lot.add("sellerInfo", sellerInfo(account));
            readBack(lot);
            if (!has(lot, "lotIsPublished")) lot.addProperty("lotIsPublished", true);
            lots.put(id, lot);
            return Response.data(id);
        });

        server.route("GET", base + "Lot/Dictionary", r -> {
            server.requireAccount(r);
            return Response.data(lookups());
        });

        server.route("GET", base + "Lot/SKUs", r -> {
            Account account = server.requireAccount(r);
            List<String> skus = new ArrayList<>();
            for (JsonObject lot : lots.values()) {
                if (lot.get("sellerInfoId").getAsLong() == account.accountId) skus.add(str(lot, "lotSKU"));
            }
            return Response.data(skus);
        });

        server.route("GET", base + "Lot/{lotId}", r -> {
            server.requireAccount(r);
            JsonObject lot = lots.get(Long.parseLong(r.param("lotId")));
            if (lot == null) return Response.error(404, 555001, "The jewelry item does not exist.");
            JsonObject copy = lot.deepCopy();
            for (JsonElement m : array(copy, "medias")) {
                JsonObject media = m.getAsJsonObject();
                if (has(media, "mediaServiceId")) media.addProperty("url", fileUrl(media.get("mediaServiceId").getAsString()));
            }
            return Response.data(copy);
        });

        server.route("POST", base + "Search", r -> {
            Account account = server.requireAccount(r);
            JsonObject search = r.json();
            List<JsonObject> found = search(search, account);
            JsonObject page = has(search, "page") ? search.getAsJsonObject("page") : new JsonObject();
            int perPage = has(page, "recordsPerPage") ? page.get("recordsPerPage").getAsInt() : 20;
            int current = has(page, "currentPage") ? page.get("currentPage").getAsInt() : 1;
            List<Map<String, Object>> details = new ArrayList<>();
            for (JsonObject lot : found) details.add(lotDetails(lot));
            return Response.page(details, current, perPage);
        });

        server.route("POST", base + "Search/GetDictionaries", r -> {
            Account account = server.requireAccount(r);
            List<JsonObject> found = search(r.json(), account);
            Map<String, Object> options = new LinkedHashMap<>();
            options.put("jewelryTypes", counted(found, "jewelryType", TYPES));
            List<String> styles = new ArrayList<>();
            for (String[] s : STYLES) styles.add(s[0]);
            options.put("jewelryStyles", counted(found, "styles", styles.toArray(new String[0])));
            options.put("jewelryMetalType", counted(found, "metalType", METALS));
            options.put("jewelryMetalKarat", counted(found, "metalKarat", KARATS));
            List<Map<String, Object>> regions = new ArrayList<>();
            for (int i = 0; i < LOCATIONS.length; i++) {
                Map<String, Object> region = option(i + 1, LOCATIONS[i][0], 0);
                region.put("currencyId", i + 1);
                region.put("currencyName", LOCATIONS[i][1]);
                region.put("currencySymbol", LOCATIONS[i][2]);
                region.put("searchRegionId", i + 1);
                regions.add(region);
            }
            options.put("jewelrySearchRegions", regions);
            options.put("jewelryDeliveryLocations", regions);
            List<Map<String, Object>> prices = new ArrayList<>();
            for (int i = 0; i < LOCATIONS.length; i++) {
                for (int j = 0; j < PRICE_STEPS.length + 1; j++) {
                    Integer from = j == 0 ? null : PRICE_STEPS[j - 1];
                    Integer to = j == PRICE_STEPS.length ? null : PRICE_STEPS[j];
                    Map<String, Object> range = option(i * (PRICE_STEPS.length + 1) + j + 1,
                            LOCATIONS[i][1] + " " + (from == null ? 0 : from) + (to == null ? "+" : "-" + to), 0);
                    range.put("currencyId", i + 1);
                    range.put("currencySymbol", LOCATIONS[i][2]);
                    if (from != null) range.put("from", from);
                    if (to != null) range.put("to", to);
                    prices.add(range);
                }
            }
            options.put("jewelryPrices", prices);
            return Response.data(options);
        });

        server.route("POST", base + "Media/PreSignedUrl", r -> {
            server.requireAccount(r);
            List<Map<String, Object>> urls = new ArrayList<>();
            for (JsonElement e : parseArray(r.body)) {
                Upload upload = newUpload(str(e.getAsJsonObject(), "fileName"), false);
                Map<String, Object> url = new LinkedHashMap<>();
                url.put("mediaItemId", upload.id);
                url.put("fileName", upload.fileName);
                url.put("url", fileUrl(upload.id));
                url.put("mimeType", mimeType(upload.fileName));
                urls.add(url);
            }
            return Response.data(urls);
        });

        server.route("POST", base + "Documents/PreSignedUrl", r -> {
            server.requireAccount(r);
            List<Map<String, Object>> urls = new ArrayList<>();
            for (JsonElement e : parseArray(r.body)) {
                Upload upload = newUpload(str(e.getAsJsonObject(), "fileName"), true);
                Map<String, Object> url = new LinkedHashMap<>();
                url.put("key", upload.id);
                url.put("fileName", upload.fileName);
                url.put("putUrl", fileUrl(upload.id));
                url.put("getUrl", fileUrl(upload.id));
                urls.add(url);
            }
            return Response.data(urls);
        });

        // The pre-signed URLs point here: the app PUTs the file, a GET reads it back.
        server.route("PUT", "jewelry/media/{id}", r -> {
            Upload upload = uploads.get(r.param("id"));
            if (upload == null) throw new HttpError(403, 403, "Unknown or expired pre-signed URL.");
            upload.pushed = true;
            return Response.empty(200);
        });
        server.route("GET", "jewelry/media/{id}", r -> {
            Upload upload = uploads.get(r.param("id"));
            if (upload == null || !upload.pushed) throw new HttpError(404, 404, "No such file.");
            // The PUT handler only sets a flag and never keeps the request body, so the file
            // cannot be read back here. This GET always answers with an empty body, and its
            // content type is only guessed from the file name's extension, not from the file that
            // was sent.
            return new Response(200, mimeType(upload.fileName), new byte[0]);
        });

        server.route("POST", base + "Media/GetImageUploadStatus", r -> uploadStatus(r, false));
        server.route("POST", base + "Documents/GetUploadStatus", r -> uploadStatus(r, true));

        server.route("GET", base + "Media/Image/{mediaId}", r -> {
            server.requireAccount(r);
            Upload upload = uploads.get(r.param("mediaId"));
            // The app asks for the image's URL as soon as its PUT succeeded, before polling.
            if (upload == null || !upload.pushed) return Response.error(404, 404, "No uploaded image " + r.param("mediaId") + ".");
            return Response.data(fileUrl(upload.id));
        });

        server.route("GET", base + "Settings/UseNewJewelry", r -> {
            server.requireAccount(r);
            return Response.data(maintenanceState);
        });

        server.route("POST", base + "Lot/PublishStatus/{isPublished}", r -> {
            Account account = server.requireAccount(r);
            boolean publish = Boolean.parseBoolean(r.param("isPublished"));
            List<JsonObject> own = ownLots(account, parseArray(r.body));
            for (JsonObject lot : own) lot.addProperty("lotIsPublished", publish);
            return Response.data(true);
        });

        server.route("POST", base + "Lot/Delete", r -> {
            Account account = server.requireAccount(r);
            List<JsonObject> own = ownLots(account, r.json().getAsJsonArray("keys"));
            for (JsonObject lot : own) lots.remove(lot.get("lotId").getAsLong());
            return Response.data(true);
        });
    }

    // ---- search ----

    private List<JsonObject> search(JsonObject s, Account account) {
        String keyword = has(s, "freeSearch") ? s.get("freeSearch").getAsString().trim().toLowerCase(Locale.ROOT) : "";
        boolean mine = has(s, "showMyListing") && s.get("showMyListing").getAsBoolean();
        List<String> types = names(s, "jewelryTypes");
        List<String> styles = names(s, "jewelryStyles");
        List<String> metals = names(s, "jewelryMetalType");
        List<String> regions = names(s, "jewelrySearchRegions");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject lot : lots.values()) {
            boolean own = lot.get("sellerInfoId").getAsLong() == account.accountId;
            if (mine ? !own : !bool(lot, "lotIsPublished")) continue;
            if (!keyword.isEmpty()) {
                String text = (str(lot, "lotTitle") + " " + str(lot, "lotSKU") + " " + str(lot, "lotDescription") + " "
                        + str(lot, "designer") + " " + str(lot, "brand") + " " + str(lot, "lotKeywords")).toLowerCase(Locale.ROOT);
                if (!text.contains(keyword)) continue;
            }
            if (!types.isEmpty() && !types.contains(str(lot, "jewelryType"))) continue;
            if (!styles.isEmpty() && !anyIn(array(lot, "styles"), styles)) continue;
            if (!metals.isEmpty() && !anyIn(array(lot, "metalType"), metals)) continue;
            if (!regions.isEmpty() && regionPrice(lot, regions) == null) continue;
            if (has(s, "jewelryPrices") && !priceMatches(lot, s.getAsJsonArray("jewelryPrices"))) continue;
            found.add(lot);
        }
        JsonObject sort = has(s, "sort") ? s.getAsJsonObject("sort") : new JsonObject();
        String type = has(sort, "type") ? sort.get("type").getAsString() : "recommended";
        boolean asc = !has(sort, "asc") || sort.get("asc").getAsBoolean();
        Comparator<JsonObject> order;
        if ("price".equalsIgnoreCase(type)) {
            order = Comparator.comparingLong(l -> { Long p = firstPrice(l); return p == null ? Long.MAX_VALUE : p; });
            if (!asc) order = order.reversed();
        } else if ("newest".equalsIgnoreCase(type)) {
            order = Comparator.comparing((JsonObject l) -> str(l, "lotCreatedDate"));
            if (!asc) order = order.reversed();
        } else {
            order = Comparator.comparingLong(l -> l.get("lotId").getAsLong());
        }
        found.sort(order);
        return found;
    }

    private boolean priceMatches(JsonObject lot, JsonArray prices) {
        if (prices.size() == 0) return true;
        for (JsonElement e : prices) {
            JsonObject range = e.getAsJsonObject();
            for (JsonElement p : array(lot, "deliveryLocationPrices")) {
                JsonObject price = p.getAsJsonObject();
                if (has(range, "currencyName") && !range.get("currencyName").getAsString().equals(str(price, "currencyName"))) continue;
                if (!has(range, "currencyName") && has(range, "currencyId") && range.get("currencyId").getAsInt() > 0
                        && !LOCATIONS[range.get("currencyId").getAsInt() - 1][1].equals(str(price, "currencyName"))) continue;
                if (!has(price, "DeliveryLocationPrice")) continue;
                long value = price.get("DeliveryLocationPrice").getAsLong();
                if (has(range, "from") && value < range.get("from").getAsLong()) continue;
                if (has(range, "to") && value > range.get("to").getAsLong()) continue;
                return true;
            }
        }
        return false;
    }

    private JsonObject regionPrice(JsonObject lot, List<String> regions) {
        for (JsonElement p : array(lot, "deliveryLocationPrices")) {
            JsonObject price = p.getAsJsonObject();
            if (regions.contains(str(price, "DeliveryLocationName"))) return price;
        }
        return null;
    }

    private static Long firstPrice(JsonObject lot) {
        for (JsonElement p : array(lot, "deliveryLocationPrices")) {
            JsonObject price = p.getAsJsonObject();
            if (has(price, "DeliveryLocationPrice")) return price.get("DeliveryLocationPrice").getAsLong();
        }
        return null;
    }

    private Map<String, Object> lotDetails(JsonObject lot) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("lotId", lot.get("lotId").getAsLong());
        d.put("lotTitle", str(lot, "lotTitle"));
        d.put("lotDescription", has(lot, "lotDescription") ? str(lot, "lotDescription") : null);
        d.put("lotSku", str(lot, "lotSKU"));
        d.put("stockNumber", str(lot, "lotSKU"));
        Long price = firstPrice(lot);
        if (price != null) {
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("deliveryLocationPriceValue", price);
            JsonObject first = array(lot, "deliveryLocationPrices").get(0).getAsJsonObject();
            p.put("currencySymbol", has(first, "currencySymbol") ? str(first, "currencySymbol") : "$");
            d.put("deliveryLocationPrices", p);
        }
        JsonArray medias = array(lot, "medias");
        if (medias.size() > 0 && has(medias.get(0).getAsJsonObject(), "mediaServiceId")) {
            d.put("photoURL", fileUrl(medias.get(0).getAsJsonObject().get("mediaServiceId").getAsString()));
        }
        d.put("lotDesigner", has(lot, "designer") ? str(lot, "designer") : null);
        d.put("jewelryType", str(lot, "jewelryType"));
        JsonObject seller = lot.getAsJsonObject("sellerInfo");
        d.put("sellerInfoId", lot.get("sellerInfoId").getAsLong());
        d.put("sellerInfoName", str(seller, "sellerInfoName"));
        d.put("sellerInfoCompanyName", str(seller, "sellerInfoCompanyName"));
        d.put("sellerInfoCountry", str(seller, "sellerInfoCountry"));
        d.put("lotIsPublished", bool(lot, "lotIsPublished"));
        d.put("brand", has(lot, "brand") ? str(lot, "brand") : null);
        return d;
    }

    // ---- uploads ----

    private Upload newUpload(String fileName, boolean document) {
        Upload upload = new Upload(UUID.randomUUID().toString(), fileName, document);
        uploads.put(upload.id, upload);
        return upload;
    }

    private Response uploadStatus(Request r, boolean documents) {
        server.requireAccount(r);
        List<Map<String, Object>> statuses = new ArrayList<>();
        for (JsonElement e : r.json().getAsJsonArray("mediaServiceIds")) {
            Upload upload = uploads.get(e.getAsString());
            if (upload == null || upload.document != documents) {
                throw new HttpError(404, 404, "No upload " + e.getAsString() + ".");
            }
            // Processing takes one poll: the file is marked uploaded on the poll after it arrived.
            boolean uploadedNow = upload.uploaded;
            if (upload.pushed) upload.uploaded = true;
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("mediaItemId", upload.id);
            status.put("isFilePushed", upload.pushed);
            status.put("isUploaded", uploadedNow);
            status.put("isValid", true);
            statuses.add(status);
        }
        return Response.data(statuses);
    }

    private String fileUrl(String id) {
        return server.baseUrl().replaceAll("/+$", "") + "/jewelry/media/" + id;
    }

    private static String mimeType(String fileName) {
        String f = fileName == null ? "" : fileName.toLowerCase(Locale.ROOT);
        if (f.endsWith(".pdf")) return "application/pdf";
        if (f.endsWith(".png")) return "image/png";
        if (f.endsWith(".mp4")) return "video/mp4";
        return "image/jpeg";
    }

    // ---- dictionaries ----

    private static Map<String, Object> lookups() {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("jewelryTypes", items(TYPES));
        List<Map<String, Object>> styles = new ArrayList<>();
        for (int i = 0; i < STYLES.length; i++) {
            Map<String, Object> style = new LinkedHashMap<>();
            style.put("name", STYLES[i][0]);
            style.put("order", i + 1);
            style.put("typeName", STYLES[i][1]);
            styles.add(style);
        }
        d.put("styles", styles);
        d.put("categories", items("Bridal", "Fashion", "Fine"));
        d.put("conditions", items("New", "Pre-owned"));
        d.put("brands", items("No brand", "Designer"));
        d.put("metalTypes", items(METALS));
        d.put("jewelryKarats", items(KARATS));
        d.put("lotQualityDescriptions", items("Excellent", "Very good", "Good"));
        d.put("gemTypes", items("Diamond", "Ruby", "Sapphire", "Emerald"));
        d.put("shapes", items("Round", "Oval", "Princess"));
        d.put("gemLabs", items("GIA", "IGI", "HRD"));
        d.put("treatments", items("None", "Heated"));
        List<Map<String, Object>> locations = new ArrayList<>();
        for (int i = 0; i < LOCATIONS.length; i++) {
            Map<String, Object> l = new LinkedHashMap<>();
            l.put("name", LOCATIONS[i][0]);
            l.put("order", i + 1);
            l.put("currencyName", LOCATIONS[i][1]);
            l.put("currencySymbol", LOCATIONS[i][2]);
            locations.add(l);
        }
        d.put("deliveryLocations", locations);
        d.put("deliveryLocationTerms", items("Ex works", "Delivered"));
        d.put("mediaTypes", items("Photo", "Video", "360 view"));
        d.put("documentTypes", items("Certificate", "Appraisal", "Invoice"));
        d.put("urlTypes", items("Website", "Video", "Certificate"));
        return d;
    }

    private static List<Map<String, Object>> items(String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("name", names[i]);
            item.put("order", i + 1);
            list.add(item);
        }
        return list;
    }

    private static List<Map<String, Object>> counted(List<JsonObject> found, String field, String[] names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            int count = 0;
            for (JsonObject lot : found) {
                JsonElement v = lot.get(field);
                if (v == null || v.isJsonNull()) continue;
                if (v.isJsonArray() ? anyIn(v.getAsJsonArray(), List.of(names[i])) : names[i].equals(v.getAsString())) count++;
            }
            list.add(option(i + 1, names[i], count));
        }
        return list;
    }

    private static Map<String, Object> option(int id, String name, int count) {
        Map<String, Object> o = new LinkedHashMap<>();
        o.put("id", id);
        o.put("name", name);
        o.put("count", count);
        o.put("order", id);
        return o;
    }

    // ---- helpers ----

    private List<JsonObject> ownLots(Account account, JsonArray ids) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonElement e : ids) {
            JsonObject lot = lots.get(e.getAsLong());
            if (lot == null) throw new HttpError(404, 404, "No lot " + e.getAsLong() + ".");
            if (lot.get("sellerInfoId").getAsLong() != account.accountId) {
                throw new HttpError(403, 403, "Lot " + e.getAsLong() + " is not yours.");
            }
            own.add(lot);
        }
        return own;
    }

    private static JsonObject sellerInfo(Account account) {
        JsonObject s = new JsonObject();
        s.addProperty("sellerInfoId", account.accountId);
        s.addProperty("sellerInfoName", (account.firstName == null ? "" : account.firstName + " ")
                + (account.lastName == null ? "" : account.lastName));
        s.addProperty("sellerInfoCompanyName", account.companyName);
        s.addProperty("sellerInfoCountry", account.companyCountry);
        s.addProperty("sellerInfoZenvozoAccountId", account.accountId);
        s.addProperty("sellerInfoZenvozoContactId", account.contactId);
        return s;
    }

    private static JsonArray parseArray(String body) {
        return BackendServer.GSON.fromJson(body, JsonArray.class);
    }

    private static List<String> names(JsonObject s, String field) {
        List<String> names = new ArrayList<>();
        for (JsonElement e : array(s, field)) {
            JsonObject o = e.getAsJsonObject();
            if (has(o, "name")) names.add(o.get("name").getAsString());
        }
        return names;
    }

    private static boolean anyIn(JsonArray values, List<String> wanted) {
        for (JsonElement v : values) if (!v.isJsonNull() && wanted.contains(v.getAsString())) return true;
        return false;
    }

    /** Each price as the app uploads it (DeliveryLocation…) and as it reads it back (deliveryLocationPrice…). */
    private static void readBack(JsonObject lot) {
        for (JsonElement p : array(lot, "deliveryLocationPrices")) {
            JsonObject price = p.getAsJsonObject();
            price.add("deliveryLocationPriceValue", price.get("DeliveryLocationPrice"));
            price.add("deliveryLocationPriceMsrpValue", price.get("DeliveryLocationMSRP"));
            price.add("deliveryLocationPriceDeliveryTime", price.get("DeliveryLocationTime"));
        }
    }

    private static JsonArray array(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean has(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull();
    }

    private static boolean blank(JsonObject o, String field) {
        return !has(o, field) || o.get(field).getAsString().trim().isEmpty();
    }

    private static String str(JsonObject o, String field) {
        return has(o, field) ? o.get(field).getAsString() : "";
    }

    private static boolean bool(JsonObject o, String field) {
        return has(o, field) && o.get(field).getAsBoolean();
    }

    // ---- what tests seed and read ----

    /** Sets what Settings/UseNewJewelry answers ("New" hides the maintenance notice). */
    public void setMaintenanceState(String state) {
        maintenanceState = state;
    }

    /** Adds a lot of the given seller, as an upload of the app would; returns its id. */
    public long addLot(Account seller, JsonObject lot) {
        long id = nextLotId.getAndIncrement();
        lot.addProperty("lotId", id);
        lot.addProperty("lotIdAsString", String.valueOf(id));
        lot.addProperty("sellerInfoId", seller.accountId);
        lot.add("sellerInfo", sellerInfo(seller));
        readBack(lot);
        if (!has(lot, "lotIsPublished")) lot.addProperty("lotIsPublished", true);
        if (!has(lot, "lotCreatedDate")) lot.addProperty("lotCreatedDate", String.format(Locale.US, "2026-01-01T00:00:%02d", (int) (id % 60)));
        lots.put(id, lot);
        return id;
    }

    /** The lot as held, or null once deleted. */
    public JsonObject lot(long id) {
        return lots.get(id);
    }
}
