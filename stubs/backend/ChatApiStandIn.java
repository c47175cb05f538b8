package stubs.backend;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/chat6/ChatApi: the member's chat access token
 * (one per account, made at its first request and kept; the chat server stand-in takes it at the
 * member's first log-in) and the chat channel linked to a trade offer for a buyer (one per offer
 * and buyer, made at the first request and kept). A listener hears of each new offer channel, so
 * the chat server can be given it. Data held in memory.
 */
public final class ChatApiStandIn implements BackendServer.Api {

    private final Map<Long, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, String> offerChannels = new ConcurrentHashMap<>();
    private volatile BiConsumer<String, Account> offerChannelListener = (url, account) -> { };

    @Override
    public void register(BackendServer server) {
        server.route("GET", "api/ChatSendbird/Member/AccessToken", r -> {
            Account account = server.requireAccount(r);
            Map<String, Object> token = new java.util.LinkedHashMap<>();
            token.put("accessToken", accessToken(account.accountId));
            return Response.data(token);
        });
        server.route("PUT", "api/Offers/{offerId}/ChannelUrl", r -> {
            Account account = server.requireAccount(r);
            String offerId = r.param("offerId");
            String buyerId = r.body == null ? "" : r.body.trim().replace("\"", "");
            if (buyerId.isEmpty()) {
                throw new HttpError(400, 400, "The buyer id is required.");
            }
            String key = offerId + "/" + buyerId;
            String url = offerChannels.get(key);
            if (url == null) {
                url = offerChannels.computeIfAbsent(key, k -> "offer_" + offerId + "_" + buyerId);
                offerChannelListener.accept(url, account);
            }
            Map<String, Object> ref = new java.util.LinkedHashMap<>();
            ref.put("channelUrl", url);
            return Response.data(ref);
        });
    }

    // ---- what tests and the start read or set ----

    /** The chat access token of the account (made on first use). */
    public String accessToken(long accountId) {
        return tokens.computeIfAbsent(accountId, k -> UUID.randomUUID().toString());
    }

    /** Called with each new offer channel url and the account that asked for it. */
    public void onOfferChannel(BiConsumer<String, Account> listener) {
        offerChannelListener = listener;
    }

    /** The channel url linked to the offer and buyer, or null. */
    public String offerChannel(String offerId, String buyerId) {
        return offerChannels.get(offerId + "/" + buyerId);
    }
}
