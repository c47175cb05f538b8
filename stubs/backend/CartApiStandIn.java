/*
 * Serves the Buy Now cart routes from memory: a map of diamonds on offer, seeded in the
 * constructor, and one cart per account, created lazily by cart() with ids counting up from 1.
 * Every route except the config and the two check routes first resolves the caller through the
 * server's requireAccount, and each cart's changes and reads run under that cart's own lock.
 * Stored items are JSON objects keyed by cart item id, and current() returns a copy whose status
 * is worked out again from the diamond's available flag. The summary and the items-with-shipping
 * list count only checked items that are still available; shipping fees are listed only when the
 * account has a country and there is at least one such item. Placing an order checks every sent
 * item before it changes anything, so a missing or sold item refuses the whole order. Then it
 * marks each ordered diamond unavailable, removes the items from the cart and records the order.
 */
package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's cart/CartApi (cart/api/Cart): the Buy Now cart.
 * Holds in memory the diamonds offered for Buy Now (seeded below; a test can add more or mark one
 * sold) and each account's cart. Adding puts a diamond in the cart once; the count, the cart, its
 * summary and the items with shipping are worked out from the cart's checked items; checking items
 * or availability answers from the diamonds' state; deleting removes cart items by id; placing an
 * order takes the ordered items out of the cart and keeps the order, and is refused while one of
 * them is sold.
 */
public final class CartApiStandIn implements BackendServer.Api {

    /** A diamond offered for Buy Now. */
    public static final class Offered {
        public final int diamondId;
        public final long sellerId;
        public final String certificateNumber;
        public final String shape;
        public final double size;
        public final String color;
        public final String clarity;
        public final double totalPrice;
        public final String country;
        public volatile boolean available = true;

        public Offered(int diamondId, long sellerId, String certificateNumber, String shape, double size,
                       String color, String clarity, double totalPrice, String country) {
            this.diamondId = diamondId;
            this.sellerId = sellerId;
            this.certificateNumber = certificateNumber;
            this.shape = shape;
            this.size = size;
            this.color = color;
            this.clarity = clarity;
            this.totalPrice = totalPrice;
            this.country = country;
        }
    }

    /** One account's cart. */
    private static final class Cart {
        final int cartId;
        final Map<Integer, JsonObject> items = new LinkedHashMap<>();
        final String created = now();

        Cart(int cartId) {
            this.cartId = cartId;
        }
    }

    /** Shipping options: id, title, fee. */
    private static final Object[][] SHIPPING = {
            {1, "Standard", 50f},
            {2, "Express", 120f},
    };
    public static final String SHIPPING_NOT_CALCULATED = "Shipping could not be calculated for this address.";

    private final Map<Integer, Offered> offered = new ConcurrentHashMap<>();
    private final Map<Long, Cart> carts = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> orders = new ArrayList<>();
    private final AtomicInteger nextCartId = new AtomicInteger(1);
    private final AtomicInteger nextCartItemId = new AtomicInteger(1);
    private final AtomicInteger nextOrderId = new AtomicInteger(1);

    public CartApiStandIn() {
        offer(new Offered(7001, 2001, "LG1001", "Round", 1.01, "F", "VS1", 8200, "USA"));
        offer(new Offered(7002, 2001, "LG1002", "Oval", 0.90, "G", "VS2", 5400, "USA"));
        offer(new Offered(7003, 2002, "LG1003", "Princess", 1.50, "H", "SI1", 9100, "Belgium"));
    }

    public void offer(Offered diamond) {
        offered.put(diamond.diamondId, diamond);
    }

    public Offered offered(int diamondId) {
        return offered.get(diamondId);
    }

    /** Orders placed so far (their JSON as sent back), oldest first. */
    public synchronized List<Map<String, Object>> orders() {
        return new ArrayList<>(orders);
    }

    @Override
    public void register(BackendServer server) {
        server.route("GET", "cart/api/Cart/items/count", r -> {
            Cart cart = cart(server.requireAccount(r));
            synchronized (cart) {
                Map<String, Object> count = new LinkedHashMap<>();
                count.put("itemsCount", cart.items.size());
                count.put("hasIssue", "true".equals(r.query("withIssue")) && hasIssue(cart));
                return Response.data(count);
            }
        });
        server.route("PUT", "cart/api/Cart/check/items", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : BackendServer.GSON.fromJson(r.body, JsonArray.class)) {
                int itemId = e.getAsJsonObject().get("itemID").getAsInt();
                out.add(availability(itemId));
            }
            return Response.json(200, out);
        });
        server.route("POST", "cart/api/Cart/check/availability", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (JsonElement e : BackendServer.GSON.fromJson(r.body, JsonArray.class)) {
                out.add(availability(e.getAsInt()));
            }
            return Response.data(out);
        });
        server.route("POST", "cart/api/Cart/add/item", r -> add(server.requireAccount(r), r.json()));
        server.route("DELETE", "cart/api/Cart/delete/items", r -> {
            Cart cart = cart(server.requireAccount(r));
            List<String> ids = r.query.get("itemIds");
            synchronized (cart) {
                if (ids != null) {
                    for (String id : ids) {
                        cart.items.remove(Integer.valueOf(id));
                    }
                }
            }
            Map<String, Object> errors = new LinkedHashMap<>();
            errors.put("errorCode", null);
            errors.put("errorMessage", null);
            return Response.json(200, errors);
        });
        server.route("GET", "cart/api/Cart", r -> Response.data(fullCart(server.requireAccount(r))));
        server.route("GET", "cart/api/Cart/Config", r -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("shippingCouldNotBeCalculated", SHIPPING_NOT_CALCULATED);
            return Response.data(config);
        });
        server.route("GET", "cart/api/Cart/summary", r -> Response.data(summary(cart(server.requireAccount(r)))));
        server.route("GET", "cart/api/Cart/ItemsWithShipping", r -> Response.data(itemsWithShipping(server.requireAccount(r))));
        server.route("GET", "cart/api/Cart/get/ShippingAddress", r -> Response.data(address(server.requireAccount(r))));
        server.route("POST", "cart/api/Cart/place/order", r -> placeOrder(server.requireAccount(r), r.json()));
    }

    private Cart cart(Account account) {
        return carts.computeIfAbsent(account.accountId, k -> new Cart(nextCartId.getAndIncrement()));
    }

    private Map<String, Object> availability(int diamondId) {
        Offered d = offered.get(diamondId);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", diamondId);
        m.put("active", d != null && d.available);
        return m;
    }

    private boolean hasIssue(Cart cart) {
        for (JsonObject item : cart.items.values()) {
            Offered d = offered.get(item.get("itemID").getAsInt());
            if (d == null || !d.available) {
                return true;
            }
        }
        return false;
    }

    private Response add(Account account, JsonObject request) {
        int diamondId = request.get("diamondId").getAsInt();
        Offered d = offered.get(diamondId);
        if (d == null) {
            throw new HttpError(404, 404, "This diamond is not offered for Buy Now.");
        }
        if (!d.available) {
            throw new HttpError(400, 410, "This diamond is no longer available.");
        }
        Cart cart = cart(account);
        synchronized (cart) {
            for (JsonObject item : cart.items.values()) {
                if (item.get("itemID").getAsInt() == diamondId) {
                    throw new HttpError(400, 409, "This diamond is already in your cart.");
                }
            }
            int cartItemId = nextCartItemId.getAndIncrement();
            JsonObject item = new JsonObject();
            item.addProperty("cartItemID", cartItemId);
            item.addProperty("cartID", cart.cartId);
            item.addProperty("itemID", diamondId);
            item.addProperty("itemType", "Diamond");
            item.addProperty("sellerID", d.sellerId);
            item.addProperty("details", BackendServer.GSON.toJson(details(d)));
            item.addProperty("sellerNegotiationID", 0);
            item.addProperty("itemChanged", false);
            item.addProperty("itemStatus", "Available");
            item.addProperty("country", d.country);
            item.addProperty("itemChecked", true);
            item.addProperty("certificateNumber", d.certificateNumber);
            JsonElement qc = request.get("qcInstructions");
            item.addProperty("qcInstructions", qc == null || qc.isJsonNull() ? null : qc.getAsString());
            item.addProperty("shippingType", "Standard");
            item.addProperty("source", "BuyNow");
            item.addProperty("dateCreated", now());
            item.addProperty("rapTradeTotalPrice", d.totalPrice);
            cart.items.put(cartItemId, item);
            return Response.data(current(item));
        }
    }

    private static Map<String, Object> details(Offered d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("certificateNumber", d.certificateNumber);
        m.put("clarity", d.clarity);
        m.put("color", d.color);
        m.put("cutShortTitle", "EX");
        m.put("depthPercent", 61.5);
        m.put("diamondID", d.diamondId);
        m.put("fancyColor", null);
        Map<String, Object> fluorescence = new LinkedHashMap<>();
        fluorescence.put("color", null);
        fluorescence.put("intensity", "None");
        m.put("fluorescence", fluorescence);
        Map<String, Object> lab = new LinkedHashMap<>();
        lab.put("lab", "GIA");
        m.put("lab", lab);
        m.put("polishShortTitle", "EX");
        m.put("shape", d.shape);
        m.put("size", d.size);
        m.put("symmetryShortTitle", "EX");
        m.put("tablePercent", 57.0);
        m.put("vendorStocknumber", "S" + d.diamondId);
        return m;
    }

    /** The cart item with its status as the diamond stands now. */
    private JsonObject current(JsonObject item) {
        JsonObject copy = item.deepCopy();
        Offered d = offered.get(item.get("itemID").getAsInt());
        boolean available = d != null && d.available;
        copy.addProperty("itemStatus", available ? "Available" : "Unavailable");
        copy.addProperty("itemStatusMessage", available ? null : "This diamond is no longer available.");
        return copy;
    }

    private Map<String, Object> fullCart(Account account) {
        Cart cart = cart(account);
        synchronized (cart) {
            List<JsonObject> all = new ArrayList<>();
            double total = 0;
            for (JsonObject item : cart.items.values()) {
                all.add(current(item));
                total += item.get("rapTradeTotalPrice").getAsDouble();
            }
            Map<String, Object> items = new LinkedHashMap<>();
            items.put("all", all);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("accountID", account.accountId);
            m.put("additionalFee", 0.0);
            m.put("address", account.companyCountry == null ? "" : account.companyCountry);
            m.put("buyerNegotiationID", 0);
            m.put("cartID", cart.cartId);
            m.put("contactID", account.contactId);
            m.put("dateCreated", cart.created);
            m.put("dateUpdated", now());
            m.put("delivery", "Ship");
            m.put("items", items);
            m.put("orderID", 0);
            m.put("specialInstructions", "");
            m.put("status", "Open");
            m.put("totalPrice", total);
            m.put("totalShippingPrice", 0.0);
            return m;
        }
    }

    private Map<String, Object> summary(Cart cart) {
        synchronized (cart) {
            int count = 0;
            float carats = 0;
            float subTotal = 0;
            for (JsonObject item : cart.items.values()) {
                Offered d = offered.get(item.get("itemID").getAsInt());
                if (d == null || !d.available || !item.get("itemChecked").getAsBoolean()) {
                    continue;
                }
                count++;
                carats += (float) d.size;
                subTotal += (float) d.totalPrice;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sumItemsInCart", count);
            m.put("sumCaratsInCart", carats);
            m.put("subTotal", subTotal);
            m.put("shipping", 0f);
            m.put("total", subTotal);
            m.put("totalWithShipping", subTotal);
            return m;
        }
    }

    private Map<String, Object> itemsWithShipping(Account account) {
        Cart cart = cart(account);
        List<JsonObject> items = new ArrayList<>();
        synchronized (cart) {
            for (JsonObject item : cart.items.values()) {
                Offered d = offered.get(item.get("itemID").getAsInt());
                if (d != null && d.available && item.get("itemChecked").getAsBoolean()) {
                    items.add(current(item));
                }
            }
        }
        String country = account.companyCountry;
        List<Map<String, Object>> fees = new ArrayList<>();
        if (country != null && !items.isEmpty()) {
            for (Object[] s : SHIPPING) {
                Map<String, Object> fee = new LinkedHashMap<>();
                fee.put("shippingID", s[0]);
                fee.put("fee", s[2]);
                fee.put("obdevoFee", 0f);
                fee.put("domesticShippingFee", 0f);
                fee.put("shippingTitle", s[1]);
                fee.put("shippingTooltip", s[1] + " shipping");
                fees.add(fee);
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("country", country);
        m.put("items", items);
        m.put("shippingFees", fees);
        m.put("shippingCalculationError", country == null ? SHIPPING_NOT_CALCULATED : null);
        return m;
    }

    private static Map<String, Object> address(Account account) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", (int) account.contactId);
        m.put("country", account.companyCountry);
        m.put("state", null);
        m.put("city", null);
        m.put("street", null);
        m.put("zipPostalCode", null);
        m.put("ofcAccountId", (int) account.accountId);
        return m;
    }

    private Response placeOrder(Account account, JsonObject request) {
        Cart cart = cart(account);
        synchronized (cart) {
            List<Integer> ordered = new ArrayList<>();
            List<Map<String, Object>> orderItems = new ArrayList<>();
            JsonObject bySeller = request.getAsJsonObject("items");
            if (bySeller != null) {
                for (Map.Entry<String, JsonElement> e : bySeller.entrySet()) {
                    for (JsonElement el : e.getValue().getAsJsonArray()) {
                        JsonObject sent = el.getAsJsonObject();
                        int cartItemId = sent.get("cartItemID").getAsInt();
                        JsonObject item = cart.items.get(cartItemId);
                        if (item == null) {
                            throw new HttpError(400, 404, "An item is no longer in your cart.");
                        }
                        Offered d = offered.get(item.get("itemID").getAsInt());
                        if (d == null || !d.available) {
                            throw new HttpError(400, 410, "A diamond in your order is no longer available.");
                        }
                        ordered.add(cartItemId);
                        orderItems.add(orderItem(orderItems.size() + 1, d));
                    }
                }
            }
            if (ordered.isEmpty()) {
                throw new HttpError(400, 400, "The order has no items.");
            }
            for (Integer id : ordered) {
                offered.get(cart.items.get(id).get("itemID").getAsInt()).available = false;
                cart.items.remove(id);
            }
            int orderId = nextOrderId.getAndIncrement();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("orderId", orderId);
            order.put("purchaseOrderId", "PO-" + orderId);
            order.put("buyerOrderId", orderId);
            order.put("status", "Created");
            order.put("priority", 0);
            order.put("buyerAccountId", account.accountId);
            order.put("buyerContactId", account.contactId);
            order.put("buyerName", account.companyName);
            order.put("buyerContactName", account.firstName + " " + account.lastName);
            order.put("initiator", "Buyer");
            order.put("completedAt", now());
            order.put("dateCreated", now());
            order.put("items", orderItems);
            order.put("orderPaid", false);
            order.put("totalShippingPrice", request.get("totalShippingPrice").getAsFloat());
            order.put("delivery", "Ship");
            synchronized (this) {
                orders.add(order);
            }
            return Response.data(order);
        }
    }

    private static Map<String, Object> orderItem(int n, Offered d) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("orderItemId", n);
        m.put("purchaseOrderItemId", "POI-" + n);
        m.put("rapLotId", d.diamondId);
        m.put("status", "Created");
        m.put("sellerStatus", "Pending");
        m.put("sellerAccountId", d.sellerId);
        m.put("sellerContactId", d.sellerId);
        m.put("buyerRejectedBy", "");
        m.put("buyerRejectedReason", "");
        m.put("buyerTotalPrice", (float) d.totalPrice);
        m.put("sellerTotalPrice", (float) d.totalPrice);
        m.put("dateCreated", now());
        m.put("shape", d.shape);
        m.put("size", (float) d.size);
        m.put("color", d.color);
        m.put("clarity", d.clarity);
        return m;
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }
}
