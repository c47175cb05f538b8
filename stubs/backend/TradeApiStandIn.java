package stubs.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Request;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/trade/api/TradeApi: the Trade Center.
 * Holds in memory the negotiations (a seller's item with the offers buyers made on it, each offer
 * in a buyer's order group) and answers the lists as each side sees them: the seller's
 * negotiations and the buyer's order groups, active or archived, filtered by item type, status,
 * read state, buyer and assignee, sorted by creation or last activity and paged; unread counts;
 * read and unread marks per side; deleting (seller: negotiations, buyer: offers); assigning to a
 * colleague; the seller's buyer names; each offer's activity log (the offer made, and entries a
 * test adds with {@link #log}); the offers of one of the buyer's orders; one negotiation of the seller with
 * its offers, and the seller declining an offer; one offer for its terms screen, loaded by either side,
 * each side's price (equal prices match it), agreeing (both sides' agreement makes it agreed,
 * one side's waits), cancelling the agreement, withdrawing, completing the sale, read marks. A test adds trades with {@link #addTrade} and
 * {@link #addOffer}; nothing is seeded. Contacting a seller: the transaction types a seller permits
 * (all of {@link #TRANSACTION_TYPES} unless a test sets them with {@link #permit}), the buyer's open
 * offer on an item, and api/Offers, which puts each item under negotiation (its details from the
 * diamond search stand-in where it lists the diamond) with an offer of the buyer in a new order
 * group, its price, transaction type and the buyer's message in its log; an item the buyer has an
 * open offer on is refused with code 3001, the buyer's own item with 400. The realtime token (api/trade/PushNotifications/Token)
 * is served once a realtime stand-in is set ({@link #realtime}, by stubs.realtime.RealtimeSetting): a token of it for the
 * member's channel ("negotiations:" + account id); a new offer (api/Offers) is then published there to its seller and
 * buyer as a CreateOffer event. Without one the token is not served and the app opens no realtime connection. A negotiation may hold several diamonds
 * (addItem); its seller or a buyer takes items off it, one always staying; its seller deletes offers
 * from it (POST api/Seller/DeleteNegotiation), which then leave the seller's list of its offers.
 * Lab reports: a seller's report file per diamond (a test adds them with {@link #putLabReport}),
 * whether any of the asked diamonds has one (api/GetLabReport/ReportExist) and the file as Base64
 * (api/GetLabReport/Base64), each for the seller alone. Either side's chat activity on an offer
 * (UpdateChatActivity) marks the offer read for that side. On an agreed offer its seller issues an invoice and its
 * buyer a purchase order (api/TradeInvoice), kept on the offer and carried in its later loads; each one's PDF, written
 * from what the offer holds, is served to the offer's seller or buyer.
 */
public final class TradeApiStandIn implements BackendServer.Api {

    /** One offer of a buyer on a negotiation. */
    public static final class OfferRecord {
        public final long offerId;
        public final long buyerAccountId;
        public final String buyerCompany;
        public final long groupId;
        public volatile String status = "Pending";
        public volatile double buyerPrice;
        public volatile double sellerPrice;
        public volatile boolean buyerUnread;
        public volatile boolean sellerUnread = true;
        public volatile boolean deletedByBuyer;
        /** Deleted from the negotiation by its seller (api/Seller/DeleteNegotiation, POST). */
        public volatile boolean deletedBySeller;
        /** Each side's agreement (mazal) to the matched price. */
        public volatile boolean buyerAgreed;
        public volatile boolean sellerAgreed;
        public volatile String assignToName;
        public volatile String assignToContactId;
        /** The transaction type the buyer chose when contacting the seller ("Sale", "Memo" …). */
        public volatile String transactionType;
        public volatile Date created = new Date();
        public volatile Date lastBuyerActivity = new Date();
        public volatile Date lastSellerActivity = new Date(0);
        /** The offer's activity log, oldest first. */
        public final List<Map<String, Object>> log = new CopyOnWriteArrayList<>();
        /** The offer's term sheet, one entry a term, as the seller last set it. */
        public final List<Map<String, Object>> termSheet = new CopyOnWriteArrayList<>();
        /** The invoice its seller issued and the purchase order its buyer issued (api/TradeInvoice), null until issued. */
        public volatile Document invoice;
        public volatile Document purchaseOrder;

        OfferRecord(long offerId, long buyerAccountId, String buyerCompany, long groupId, double buyerPrice) {
            this.offerId = offerId;
            this.buyerAccountId = buyerAccountId;
            this.buyerCompany = buyerCompany;
            this.groupId = groupId;
            this.buyerPrice = buyerPrice;
        }
    }

    /** An invoice or a purchase order issued on an offer: its number, payment due date and the company that issued it. */
    public static final class Document {
        public final String number;
        public final String dueDate;
        public final String issuedBy;

        Document(String number, String dueDate, String issuedBy) {
            this.number = number;
            this.dueDate = dueDate;
            this.issuedBy = issuedBy;
        }
    }

    /** A seller's item under negotiation, with the offers on it. */
    public static final class Trade {
        public final long negotiationId;
        public final long sellerAccountId;
        public final String sellerCompany;
        public final String itemType;
        public final long itemId;
        public final JsonObject itemDetails;
        public final List<OfferRecord> offers = new CopyOnWriteArrayList<>();
        public volatile Date created = new Date();
        public volatile boolean archived;
        public volatile boolean deletedBySeller;
        public volatile String assignToName;
        public volatile String assignToContactId;
        /** The items of a multi-item negotiation after the first (itemDetails), each a diamond's details. */
        public final List<JsonObject> moreItems = new CopyOnWriteArrayList<>();
        /** The first item taken off the negotiation (api/Offers/DeleteItemsNegotiation). */
        public volatile boolean firstItemRemoved;

        Trade(long negotiationId, long sellerAccountId, String sellerCompany, String itemType, long itemId, JsonObject itemDetails) {
            this.negotiationId = negotiationId;
            this.sellerAccountId = sellerAccountId;
            this.sellerCompany = sellerCompany;
            this.itemType = itemType;
            this.itemId = itemId;
            this.itemDetails = itemDetails;
        }

        Date lastActivity() {
            Date last = created;
            for (OfferRecord o : offers) {
                if (o.lastBuyerActivity.after(last)) last = o.lastBuyerActivity;
                if (o.lastSellerActivity.after(last)) last = o.lastSellerActivity;
            }
            return last;
        }

        String status() {
            return offers.isEmpty() ? "Pending" : offers.get(offers.size() - 1).status;
        }

        boolean sellerUnread() {
            for (OfferRecord o : offers) if (o.sellerUnread) return true;
            return false;
        }
    }

    private static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final Map<Long, Trade> trades = new ConcurrentHashMap<>();
    /** "sellerAccountId/diamondId" -> the report file's details. */
    private final Map<String, Map<String, Object>> labReports = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(5000);
    private BackendServer server;
    /** The realtime stand-in offer changes are published to; null: no realtime service. */
    public volatile stubs.realtime.RealtimeServerStandIn realtime;

    /** Puts a seller's diamond under negotiation; returns the trade. */
    public Trade addTrade(long sellerAccountId, String sellerCompany, long diamondId, String shape, double size,
                          String color, String clarity, double totalPrice) {
        JsonObject details = new JsonObject();
        details.addProperty("diamondID", diamondId);
        details.addProperty("shape", shape);
        details.addProperty("size", size);
        details.addProperty("color", color);
        details.addProperty("clarity", clarity);
        details.addProperty("totalPrice", totalPrice);
        details.add("fluorescence", new JsonObject());
        details.add("lab", new JsonObject());
        Trade trade = new Trade(ids.incrementAndGet(), sellerAccountId, sellerCompany, "Diamond", diamondId, details);
        trades.put(trade.negotiationId, trade);
        return trade;
    }

    /** Another diamond in the trade, which makes it a multi-item negotiation. */
    public JsonObject addItem(Trade trade, long diamondId, String shape, double size, String color, String clarity, double totalPrice) {
        JsonObject details = new JsonObject();
        details.addProperty("diamondID", diamondId);
        details.addProperty("shape", shape);
        details.addProperty("size", size);
        details.addProperty("color", color);
        details.addProperty("clarity", clarity);
        details.addProperty("totalPrice", totalPrice);
        details.add("fluorescence", new JsonObject());
        details.add("lab", new JsonObject());
        trade.moreItems.add(details);
        return details;
    }

    /** The seller's lab report file of the diamond, as the report download gives it. */
    public void putLabReport(long sellerAccountId, long diamondId, String fileName, byte[] file) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("fileBase64", java.util.Base64.getEncoder().encodeToString(file));
        details.put("fileExtension", fileName.substring(fileName.lastIndexOf('.') + 1));
        details.put("fileName", fileName);
        labReports.put(sellerAccountId + "/" + diamondId, details);
    }

    /** The seller id of a lab report request, which must be the signed-in account's own. */
    private static String ownSeller(Account account, String sellerId) {
        if (!sellerId.equals(String.valueOf(account.accountId))) throw new HttpError(403, 403, "Not your lab reports.");
        return sellerId;
    }

    /** A buyer's offer on the trade, in the buyer's order group groupId. */
    public OfferRecord addOffer(Trade trade, long buyerAccountId, String buyerCompany, long groupId, double buyerPrice) {
        OfferRecord offer = new OfferRecord(ids.incrementAndGet(), buyerAccountId, buyerCompany, groupId, buyerPrice);
        trade.offers.add(offer);
        log(offer, "Buyer", buyerCompany, "Offer", String.format(Locale.US, "Offered $%,.2f", buyerPrice));
        return offer;
    }

    /** Adds an entry to the offer's activity log (actor "Buyer" or "Seller"). */
    public void log(OfferRecord offer, String actor, String actorName, String action, String text) {
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("activityLogId", ids.incrementAndGet());
        entry.put("offerId", offer.offerId);
        entry.put("actor", actor);
        entry.put("actorName", actorName);
        entry.put("action", action);
        entry.put("logText", text);
        entry.put("activityDate", format(new Date()));
        offer.log.add(entry);
    }

    public Trade trade(long negotiationId) {
        Trade trade = trades.get(negotiationId);
        if (trade == null) throw new HttpError(404, 404, "No such negotiation.");
        return trade;
    }

    @Override
    public void register(BackendServer server) {
        this.server = server;
        registerContactSeller(server);
        server.route("GET", "api/trade/PushNotifications/Token", r -> {
            Account account = server.requireAccount(r);
            if (realtime == null) throw new HttpError(404, 404, "Not found.");
            Map<String, Object> token = new LinkedHashMap<>();
            token.put("channelName", channelOf(account.accountId));
            token.put("token", realtime.tokenFor(channelOf(account.accountId)));
            return Response.data(token);
        });
        // The seller's negotiations, active and archived.
        server.route("POST", "api/Seller/Mobile/Negotiations", r -> sellerList(r, false));
        server.route("POST", "api/Archive/Seller/Negotiations", r -> sellerList(r, true));
        // The buyer's order groups, active and archived.
        server.route("POST", "api/Buyer/Negotiations", r -> buyerGroups(r, false));
        server.route("POST", "api/Buyer/Mobile/Negotiations/Groups", r -> buyerGroups(r, false));
        server.route("POST", "api/Archive/Buyer/Negotiations", r -> buyerGroups(r, true));
        // One negotiation of the seller, its offers (filtered, sorted, paged) and the seller's answer to an offer.
        server.route("GET", "api/Seller/Mobile/Negotiation/{negotiationId}", r -> {
            Trade trade = sellersTrade(server.requireAccount(r), Long.parseLong(r.pathParams.get("negotiationId")));
            return Response.data(negotiation(trade, trade.offers, true));
        });
        server.route("POST", "api/Seller/Mobile/Negotiation/{negotiationId}/offers", r -> {
            Trade trade = sellersTrade(server.requireAccount(r), Long.parseLong(r.pathParams.get("negotiationId")));
            JsonObject query = r.json();
            List<OfferRecord> list = new ArrayList<>(trade.offers);
            boolean deletedOnly = query.has("deletedOnly") && query.get("deletedOnly").getAsBoolean();
            list.removeIf(o -> o.deletedBySeller != deletedOnly);
            boolean byActivity = query.has("sortByLastActivityDate") && query.get("sortByLastActivityDate").getAsBoolean();
            list.sort(Comparator.comparing((OfferRecord o) -> byActivity ? (o.lastBuyerActivity.after(o.lastSellerActivity) ? o.lastBuyerActivity : o.lastSellerActivity) : o.created)
                    .thenComparingLong(o -> o.offerId).reversed());
            List<Map<String, Object>> offers = new ArrayList<>();
            long unread = 0;
            for (OfferRecord o : list) {
                if (has(query, "readStatuses", "Unread") && !o.sellerUnread) continue;
                if (query.has("statuses") && query.get("statuses").isJsonArray() && query.getAsJsonArray("statuses").size() > 0
                        && !has(query, "statuses", o.status.replace(' ', '_'))) continue;
                offers.add(offer(trade, o, true));
                if (o.sellerUnread) unread++;
            }
            return pageOf("offers", offers, query, unread);
        });
        server.route("PUT", "api/Seller/Mobile/Offer/{offerId}/Status/{statusReason}", r -> {
            Account account = server.requireAccount(r);
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            Trade trade = sellersTradeOf(account, offerId);
            OfferRecord offer = offerOf(trade, offerId);
            String reason = r.pathParams.get("statusReason");
            // The seller rejecting an offer declines it; other reasons are kept as the status.
            offer.status = "SellerRejectedOffer".equals(reason) ? "Declined" : statusAfter(offer, reason);
            offer.lastSellerActivity = new Date();
            log(offer, "Seller", trade.sellerCompany, "Status", offer.status);
            return Response.data(offer(trade, offer, true));
        });
        // The offers of one of the buyer's order groups, as negotiations holding only those offers.
        server.route("POST", "api/Buyer/Mobile/Groups/{groupId}/offers", r -> groupOffers(r));
        server.route("GET", "api/Offers/UnreadCount", r -> Response.data(unreadCounts(server.requireAccount(r))));
        server.route("POST", "api/Seller/Negotiations/Channels/Member", r -> {
            Account account = server.requireAccount(r);
            List<Map<String, Object>> unread = new ArrayList<>();
            for (long id : longs(r.body)) {
                Trade trade = trades.get(id);
                if (trade != null && trade.sellerAccountId == account.accountId) {
                    Map<String, Object> u = new LinkedHashMap<>();
                    u.put("negotiationId", id);
                    u.put("sumUnreadChannelMessagesCount", 0);
                    unread.add(u);
                }
            }
            return Response.data(unread);
        });
        // Seller read marks.
        server.route("PUT", "api/Seller/Negotiation/{negotiationId}/UpdateRead", r -> markSeller(r, false));
        server.route("PUT", "api/Seller/Negotiation/{negotiationId}/UpdateUnread", r -> markSeller(r, true));
        server.route("PUT", "api/Seller/Negotiation/UpdateUnread/{isUnread}", r -> {
            Account account = server.requireAccount(r);
            boolean unread = Boolean.parseBoolean(r.pathParams.get("isUnread"));
            for (long id : longs(r.body)) {
                for (OfferRecord o : sellersTrade(account, id).offers) o.sellerUnread = unread;
            }
            return ok();
        });
        // Buyer read marks.
        server.route("PUT", "api/Buyer/Offer/{offerId}/UpdateRead", r -> markBuyer(r, false));
        server.route("PUT", "api/Buyer/Offer/{offerId}/UpdateUnread", r -> markBuyer(r, true));
        server.route("PUT", "api/Buyer/Offer/UpdateUnread/{isUnread}", r -> {
            Account account = server.requireAccount(r);
            boolean unread = Boolean.parseBoolean(r.pathParams.get("isUnread"));
            for (long id : longs(r.body)) buyersOffer(account, id).buyerUnread = unread;
            return ok();
        });
        // Deleting.
        server.route("PUT", "api/Seller/DeleteNegotiations", r -> {
            Account account = server.requireAccount(r);
            for (long id : longs(r.body)) sellersTrade(account, id).deletedBySeller = true;
            return ok();
        });
        server.route("DELETE", "api/Seller/DeleteNegotiation/{negotiationId}", r -> {
            sellersTrade(server.requireAccount(r), Long.parseLong(r.pathParams.get("negotiationId"))).deletedBySeller = true;
            return ok();
        });
        // Items taken off a multi-item negotiation by its seller or a buyer with an offer on it; one item always stays.
        server.route("PUT", "api/Offers/DeleteItemsNegotiation/{NegotiationId}", r -> {
            Account account = server.requireAccount(r);
            Trade trade = trade(Long.parseLong(r.pathParams.get("NegotiationId")));
            boolean party = trade.sellerAccountId == account.accountId;
            for (OfferRecord o : trade.offers) party |= o.buyerAccountId == account.accountId;
            if (!party) throw new HttpError(403, 403, "Not your negotiation.");
            List<Long> gone = longs(r.body);
            int left = (trade.firstItemRemoved ? 0 : 1) + trade.moreItems.size();
            for (long id : gone) {
                if (!trade.firstItemRemoved && id == trade.itemId) left--;
                for (JsonObject d : trade.moreItems) if (d.get("diamondID").getAsLong() == id) left--;
            }
            if (left < 1) throw new HttpError(400, 400, "A negotiation keeps at least one item.");
            if (gone.contains(trade.itemId)) trade.firstItemRemoved = true;
            trade.moreItems.removeIf(d -> gone.contains(d.get("diamondID").getAsLong()));
            return Response.data(negotiation(trade, trade.offers, party && trade.sellerAccountId == account.accountId));
        });
        // The seller deleting offers from a negotiation; the answer is the negotiation with the offers left.
        server.route("POST", "api/Seller/DeleteNegotiation", r -> {
            Account account = server.requireAccount(r);
            Trade trade = null;
            for (long id : longs(r.body)) {
                trade = sellersTradeOf(account, id);
                offerOf(trade, id).deletedBySeller = true;
            }
            if (trade == null) return ok();
            List<OfferRecord> left = new ArrayList<>();
            for (OfferRecord o : trade.offers) if (!o.deletedBySeller) left.add(o);
            return Response.data(negotiation(trade, left, true));
        });
        server.route("PUT", "api/Buyer/Offer/DeleteOffers", r -> {
            Account account = server.requireAccount(r);
            for (long id : longs(r.body)) buyersOffer(account, id).deletedByBuyer = true;
            return ok();
        });
        server.route("PUT", "api/buyer/Offer/{offerId}/Status/BuyerDeleteOffer", r -> {
            Account account = server.requireAccount(r);
            OfferRecord offer = buyersOffer(account, Long.parseLong(r.pathParams.get("offerId")));
            offer.deletedByBuyer = true;
            return Response.data(group(account, offer.groupId, false));
        });
        // Assigning to a colleague.
        server.route("PUT", "api/Seller/negotiation/AssignTo", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            for (JsonElement e : body.getAsJsonArray("negotiationsIDs")) {
                Trade trade = sellersTrade(account, e.getAsLong());
                trade.assignToContactId = string(body, "assignToContactId");
                trade.assignToName = string(body, "assignToName");
            }
            return ok();
        });
        server.route("PUT", "api/Buyer/Offer/AssignTo", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            for (JsonElement e : body.getAsJsonArray("offersIDs")) {
                OfferRecord offer = buyersOffer(account, e.getAsLong());
                offer.assignToContactId = string(body, "assignToContactId");
                offer.assignToName = string(body, "assignToName");
            }
            return ok();
        });
        // An offer's activity log, for its buyer or the negotiation's seller.
        server.route("GET", "api/Offers/{offerId}/Log", r -> {
            Account account = server.requireAccount(r);
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            for (Trade trade : trades.values()) {
                for (OfferRecord o : trade.offers) {
                    if (o.offerId != offerId) continue;
                    if (o.buyerAccountId != account.accountId && trade.sellerAccountId != account.accountId) {
                        throw new HttpError(403, 403, "Not your offer.");
                    }
                    return Response.data(new ArrayList<>(o.log));
                }
            }
            throw new HttpError(404, 404, "No such offer.");
        });
        // The seller sets the offer's terms (each a term, its label, type and value) or deletes one.
        server.route("POST", "api/Seller/Mobile/Offer/{offerId}/TermSheet", r -> {
            Account account = server.requireAccount(r);
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            Trade trade = sellersTradeOf(account, offerId);
            OfferRecord offer = offerOf(trade, offerId);
            for (JsonElement e : BackendServer.GSON.fromJson(r.body, JsonArray.class)) {
                JsonObject option = e.getAsJsonObject();
                String term = string(option, "term");
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("offerId", offerId);
                entry.put("term", term);
                entry.put("label", string(option, "label"));
                entry.put("type", string(option, "type"));
                entry.put("sellerValue", string(option, "value"));
                entry.put("disabled", option.has("disabled") && option.get("disabled").getAsBoolean());
                entry.put("lastSellerActivityDate", format(new Date()));
                offer.termSheet.removeIf(old -> term != null && term.equals(old.get("term")));
                offer.termSheet.add(entry);
            }
            offer.lastSellerActivity = new Date();
            return Response.data(offer(trade, offer, true));
        });
        server.route("DELETE", "api/Seller/Mobile/Offer/{offerId}/TermSheet/{term}", r -> {
            Account account = server.requireAccount(r);
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            String term = r.pathParams.get("term");
            offerOf(sellersTradeOf(account, offerId), offerId).termSheet.removeIf(old -> term.equals(old.get("term")));
            return ok();
        });
        registerOfferTerms(server);
        server.route("GET", "api/Seller/BuyersNames", r -> Response.data(buyerNames(server.requireAccount(r), "")));
        server.route("GET", "api/Seller/BuyersNames/{term}", r -> Response.data(buyerNames(server.requireAccount(r), r.pathParams.get("term"))));
    }

    /*
     * One offer's terms screen: the offer loaded for its seller (its negotiation) or its buyer (its
     * order group, the offer's negotiation first), each side's price (equal prices match), the
     * buyer's answers (agree, withdraw, cancel the agreement; the seller's are above), the
     * documents and the read marks.
     */
    private void registerOfferTerms(BackendServer server) {
        server.route("GET", "api/Seller/Offer/{offerId}/Negotiation", r -> {
            Trade trade = sellersTradeOf(server.requireAccount(r), Long.parseLong(r.pathParams.get("offerId")));
            return Response.data(negotiation(trade, trade.offers, true));
        });
        server.route("GET", "api/Buyer/Offer/{offerId}/Group", r -> {
            Account account = server.requireAccount(r);
            OfferRecord offer = buyersOffer(account, Long.parseLong(r.pathParams.get("offerId")));
            Trade trade = tradeOf(offer);
            Map<String, Object> group = group(account, offer.groupId, trade.archived);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> negotiations = (List<Map<String, Object>>) group.get("negotiations");
            negotiations.sort(Comparator.comparing((Map<String, Object> n) -> !n.get("negotiationId").equals(trade.negotiationId)));
            return Response.data(group);
        });
        server.route("PUT", "api/Buyer/Mobile/Offer/{offerId}/Price", r -> {
            Account account = server.requireAccount(r);
            OfferRecord offer = buyersOffer(account, Long.parseLong(r.pathParams.get("offerId")));
            offer.buyerPrice = r.json().get("price").getAsDouble();
            offer.lastBuyerActivity = new Date();
            offer.status = offer.buyerPrice == offer.sellerPrice ? "Price Matched" : "In Negotiation";
            log(offer, "Buyer", offer.buyerCompany, "Price", String.format(Locale.US, "Offered $%,.2f", offer.buyerPrice));
            return Response.data(offer(tradeOf(offer), offer, false));
        });
        server.route("PUT", "api/Seller/Mobile/Offer/{offerId}/Price", r -> {
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            Trade trade = sellersTradeOf(server.requireAccount(r), offerId);
            OfferRecord offer = offerOf(trade, offerId);
            offer.sellerPrice = r.json().get("price").getAsDouble();
            offer.lastSellerActivity = new Date();
            offer.status = offer.buyerPrice == offer.sellerPrice ? "Price Matched" : "In Negotiation";
            log(offer, "Seller", trade.sellerCompany, "Price", String.format(Locale.US, "Asked $%,.2f", offer.sellerPrice));
            return Response.data(offer(trade, offer, true));
        });
        server.route("PUT", "api/Buyer/Mobile/Offer/{offerId}/Status/{statusReason}", r -> {
            Account account = server.requireAccount(r);
            OfferRecord offer = buyersOffer(account, Long.parseLong(r.pathParams.get("offerId")));
            offer.status = statusAfter(offer, r.pathParams.get("statusReason"));
            offer.lastBuyerActivity = new Date();
            log(offer, "Buyer", offer.buyerCompany, "Status", offer.status);
            return Response.data(offer(tradeOf(offer), offer, false));
        });
        server.route("PUT", "api/Seller/Offer/{offerId}/UpdateRead", r -> {
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            offerOf(sellersTradeOf(server.requireAccount(r), offerId), offerId).sellerUnread = false;
            return ok();
        });
        server.route("PUT", "api/Buyer/Offer/{offerId}/UpdateChatActivity", r -> {
            buyersOffer(server.requireAccount(r), Long.parseLong(r.pathParams.get("offerId"))).buyerUnread = false;
            return ok();
        });
        server.route("PUT", "api/Seller/Offer/{offerId}/UpdateChatActivity", r -> {
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            offerOf(sellersTradeOf(server.requireAccount(r), offerId), offerId).sellerUnread = false;
            return ok();
        });
        server.route("POST", "api/GetLabReport/ReportExist/{sellerId}", r -> {
            String seller = ownSeller(server.requireAccount(r), r.pathParams.get("sellerId"));
            boolean exists = false;
            for (long id : longs(r.body)) exists |= labReports.containsKey(seller + "/" + id);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("labReportExist", exists);
            return Response.data(status);
        });
        server.route("GET", "api/GetLabReport/Base64/{sellerId}/{diamondId}", r -> {
            String seller = ownSeller(server.requireAccount(r), r.pathParams.get("sellerId"));
            Map<String, Object> report = new LinkedHashMap<>();
            report.put("labReportDetails", labReports.get(seller + "/" + r.pathParams.get("diamondId")));
            return Response.data(report);
        });
        // The seller's invoice and the buyer's purchase order on an agreed offer, and either one's PDF for its seller or buyer.
        server.route("POST", "api/TradeInvoice/Issue", r -> {
            JsonObject info = r.json();
            long offerId = info.get("offerID").getAsLong();
            Trade trade = sellersTradeOf(server.requireAccount(r), offerId);
            OfferRecord offer = agreed(offerOf(trade, offerId));
            offer.invoice = new Document(string(info, "number"), string(info, "date"), trade.sellerCompany);
            offer.lastSellerActivity = new Date();
            log(offer, "Seller", trade.sellerCompany, "Invoice", "Invoice " + offer.invoice.number);
            return ok();
        });
        server.route("POST", "api/TradeInvoice/PurchaseOrderIssue", r -> {
            JsonObject info = r.json();
            OfferRecord offer = agreed(buyersOffer(server.requireAccount(r), info.get("offerID").getAsLong()));
            offer.purchaseOrder = new Document(string(info, "number"), string(info, "date"), offer.buyerCompany);
            offer.lastBuyerActivity = new Date();
            log(offer, "Buyer", offer.buyerCompany, "Purchase Order", "Purchase order " + offer.purchaseOrder.number);
            return Response.data(offer.purchaseOrder.number);
        });
        server.route("GET", "api/TradeInvoice/Negotiation/{negotiationId}/Offer/{offerId}/{isSeller}/{purchaseOrder}", r -> {
            Account account = server.requireAccount(r);
            long offerId = Long.parseLong(r.pathParams.get("offerId"));
            OfferRecord offer = Boolean.parseBoolean(r.pathParams.get("isSeller"))
                    ? offerOf(sellersTradeOf(account, offerId), offerId) : buyersOffer(account, offerId);
            Trade trade = tradeOf(offer);
            if (trade.negotiationId != Long.parseLong(r.pathParams.get("negotiationId"))) throw new HttpError(404, 404, "No such offer.");
            boolean purchaseOrder = Boolean.parseBoolean(r.pathParams.get("purchaseOrder"));
            Document document = purchaseOrder ? offer.purchaseOrder : offer.invoice;
            if (document == null) throw new HttpError(404, 404, purchaseOrder ? "No purchase order issued." : "No invoice issued.");
            Map<String, Object> file = new LinkedHashMap<>();
            file.put("filePathName", (purchaseOrder ? "purchase_order_" : "invoice_") + document.number + ".pdf");
            file.put("fileStream", java.util.Base64.getEncoder().encodeToString(pdf(
                    (purchaseOrder ? "Purchase order " : "Invoice ") + document.number,
                    "Issued by " + document.issuedBy,
                    "Payment due " + document.dueDate.split("T")[0],
                    "Offer " + offer.offerId + " on negotiation " + trade.negotiationId,
                    trade.sellerCompany + " to " + offer.buyerCompany,
                    String.format(Locale.US, "Price $%,.2f", offer.sellerPrice))));
            // The app takes any error message as a failure, so a done answer carries an empty one.
            Map<String, Object> errors = new LinkedHashMap<>();
            errors.put("errorCode", 0);
            errors.put("errorMessage", "");
            Map<String, Object> envelope = new LinkedHashMap<>();
            envelope.put("data", file);
            envelope.put("errors", errors);
            return Response.json(200, envelope);
        });
    }

    /**
     * The offer's status after a side's answer: the mazal (agreement) of one side waits for the
     * other's, both make it agreed; a cancelled agreement returns it to negotiation; a withdrawn
     * offer and a completed sale close it. Other reasons are kept as the status.
     */
    private static String statusAfter(OfferRecord offer, String reason) {
        switch (reason) {
            case "MazalFromBuyer":
                offer.buyerAgreed = true;
                return offer.sellerAgreed ? "Agreed" : "Waiting";
            case "MazalFromSeller":
                offer.sellerAgreed = true;
                return offer.buyerAgreed ? "Agreed" : "Waiting";
            case "BuyerCanceledAgreement":
            case "SellerCanceledAgreement":
                offer.buyerAgreed = false;
                offer.sellerAgreed = false;
                return "In Negotiation";
            case "BuyerWithdrewOffer":
                return "Withdrawn";
            case "SaleCompleted":
                return "Completed";
            default:
                return reason;
        }
    }

    /** The offer, once both sides agreed to it (or the sale is completed): only then are invoices and purchase orders issued. */
    private static OfferRecord agreed(OfferRecord offer) {
        if (!"Agreed".equals(offer.status) && !"Completed".equals(offer.status)) throw new HttpError(400, 400, "The offer is not agreed.");
        return offer;
    }

    /**
     * A one-page PDF showing the lines in Helvetica, written by hand: five objects (catalog, pages,
     * page, its content stream, font), the cross-reference table with each object's byte offset.
     */
    private static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 72 720 Td 16 TL");
        for (String line : lines) text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        text.append(" ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.US, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        // One byte a character (others become '?'), so the offsets counted in characters hold.
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
    }

    private Trade tradeOf(OfferRecord offer) {
        for (Trade trade : trades.values()) if (trade.offers.contains(offer)) return trade;
        throw new HttpError(404, 404, "No such offer.");
    }

    /** The transaction types a seller permits buyers to choose when none were set. */
    public static final List<String> TRANSACTION_TYPES = java.util.Arrays.asList("Sale", "Memo", "Consignment");

    private final Map<Long, List<String>> permittedTypes = new ConcurrentHashMap<>();

    /** Sets the transaction types the seller permits. */
    public void permit(long sellerAccountId, List<String> transactionTypes) {
        permittedTypes.put(sellerAccountId, new ArrayList<>(transactionTypes));
    }

    /** The trades on an item ("Diamond", "Parcel", "Jewelry"), whoever sells it. */
    public List<Trade> tradesOn(String itemType, long itemId) {
        List<Trade> list = new ArrayList<>();
        for (Trade trade : trades.values()) {
            if (trade.itemType.equalsIgnoreCase(itemType) && trade.itemId == itemId) list.add(trade);
        }
        return list;
    }

    private void registerContactSeller(BackendServer server) {
        server.route("GET", "api/Offers/ContactSeller/{sellerId}", r -> {
            server.requireAccount(r);
            Map<String, Object> settings = new LinkedHashMap<>();
            settings.put("buyerGroups", new ArrayList<>());
            settings.put("sellerPermitted", permittedTypes.getOrDefault(Long.parseLong(r.pathParams.get("sellerId")), TRANSACTION_TYPES));
            return Response.data(settings);
        });
        // The buyer's open offer on an item (the app sends no seller id from diamond details).
        server.route("GET", "api/Buyer/Offer/Item/{itemId}/{itemType}/search", this::openOffer);
        server.route("GET", "api/Buyer/Offer/Item/{itemId}/{itemType}/search/{sellerId}", this::openOffer);
        server.route("POST", "api/Offers", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            JsonArray items = body.has("items") && body.get("items").isJsonArray() ? body.getAsJsonArray("items") : new JsonArray();
            if (items.size() == 0) throw new HttpError(400, 400, "No items.");
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                if (item.get("sellerId").getAsLong() == account.accountId) throw new HttpError(400, 400, "This is your own item.");
                if (buyersOpenOffer(account, itemType(string(item, "type")), item.get("itemId").getAsLong()) != null) {
                    return Response.error(200, 3001, "You have an open offer on this item.");
                }
            }
            long groupId = ids.incrementAndGet();
            String price = string(body, "buyerPrice");
            double buyerPrice = price == null || price.equals("null") ? 0 : Double.parseDouble(price);
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                Trade trade = tradeFor(item.get("sellerId").getAsLong(), itemType(string(item, "type")), item.get("itemId").getAsLong());
                OfferRecord offer = addOffer(trade, account.accountId, account.companyName, groupId, buyerPrice);
                offer.transactionType = string(body, "transactionType");
                offer.buyerUnread = false;
                log(offer, "Buyer", account.companyName, "Message", string(body, "requestText"));
                publish("CreateOffer", trade, offer);
            }
            return Response.error(200, 0, null);
        });
    }

    private Response openOffer(Request r) {
        Account account = server.requireAccount(r);
        Object[] open = buyersOpenOffer(account, itemType(r.pathParams.get("itemType")), Long.parseLong(r.pathParams.get("itemId")));
        return Response.data(open == null ? null : offer((Trade) open[0], (OfferRecord) open[1], false));
    }

    /** The buyer's latest offer on the item that is still open, with its trade; null when none. */
    private Object[] buyersOpenOffer(Account account, String itemType, long itemId) {
        Object[] open = null;
        for (Trade trade : tradesOn(itemType, itemId)) {
            for (OfferRecord o : trade.offers) {
                boolean closed = o.deletedByBuyer || java.util.Arrays.asList("Completed", "Expired", "Withdrawn", "Declined").contains(o.status);
                if (o.buyerAccountId == account.accountId && !closed) open = new Object[] {trade, o};
            }
        }
        return open;
    }

    /** The app's item type ("diamond", "parcel", "jewelry_ring") as the trades hold it. */
    private static String itemType(String type) {
        String t = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (t.startsWith("jewelry")) return "Jewelry";
        if (t.startsWith("parcel")) return "Parcel";
        return "Diamond";
    }

    private static String channelOf(long accountId) {
        return "negotiations:" + accountId;
    }

    /** Tells the offer's seller and buyer of a change on their channels (as a NegotiationEventPayload). */
    private void publish(String event, Trade trade, OfferRecord offer) {
        if (realtime == null) return;
        JsonObject payload = new JsonObject();
        payload.addProperty("EventName", event);
        payload.addProperty("NegotiationId", trade.negotiationId);
        payload.addProperty("SellerId", String.valueOf(trade.sellerAccountId));
        payload.addProperty("BuyerId", String.valueOf(offer.buyerAccountId));
        JsonArray accounts = new JsonArray();
        accounts.add(String.valueOf(trade.sellerAccountId));
        accounts.add(String.valueOf(offer.buyerAccountId));
        payload.add("AccountIds", accounts);
        payload.addProperty("DorneRexId", String.valueOf(offer.groupId));
        payload.addProperty("OfferId", offer.offerId);
        realtime.publish(channelOf(trade.sellerAccountId), event, payload.toString());
        realtime.publish(channelOf(offer.buyerAccountId), event, payload.toString());
    }

    /** The seller's open trade on the item, or a new one with the item's details where listed. */
    private Trade tradeFor(long sellerId, String itemType, long itemId) {
        for (Trade trade : tradesOn(itemType, itemId)) {
            if (trade.sellerAccountId == sellerId && !trade.deletedBySeller && !trade.archived) return trade;
        }
        DiamondSearchApiStandIn search = server.api(DiamondSearchApiStandIn.class);
        JsonObject listing = itemType.equals("Diamond") && search != null ? search.listing((int) itemId) : null;
        JsonObject details = listing != null ? listing.deepCopy() : new JsonObject();
        details.addProperty("diamondID", itemId);
        Account seller = server.account(sellerId);
        String company = seller != null ? seller.companyName
                : listing != null && listing.has("seller") ? string(listing.getAsJsonObject("seller"), "companyName") : "Seller " + sellerId;
        Trade trade = new Trade(ids.incrementAndGet(), sellerId, company, itemType, itemId, details);
        trades.put(trade.negotiationId, trade);
        return trade;
    }

    private Response sellerList(Request r, boolean archived) {
        Account account = server.requireAccount(r);
        JsonObject query = r.json();
        List<Trade> list = new ArrayList<>();
        for (Trade trade : trades.values()) {
            if (trade.sellerAccountId != account.accountId || trade.deletedBySeller || trade.archived != archived) continue;
            if (!matches(trade, query)) continue;
            long buyerId = query.has("buyerId") ? query.get("buyerId").getAsLong() : 0;
            if (buyerId != 0 && trade.offers.stream().noneMatch(o -> o.buyerAccountId == buyerId)) continue;
            if (has(query, "readStatuses", "Unread") && !trade.sellerUnread()) continue;
            list.add(trade);
        }
        sort(list, query);
        List<Map<String, Object>> negotiations = new ArrayList<>();
        for (Trade trade : list) negotiations.add(negotiation(trade, trade.offers, true));
        return pageOf("negotiations", negotiations, query, list.stream().filter(Trade::sellerUnread).count());
    }

    private Response buyerGroups(Request r, boolean archived) {
        Account account = server.requireAccount(r);
        JsonObject query = r.json();
        Map<Long, List<Trade>> byGroup = new LinkedHashMap<>();
        List<Trade> list = new ArrayList<>(trades.values());
        sort(list, query);
        for (Trade trade : list) {
            if (trade.archived != archived || !matches(trade, query)) continue;
            for (OfferRecord o : trade.offers) {
                if (o.buyerAccountId != account.accountId || o.deletedByBuyer) continue;
                if (has(query, "readStatuses", "Unread") && !o.buyerUnread) continue;
                byGroup.computeIfAbsent(o.groupId, k -> new ArrayList<>()).add(trade);
            }
        }
        List<Map<String, Object>> groups = new ArrayList<>();
        int unread = 0;
        for (Map.Entry<Long, List<Trade>> e : byGroup.entrySet()) {
            groups.add(group(account, e.getKey(), archived));
        }
        for (Map<String, Object> g : groups) if (Boolean.TRUE.equals(g.get("isUnread"))) unread++;
        return pageOf("buyerGroups", groups, query, unread);
    }

    private Response groupOffers(Request r) {
        Account account = server.requireAccount(r);
        long groupId = Long.parseLong(r.pathParams.get("groupId"));
        JsonObject query = r.json();
        boolean deletedOnly = query.has("deletedOnly") && query.get("deletedOnly").getAsBoolean();
        List<Trade> list = new ArrayList<>(trades.values());
        sort(list, query);
        List<Map<String, Object>> negotiations = new ArrayList<>();
        long unread = 0;
        for (Trade trade : list) {
            if (!matches(trade, query)) continue;
            List<OfferRecord> mine = new ArrayList<>();
            for (OfferRecord o : trade.offers) {
                if (o.buyerAccountId != account.accountId || o.groupId != groupId || o.deletedByBuyer != deletedOnly) continue;
                if (has(query, "readStatuses", "Unread") && !o.buyerUnread) continue;
                if (has(query, "readStatuses", "Read") && !has(query, "readStatuses", "Unread") && o.buyerUnread) continue;
                mine.add(o);
                if (o.buyerUnread) unread++;
            }
            if (!mine.isEmpty()) negotiations.add(negotiation(trade, mine, false));
        }
        return pageOf("negotiations", negotiations, query, unread);
    }

    /** The buyer's order group: the negotiations holding the buyer's offers in it, each with only those offers. */
    private Map<String, Object> group(Account account, long groupId, boolean archived) {
        List<Map<String, Object>> negotiations = new ArrayList<>();
        boolean unread = false;
        Date last = new Date(0);
        int count = 0;
        for (Trade trade : trades.values()) {
            if (trade.archived != archived) continue;
            List<OfferRecord> mine = new ArrayList<>();
            for (OfferRecord o : trade.offers) {
                if (o.buyerAccountId == account.accountId && o.groupId == groupId && !o.deletedByBuyer) mine.add(o);
            }
            if (mine.isEmpty()) continue;
            negotiations.add(negotiation(trade, mine, false));
            for (OfferRecord o : mine) unread |= o.buyerUnread;
            if (trade.lastActivity().after(last)) last = trade.lastActivity();
            count += mine.size();
        }
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("dorneRexId", groupId);
        g.put("name", "Order " + groupId);
        g.put("lastActivityDate", format(last));
        g.put("isUnread", unread);
        g.put("offersCount", count);
        g.put("negotiations", negotiations);
        return g;
    }

    private boolean matches(Trade trade, JsonObject query) {
        if (query.has("itemTypes") && query.get("itemTypes").isJsonArray() && query.getAsJsonArray("itemTypes").size() > 0
                && !has(query, "itemTypes", trade.itemType)) {
            return false;
        }
        if (query.has("statuses") && query.get("statuses").isJsonArray() && query.getAsJsonArray("statuses").size() > 0
                && !has(query, "statuses", trade.status().replace(' ', '_'))) {
            return false;
        }
        String assignee = string(query, "assignToContactId");
        return assignee == null || assignee.equals(trade.assignToContactId);
    }

    private static void sort(List<Trade> list, JsonObject query) {
        boolean byActivity = query.has("sortByLastActivityDate") && query.get("sortByLastActivityDate").getAsBoolean();
        list.sort(Comparator.comparing((Trade t) -> byActivity ? t.lastActivity() : t.created)
                .thenComparingLong(t -> t.negotiationId).reversed());
    }

    private Map<String, Object> negotiation(Trade trade, List<OfferRecord> offers, boolean sellerSide) {
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("negotiationId", trade.negotiationId);
        n.put("sellerId", String.valueOf(trade.sellerAccountId));
        n.put("sellerCompanyName", trade.sellerCompany);
        n.put("status", trade.status());
        n.put("createdDate", format(trade.created));
        n.put("lastActivityDate", format(trade.lastActivity()));
        n.put("offersCount", offers.size());
        boolean unread = false;
        for (OfferRecord o : offers) unread |= sellerSide ? o.sellerUnread : o.buyerUnread;
        n.put("isUnread", unread);
        n.put("isNew", false);
        n.put("assignToName", trade.assignToName);
        n.put("assignToContactId", trade.assignToContactId);
        List<Object> items = new ArrayList<>();
        List<JsonObject> all = new ArrayList<>();
        if (!trade.firstItemRemoved) all.add(trade.itemDetails);
        all.addAll(trade.moreItems);
        for (JsonObject details : all) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("details", details.toString());
            item.put("itemId", details == trade.itemDetails ? trade.itemId : details.get("diamondID").getAsLong());
            item.put("type", trade.itemType);
            item.put("sellerId", trade.sellerAccountId);
            items.add(item);
        }
        n.put("items", items);
        List<Map<String, Object>> offerList = new ArrayList<>();
        for (OfferRecord o : offers) offerList.add(offer(trade, o, sellerSide));
        n.put("offers", offerList);
        return n;
    }

    private static Map<String, Object> offer(Trade trade, OfferRecord o, boolean sellerSide) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("offerId", o.offerId);
        // While one side's agreement waits for the other's, the other side sees the offer pending.
        String status = "Waiting".equals(o.status) && !(sellerSide ? o.sellerAgreed : o.buyerAgreed) ? "Pending" : o.status;
        m.put("status", status);
        m.put("displayStatus", status);
        m.put("buyerId", o.buyerAccountId);
        m.put("buyerCompanyName", o.buyerCompany);
        m.put("dorneRexId", o.groupId);
        m.put("dorneRexName", "Order " + o.groupId);
        m.put("unread", sellerSide ? o.sellerUnread : o.buyerUnread);
        m.put("createdDate", format(o.created));
        m.put("lastBuyerActivityDate", format(o.lastBuyerActivity));
        m.put("lastSellerActivityDate", format(o.lastSellerActivity));
        m.put("termSheet", new ArrayList<>(o.termSheet));
        if (o.invoice != null || o.purchaseOrder != null) {
            Map<String, Object> transaction = new LinkedHashMap<>();
            transaction.put("invoice", o.invoice == null ? null : o.invoice.number);
            transaction.put("invoicePurchaseOrder", o.purchaseOrder == null ? null : o.purchaseOrder.number);
            transaction.put("transactionId", o.offerId);
            m.put("transaction", transaction);
        }
        Map<String, Object> price = new LinkedHashMap<>();
        price.put("buyerPrice", o.buyerPrice);
        price.put("sellerPrice", o.sellerPrice);
        price.put("lastBuyerActivityDate", format(o.lastBuyerActivity));
        price.put("lastSellerActivityDate", format(o.lastSellerActivity));
        m.put("price", price);
        m.put("assignToName", o.assignToName);
        m.put("assignToContactId", o.assignToContactId);
        return m;
    }

    private Map<String, Object> unreadCounts(Account account) {
        int seller = 0;
        int buyer = 0;
        for (Trade trade : trades.values()) {
            if (trade.sellerAccountId == account.accountId && !trade.deletedBySeller && trade.sellerUnread()) seller++;
            for (OfferRecord o : trade.offers) {
                if (o.buyerAccountId == account.accountId && !o.deletedByBuyer && o.buyerUnread) buyer++;
            }
        }
        Map<String, Object> counts = new LinkedHashMap<>();
        counts.put("unreadBuyerGroupsTotal", 0);
        counts.put("unreadBuyerSinglesTotal", buyer);
        counts.put("unreadBuyerTotal", buyer);
        counts.put("unreadSellerTotal", seller);
        return counts;
    }

    private Map<String, Object> buyerNames(Account account, String term) {
        Set<String> seen = new TreeSet<>();
        List<Map<String, Object>> names = new ArrayList<>();
        for (Trade trade : trades.values()) {
            if (trade.sellerAccountId != account.accountId || trade.deletedBySeller) continue;
            for (OfferRecord o : trade.offers) {
                if (o.buyerCompany.toLowerCase(Locale.ROOT).contains(term.toLowerCase(Locale.ROOT)) && seen.add(o.buyerCompany)) {
                    Map<String, Object> buyer = new LinkedHashMap<>();
                    buyer.put("accountId", o.buyerAccountId);
                    buyer.put("companyName", o.buyerCompany);
                    names.add(buyer);
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("buyerNames", names);
        return result;
    }

    private Response markSeller(Request r, boolean unread) {
        for (OfferRecord o : sellersTrade(server.requireAccount(r), Long.parseLong(r.pathParams.get("negotiationId"))).offers) {
            o.sellerUnread = unread;
        }
        return ok();
    }

    private Response markBuyer(Request r, boolean unread) {
        buyersOffer(server.requireAccount(r), Long.parseLong(r.pathParams.get("offerId"))).buyerUnread = unread;
        return ok();
    }

    private Trade sellersTrade(Account account, long negotiationId) {
        Trade trade = trade(negotiationId);
        if (trade.sellerAccountId != account.accountId) throw new HttpError(403, 403, "Not your negotiation.");
        return trade;
    }

    private Trade sellersTradeOf(Account account, long offerId) {
        for (Trade trade : trades.values()) {
            for (OfferRecord o : trade.offers) {
                if (o.offerId == offerId) return sellersTrade(account, trade.negotiationId);
            }
        }
        throw new HttpError(404, 404, "No such offer.");
    }

    private static OfferRecord offerOf(Trade trade, long offerId) {
        for (OfferRecord o : trade.offers) if (o.offerId == offerId) return o;
        throw new HttpError(404, 404, "No such offer.");
    }

    private OfferRecord buyersOffer(Account account, long offerId) {
        for (Trade trade : trades.values()) {
            for (OfferRecord o : trade.offers) {
                if (o.offerId == offerId) {
                    if (o.buyerAccountId != account.accountId) throw new HttpError(403, 403, "Not your offer.");
                    return o;
                }
            }
        }
        throw new HttpError(404, 404, "No such offer.");
    }

    private static Response pageOf(String key, List<?> all, JsonObject query, long totalUnread) {
        int page = Math.max(1, query.has("pageNumber") ? query.get("pageNumber").getAsInt() : 1);
        int perPage = query.has("numberPerPage") && query.get("numberPerPage").getAsInt() > 0 ? query.get("numberPerPage").getAsInt() : 20;
        int from = Math.min(all.size(), (page - 1) * perPage);
        List<?> slice = all.subList(from, Math.min(all.size(), from + perPage));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(key, slice);
        data.put("totalUnread", totalUnread);
        Map<String, Object> pagination = new LinkedHashMap<>();
        pagination.put("currentPage", page);
        pagination.put("recordsPerPage", perPage);
        pagination.put("recordsReturned", slice.size());
        pagination.put("totalRecordsFound", all.size());
        // The buyer's groups carry their page in the body as well.
        data.put("pagination", pagination);
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("data", data);
        envelope.put("errors", null);
        envelope.put("pagination", pagination);
        return Response.json(200, envelope);
    }

    private static Response ok() {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("errors", null);
        return Response.json(200, envelope);
    }

    private static boolean has(JsonObject query, String key, String value) {
        if (!query.has(key) || !query.get(key).isJsonArray()) return false;
        for (JsonElement e : query.getAsJsonArray(key)) {
            if (value.equalsIgnoreCase(e.getAsString())) return true;
        }
        return false;
    }

    private static String string(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static List<Long> longs(String body) {
        List<Long> list = new ArrayList<>();
        for (JsonElement e : BackendServer.GSON.fromJson(body, JsonArray.class)) list.add(e.getAsLong());
        return list;
    }

    private static String format(Date date) {
        return new SimpleDateFormat(DATE_FORMAT, Locale.US).format(date);
    }
}
