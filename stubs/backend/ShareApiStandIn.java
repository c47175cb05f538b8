package stubs.backend;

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
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;
import stubs.chat.ChatServerStandIn;

/**
 * Stand-in for the back end behind the app's app/sharing/network/ShareApi: an item (diamond or
 * jewelry) shared privately to a contact (kept 14 days), publicly (a share link for social networks
 * and other apps), or into a chat channel (posted there when asked, as the sharing member, on the chat
 * server stand-in set by postInto); and the mobile list of an account's shares to one
 * contact, sorted by expiration or creation time, either way, paged. Data held in memory.
 */
public final class ShareApiStandIn implements BackendServer.Api {

    private static final long SHARE_DAYS_MILLIS = 14L * 24 * 60 * 60 * 1000;

    /** A share as kept: who shared which item how, and to whom. */
    public static final class Share {
        public final String shareId = UUID.randomUUID().toString();
        public final long accountId;
        public final long itemId;
        public final String shareType;
        public final String kind; // private, public, chat
        public String contactId = "";
        public String channelUrl = "";
        public boolean showPrices;
        public boolean sendChat;
        public String sellerComment;
        public String markupPercent;
        public long createdAt = System.currentTimeMillis();
        public long expiration = createdAt + SHARE_DAYS_MILLIS;
        public String status = "NotOpened";

        Share(long accountId, long itemId, String shareType, String kind) {
            this.accountId = accountId;
            this.itemId = itemId;
            this.shareType = shareType;
            this.kind = kind;
        }
    }

    private final List<Share> shares = new CopyOnWriteArrayList<>();
    private BackendServer server;
    private volatile ChatServerStandIn chat;

    @Override
    public void register(BackendServer server) {
        this.server = server;
        server.route("POST", "api/Shares", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            Share share = new Share(account.accountId, requireItem(body), string(body, "shareType"), "private");
            share.contactId = string(body, "buyerContactId");
            if (share.contactId.isEmpty()) {
                throw new HttpError(400, 400, "The contact is required.");
            }
            share.showPrices = body.has("showPrices") && body.get("showPrices").getAsBoolean();
            share.sellerComment = string(body, "sellerComment");
            share.markupPercent = string(body, "markupPercent");
            shares.add(share);
            return Response.empty(200);
        });
        server.route("POST", "api/Shares/public", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            Share share = new Share(account.accountId, requireItem(body), string(body, "shareType"), "public");
            share.showPrices = body.has("showPrices") && body.get("showPrices").getAsBoolean();
            share.markupPercent = string(body, "markupPercent");
            shares.add(share);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("shareId", share.shareId);
            item.put("itemId", String.valueOf(share.itemId));
            item.put("itemType", share.shareType);
            item.put("shareItemURL", server.baseUrl() + "/share/" + share.shareId);
            return Response.data(item);
        });
        server.route("POST", "api/shares/ChatShare", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            Share share = new Share(account.accountId, requireItem(body), string(body, "type"), "chat");
            share.channelUrl = string(body, "channelUrl");
            if (share.channelUrl.isEmpty()) {
                throw new HttpError(400, 400, "The channel is required.");
            }
            share.sendChat = body.has("sendChat") && body.get("sendChat").getAsBoolean();
            if (share.sendChat) {
                postToChat(account, share);
            }
            shares.add(share);
            return Response.empty(200);
        });
        server.route("GET", "api/shares/mobile", r -> {
            Account account = server.requireAccount(r);
            String contactId = r.query("MyContactIds");
            Comparator<Share> order = "CreatedAt".equals(r.query("OrderBy"))
                    ? Comparator.comparingLong(s -> s.createdAt)
                    : Comparator.comparingLong(s -> s.expiration);
            if (!"ASC".equalsIgnoreCase(r.query("Ordering"))) {
                order = order.reversed();
            }
            List<Map<String, Object>> list = shares.stream()
                    .filter(s -> s.accountId == account.accountId && s.kind.equals("private"))
                    .filter(s -> contactId == null || contactId.isEmpty() || contactId.equals(s.contactId))
                    .sorted(order)
                    .map(this::info)
                    .collect(Collectors.toList());
            return Response.page(list, r.queryInt("PageNumber", 1), r.queryInt("PageSize", 5));
        });
    }

    /**
     * Posts the share into its channel as the sharing member: a "SharedLink" message whose data
     * holds the link and the item (its type, id, seller as "sharer", title or grades, total price).
     */
    private void postToChat(Account account, Share share) {
        JsonObject item;
        JsonObject sharer = new JsonObject();
        if (share.shareType.equals("DiamondsListing")) {
            JsonObject diamond = server.api(DiamondSearchApiStandIn.class).find((int) share.itemId);
            if (diamond == null) {
                throw new HttpError(404, 404, "The diamond is not listed.");
            }
            item = diamond.deepCopy();
            item.addProperty("shareType", "Diamond");
            sharer = diamond.getAsJsonObject("seller");
        } else {
            JsonObject lot = server.api(JewelryApiStandIn.class).lot(share.itemId);
            if (lot == null) {
                throw new HttpError(404, 555001, "The jewelry item does not exist.");
            }
            item = new JsonObject();
            item.addProperty("shareType", "JewelryV2");
            item.add("itemTitle", lot.get("lotTitle"));
            item.add("jewelryType", lot.get("jewelryType"));
            JsonElement prices = lot.get("deliveryLocationPrices");
            if (prices != null && prices.isJsonArray() && prices.getAsJsonArray().size() > 0) {
                item.add("totalPrice", prices.getAsJsonArray().get(0).getAsJsonObject().get("deliveryLocationPriceValue"));
            }
            sharer.add("companyName", lot.getAsJsonObject("sellerInfo").get("sellerInfoCompanyName"));
            sharer.add("accountID", lot.get("sellerInfoId"));
        }
        item.addProperty("itemId", share.itemId);
        item.add("sharer", sharer);
        JsonObject data = new JsonObject();
        String link = server.baseUrl() + "/share/" + share.shareId;
        data.addProperty("sharedLink", link);
        data.add("sharedData", item);
        chat.post(share.channelUrl, account.accountId + "_" + account.contactId, link, "SharedLink", data.toString());
    }

    private Map<String, Object> info(Share s) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("shareId", s.shareId);
        m.put("itemId", s.itemId);
        m.put("accountId", s.accountId);
        m.put("expiration", format.format(new Date(s.expiration)));
        m.put("createdAt", format.format(new Date(s.createdAt)));
        m.put("isExpired", s.expiration < System.currentTimeMillis());
        m.put("shareDescription", s.sellerComment == null ? "" : s.sellerComment);
        m.put("shareType", s.shareType);
        m.put("markUpPrice", null);
        m.put("myContactId", s.contactId);
        m.put("myContactEmail", "");
        m.put("myContactFirstName", "");
        m.put("myContactLastName", "");
        m.put("status", s.status);
        return m;
    }

    private static long requireItem(JsonObject body) {
        JsonElement e = body.get("itemId");
        if (e == null || e.isJsonNull() || e.getAsLong() <= 0) {
            throw new HttpError(400, 400, "The item is required.");
        }
        return e.getAsLong();
    }

    private static String string(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    // ---- what the start and tests set or read ----

    /** The chat server the shares sent to a chat post into (the one the start brings up). */
    public void postInto(ChatServerStandIn chat) {
        this.chat = chat;
    }

    /** The shares made by the account, in the order made. */
    public List<Share> shares(long accountId) {
        return shares.stream().filter(s -> s.accountId == accountId).collect(Collectors.toList());
    }
}
