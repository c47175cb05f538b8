package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's diamonds/service/DiamondSearchApi (diamondsearch/api):
 * the diamonds for sale, held in memory as the app's listing JSON. A search filters them by the
 * selection the app sends (shape, size, colour, clarity, cut/polish/symmetry, lab, price,
 * location, fluorescence, ids, lab report or stock numbers, media, Buy Now only), sorts them by the sort options
 * ("Size", "Desc PricePerCarat" …) and pages them (Start, Size); the aggregations give the count
 * and totals of the same search; the promoted call gives the promoted diamonds that match, each
 * with a new impression id (kept, see {@link DiamondApiStandIn} for what the app reports of them).
 * A my-listings search (searchType "MyListing") finds only the caller's own diamonds.
 * A diamond's listDiscount (Rap list discount) is held, as the app reads it, as a fraction (-0.25
 * is 25% below the list).
 */
public final class DiamondSearchApiStandIn implements BackendServer.Api {

    static final List<String> COLORS = Arrays.asList("D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
    static final List<String> CLARITIES = Arrays.asList("FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2",
            "SI3", "I1", "I2", "I3");
    static final List<String> GRADES = Arrays.asList("EX", "VG", "G", "F", "P");

    private final List<JsonObject> diamonds = new CopyOnWriteArrayList<>();
    private final List<Integer> promotedIds = new CopyOnWriteArrayList<>();
    /** impression id → diamond id, for every promoted diamond handed out. */
    final Map<String, Integer> impressions = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final AtomicInteger nextImpression = new AtomicInteger(1);
    private final List<JsonObject> searches = new CopyOnWriteArrayList<>();

    public DiamondSearchApiStandIn() {
        add("Round", 1.01, "G", "VS1", "EX", "EX", "EX", "GIA", 8200, "United States", "New York", "None");
        add("Round", 1.50, "E", "VVS2", "EX", "EX", "VG", "GIA", 15400, "Belgium", "Antwerp", "Faint");
        add("Princess", 0.90, "H", "SI1", "VG", "VG", "G", "IGI", 3100, "India", "Mumbai", "Medium");
        add("Oval", 2.03, "F", "VS2", "EX", "VG", "VG", "GIA", 24800, "Israel", "Ramat Gan", "None");
        add("Emerald", 1.20, "D", "IF", "VG", "EX", "EX", "GIA", 14100, "United States", "Los Angeles", "None");
        add("Round", 0.51, "J", "SI2", "G", "G", "G", "HRD", 900, "Hong Kong", "Hong Kong", "Strong");
        add("Pear", 1.05, "G", "VS1", "VG", "VG", "VG", "GIA", 6900, "India", "Surat", "Faint");
        add("Cushion", 3.01, "I", "VS2", "G", "VG", "G", "IGI", 21000, "Belgium", "Antwerp", "None");
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "diamondsearch/api/Diamonds/search", r -> {
            long account = server.requireAccount(r).accountId;
            JsonObject search = r.json();
            searches.add(search);
            List<JsonObject> found = sort(mine(matching(search), search, account), search);
            int start = r.queryInt("Start", 0);
            int size = r.queryInt("Size", 50);
            List<JsonObject> page = start >= found.size() ? new ArrayList<>()
                    : found.subList(start, Math.min(found.size(), start + size));
            // each with its duplicates (the same stone listed by other sellers)
            List<JsonObject> shown = new ArrayList<>();
            for (JsonObject d : page) {
                shown.add(server.api(DiamondApiStandIn.class).withDuplicates(account, d.get("diamondID").getAsInt(), d, this));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamonds", shown);
            return Response.data(data);
        });
        server.route("POST", "diamondsearch/api/Diamonds/search/aggregations", r -> {
            long account = server.requireAccount(r).accountId;
            JsonObject search = r.json();
            List<JsonObject> found = mine(matching(search), search, account);
            double carats = 0, value = 0, perCarat = 0, discount = 0;
            for (JsonObject d : found) {
                carats += num(d, "size");
                value += num(d, "totalPrice");
                perCarat += num(d, "pricePerCarat");
                discount += num(d, "listDiscount");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalDiamondCount", found.size());
            data.put("totalRecordsFounds", found.size());
            data.put("totalCarats", carats);
            data.put("totalValue", value);
            data.put("averagePricePerCarat", found.isEmpty() ? 0 : perCarat / found.size());
            data.put("averageDiscount", found.isEmpty() ? 0 : discount / found.size());
            return Response.data(data);
        });
        server.route("POST", "diamondsearch/api/Diamonds/promoted", r -> {
            server.requireAccount(r);
            JsonObject search = r.json();
            int count = r.queryInt("Count", 3);
            List<JsonObject> promoted = new ArrayList<>();
            for (JsonObject d : sort(matching(search), search)) {
                if (promoted.size() < count && promotedIds.contains(d.get("diamondID").getAsInt())) {
                    JsonObject copy = d.deepCopy();
                    String impressionId = "imp-" + nextImpression.getAndIncrement();
                    synchronized (impressions) {
                        impressions.put(impressionId, d.get("diamondID").getAsInt());
                    }
                    copy.addProperty("impressionId", impressionId);
                    promoted.add(copy);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("diamonds", promoted);
            data.put("totalPromoted", promoted.size());
            data.put("totalDiamondCount", promoted.size());
            data.put("promotedAccounts", promoted.size());
            data.put("promotedAccountsWithDiamonds", promoted.size());
            return Response.data(data);
        });
        server.route("GET", "diamondsearch/api/Diamond/{diamondId}", r -> {
            long account = server.requireAccount(r).accountId;
            int id = r.intParam("diamondId");
            JsonObject d = find(id);
            if (d == null) {
                throw new HttpError(404, 404, "The diamond is not listed.");
            }
            // as the member sees it: with the member's note, tracking and its availability
            return Response.data(server.api(DiamondApiStandIn.class).forCaller(account, id, d));
        });
    }

    // ---- the search ----

    List<JsonObject> matching(JsonObject search) {
        JsonObject f = obj(search, "filter");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : diamonds) {
            if (f == null || matches(d, f)) {
                out.add(d);
            }
        }
        return out;
    }

    /**
     * A my-listings search ("MyListing") keeps the caller's own diamonds, with the stock number
     * the member typed (additionalFilter.myListings.stockNumber, a part of it) when there is one.
     */
    static List<JsonObject> mine(List<JsonObject> found, JsonObject search, long account) {
        if (!"MyListing".equals(str(search, "searchType"))) return found;
        String stock = str(obj(obj(search, "additionalFilter"), "myListings"), "stockNumber");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : found) {
            if (DiamondUpdateApiStandIn.sellerOf(d) != account) continue;
            String number = str(d, "vendorStocknumber");
            if (stock != null && !stock.isEmpty()
                    && (number == null || !number.toLowerCase(Locale.ROOT).contains(stock.toLowerCase(Locale.ROOT)))) continue;
            out.add(d);
        }
        return out;
    }

    private static boolean matches(JsonObject d, JsonObject f) {
        List<String> shapes = strings(obj(f, "shape"), "shapes");
        if (!shapes.isEmpty() && !containsIgnoreCase(shapes, str(d, "shape"))) return false;
        JsonObject size = obj(f, "size");
        if (!inRange(num(d, "size"), dbl(size, "sizeFrom"), dbl(size, "sizeTo"))) return false;
        JsonObject color = obj(f, "color");
        if (!inOrder(COLORS, str(d, "color"), str(color, "colorFrom"), str(color, "colorTo"))) return false;
        List<String> fancy = strings(color, "fancyColors");
        if (!fancy.isEmpty() && !containsIgnoreCase(fancy, str(obj(d, "fancyColor"), "color"))) return false;
        JsonObject clarity = obj(f, "clarity");
        if (!inOrder(CLARITIES, str(d, "clarity"), str(clarity, "clarityFrom"), str(clarity, "clarityTo"))) return false;
        JsonObject finish = obj(f, "finish");
        if (!inOrder(GRADES, str(d, "cut"), str(finish, "cutFrom"), str(finish, "cutTo"))) return false;
        if (!inOrder(GRADES, str(d, "polish"), str(finish, "polishFrom"), str(finish, "polishTo"))) return false;
        if (!inOrder(GRADES, str(d, "symmetry"), str(finish, "symmetryFrom"), str(finish, "symmetryTo"))) return false;
        List<String> labs = strings(f, "labs");
        if (!labs.isEmpty() && !containsIgnoreCase(labs, str(obj(d, "lab"), "lab"))) return false;
        JsonObject price = obj(f, "price");
        if (!inRange(num(d, "totalPrice"), dbl(price, "totalPriceFrom"), dbl(price, "totalPriceTo"))) return false;
        if (!inRange(num(d, "pricePerCarat"), dbl(price, "pricePerCaratFrom"), dbl(price, "pricePerCaratTo"))) return false;
        // The form sends the Rap list range in percent (-30 to -20); listDiscount is held as the fraction the app reads.
        if (!inRange(num(d, "listDiscount"), fraction(dbl(price, "priceRapListPercentFrom")), fraction(dbl(price, "priceRapListPercentTo")))) return false;
        JsonObject location = obj(f, "location");
        List<String> places = new ArrayList<>(strings(location, "countries"));
        places.addAll(strings(location, "locations"));
        places.addAll(strings(location, "states"));
        if (!places.isEmpty()) {
            JsonObject at = obj(d, "location");
            boolean in = containsIgnoreCase(places, str(at, "country")) || containsIgnoreCase(places, str(at, "city"))
                    || containsIgnoreCase(places, str(at, "state"));
            if (in == bool(location, "isExcluded")) return false;
        }
        List<String> intensities = strings(obj(f, "fluorescence"), "fluorescenceIntensities");
        if (!intensities.isEmpty() && !containsIgnoreCase(intensities, str(obj(d, "fluorescence"), "intensity"))) return false;
        JsonArray ids = arr(f, "diamondIDs");
        if (ids != null && ids.size() > 0) {
            boolean listed = false;
            for (JsonElement id : ids) listed |= id.getAsInt() == d.get("diamondID").getAsInt();
            if (!listed) return false;
        }
        List<String> numbers = strings(f, "labReportNumbers");
        if (!numbers.isEmpty() && !containsIgnoreCase(numbers, str(d, "certificateNumber"))
                && !containsIgnoreCase(numbers, str(d, "vendorStocknumber"))) return false;
        JsonObject media = obj(f, "media");
        if ((bool(media, "withPhoto") || bool(media, "withMedia")) && str(obj(d, "files"), "imageURL") == null) return false;
        // "Only Buy Now Diamonds" (showOnly.rapTrade) keeps the diamonds offered for Buy Now
        if (bool(obj(f, "showOnly"), "rapTrade") && !bool(d, "isRapTrade")) return false;
        return true;
    }

    static List<JsonObject> sort(List<JsonObject> found, JsonObject search) {
        List<String> options = strings(obj(search, "additionalFilter"), "sortOptions");
        Comparator<JsonObject> order = null;
        for (String option : options) {
            boolean desc = option.startsWith("Desc ");
            Comparator<JsonObject> by = by(desc ? option.substring(5) : option);
            if (by == null) continue;
            if (desc) by = by.reversed();
            order = order == null ? by : order.thenComparing(by);
        }
        List<JsonObject> sorted = new ArrayList<>(found);
        if (order != null) sorted.sort(order);
        return sorted;
    }

    private static Comparator<JsonObject> by(String field) {
        switch (field) {
            case "Shape": return Comparator.comparing(d -> String.valueOf(str(d, "shape")));
            case "Size": return Comparator.comparingDouble(d -> num(d, "size"));
            case "Color": return Comparator.comparingInt(d -> COLORS.indexOf(str(d, "color")));
            case "Clarity": return Comparator.comparingInt(d -> CLARITIES.indexOf(str(d, "clarity")));
            case "Cut": return Comparator.comparingInt(d -> GRADES.indexOf(str(d, "cut")));
            case "Lab": return Comparator.comparing(d -> String.valueOf(str(obj(d, "lab"), "lab")));
            case "PricePerCarat": return Comparator.comparingDouble(d -> num(d, "pricePerCarat"));
            case "TotalPrice": return Comparator.comparingDouble(d -> num(d, "totalPrice"));
            case "PriceRapListPercent": return Comparator.comparingDouble(d -> num(d, "listDiscount"));
            case "DiamondID": return Comparator.comparingInt(d -> d.get("diamondID").getAsInt());
            case "StockNumber": return Comparator.comparing(d -> String.valueOf(str(d, "vendorStocknumber")));
            case "Location": return Comparator.comparing(d -> String.valueOf(str(obj(d, "location"), "country")));
            default: return null;
        }
    }

    // ---- what tests set and read ----

    /** Lists a diamond; returns its id. Price is the total price in dollars. */
    public int add(String shape, double size, String color, String clarity, String cut, String polish,
                   String symmetry, String lab, double totalPrice, String country, String city, String fluorescence) {
        int id = nextId.getAndIncrement();
        JsonObject d = new JsonObject();
        d.addProperty("diamondID", id);
        d.addProperty("shape", shape);
        d.addProperty("size", size);
        d.addProperty("color", color);
        d.addProperty("clarity", clarity);
        d.addProperty("cut", cut);
        d.addProperty("polish", polish);
        d.addProperty("symmetry", symmetry);
        d.addProperty("vendorStocknumber", "STK" + id);
        d.addProperty("certificateNumber", String.valueOf(2200000000L + id));
        double perCarat = Math.round(totalPrice / size);
        d.addProperty("totalPrice", totalPrice);
        d.addProperty("pricePerCarat", perCarat);
        d.addProperty("listDiscount", (-20.0 - (id % 10)) / 100);
        JsonObject price = new JsonObject();
        price.addProperty("totalPrice", totalPrice);
        price.addProperty("pricePerCarat", perCarat);
        price.addProperty("listDiscount", (-20.0 - (id % 10)) / 100);
        d.add("price", price);
        JsonObject report = new JsonObject();
        report.addProperty("lab", lab);
        d.add("lab", report);
        JsonObject fluor = new JsonObject();
        fluor.addProperty("intensity", fluorescence);
        d.add("fluorescence", fluor);
        JsonObject location = new JsonObject();
        location.addProperty("country", country);
        location.addProperty("city", city);
        d.add("location", location);
        JsonObject seller = new JsonObject();
        seller.addProperty("accountID", 500 + (id % 3));
        seller.addProperty("companyName", "Seller " + (id % 3 + 1));
        d.add("seller", seller);
        diamonds.add(d);
        return id;
    }

    /** Lists a diamond sent as the app's listing JSON (an upload) under a new id; gives the id. */
    int list(JsonObject d) {
        int id = nextId.getAndIncrement();
        d.addProperty("diamondID", id);
        diamonds.add(d);
        return id;
    }

    /** Takes a listed diamond off the store (the seller deleted it). */
    boolean delist(int id) {
        return diamonds.remove(find(id));
    }

    /** Offers a listed diamond for Buy Now (isRapTrade): a Buy Now search then finds it. */
    public void offerForBuyNow(int diamondId) {
        find(diamondId).addProperty("isRapTrade", true);
    }

    /** Marks a listed diamond as promoted: the promoted search then hands it out first. */
    public void promote(int diamondId) {
        promotedIds.add(diamondId);
    }

    /** Gives a listed diamond its seller's image (files.imageURL), so it lists with a photo. */
    public void setImage(int diamondId, String imageUrl) {
        JsonObject d = find(diamondId);
        if (!d.has("files") || !d.get("files").isJsonObject()) d.add("files", new JsonObject());
        d.getAsJsonObject("files").addProperty("imageURL", imageUrl);
    }

    /** Gives a listed diamond a certificate number (another seller's listing of the same stone). */
    public void setCertificateNumber(int diamondId, String number) {
        find(diamondId).addProperty("certificateNumber", number);
    }

    /** Gives a listed diamond its lab's report-check link (reportCheckURL). */
    public void setReportCheck(int diamondId, String url) {
        find(diamondId).addProperty("reportCheckURL", url);
    }

    /** Removes every listed diamond (a test then adds its own). */
    public void clear() {
        diamonds.clear();
        promotedIds.clear();
    }

    public List<Integer> ids() {
        List<Integer> out = new ArrayList<>();
        for (JsonObject d : diamonds) out.add(d.get("diamondID").getAsInt());
        return out;
    }

    /** A listed diamond as the store holds it (its seller's edits show here), or null. */
    public JsonObject listing(int id) {
        return find(id);
    }

    /** The search bodies the app sent, in order. */
    public List<JsonObject> searches() {
        return new ArrayList<>(searches);
    }

    JsonObject find(int id) {
        for (JsonObject d : diamonds) {
            if (d.get("diamondID").getAsInt() == id) return d;
        }
        return null;
    }

    // ---- JSON helpers ----

    static JsonObject obj(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static JsonArray arr(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    static String str(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Double dbl(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsDouble();
    }

    /** A percent the app sends (-25) as the fraction the list discount is held in (-0.25); null stays null. */
    static Double fraction(Double percent) {
        return percent == null ? null : percent / 100;
    }

    static double num(JsonObject o, String name) {
        Double v = dbl(o, name);
        return v == null ? 0 : v;
    }

    static boolean bool(JsonObject o, String name) {
        if (o == null) return false;
        JsonElement e = o.get(name);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    static List<String> strings(JsonObject o, String name) {
        List<String> out = new ArrayList<>();
        JsonArray a = arr(o, name);
        if (a != null) {
            for (JsonElement e : a) {
                if (!e.isJsonNull() && !e.getAsString().isEmpty()) out.add(e.getAsString());
            }
        }
        return out;
    }

    private static boolean containsIgnoreCase(List<String> list, String value) {
        if (value == null) return false;
        for (String s : list) {
            if (s.toLowerCase(Locale.ROOT).equals(value.toLowerCase(Locale.ROOT))) return true;
        }
        return false;
    }

    private static boolean inRange(double value, Double from, Double to) {
        return (from == null || value >= from) && (to == null || value <= to);
    }

    /** A grade between two bounds of a scale (best first); an unset bound leaves that side open. */
    private static boolean inOrder(List<String> scale, String value, String from, String to) {
        if ((from == null || from.isEmpty()) && (to == null || to.isEmpty())) return true;
        int i = value == null ? -1 : scale.indexOf(value.toUpperCase(Locale.ROOT));
        if (i < 0) return false;
        int lo = from == null || from.isEmpty() ? 0 : scale.indexOf(from.toUpperCase(Locale.ROOT));
        int hi = to == null || to.isEmpty() ? scale.size() - 1 : scale.indexOf(to.toUpperCase(Locale.ROOT));
        if (lo < 0) lo = 0;
        if (hi < 0) hi = scale.size() - 1;
        return i >= Math.min(lo, hi) && i <= Math.max(lo, hi);
    }
}
