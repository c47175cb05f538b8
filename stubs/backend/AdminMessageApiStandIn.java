package stubs.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import stubs.backend.BackendServer.Account;
import stubs.backend.BackendServer.HttpError;
import stubs.backend.BackendServer.Response;

/**
 * Stand-in for the back end behind the app's app/chat6/AdminMessageApi: admin messages posted into
 * chat channels. Each is kept with the account that posted it and handed to a listener (so the chat
 * server stand-in can deliver it to the channel). Answers 200 with no body. Data held in memory.
 */
public final class AdminMessageApiStandIn implements BackendServer.Api {

    /** A posted admin message. */
    public static final class AdminMessage {
        public final long accountId;
        public final String channelUrl;
        public final String message;

        AdminMessage(long accountId, String channelUrl, String message) {
            this.accountId = accountId;
            this.channelUrl = channelUrl;
            this.message = message;
        }
    }

    private final List<AdminMessage> messages = new CopyOnWriteArrayList<>();
    private volatile Consumer<AdminMessage> listener = m -> { };

    @Override
    public void register(BackendServer server) {
        server.route("POST", "chat/api/Chat/AdminMessage", r -> {
            Account account = server.requireAccount(r);
            JsonObject body = r.json();
            String url = body.has("channelUrls") && !body.get("channelUrls").isJsonNull() ? body.get("channelUrls").getAsString() : "";
            String text = body.has("message") && !body.get("message").isJsonNull() ? body.get("message").getAsString() : "";
            if (url.isEmpty() || text.isEmpty()) {
                throw new HttpError(400, 400, "The channel and the message are required.");
            }
            AdminMessage message = new AdminMessage(account.accountId, url, text);
            messages.add(message);
            listener.accept(message);
            return Response.empty(200);
        });
    }

    // ---- what tests read or set ----

    public List<AdminMessage> messages() {
        return new ArrayList<>(messages);
    }

    public void onMessage(Consumer<AdminMessage> listener) {
        this.listener = listener;
    }
}
