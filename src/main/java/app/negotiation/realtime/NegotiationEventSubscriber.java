/*
 * Receives negotiation events over an Ably realtime channel and fans them out to listeners.
 * connect() asks the repository for an access token off the main thread, and on success
 * createRealtimeClient opens the client, tracks its connection state and subscribes the channel
 * named in that token to every EventType name. Each incoming message is parsed from JSON into a
 * NegotiationEventPayload and handed first to the single listener field, then to every listener in
 * the set. When the context detaches the client is closed, and a later attach calls connect()
 * again.
 */
package app.negotiation.realtime;

import android.content.Context;

import com.google.gson.Gson;

import io.ably.lib.rest.Auth;
import io.ably.lib.types.AblyException;
import io.ably.lib.types.ClientOptions;
import io.ably.lib.types.Message;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

import app.listeners2.ContextListener;
import logging.Logger;
import io.ably.lib.realtime.Channel;
import io.ably.lib.realtime.ConnectionState;
import io.ably.lib.realtime.ConnectionStateListener;
import io.ably.lib.realtime.AblyRealtime;
import app.negotiation.BookApi;
import api.response.AccessToken;
import api.response.SingleResponse;

public class NegotiationEventSubscriber implements Channel.MessageListener, ConnectionStateListener, ContextListener {

    public interface Listener {
        void onEvent(NegotiationEventPayload payload);
    }

    public enum EventType {

        CREATE_OFFER("CreateOffer"),
        UPDATE_TERM_SHEET("UpdateTermSheet"),
        OFFER_UNREAD("OfferUnread"),
        INVOICE_ISSUED("InvoiceIssued"),
        OFFER_EXPIRED("OfferExpired"),
        BUYER_UPDATED_PRICE("BuyerUpdatedPrice"),
        SELLER_UPDATED_PRICE("SellerUpdatedPrice"),
        BUYER_MATCHED_PRICE("BuyerMatchedPrice"),
        SELLER_MATCHED_PRICE("SellerMatchedPrice"),
        SELLER_AGREED("SellerAgreed"),
        BUYER_AGREED("BuyerAgreed"),
        SELLER_COMPLETED("SellerCompleted");

        private final String value;

        EventType(String value) {
            this.value = value;
        }

        public String event() {
            return value;
        }
    }

    /**
     * Shared instance built lazily by getInstance; onContextAttached reconnects only once this
     * exists.
     */
    public static          NegotiationEventSubscriber instance;
    public final           BookApi                    repository;
    public                 AblyRealtime             realtimeClient;
    public                 NegotiationEventSubscriber.Listener             listener;
    public                 Set<Listener>              listeners;

    /**
     * Starts disconnected so the first connect() fetches a token; onConnectionStateChanged and the
     * token error path keep it current afterwards.
     */
    public ConnectionState connectionState = ConnectionState.disconnected;

    /** The realtime server's host and port when set (plain WebSocket, JSON); null: Ably's own hosts. */
    public static String realtimeHost;
    public static int realtimePort;

    /**
     * The repository argument is used only when the instance is first created; each call still
     * invokes connect(), which does nothing while connected or connecting.
     */
    public static NegotiationEventSubscriber getInstance(BookApi repository) {
        if (instance == null) {
            instance = new NegotiationEventSubscriber(repository);
        }
        instance.connect();
        return instance;
    }

    public NegotiationEventSubscriber(BookApi apiRepository) {
        this.repository = apiRepository;
    }

    @Override
    public void onConnectionStateChanged(ConnectionStateListener.ConnectionStateChange state) {
        this.connectionState = state.current;
    }

    @Override
    public void onMessage(Message message) {
        NegotiationEventPayload payload = new Gson().fromJson(String.valueOf(message.data), NegotiationEventPayload.class);
        if (listener != null) {
            listener.onEvent(payload);
        }
        // A listener held both in the listener field and in the set gets each event twice.
        notifyListeners(payload);
    }

    public void addListener(Listener listener) {
        // A HashSet ignores adding the same listener twice.
        if (listeners == null) {
            listeners = new HashSet<>();
        }
        listeners.add(listener);
    }

    public void connect() {
        if (this.connectionState != ConnectionState.connected && this.connectionState != ConnectionState.connecting) {
            // Set before the asynchronous fetch so that calls arriving while the token request is
            // pending do not start a second one.
            this.connectionState = ConnectionState.connecting;
            observeTokenRequests();
        }
    }

    public final Disposable observeTokenRequests() {
        return repository.fetchLicense()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAuthResponse, throwable -> {
                    // Resetting to disconnected lets the next connect() retry the token request.
                    this.connectionState = ConnectionState.disconnected;
                    Logger.e(throwable);
                });
    }

    public final void notifyListeners(NegotiationEventPayload payload) {
        if (listeners != null) {
            for (Listener obs : listeners) {
                if (obs != null) {
                    obs.onEvent(payload);
                }
            }
        }
    }

    @Override
    public void onContextAttached(Context context) {
        if (instance != null) {
            connect();
        }
    }

    @Override
    public void onContextDetached(Context context) {
        if (realtimeClient == null) {
            return;
        }
        // Nulling the client lets the next token response build a new client instead of returning
        // early.
        realtimeClient.connection.close();
        realtimeClient = null;
    }

    private void onAuthResponse(SingleResponse<AccessToken> response) throws Exception {
        createRealtimeClient(response.getData());
    }

    /*
     * Blocking request of a token request for the client's auth callback.
     */
    private Object requestToken(Auth.TokenParams tokenParams) throws AblyException {
        // Blocks the Ably auth callback thread until the repository returns a token request as
        // JSON text, which Ably parses to renew the token.
        final SingleResponse<String> response = repository.fetchVersion()
                .subscribeOn(Schedulers.io())
                .blockingGet();
        return Auth.TokenRequest.fromJson(response.getData());
    }

    public final void createRealtimeClient(AccessToken response) {
        try {
            // Keeps at most one client; a later token response is ignored while a client exists.
            if (realtimeClient != null) {
                return;
            }
            final ClientOptions clientOptions = new ClientOptions();
            clientOptions.token = response.getToken();
            // The fetched token is used first; Ably calls authCallback whenever it needs a fresh
            // token.
            clientOptions.authCallback = tokenParams -> requestToken(tokenParams);
            // With a custom host set, REST and realtime both go to that host and port over
            // non-TLS, with JSON frames and no fallback hosts.
            if (realtimeHost != null) {
                clientOptions.realtimeHost = clientOptions.restHost = realtimeHost;
                clientOptions.port = realtimePort;
                clientOptions.tls = false;
                clientOptions.useBinaryProtocol = false;
                clientOptions.fallbackHosts = new String[0];
            }
            realtimeClient = new AblyRealtime(clientOptions);
            // Registers this object so connectionState follows the client's connection.
            realtimeClient.connection.on(this);
            final Channel channel = realtimeClient.channels.get(response.getChannelName());
            // One subscription per EventType name; messages under any other name are not delivered
            // to onMessage.
            for (final NegotiationEventSubscriber.EventType eventType : NegotiationEventSubscriber.EventType.values()) {
                channel.subscribe(eventType.event(), this);
            }
        } catch (AblyException ex) {
            Logger.e(ex);
        }
    }

    public void removeListener(Listener listener) {
        // The single listener is cleared only if it is the same reference; the set is searched by
        // equality.
        if (listener == this.listener) {
            this.listener = null;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
    }
}
