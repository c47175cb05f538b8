package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/network/api/PriceApi (prices): it holds the
 * published price lists (price per carat in hundreds of dollars by shape, size range, colour and
 * clarity, one list per publish date) and a market of listed stones priced at a discount to the
 * list, and computes from them the price list with its changes, the price changes of a shape, the
 * price history of a cell, the calculator's market prices and counts and the trade-screen grid.
 * It also keeps the currencies with their rates, the price-list files (served for download) and
 * the saved trade-screen filters. Data held in memory, seeded below; tests may change it.
 */
public final class PriceApiStandIn implements BackendServer.Api {

    public static final String[] COLORS = {"D", "E", "F", "G", "H", "I", "J", "K", "L", "M"};
    public static final String[] CLARITIES = {"IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3"};
    public static final String[] SHAPES = {"Round", "Pear"};
    /** Size ranges of the lists, in carats. */
    public static final double[][] SIZES = {{0.30, 0.39}, {0.40, 0.49}, {0.50, 0.69}, {0.70, 0.89},
            {0.90, 0.99}, {1.00, 1.49}, {1.50, 1.99}, {2.00, 2.99}, {3.00, 3.99}, {4.00, 4.99},
            {5.00, 5.99}, {10.00, 10.99}};
    /** Round D IF price per carat of each size range, in hundreds of dollars. */
    private static final int[] ROUND_TOP = {36, 45, 80, 110, 150, 315, 420, 700, 1080, 1300, 1600, 2200};

    /** One published price list: shape → size-min → colour → clarity → price per carat (×100 $). */
    public static final class PriceSheet {
        public final String publishDate;
        public final Map<String, Map<Double, Map<String, Map<String, Integer>>>> prices = new LinkedHashMap<>();

        PriceSheet(String publishDate) {
            this.publishDate = publishDate;
        }

        public Integer price(String shape, double sizeMin, String color, String clarity) {
            Map<Double, Map<String, Map<String, Integer>>> bySize = prices.get(shapeName(shape));
            if (bySize == null || !bySize.containsKey(sizeMin)) return null;
            return bySize.get(sizeMin).get(color).get(clarity);
        }

        public void set(String shape, double sizeMin, String color, String clarity, int price) {
            prices.computeIfAbsent(shapeName(shape), k -> new TreeMap<>())
                    .computeIfAbsent(sizeMin, k -> new LinkedHashMap<>())
                    .computeIfAbsent(color, k -> new LinkedHashMap<>())
                    .put(clarity, price);
        }
    }

    /** A stone listed on the market: its list discount is in percent (negative below the list). */
    public static final class Stone {
        public final long id;
        public final String shape;
        public final double carat;
        public final String color;
        public final String clarity;
        public final double discount;

        public Stone(long id, String shape, double carat, String color, String clarity, double discount) {
            this.id = id;
            this.shape = shape;
            this.carat = carat;
            this.color = color;
            this.clarity = clarity;
            this.discount = discount;
        }
    }

    /** Oldest first; the last one is the current price list. */
    public final List<PriceSheet> sheets = new CopyOnWriteArrayList<>();
    public final List<Stone> market = new CopyOnWriteArrayList<>();
    /** Currency rows as the app reads them (currencyID, currencyShortTitle, lastRate …). */
    public final List<Map<String, Object>> currencies = new CopyOnWriteArrayList<>();
    /** Price-list files: name → text, served at api/PriceListFiles?PriceFileType={type} (and files/PriceList/{name}). */
    public final Map<String, String> files = new ConcurrentHashMap<>();
    /** Saved trade-screen filters: id → {name, filter (the DiamondSearch JSON)}. */
    public final Map<Integer, Map<String, Object>> tradeFilters = new TreeMap<>();
    private int nextFilterId = 1;
    private BackendServer server;

    public PriceApiStandIn() {
        String[] dates = {"11/27/2026", "12/04/2026", "12/11/2026"};
        for (int d = 0; d < dates.length; d++) {
            PriceSheet sheet = new PriceSheet(dates[d]);
            for (String shape : SHAPES) {
                for (int s = 0; s < SIZES.length; s++) {
                    for (int c = 0; c < COLORS.length; c++) {
                        for (int q = 0; q < CLARITIES.length; q++) {
                            double top = ROUND_TOP[s] * ("Pear".equals(shape) ? 0.85 : 1.0);
                            double price = top * (1 - 0.07 * c) * (1 - 0.075 * q);
                            // Each later list raises the cells whose grades sum to a multiple of 3.
                            if ((c + q + s) % 3 == 0) price = price * (1 + 0.03 * d);
                            sheet.set(shape, SIZES[s][0], COLORS[c], CLARITIES[q], (int) Math.max(1, Math.round(price)));
                        }
                    }
                }
            }
            sheets.add(sheet);
        }
        long id = 1000;
        for (String shape : SHAPES) {
            for (int s = 0; s < SIZES.length; s++) {
                for (int c = 0; c < COLORS.length; c++) {
                    for (int q = 0; q < CLARITIES.length; q++) {
                        int count = 4 + (s * 7 + c * 5 + q * 3) % 23;
                        for (int i = 0; i < count; i++) {
                            double carat = SIZES[s][0] + (SIZES[s][1] - SIZES[s][0]) * i / count;
                            double discount = -45 + ((i * 13 + c * 3 + q) % 40);
                            market.add(new Stone(id++, shape, round2(carat), COLORS[c], CLARITIES[q], discount));
                        }
                    }
                }
            }
        }
        addCurrency(1, "USD", "$", "US Dollar", 1.0);
        addCurrency(2, "INR", "₹", "Indian Rupee", 83.12);
        addCurrency(3, "CNY", "¥", "Chinese Yuan", 7.18);
        addCurrency(4, "EUR", "€", "Euro", 0.92);
        addCurrency(5, "GBP", "£", "British Pound", 0.79);
        addCurrency(6, "AUD", "A$", "Australian Dollar", 1.51);
        for (String name : new String[]{"all", "parcels", "pear", "pear Rupee", "round", "round Rupee"}) {
            files.put(name.replace(' ', '_') + ".pdf", "%PDF-1.4\n% Price list " + name + ", published "
                    + current().publishDate + "\n");
        }
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("GET", "api/PriceListFilesInfo", r -> auth(r, this::filesInfo));
        server.route("GET", "files/PriceList/{name}", this::file);
        server.route("GET", "api/PriceListFiles", this::priceListFile);
        server.route("GET", "api/MobileCalculator/price", r -> auth(r, () -> calculatorPrice(r)));
        server.route("GET", "api/MobileCalculator/count", r -> auth(r, () -> calculatorCount(r)));
        server.route("GET", "api/mobile/General/Currencies", r -> auth(r, () -> map("currencies", new ArrayList<>(currencies))));
        server.route("GET", "api/PriceList/withPriceChanges", r -> auth(r, () -> map("prices", priceList(r.query("shape")))));
        server.route("GET", "api/PriceChanges", r -> auth(r, () -> priceChanges(r.query("Shape"))));
        server.route("POST", "api/PriceChanges/List", r -> auth(r, () -> history(r.json(), r.json().get("shape").getAsString())));
        server.route("POST", "api/PriceChanges/Zenvozo/List", r -> auth(r, () -> history(r.json(), "Round")));
        server.route("GET", "api/TradeScreenV2/List", r -> auth(r, this::tradeList));
        server.route("GET", "api/TradeScreenV2/{filterId}", r -> auth(r, () -> tradeFilter(r.intParam("filterId"))));
        server.route("POST", "api/TradeScreenV2/Filter", r -> auth(r, () -> saveTradeFilter(r.json())));
        server.route("POST", "api/TradeScreenV3", r -> auth(r, () -> map("resultsPerSize", tradeGrid(r.json().getAsJsonObject("filter")), "filters", null)));
    }

    private interface Work {
        Object get() throws Exception;
    }

    private Response auth(Request r, Work work) throws Exception {
        server.requireAccount(r);
        return Response.data(work.get());
    }

    // ---- what tests read or change ----

    public PriceSheet current() {
        return sheets.get(sheets.size() - 1);
    }

    public void addCurrency(int id, String code, String symbol, String title, double rate) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("currencyID", id);
        c.put("currencyShortTitle", code);
        c.put("lastRate", rate);
        c.put("currencySymbol", symbol);
        c.put("currencyTitle", title);
        c.put("lastUpdate", "2026-12-11T09:00:00");
        currencies.removeIf(x -> code.equals(x.get("currencyShortTitle")));
        currencies.add(c);
    }

    /** The size range (its min and max) holding the carat weight, or null when none does. */
    public static double[] sizeRange(double carat) {
        double rounded = round2(carat);
        for (double[] range : SIZES) {
            if (rounded >= range[0] && rounded <= range[1]) return range;
        }
        return null;
    }

    /** The market stones of one shape and grade whose weight lies in the size range of the carat. */
    public List<Stone> matching(String shape, String color, String clarity, double carat) {
        double[] range = sizeRange(carat);
        List<Stone> result = new ArrayList<>();
        if (range == null) return result;
        for (Stone stone : market) {
            if (stone.shape.equalsIgnoreCase(shapeName(shape)) && stone.color.equals(color)
                    && stone.clarity.equals(clarity) && stone.carat >= range[0] && stone.carat <= range[1]) {
                result.add(stone);
            }
        }
        return result;
    }

    /** The stone's price per carat in dollars: the current list price less its discount. */
    public double pricePerCarat(Stone stone) {
        double[] range = sizeRange(stone.carat);
        Integer list = current().price(stone.shape, range[0], stone.color, stone.clarity);
        return Math.round(list * 100 * (1 + stone.discount / 100.0));
    }

    // ---- handlers ----

    private Object filesInfo() {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String name : new String[]{"all", "parcels", "pear", "pear Rupee", "round", "round Rupee"}) {
            String file = name.replace(' ', '_') + ".pdf";
            // The app shows each file's date and asks for it by its type (api/PriceListFiles).
            info.put(name, files.containsKey(file) ? isoDate(current().publishDate).substring(0, 10) : "");
        }
        return info;
    }

    /** A price-list file by type; the app sends its access token in the query, not a header. */
    private Response priceListFile(Request r) {
        server.requireAccount(new Request(r.method, r.path, r.pathParams, "", "Bearer " + r.query("access_token"),
                r.contentType, r.body));
        String type = r.query("PriceFileType");
        String text = type == null ? null : files.get(type.replace(' ', '_') + ".pdf");
        if (text == null) throw new HttpError(404, 404, "No such file");
        return new Response(200, "application/pdf", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Response file(Request r) {
        String text = files.get(r.param("name"));
        if (text == null) throw new HttpError(404, 404, "No such file");
        return new Response(200, "application/pdf", text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private Object calculatorPrice(Request r) {
        List<Stone> stones = matching(r.query("shape"), r.query("color"), r.query("clarity"), Double.parseDouble(r.query("size")));
        List<Map<String, Object>> prices = new ArrayList<>();
        double sum = 0, low = 0, high = 0;
        for (Stone stone : stones) {
            double p = pricePerCarat(stone);
            prices.add(map("diamondID", stone.id, "pricePerCarat", p));
            sum += p;
            low = prices.size() == 1 ? p : Math.min(low, p);
            high = Math.max(high, p);
        }
        return map("averagePrice", stones.isEmpty() ? 0 : sum / stones.size(), "lowestPrice", low,
                "highestPrice", high, "prices", prices);
    }

    private Object calculatorCount(Request r) {
        double carat = Double.parseDouble(r.query("size"));
        List<Stone> stones = matching(r.query("shape"), r.query("color"), r.query("clarity"), carat);
        double[] range = sizeRange(carat);
        return map("totalDiamonds", stones.size(), "totalDiamondsWithPrice", stones.size(),
                "fromSize", range == null ? carat : range[0], "toSize", range == null ? carat : range[1]);
    }

    private Object priceList(String shape) {
        String name = shapeName(shape);
        PriceSheet now = current();
        PriceSheet before = sheets.size() > 1 ? sheets.get(sheets.size() - 2) : now;
        List<Map<String, Object>> prices = new ArrayList<>();
        int changes = 0;
        for (double[] range : SIZES) {
            for (String color : COLORS) {
                for (String clarity : CLARITIES) {
                    int p = now.price(name, range[0], color, clarity);
                    int old = before.price(name, range[0], color, clarity);
                    if (p != old) changes++;
                    prices.add(priceRow(now.publishDate, name, range, color, clarity, p, old));
                }
            }
        }
        return map("shape", name, "priceChangesDateFrom", isoDate(before.publishDate),
                "priceChangesDateTo", isoDate(now.publishDate), "publishDate", now.publishDate,
                "numberOfPriceChanges", changes, "prices", prices);
    }

    private Object priceChanges(String shape) {
        String name = shapeName(shape);
        PriceSheet now = current();
        PriceSheet before = sheets.size() > 1 ? sheets.get(sheets.size() - 2) : now;
        List<Map<String, Object>> changes = new ArrayList<>();
        for (double[] range : SIZES) {
            for (String color : COLORS) {
                for (String clarity : CLARITIES) {
                    int p = now.price(name, range[0], color, clarity);
                    int old = before.price(name, range[0], color, clarity);
                    if (p != old) {
                        changes.add(map("clarity", clarity, "color", color, "sizeFrom", range[0], "sizeTo", range[1],
                                "changePercent", round2((p - old) * 100.0 / old), "changeDollar", (p - old) * 100,
                                "newPrice", p * 100, "oldPrice", old * 100));
                    }
                }
            }
        }
        return map("shape", name, "dateFrom", isoDate(before.publishDate), "dateTo", isoDate(now.publishDate),
                "priceChanges", changes);
    }

    private Object history(JsonObject request, String shape) {
        String color = request.get("color").getAsString();
        String clarity = request.get("clarity").getAsString();
        double low = request.get("lowSize").getAsDouble();
        double high = request.get("highSize").getAsDouble();
        double[] range = sizeRange(low);
        List<Map<String, Object>> points = new ArrayList<>();
        for (int i = 0; i < sheets.size(); i++) {
            PriceSheet sheet = sheets.get(i);
            Integer p = range == null ? null : sheet.price(shape, range[0], color, clarity);
            String[] mdy = sheet.publishDate.split("/");
            points.add(map("date", mdy[2] + "/" + mdy[0] + "/" + mdy[1], "id", String.valueOf(i + 1),
                    "price", p == null ? "" : String.valueOf(p * 100)));
        }
        return map("clarity", clarity, "color", color, "prices", points, "highSize", high, "lowSize", low,
                "shape", shapeName(shape));
    }

    private Object tradeList() {
        List<Map<String, Object>> names = new ArrayList<>();
        synchronized (tradeFilters) {
            for (Map.Entry<Integer, Map<String, Object>> e : tradeFilters.entrySet()) {
                names.add(map("saveID", e.getKey(), "name", e.getValue().get("name")));
            }
        }
        return map("savedFilterNames", names);
    }

    private Object tradeFilter(int id) {
        Map<String, Object> saved;
        synchronized (tradeFilters) {
            saved = tradeFilters.get(id);
        }
        if (saved == null) throw new HttpError(404, 404, "No saved filter " + id);
        JsonObject search = (JsonObject) saved.get("filter");
        return map("loadedFilter", search, "resultsPerSize", tradeGrid(search.getAsJsonObject("filter")));
    }

    private Object saveTradeFilter(JsonObject search) {
        // The app names the filter in filter.selectionName; a saved ID in additionalFilter.tradeScreen
        // overwrites that filter.
        JsonObject filter = search.getAsJsonObject("filter");
        JsonElement name = filter != null && filter.has("selectionName") ? filter.get("selectionName") : search.get("name");
        JsonObject additional = search.getAsJsonObject("additionalFilter");
        JsonObject tradeScreen = additional == null ? null : additional.getAsJsonObject("tradeScreen");
        JsonElement savedId = tradeScreen == null ? null : tradeScreen.get("savedID");
        synchronized (tradeFilters) {
            int id = savedId != null && !savedId.isJsonNull() && tradeFilters.containsKey(savedId.getAsInt())
                    ? savedId.getAsInt() : nextFilterId++;
            tradeFilters.put(id, map("name", name == null || name.isJsonNull() ? "Filter " + id : name.getAsString(),
                    "filter", search));
            return map("saveID", id);
        }
    }

    /**
     * The grid of one size group per requested size: a row per colour with, per clarity, the count,
     * best and average discount and price per carat, and total value of the matching stones.
     */
    List<Map<String, Object>> tradeGrid(JsonObject filter) {
        List<String> shapes = strings(filter == null ? null : filter.getAsJsonObject("shape"), "shapes");
        String shape = shapes.isEmpty() ? "Round" : shapeName(shapes.get(0));
        JsonObject size = filter == null ? null : filter.getAsJsonObject("size");
        double from = number(size, "sizeFrom", 1.0);
        double to = number(size, "sizeTo", from);
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String color : COLORS) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("color", color);
            for (String clarity : CLARITIES) {
                int count = 0;
                double best = Double.NaN, bestPrice = 0, sumDiscount = 0, sumPrice = 0, value = 0;
                for (Stone stone : market) {
                    if (stone.shape.equals(shape) && stone.color.equals(color) && stone.clarity.equals(clarity)
                            && stone.carat >= from && stone.carat <= to) {
                        double p = pricePerCarat(stone);
                        count++;
                        if (Double.isNaN(best) || stone.discount < best) {
                            best = stone.discount;
                            bestPrice = p;
                        }
                        sumDiscount += stone.discount;
                        sumPrice += p;
                        value += p * stone.carat;
                    }
                }
                row.put(clarity, count == 0 ? map("diamondsCount", 0)
                        // The grid's discounts are fractions of the list price (-0.25 is 25% below).
                        : map("diamondsCount", count, "bestDiscount", best / 100, "bestPrice", bestPrice,
                        "averageDiscount", Math.round(sumDiscount / count * 100) / 10000.0, "averagePrice", Math.round(sumPrice / count),
                        "diamondsValue", Math.round(value)));
            }
            rows.add(row);
        }
        groups.add(map("sizeGroup", from + "-" + to, "values", rows));
        return groups;
    }

    // ---- helpers ----

    private static Map<String, Object> priceRow(String date, String shape, double[] range, String color,
                                                String clarity, int price, int old) {
        return map("publishDate", date, "shape", shape, "sizeMin", range[0], "sizeMax", range[1], "color", color,
                "clarity", clarity, "pricePerCarat", price * 100, "changeDollar", (price - old) * 100,
                // The price list's change is a fraction (0.034 is 3.4%); the price changes' is in percent.
                "changePercent", (float) (Math.round((price - old) * 10000.0 / old) / 10000.0), "oldPrice", old * 100, "newPrice", price * 100);
    }

    static String shapeName(String shape) {
        if (shape == null || shape.isEmpty()) return "Round";
        String s = shape.trim().toLowerCase();
        if (s.equals("br") || s.startsWith("round")) return "Round";
        if (s.equals("ps") || s.startsWith("pear")) return "Pear";
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String isoDate(String mdy) {
        String[] p = mdy.split("/");
        return p[2] + "-" + p[0] + "-" + p[1] + "T00:00:00";
    }

    private static List<String> strings(JsonObject o, String name) {
        List<String> result = new ArrayList<>();
        if (o != null && o.has(name) && o.get(name).isJsonArray()) {
            JsonArray array = o.getAsJsonArray(name);
            for (JsonElement e : array) result.add(e.getAsString());
        }
        return result;
    }

    private static double number(JsonObject o, String name, double fallback) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsDouble() : fallback;
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
