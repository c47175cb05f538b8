package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the item-analytics service behind the app's app/sharing/network/ItemAnalyticApi:
 * events on an item (e.g. the item page shared or viewed), kept per item in arrival order. The item
 * id of the path must be the one in the body. Answers the app's error block, code 0 when kept.
 */
public final class ItemAnalyticApiStandIn implements BackendServer.Api {

    /** A recorded event. */
    public static final class ItemEvent {
        public final long accountId;
        public final String itemId;
        public final String itemType;
        public final String action;
        public final String data;

        ItemEvent(long accountId, String itemId, String itemType, String action, String data) {
            this.accountId = accountId;
            this.itemId = itemId;
            this.itemType = itemType;
            this.action = action;
            this.data = data;
        }
    }

    private final List<ItemEvent> events = new CopyOnWriteArrayList<>();

    @Override
    public void register(BackendServer server) {
        server.route("POST", "exampleitemanalytics/api/ItemEvent/{itemId}/itemId", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            String itemId = r.param("itemId");
            String bodyItem = body.has("itemId") && !body.get("itemId").isJsonNull() ? body.get("itemId").getAsString() : "";
            if (!bodyItem.equals(itemId)) {
                throw new HttpError(400, 400, "The item id of the path and of the event differ.");
            }
            events.add(new ItemEvent(account.accountId, itemId, text(body, "itemType"), text(body, "action"), text(body, "data")));
            return Response.error(200, 0, "");
        });
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    // ---- what tests read ----

    public List<ItemEvent> events() {
        return new ArrayList<>(events);
    }
}
