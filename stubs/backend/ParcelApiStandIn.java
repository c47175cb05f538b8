package stubs.backend;

import static stubs.backend.DiamondSearchApiStandIn.CLARITIES;
import static stubs.backend.DiamondSearchApiStandIn.COLORS;
import static stubs.backend.DiamondSearchApiStandIn.dbl;
import static stubs.backend.DiamondSearchApiStandIn.num;
import static stubs.backend.DiamondSearchApiStandIn.obj;
import static stubs.backend.DiamondSearchApiStandIn.str;
import static stubs.backend.DiamondSearchApiStandIn.strings;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's diamonds/service/ParcelApi (api/Parcel/search): the
 * parcels (melee lots) for sale, held in memory as the app's parcel JSON. A search filters them by
 * the request the app sends (shape, colour and clarity range, parcel type, total weight, pieces per
 * carat), sorts them by its sort options ("TotalSize", "Desc PiecePerCarat" …) and pages them
 * (pageNumber, recordsPerPage, 1-based); the answer carries the page, the count of all matches and
 * their total carats, value and averages. Every search received is kept.
 */
public final class ParcelApiStandIn implements BackendServer.Api {

    private final List<JsonObject> parcels = new CopyOnWriteArrayList<>();
    private final List<JsonObject> searches = new CopyOnWriteArrayList<>();
    private final AtomicLong nextId = new AtomicLong(7000);

    public ParcelApiStandIn() {
        add("Round", "D", "F", "VS1", "Melee", 0.005, 2.5, 320, 1450, -0.35, "Antwerp", "Belgium", "Diamex Parcels");
        add("Round", "G", "H", "SI1", "Melee", 0.01, 4.0, 180, 820, -0.42, "Mumbai", "India", "Surat Melee Co");
        add("Princess", "E", "G", "VVS2", "Star", 0.003, 1.2, 410, 1900, -0.30, "Ramat Gan", "Israel", "Star Lots");
        add("Round", "I", "J", "SI2", "Melee", 0.02, 6.5, 95, 540, -0.50, "New York", "United States", "Diamex Parcels");
        add("Baguette", "F", "G", "VS2", "Single Cut", 0.04, 3.1, 60, 1250, -0.38, "Hong Kong", "Hong Kong", "Star Lots");
    }

    private void add(String shape, String colorFrom, String colorTo, String clarity, String type, double stoneWeight,
                     double totalWeight, int stones, double pricePerCarat, double discount, String city,
                     String country, String company) {
        long id = nextId.getAndIncrement();
        JsonObject p = new JsonObject();
        p.addProperty("diamondID", id);
        p.addProperty("shape", shape);
        p.addProperty("size", stoneWeight);
        p.addProperty("color", colorFrom + "-" + colorTo);
        p.addProperty("clarity", clarity);
        p.addProperty("vendorStockNumber", "PCL" + id);
        JsonObject price = new JsonObject();
        price.addProperty("pricePerCarat", pricePerCarat);
        price.addProperty("listDiscount", discount);
        price.addProperty("totalPrice", Math.round(pricePerCarat * totalWeight * 100) / 100.0);
        p.add("price", price);
        JsonObject parcelType = new JsonObject();
        parcelType.addProperty("parcelTypeTitle", type);
        p.add("type", parcelType);
        JsonObject info = new JsonObject();
        info.addProperty("parcelStoneCount", stones);
        info.addProperty("parcelTotalWeight", totalWeight);
        info.addProperty("parcelAverageWeight", Math.round(totalWeight / stones * 10000) / 10000.0);
        info.addProperty("piecePerCarat", Math.round(stones / totalWeight * 100) / 100.0);
        p.add("info", info);
        JsonObject sieve = new JsonObject();
        sieve.addProperty("minWeight", stoneWeight * 0.8);
        sieve.addProperty("maxWeight", stoneWeight * 1.2);
        p.add("sieve", sieve);
        JsonObject location = new JsonObject();
        location.addProperty("city", city);
        location.addProperty("country", country);
        p.add("location", location);
        JsonObject seller = new JsonObject();
        seller.addProperty("accountID", 60000 + company.length());
        seller.addProperty("companyName", company);
        seller.addProperty("contactPrimaryName", "Sales desk");
        seller.addProperty("telephone", "+1 555 0100");
        seller.addProperty("city", city);
        seller.addProperty("country", country);
        p.add("seller", seller);
        parcels.add(p);
    }

    @Override
    public void register(BackendServer server) {
        server.route("POST", "api/Parcel/search", r -> {
            server.requireAccount(r);
            JsonObject search = r.json();
            searches.add(search);
            List<JsonObject> found = sort(matching(obj(search, "filter")), obj(search, "additionalFilter"));
            JsonObject paging = obj(search, "additionalFilter");
            int page = paging == null || !paging.has("pageNumber") ? 1 : paging.get("pageNumber").getAsInt();
            int perPage = paging == null || !paging.has("recordsPerPage") ? 50 : paging.get("recordsPerPage").getAsInt();
            int from = Math.max(0, (page - 1) * perPage);
            List<JsonObject> slice = from >= found.size() ? new ArrayList<>()
                    : found.subList(from, Math.min(found.size(), from + perPage));
            double carats = 0, value = 0, perCarat = 0, discount = 0;
            for (JsonObject p : found) {
                carats += num(obj(p, "info"), "parcelTotalWeight");
                value += num(obj(p, "price"), "totalPrice");
                perCarat += num(obj(p, "price"), "pricePerCarat");
                discount += num(obj(p, "price"), "listDiscount");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("parcels", new ArrayList<>(slice));
            data.put("totalParcelsCount", found.size());
            data.put("totalCarats", carats);
            data.put("totalValue", String.format(Locale.US, "%.2f", value));
            data.put("averagePricePerCarat", found.isEmpty() ? null : perCarat / found.size());
            data.put("averageDiscount", found.isEmpty() ? null : discount / found.size());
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
    }

    /** The parcels held, in the order added. */
    public List<JsonObject> parcels() {
        return parcels;
    }

    /** Every search request received, as sent. */
    public List<JsonObject> searches() {
        return searches;
    }

    private List<JsonObject> matching(JsonObject f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : parcels) {
            if (f == null || matches(p, f)) out.add(p);
        }
        return out;
    }

    private static boolean matches(JsonObject p, JsonObject f) {
        List<String> shapes = strings(obj(f, "shape"), "shapes");
        if (!shapes.isEmpty() && !contains(shapes, str(p, "shape"))) return false;
        String[] colors = String.valueOf(str(p, "color")).split("-");
        JsonObject color = obj(f, "color");
        if (!overlaps(COLORS, colors[0], colors[colors.length - 1], str(color, "colorFrom"), str(color, "colorTo"))) return false;
        JsonObject clarity = obj(f, "clarity");
        String c = str(p, "clarity");
        if (!overlaps(CLARITIES, c, c, str(clarity, "clarityFrom"), str(clarity, "clarityTo"))) return false;
        List<String> types = new ArrayList<>(strings(f, "parcelTypes"));
        types.addAll(strings(obj(f, "types"), "parcelTypes"));
        if (!types.isEmpty() && !contains(types, str(obj(p, "type"), "parcelTypeTitle"))) return false;
        JsonObject total = obj(f, "totalSize");
        if (!within(num(obj(p, "info"), "parcelTotalWeight"), dbl(total, "totalSizeFrom"), dbl(total, "totalSizeTo"))) return false;
        JsonObject pieces = obj(f, "pieces");
        return within(num(obj(p, "info"), "piecePerCarat"), dbl(pieces, "piecesPerCaratFrom"), dbl(pieces, "piecesPerCaratTo"));
    }

    private static boolean contains(List<String> list, String value) {
        for (String s : list) if (s.equalsIgnoreCase(value)) return true;
        return false;
    }

    private static boolean within(double value, Double from, Double to) {
        return (from == null || value >= from) && (to == null || value <= to);
    }

    /** Whether the parcel's grade range [low, high] meets the asked range on the scale. */
    private static boolean overlaps(List<String> scale, String low, String high, String from, String to) {
        int lo = scale.indexOf(low), hi = scale.indexOf(high);
        if (lo < 0 || hi < 0) return from == null && to == null;
        int f = from == null ? 0 : scale.indexOf(from);
        int t = to == null ? scale.size() - 1 : scale.indexOf(to);
        return hi >= f && lo <= t;
    }

    private static List<JsonObject> sort(List<JsonObject> found, JsonObject additional) {
        Comparator<JsonObject> order = null;
        for (String option : strings(additional, "sortOptions")) {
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

    /** The parcel sort fields the app sends (its ParcelsSortMapper): "Size" is the average stone size. */
    private static Comparator<JsonObject> by(String field) {
        switch (field) {
            case "Shape": return Comparator.comparing(p -> String.valueOf(str(p, "shape")));
            case "Size": return Comparator.comparingDouble(p -> num(p, "size"));
            case "Color": return Comparator.comparingInt(p -> COLORS.indexOf(String.valueOf(str(p, "color")).split("-")[0]));
            case "Clarity": return Comparator.comparingInt(p -> CLARITIES.indexOf(str(p, "clarity")));
            case "Amount": return Comparator.comparingDouble(p -> num(obj(p, "info"), "parcelStoneCount"));
            case "TotalSize": return Comparator.comparingDouble(p -> num(obj(p, "info"), "parcelTotalWeight"));
            case "PiecePerCarat": return Comparator.comparingDouble(p -> num(obj(p, "info"), "piecePerCarat"));
            case "Sieve": return Comparator.comparingDouble(p -> num(obj(p, "sieve"), "minWeight"));
            case "Type": return Comparator.comparing(p -> String.valueOf(str(obj(p, "type"), "parcelTypeTitle")));
            default: return null;
        }
    }
}
