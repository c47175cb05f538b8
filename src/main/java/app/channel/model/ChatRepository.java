package app.channel.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Pair;

import api.response.SingleResponse;

import app.chat.ContextKeyProvider;
import app.chat.di.ChatModule;
import app.chat5.AuthToken;
import app.chat5.ChannelMessage;
import app.chat5.ChannelRef;
import app.chat5.ChatChannelType;
import app.listeners2.ContextListener;

import app.channel.a0_2;
import app.channel.c0_2;
import app.channel.j0_2;
import app.channel.j_2;

import chat.cache.ChatLocalStore;

import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.sendbird.android.message.ThumbnailSize;
import com.sendbird.android.params.FileMessageCreateParams;
import com.sendbird.android.params.UserMessageCreateParams;
import com.sendbird.android.params.UserMessageUpdateParams;

import channel.list.h_2;

import chat.channel.events.m_2;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import remote.ChatRemoteApi;

import app.account.CurrentUserInformation;

import app.message.f_2;
import app.message.w_2;
import app.message.z_2;

import app.core3.q_2;

import app.channel.query.k_2;
import app.channel.query.l_2;
import app.channel.query.n_2;
import app.channel.query.o_2;

public class ChatRepository implements ChannelRepository, ContextListener {
    public static ChatRepository instance;
    public volatile String cachedAccessToken;
    public final AtomicInteger retryCount = new AtomicInteger(0);
    public final Map<String, cy.a_2> listQueries = new HashMap<>();
    public final Map<String, h_2> superGroupQueries = new HashMap<>();
    public final Map<String, Object> cachedObjects = new HashMap<>();
    public final Map<String, f10.d_2> memberListQueries = new HashMap<>();
    public final Map<String, f10.b_2> bannedUserQueries = new HashMap<>();
    public final ChatLocalStore localStore;
    public final ChatRemoteApi remoteApi;
    public final List<String> customTypes;
    public final ContextKeyProvider<CurrentUserInformation> userProvider;
    public final CurrentUserInformation currentUserSource;

    public ChatRepository(ChatLocalStore localStore, ChatRemoteApi remoteApi, List<String> customTypes,
            ContextKeyProvider<CurrentUserInformation> userProvider, CurrentUserInformation currentUserSource) {
        this.localStore = localStore;
        this.remoteApi = remoteApi;
        this.customTypes = customTypes;
        this.userProvider = userProvider;
        this.currentUserSource = currentUserSource;
    }

    public static void startAcceptInvitation(a0_2 groupChannel, CompletableEmitter emitter) throws Exception {
        groupChannel.q1(e -> completeAcceptInvitation(emitter, e));
    }

    private void onNextChannelsPageLoaded(SingleEmitter emitter, cy.a_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        // The emitter is signalled before the page is saved locally, so subscribers can run before
        // the save.
        emitter.onSuccess(new ChannelListResult(list, query.f()));
        localStore.saveChannels(list);
    }

    public static void completePushOption(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onComplete();
    }

    /**
     * The onComplete after onError has no effect, because the emitter is already terminated.
     */
    public static void completeBan(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    /**
     * If no query is stored under the key, nothing is emitted and the Single never completes. An
     * exhausted query gives an empty page with no further pages.
     */
    private void loadNextChannelsPageInternal(String key, SingleEmitter emitter) throws Exception {
        cy.a_2 query = listQueries.get(key);
        if (query == null) {
            return;
        }
        if (query.f()) {
            query.A((list, e) -> onNextChannelsPageLoaded(emitter, query, list, e));
        } else {
            emitter.onSuccess(new ChannelListResult(new ArrayList<>(), false));
        }
    }

    public static void onMessageTranslated(SingleEmitter emitter, z_2 message, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(message);
    }

    public static void startBan(a0_2 groupChannel, String userId, String description, int seconds,
            CompletableEmitter emitter) throws Exception {
        groupChannel.D0(userId, description, seconds, e -> completeBan(emitter, e));
    }

    private void onFileMessagesLoaded(SingleEmitter emitter, a0_2 groupChannel, List list, fy.e_2 e) {
        l40.a_2.b("requesting next messages");
        if (e != null) {
            l40.a_2.e(e);
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(list);
        localStore.saveMessages(list, groupChannel);
    }

    public static void startTranslate(a0_2 groupChannel, z_2 message, String language, SingleEmitter emitter)
            throws Exception {
        groupChannel.j0(message, Collections.singletonList(language),
                (translated, e) -> onMessageTranslated(emitter, translated, e));
    }

    private void subscribeChannelChanged(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void e(j_2 channel) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(channel);
                    ChatRepository.getLocalStore(ChatRepository.this).saveChannel((a0_2) channel);
                }
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    private void loadFileMessages(a0_2 groupChannel, long timestamp, k_2 params, SingleEmitter emitter)
            throws Exception {
        groupChannel.A(timestamp, params, (list, e) -> onFileMessagesLoaded(emitter, groupChannel, list, e));
    }

    private void subscribeGroupChannelEvents(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void H(a0_2 groupChannel) {
                emitter.onNext(groupChannel);
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    private void subscribeFrozenState(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void g(j_2 channel) {
                super.g(channel);
                emitter.onNext(channel);
            }

            @Override
            public void h(j_2 channel) {
                super.h(channel);
                emitter.onNext(channel);
                if (channel instanceof a0_2) {
                    ChatRepository.getLocalStore(ChatRepository.this).saveChannel((a0_2) channel);
                }
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    /**
     * Each page is emitted as it arrives. An empty page completes the stream. The page is saved
     * locally even when it is empty.
     */
    private void onMessagesLoaded(FlowableEmitter emitter, a0_2 groupChannel, List list, fy.e_2 e) {
        l40.a_2.b("requesting next messages");
        if (e != null) {
            l40.a_2.e(e);
            emitter.onError(e);
            return;
        }
        emitter.onNext(list);
        if (list.isEmpty()) {
            emitter.onComplete();
        }
        localStore.saveMessages(list, groupChannel);
    }

    public static void completeUnban(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    private void subscribeGroupChannelUpdates(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void G(a0_2 groupChannel) {
                super.G(groupChannel);
                emitter.onNext(groupChannel);
                ChatRepository.getLocalStore(ChatRepository.this).saveChannel(groupChannel);
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    private void loadMessagesFlow(a0_2 groupChannel, long timestamp, k_2 params, FlowableEmitter emitter)
            throws Exception {
        groupChannel.A(timestamp, params, (list, e) -> onMessagesLoaded(emitter, groupChannel, list, e));
    }

    public static void startUnban(a0_2 groupChannel, String userId, CompletableEmitter emitter) throws Exception {
        groupChannel.v2(userId, e -> completeUnban(emitter, e));
    }

    /**
     * Only a true result clears the retry budget. A false result leaves the count where it is, so
     * later failures keep counting toward the limit of three.
     */
    private void resetRetriesOnSuccess(Boolean connected) throws Exception {
        if (connected) {
            retryCount.set(0);
        }
    }

    public static void onSuperChannelsLoaded(SingleEmitter emitter, h_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(new SuperChannelListResult(list, query.d()));
    }

    public static void completeUnmute(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    /**
     * The refreshed token goes through connectWithToken, which applies retryConnect again. That
     * makes the retry recursive, bounded only by retryCount.
     */
    private h40.b_2<Boolean> reconnectWithToken(SingleResponse<AuthToken> response) throws Exception {
        return connectWithToken(response.getData().accessToken, getCurrentUserId())
                .doOnNext(connected -> resetRetriesOnSuccess(connected));
    }

    private void loadSuperChannels(int limit, String key, SingleEmitter emitter) throws Exception {
        n_2 params = new n_2();
        params.w(j0_2.SUPER_CHANNEL_ONLY);
        params.t(cy.e_2.ALL);
        params.v(cy.b_2.CHRONOLOGICAL);
        params.r(Collections.singletonList(ChatChannelType.SUPER_GROUP.type()));
        params.s(limit);
        h_2 query = a0_2.J0(params);
        query.f((list, e) -> onSuperChannelsLoaded(emitter, query, list, e));
        superGroupQueries.put(key, query);
    }

    public static void startUnmute(a0_2 groupChannel, String userId, CompletableEmitter emitter) throws Exception {
        groupChannel.x2(userId, e -> completeUnmute(emitter, e));
    }

    // Retries up to three times with a refreshed token when the connect result asks for it.
    private h40.b_2<Boolean> retryConnect(Pair<Boolean, Boolean> pair) throws Exception {
        int count = retryCount.get();
        // The count is read once, so concurrent flows can both pass this check before either one
        // increments it.
        if (count < 3 && pair.second) {
            retryCount.incrementAndGet();
            return observeAccessToken(true).flatMap(response -> reconnectWithToken(response));
        }
        if (count >= 3) {
            retryCount.set(0);
        }
        return Flowable.just(pair.first);
    }

    private void onThreadRepliesLoaded(SingleEmitter emitter, a0_2 groupChannel, f_2 parentMessage, List list,
            fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(list);
        localStore.saveMessages(list, groupChannel);
    }

    public static void onChannelRenamed(SingleEmitter emitter, a0_2 groupChannel, a0_2 updatedChannel, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(groupChannel);
    }

    /**
     * Chooses how to connect. If the same user is already connected and q_2.C() reports OPEN, it
     * emits true without connecting. If a different user is connected, it disconnects and connects
     * as the new user. If q_2.C() reports CONNECTING, it emits true and relies on that attempt.
     * Otherwise it opens a new connection.
     */
    private h40.b_2<Boolean> connectIfNeeded(SingleResponse<AuthToken> response) throws Exception {
        String userId = getCurrentUserId();
        String accessToken = response.getData().accessToken;
        e10.j_2 currentUser = q_2.D();
        l40.a_2.h("SendBird connection %s", q_2.C());
        if (currentUser != null && currentUser.f().equals(userId) && q_2.C().equals(yx.b_2.OPEN)) {
            l40.a_2.b("The user %s is connected, no need to connect.", userId);
            return Flowable.just(Boolean.TRUE);
        }
        // This check comes after the same-user check, so a same-user session that is not yet OPEN
        // falls through to the CONNECTING check or to a fresh connect.
        if (currentUser != null && !currentUser.f().equals(userId)) {
            l40.a_2.b("Reconnecting from %s to %s", currentUser.f(), userId);
            return reconnect(accessToken, userId);
        }
        if (q_2.C().equals(yx.b_2.CONNECTING)) {
            l40.a_2.b("SendBird is connecting to %s", userId);
            return Flowable.just(Boolean.TRUE);
        }
        l40.a_2.b("Connecting to %s", userId);
        return connectWithToken(accessToken, userId);
    }

    private void loadThreadReplies(int limit, f_2 parentMessage, long timestamp, a0_2 groupChannel,
            SingleEmitter emitter) throws Exception {
        o_2 params = new o_2();
        params.q(limit);
        params.m(false);
        params.r(true);
        parentMessage.K(timestamp, params,
                (parent, list, e) -> onThreadRepliesLoaded(emitter, groupChannel, parent, list, e));
    }

    public static void startRename(a0_2 groupChannel, yz.g_2 params, SingleEmitter emitter) throws Exception {
        groupChannel.z2(params, (updatedChannel, e) -> onChannelRenamed(emitter, groupChannel, updatedChannel, e));
    }

    public static Boolean requireConnected(Boolean connected) throws Exception {
        if (!connected) {
            throw new IllegalStateException("Couldn't connect to the chat.");
        }
        return Boolean.TRUE;
    }

    /**
     * With no force refresh and a cached token, this wraps the cached string in a new response and
     * makes no network call. Otherwise it fetches a token and caches it through cacheAccessToken
     * before passing it on.
     */
    private h40.b_2<SingleResponse<AuthToken>> getAccessToken(boolean forceRefresh) throws Exception {
        if (!forceRefresh && cachedAccessToken != null) {
            SingleResponse<AuthToken> response = new SingleResponse<>();
            AuthToken token = new AuthToken();
            token.accessToken = cachedAccessToken;
            response.setData(token);
            return Flowable.just(response);
        }
        return remoteApi.getAccessToken(forceRefresh).doOnSuccess(response -> cacheAccessToken(response)).toFlowable();
    }

    private void onMessageUpdated(FlowableEmitter emitter, a0_2 groupChannel, z_2 message, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            l40.a_2.e(e);
            return;
        }
        emitter.onNext(message);
        emitter.onComplete();
        localStore.saveMessages(Collections.singletonList(message), groupChannel);
    }

    private void startConnect(String accessToken, String userId, FlowableEmitter emitter) throws Exception {
        connectToServer(accessToken, userId, emitter);
    }

    private void cacheAccessToken(SingleResponse<AuthToken> response) throws Exception {
        cachedAccessToken = response.getData().accessToken;
    }

    private void updateUserMessageInternal(String message, String data, String customType, a0_2 groupChannel,
            long messageId, FlowableEmitter emitter) throws Exception {
        UserMessageUpdateParams params = new UserMessageUpdateParams(message);
        params.setData(data);
        params.setCustomType(customType);
        groupChannel.n0(messageId, params, (updated, e) -> onMessageUpdated(emitter, groupChannel, updated, e));
    }

    private h40.b_2<Boolean> observeReconnectionAfterConnect(String handlerId, Boolean connected) throws Exception {
        return observeReconnection(handlerId);
    }

    /**
     * When q_2.C() already reports OPEN, this only listens for reconnection. Otherwise it connects
     * first, and the connect result itself is ignored. A connect failure ends the stream as an
     * error.
     */
    private h40.b_2<Boolean> observeConnectionState(String handlerId) throws Exception {
        l40.a_2.h("SendBird connection on handler %s", q_2.C());
        if (q_2.C().equals(yx.b_2.OPEN)) {
            return observeReconnection(handlerId);
        }
        return connect().flatMap(connected -> observeReconnectionAfterConnect(handlerId, connected));
    }

    private void onChannelChangedRefreshUnread(List list, FlowableEmitter emitter, j_2 channel) throws Exception {
        fetchTotalUnreadCount(list, emitter);
    }

    /**
     * Every outcome emits a pair of connect result and retry request for retryConnect. Nothing is
     * emitted once the emitter is cancelled. Only the one error code asks for a retry without
     * failing the stream. Any other error emits false and false, then errors the stream.
     */
    private void onConnected(FlowableEmitter emitter, e10.j_2 user, fy.e_2 e) {
        if (e != null && !emitter.isCancelled()) {
            l40.a_2.e(e);
            // This error code asks for another attempt with a refreshed token.
            if (e.a() == 400302) {
                emitter.onNext(Pair.create(Boolean.FALSE, Boolean.TRUE));
            } else {
                Boolean failed = Boolean.FALSE;
                emitter.onNext(Pair.create(failed, failed));
                emitter.onError(e);
            }
            return;
        }
        if (!emitter.isCancelled()) {
            // The push token is registered only after a successful connect, so the server has a
            // session to attach it to.
            registerPushToken();
            emitter.onNext(Pair.create(Boolean.TRUE, Boolean.FALSE));
        }
    }

    /**
     * The inner subscription is never disposed, so every channel change refetches the total until
     * the handler is removed. The first fetch starts right away.
     */
    private void observeUnreadCountInternal(String handlerId, List list, FlowableEmitter emitter) throws Exception {
        observeChannelChanged(handlerId).subscribe(channel -> onChannelChangedRefreshUnread(list, emitter, channel));
        fetchTotalUnreadCount(list, emitter);
    }

    private void onChannelChangedRefreshChannelUnread(String channelUrl, FlowableEmitter emitter, j_2 channel)
            throws Exception {
        fetchChannelUnreadCount(channelUrl, emitter);
    }

    /**
     * Same pattern as observeUnreadCountInternal, for a single channel.
     */
    private void observeChannelUnreadInternal(String handlerId, String channelUrl, FlowableEmitter emitter)
            throws Exception {
        observeChannelChanged(handlerId)
                .subscribe(channel -> onChannelChangedRefreshChannelUnread(channelUrl, emitter, channel));
        fetchChannelUnreadCount(channelUrl, emitter);
    }

    private void subscribeBanEvents(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            public final void saveIfGroupChannel(j_2 channel) {
                if (channel instanceof a0_2) {
                    ChatRepository.getLocalStore(ChatRepository.this).saveChannel((a0_2) channel);
                }
            }

            @Override
            public void k(j_2 channel, f_2 message) {}

            @Override
            public void v(j_2 channel, e10.e_2 restrictedUser) {
                super.v(channel, restrictedUser);
                emitter.onNext(new BanEvent(channel, restrictedUser));
                saveIfGroupChannel(channel);
            }

            @Override
            public void x(j_2 channel, e10.j_2 user) {
                emitter.onNext(new BanEvent(channel, user, false));
                saveIfGroupChannel(channel);
            }
        });
    }

    private void subscribeMessages(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void k(j_2 channel, f_2 message) {
                emitter.onNext(new ChannelMessage(channel, message));
                ChatRepository.getLocalStore(ChatRepository.this).saveMessage(channel, message);
            }
        });
    }

    /**
     * The local delete runs in the background and its result is ignored.
     */
    private void subscribeDeletedMessages(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void j(j_2 channel, long messageId) {
                super.j(channel, messageId);
                emitter.onNext(new DeletedMessageEvent(channel, messageId));
                ChatRepository.getLocalStore(ChatRepository.this).deleteMessage(messageId)
                        .subscribeOn(Schedulers.io()).subscribe();
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    public static void completeRemoveUser(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    public static void startRemoveUser(a0_2 groupChannel, String userId, CompletableEmitter emitter)
            throws Exception {
        groupChannel.T1(userId, e -> completeRemoveUser(emitter, e));
    }

    public static void completeMute(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    private void observeReconnectionInternal(String handlerId, FlowableEmitter emitter) throws Exception {
        registerConnectionHandler(handlerId, emitter);
    }

    public static void startMute(a0_2 groupChannel, String userId, String description, int seconds,
            CompletableEmitter emitter) throws Exception {
        groupChannel.U1(userId, description, seconds, e -> completeMute(emitter, e));
    }

    private void onGroupChannelCreated(FlowableEmitter emitter, a0_2 groupChannel, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onNext(groupChannel);
        emitter.onComplete();
        localStore.saveChannels(Collections.singletonList(groupChannel));
    }

    private void onNextChannelsPageEmitted(FlowableEmitter emitter, cy.a_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onNext(new ChannelListResult(list, query.f()));
        localStore.saveChannels(list);
    }

    private void createGroupChannelInternal(List list, boolean distinct, String data, String name,
            FlowableEmitter emitter) throws Exception {
        yz.d_2 params = new yz.d_2();
        params.R(list);
        params.M(Collections.singletonList(getCurrentUserId()));
        params.H(distinct);
        params.E(ChatChannelType.GROUP.type());
        params.F(data);
        params.L(name);
        a0_2.G0(params, (groupChannel, e) -> onGroupChannelCreated(emitter, groupChannel, e));
    }

    /**
     * Same rules as loadNextChannelsPageInternal, emitted on a Flowable that never completes.
     */
    private void loadNextChannelsPageFlow(String key, FlowableEmitter emitter) throws Exception {
        cy.a_2 query = listQueries.get(key);
        if (query == null) {
            return;
        }
        if (query.f()) {
            query.A((list, e) -> onNextChannelsPageEmitted(emitter, query, list, e));
        } else {
            emitter.onNext(new ChannelListResult(new ArrayList<>(), false));
        }
    }

    private void onChannelCreated(FlowableEmitter emitter, a0_2 groupChannel, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onNext(groupChannel);
        emitter.onComplete();
        localStore.saveChannels(Collections.singletonList(groupChannel));
    }

    public static void logDisconnected() {
        l40.a_2.b("onLogout: disconnected from sendbird");
    }

    /**
     * Only the DEFAULT type gets a generated name. The current user is passed separately from the
     * invited user.
     */
    private void createChannelInternal(String userId, boolean distinct, ChatChannelType type, String data,
            FlowableEmitter emitter) throws Exception {
        yz.d_2 params = new yz.d_2();
        params.R(Collections.singletonList(userId));
        params.M(Collections.singletonList(getCurrentUserId()));
        params.H(distinct);
        params.E(type.type());
        params.F(data);
        if (type == ChatChannelType.DEFAULT) {
            params.L(buildDefaultName(userId));
        }
        a0_2.G0(params, (groupChannel, e) -> onChannelCreated(emitter, groupChannel, e));
    }

    /**
     * The error value is ignored, so the disconnect happens even when unregistering fails.
     */
    public static void onPushTokensUnregistered(fy.e_2 e) {
        q_2.U();
        q_2.V();
        q_2.x(() -> logDisconnected());
    }

    /**
     * Errors and null channels are dropped, so this stream never errors.
     */
    public static void emitUnreadCount(FlowableEmitter emitter, a0_2 groupChannel, fy.e_2 e) {
        if (groupChannel != null && !emitter.isCancelled()) {
            emitter.onNext(groupChannel.p1());
        }
    }

    private void connectAfterDisconnect(String accessToken, String userId, FlowableEmitter emitter) {
        connectToServer(accessToken, userId, emitter);
    }

    public static void emitTotalUnreadCount(FlowableEmitter emitter, int count, int countByType, fy.e_2 e) {
        if (e != null) {
            l40.a_2.e(e);
            emitter.onError(e);
            return;
        }
        emitter.onNext(count);
    }

    private void reconnectAsUser(String accessToken, String userId, FlowableEmitter emitter) throws Exception {
        q_2.x(() -> connectAfterDisconnect(accessToken, userId, emitter));
    }

    public static void completeMarkAsRead(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    public static void onPushTokenRegistered(b00.a_2 status, fy.e_2 e) {
        if (e != null) {
            l40.a_2.e(e);
        }
    }

    public static void startMarkAsRead(a0_2 groupChannel, CompletableEmitter emitter) throws Exception {
        groupChannel.L0(e -> completeMarkAsRead(emitter, e));
    }

    /**
     * A failed token fetch is logged and the token is not registered. A registration error is only
     * logged.
     */
    public static void onFcmTokenFetched(Task task) {
        if (!task.isSuccessful()) {
            if (task.getException() != null) {
                l40.a_2.i("Fetching FCM registration token failed: %s", task.getException().toString());
            }
            return;
        }
        q_2.R((String) task.getResult(), (status, e) -> onPushTokenRegistered(status, e));
    }

    public static ChatLocalStore getLocalStore(ChatRepository repository) {
        return repository.localStore;
    }

    public static void onChannelsLoaded(SingleEmitter emitter, List list, fy.e_2 e) {
        if (e != null) {
            l40.a_2.e(e);
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(list);
    }

    public static void onHiddenChannelsLoaded(SingleEmitter emitter, cy.a_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(new ChannelListResult(list, query.f()));
    }

    private void subscribeUserLeft(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void K(a0_2 groupChannel, e10.j_2 user) {
                super.K(groupChannel, user);
                emitter.onNext(new UserLeftEvent(groupChannel, user));
                ChatRepository.getLocalStore(ChatRepository.this).saveChannel(groupChannel);
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    private void loadHiddenChannels(int limit, String key, SingleEmitter emitter) throws Exception {
        yz.e_2 params = new yz.e_2();
        params.R(limit);
        params.L(customTypes);
        params.O(cy.c_2.HIDDEN);
        cy.a_2 query = a0_2.I0(params);
        query.A((list, e) -> onHiddenChannelsLoaded(emitter, query, list, e));
        listQueries.put(key, query);
    }

    private void subscribeMuteEvents(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            public final void emitMuteChange(j_2 channel, e10.j_2 user) {
                if (channel instanceof a0_2) {
                    a0_2 groupChannel = (a0_2) channel;
                    emitter.onNext(new MuteEvent(groupChannel, user));
                    ChatRepository.getLocalStore(ChatRepository.this).saveChannel(groupChannel);
                }
            }

            @Override
            public void k(j_2 channel, f_2 message) {}

            @Override
            public void w(j_2 channel, e10.e_2 restrictedUser) {
                super.w(channel, restrictedUser);
                emitMuteChange(channel, restrictedUser);
            }

            @Override
            public void y(j_2 channel, e10.j_2 user) {
                super.y(channel, user);
                emitMuteChange(channel, user);
            }
        });
    }

    private void onChannelRefreshed(FlowableEmitter emitter, a0_2 groupChannel, fy.e_2 e) {
        if (e != null) {
            l40.a_2.e(e);
            emitter.onError(e);
            return;
        }
        emitter.onNext(groupChannel);
        emitter.onComplete();
        localStore.saveChannels(Collections.singletonList(groupChannel));
    }

    private void subscribeMessageUpdates(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void k(j_2 channel, f_2 message) {}

            @Override
            public void u(j_2 channel, w_2 update) {
                super.u(channel, update);
                if (channel instanceof a0_2) {
                    a0_2 groupChannel = (a0_2) channel;
                    emitter.onNext(new ChannelMessageUpdate(groupChannel, update));
                    ChatRepository.getLocalStore(ChatRepository.this).saveChannel(groupChannel);
                }
            }
        });
    }

    /**
     * With refresh set, the channel is refreshed before it is emitted. A null channel with no
     * error then never signals.
     */
    private void onChannelFetched(FlowableEmitter emitter, boolean refresh, a0_2 groupChannel, fy.e_2 e) {
        if (e != null) {
            l40.a_2.e(e);
            emitter.onError(e);
            return;
        }
        if (refresh) {
            if (groupChannel != null) {
                groupChannel.Z1(refreshError -> onChannelRefreshed(emitter, groupChannel, refreshError));
            }
        } else {
            emitter.onNext(groupChannel);
            emitter.onComplete();
            localStore.saveChannels(Collections.singletonList(groupChannel));
        }
    }

    private void subscribeUserJoined(String handlerId, FlowableEmitter emitter) throws Exception {
        q_2.n(handlerId, new m_2() {
            @Override
            public void J(a0_2 groupChannel, e10.j_2 user) {
                super.J(groupChannel, user);
                emitter.onNext(new UserJoinedEvent(groupChannel, user));
                ChatRepository.getLocalStore(ChatRepository.this).saveChannel(groupChannel);
            }

            @Override
            public void k(j_2 channel, f_2 message) {}
        });
    }

    private void fetchChannelInternal(String channelUrl, boolean refresh, FlowableEmitter emitter) throws Exception {
        a0_2.N0(channelUrl, (groupChannel, e) -> onChannelFetched(emitter, refresh, groupChannel, e));
    }

    public static void completeInvite(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    private void onChannelsPageEmitted(FlowableEmitter emitter, cy.a_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onNext(new ChannelListResult(list, query.f()));
        localStore.saveChannels(list);
    }

    public static void startInvite(a0_2 groupChannel, String userId, CompletableEmitter emitter) throws Exception {
        groupChannel.v1(Collections.singletonList(userId), e -> completeInvite(emitter, e));
    }

    private void loadChannelsFlow(int limit, String key, FlowableEmitter emitter) throws Exception {
        yz.e_2 params = new yz.e_2();
        params.R(limit);
        params.Q(false);
        params.L(customTypes);
        cy.a_2 query = a0_2.I0(params);
        query.A((list, e) -> onChannelsPageEmitted(emitter, query, list, e));
        listQueries.put(key, query);
    }

    /**
     * Removes the handler and every query or object cached under the key, so the next load with
     * this key starts from the first page.
     */
    private void removeChannelHandlerInternal(String key, CompletableEmitter emitter) throws Exception {
        q_2.W(key);
        listQueries.remove(key);
        superGroupQueries.remove(key);
        memberListQueries.remove(key);
        cachedObjects.remove(key);
        bannedUserQueries.remove(key);
        emitter.onComplete();
    }

    public static void completeUnhide(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onComplete();
    }

    public static void removeConnectionHandlerInternal(String handlerId, CompletableEmitter emitter)
            throws Exception {
        q_2.X(handlerId);
        emitter.onComplete();
    }

    /**
     * A channel that H1 reports false for completes without any call.
     */
    public static void startUnhide(a0_2 groupChannel, CompletableEmitter emitter) throws Exception {
        if (groupChannel.H1()) {
            groupChannel.J1(e -> completeUnhide(emitter, e));
        } else {
            emitter.onComplete();
        }
    }

    private void onMessageDeleted(CompletableEmitter emitter, f_2 message, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onComplete();
        localStore.deleteMessage(message.z()).subscribeOn(Schedulers.io()).subscribe();
    }

    public static void completeLeave(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    private void deleteMessageInternal(a0_2 groupChannel, f_2 message, CompletableEmitter emitter) throws Exception {
        groupChannel.q(message, e -> onMessageDeleted(emitter, message, e));
    }

    public static void startLeave(a0_2 groupChannel, CompletableEmitter emitter) throws Exception {
        groupChannel.M1(e -> completeLeave(emitter, e));
    }

    public static void completeRemoveOperator(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    /**
     * Runs for each banned-user page. Both an error and a null page count as failure, which ends
     * the loop in loadBannedUserList. The notifyAll runs on both paths, so the waiting thread is
     * always released.
     */
    private void onBannedUsersPage(List list, AtomicBoolean failed, List page, fy.e_2 e) {
        if (e == null && page != null) {
            list.addAll(page);
        } else {
            failed.set(true);
            l40.a_2.e(e);
        }
        synchronized (this) {
            notifyAll();
        }
    }

    public static void startRemoveOperator(a0_2 groupChannel, String userId, CompletableEmitter emitter)
            throws Exception {
        groupChannel.O(Collections.singletonList(userId), e -> completeRemoveOperator(emitter, e));
    }

    public static void onBannedUsersLoaded(SingleEmitter emitter, f10.b_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(new BannedUserPageResult(list, query.b()));
    }

    private void searchChannelsInternal(String query, int limit, String key, SingleEmitter emitter) throws Exception {
        yz.e_2 params = new yz.e_2();
        params.U(query);
        params.R(limit);
        params.L(customTypes);
        params.O(cy.c_2.UNHIDDEN);
        cy.a_2 listQuery = a0_2.I0(params);
        listQuery.A(channelsLoadedHandler(emitter));
        listQueries.put(key, listQuery);
    }

    /**
     * Lazily creates a single shared instance. This check is not synchronized, so two first calls
     * on different threads could each build one. The arguments of later calls are ignored.
     */
    public static ChatRepository getInstance(ChatLocalStore localStore, ChatRemoteApi remoteApi,
            List<String> customTypes, ContextKeyProvider<CurrentUserInformation> userProvider,
            CurrentUserInformation currentUserSource) {
        if (instance == null) {
            instance = new ChatRepository(localStore, remoteApi, customTypes, userProvider, currentUserSource);
        }
        return instance;
    }

    /**
     * With loadNext set, this continues the query stored under the key. If no query is stored, the
     * emitter never signals. Otherwise a new query replaces the stored one.
     */
    private void loadBannedUsers(boolean loadNext, String key, a0_2 groupChannel, int limit, SingleEmitter emitter)
            throws Exception {
        f10.b_2 query;
        if (loadNext) {
            query = bannedUserQueries.get(key);
        } else {
            query = groupChannel.o(limit);
            bannedUserQueries.put(key, query);
        }
        if (query != null) {
            f10.b_2 pageQuery = query;
            query.d((list, e) -> onBannedUsersLoaded(emitter, pageQuery, list, e));
        }
    }

    public static void onMembersLoaded(SingleEmitter emitter, f10.d_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
        } else {
            emitter.onSuccess(new MemberListResult(list, query.b()));
        }
    }

    public static void onBuyRequestChannelsLoaded(SingleEmitter emitter, cy.a_2 query, List list, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(new ChannelListResult(list, query.f()));
    }

    /**
     * A cached query for the key is reused, and the filter and limit of later requests are
     * ignored. An exhausted or missing query yields an empty result with no further pages.
     */
    private void loadMembers(MemberListRequest request, SingleEmitter emitter) throws Exception {
        int limit = request.getLimit();
        a0_2 groupChannel = request.getChannelItem().getGroupChannel();
        String key = request.getQueryKey();
        f10.d_2 query;
        if (memberListQueries.containsKey(key)) {
            query = memberListQueries.get(key);
        } else {
            yz.i_2 params = new yz.i_2();
            params.k(request.getFilter());
            if (request.isMutedOnly()) {
                params.j(f10.e_2.MUTED);
            }
            params.i(limit);
            query = groupChannel.H0(params);
            memberListQueries.put(key, query);
        }
        if (query == null) {
            emitter.onSuccess(new MemberListResult(new ArrayList<>(), false));
            return;
        }
        if (query.b()) {
            f10.d_2 pageQuery = query;
            query.c((list, e) -> onMembersLoaded(emitter, pageQuery, list, e));
        } else {
            emitter.onSuccess(new MemberListResult(new ArrayList<>(), false));
        }
    }

    // Unbans the user first when the user is on the channel's banned list.
    private CompletableSource addMemberInternal(a0_2 groupChannel, String userId) throws Exception {
        for (e10.j_2 user : loadBannedUserList(groupChannel)) {
            if (user.f().equals(userId)) {
                return unbanUser(groupChannel, userId).andThen(inviteUser(groupChannel, userId));
            }
        }
        return inviteUser(groupChannel, userId);
    }

    private void sendFileMessageInternal(File file, String fileName, String mimeType, long fileSize, String data,
            String customType, List list, long parentMessageId, a0_2 groupChannel, FlowableEmitter emitter)
            throws Exception {
        gy.j_2 handler = new gy.j_2() {
            @Override
            public void b(int bytesSent, int totalBytesSent, int totalBytesToSend) {
                // Logs progress only and emits nothing.
                l40.a_2.b("onProgress: bytesSent: " + bytesSent + " totalBytesSent: " + totalBytesSent
                        + " totalBytesToSend: " + totalBytesToSend);
            }

            @Override
            public void c(xz.g_2 message, fy.e_2 e) {
                if (e != null) {
                    l40.a_2.e(e);
                    emitter.onError(e);
                    return;
                }
                emitter.onNext(message);
                emitter.onComplete();
            }
        };
        FileMessageCreateParams params = new FileMessageCreateParams();
        params.setFile(file);
        params.setFileName(fileName);
        params.setMimeType(mimeType);
        // The size is cast to int, so a size above Integer.MAX_VALUE wraps around.
        params.setFileSize((int) fileSize);
        params.setData(data);
        params.setCustomType(customType);
        params.setThumbnailSizes(list);
        params.setParentMessageId(parentMessageId);
        // The value returned by T is emitted before the send callback runs. Subscribers therefore
        // first get that value and then the sent message, when the send succeeds.
        emitter.onNext(groupChannel.T(params, handler));
    }

    public static void completeAddOperator(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    private void loadBuyRequestChannels(int limit, String key, SingleEmitter emitter) throws Exception {
        yz.e_2 params = new yz.e_2();
        params.R(limit);
        params.Q(false);
        params.L(Collections.singletonList(ChatChannelType.BUY_REQUEST.type()));
        cy.a_2 query = a0_2.I0(params);
        query.A((list, e) -> onBuyRequestChannelsLoaded(emitter, query, list, e));
        listQueries.put(key, query);
    }

    private void onUserMessageSent(FlowableEmitter emitter, a0_2 groupChannel, z_2 message, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            l40.a_2.e(e);
            return;
        }
        emitter.onNext(message);
        emitter.onComplete();
        localStore.saveMessages(Collections.singletonList(message), groupChannel);
    }

    public static void startAddOperator(a0_2 groupChannel, String userId, CompletableEmitter emitter)
            throws Exception {
        groupChannel.k(Collections.singletonList(userId), e -> completeAddOperator(emitter, e));
    }

    public static void onMessageFetched(SingleEmitter emitter, f_2 message, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            return;
        }
        emitter.onSuccess(message);
    }

    private void sendUserMessageInternal(String message, String data, String customType, long parentMessageId,
            a0_2 groupChannel, FlowableEmitter emitter) throws Exception {
        UserMessageCreateParams params = new UserMessageCreateParams(message);
        params.setData(data);
        params.setCustomType(customType);
        params.setParentMessageId(parentMessageId);
        // As with file messages, the value returned by U is emitted first, followed by the result
        // from the callback.
        emitter.onNext(groupChannel.U(params, (sent, e) -> onUserMessageSent(emitter, groupChannel, sent, e)));
    }

    public static void completeAcceptInvitation(CompletableEmitter emitter, fy.e_2 e) {
        if (e != null) {
            emitter.onError(e);
            emitter.onComplete();
            return;
        }
        emitter.onComplete();
    }

    public static void startGetMessage(String channelUrl, long messageId, SingleEmitter emitter) throws Exception {
        l_2 params = new l_2(channelUrl, ay.k_2.GROUP, messageId);
        zz.a_2 filter = new zz.a_2();
        filter.i(true);
        params.g(filter);
        f_2.x(params, (message, e) -> onMessageFetched(emitter, message, e));
    }

    public static void startPushOption(boolean disabled, a0_2 groupChannel, CompletableEmitter emitter)
            throws Exception {
        a0_2.b_2 all = a0_2.b_2.ALL;
        groupChannel.p2(disabled ? a0_2.b_2.OFF : all, e -> completePushOption(emitter, e));
    }

    @Override
    public Flowable<xz.g_2> sendFileMessage(a0_2 groupChannel, String data, File file, String fileName,
            String mimeType, long fileSize, String customType, List<ThumbnailSize> thumbnailSizes,
            long parentMessageId) {
        return Flowable.create(emitter -> sendFileMessageInternal(file, fileName, mimeType, fileSize, data,
                customType, thumbnailSizes, parentMessageId, groupChannel, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<f_2> getMessageByUrl(long messageId, String channelUrl) {
        return Single.create(emitter -> startGetMessage(channelUrl, messageId, emitter));
    }

    @Override
    public Single<a0_2> getChannelByUrl(String channelUrl) {
        return loadGroupChannel(channelUrl);
    }

    @Override
    public Completable unbanUser(a0_2 groupChannel, String userId) {
        return Completable.create(emitter -> startUnban(groupChannel, userId, emitter));
    }

    @Override
    public Single<List<f_2>> getPreviousMessages(a0_2 groupChannel, long timestamp, int limit) {
        return getCachedMessages(timestamp, limit, groupChannel.D());
    }

    @Override
    public Completable removeOperator(String userId, a0_2 groupChannel) {
        return Completable.create(emitter -> startRemoveOperator(groupChannel, userId, emitter));
    }

    @Override
    public Flowable<a0_2> createDistinctChannel(String userId, String data) {
        return createDefaultChannel(userId, data, true);
    }

    @Override
    public Flowable<a0_2> observeGroupChannelEvents(String handlerId) {
        return Flowable.create(emitter -> subscribeGroupChannelEvents(handlerId, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<z_2> translateMessage(a0_2 groupChannel, z_2 message, String language) {
        return Single.create(emitter -> startTranslate(groupChannel, message, language, emitter));
    }

    @Override
    public Single<ChannelListResult> getHiddenChannels(int limit, String key) {
        return createHiddenChannelsQuery(limit, key);
    }

    @Override
    public Flowable<j_2> observeChannelChanged(String handlerId) {
        return Flowable.create(emitter -> subscribeChannelChanged(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<ChannelListResult> observeChannels(int limit, String key) {
        return createChannelsQuery(limit, key);
    }

    @Override
    public Flowable<ChannelMessageUpdate> observeMessageUpdates(String handlerId) {
        return Flowable.create(emitter -> subscribeMessageUpdates(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * The connect handler is empty, so initialisation outcomes are not reported from here.
     */
    @Override
    public void onContextAttached(Context context) {
        q_2.J(new yz.h_2(ChatModule.provideAppInstanceId(context), context, false), new gy.o_2() {
            @Override
            public void a() {}

            @Override
            public void b() {}

            @Override
            public void c(fy.e_2 e) {}
        });
    }

    /**
     * Collects every banned user of the channel by paging the query to the end and blocking the
     * calling thread between pages, so this must never run on the main thread. Any page failure
     * stops the loop and ends in IllegalStateException rather than returning a partial list. A
     * channel with no banned users returns an empty list.
     */
    public final List<e10.j_2> loadBannedUserList(a0_2 groupChannel) throws InterruptedException {
        f10.b_2 query = groupChannel.n();
        List list = new ArrayList<>();
        AtomicBoolean failed = new AtomicBoolean(false);
        // Each page is requested asynchronously; wait until it has been delivered.
        while (!failed.get() && query.b()) {
            query.d((page, e) -> onBannedUsersPage(list, failed, page, e));
            // The wait is on this repository's monitor, which onBannedUsersPage notifies after
            // each page. The inner loop rechecks query.c() so that an early or unrelated notify
            // does not end the wait before the page has arrived.
            synchronized (this) {
                while (query.c()) {
                    wait();
                }
            }
        }
        if (failed.get()) {
            throw new IllegalStateException("Error during loading banned users.");
        }
        return list;
    }

    @Override
    public Single<MemberListResult> getMembers(MemberListRequest request) {
        return Single.create(emitter -> loadMembers(request, emitter));
    }

    public final Single<List<f_2>> getCachedMessages(long timestamp, int limit, String channelUrl) {
        return localStore.getMessages(timestamp, limit, channelUrl);
    }

    @Override
    public Completable deleteMessage(a0_2 groupChannel, f_2 message) {
        return Completable.create(emitter -> deleteMessageInternal(groupChannel, message, emitter));
    }

    /**
     * The token is chosen at subscription time, so a later subscription sees a token cached after
     * this Flowable was built.
     */
    public final Flowable<SingleResponse<AuthToken>> observeAccessToken(boolean forceRefresh) {
        return Flowable.defer(() -> getAccessToken(forceRefresh));
    }

    @Override
    public Completable sendInviteMessage(String usersId, String user) {
        return remoteApi.sendInviteMessage(usersId, user);
    }

    @Override
    public Flowable<j_2> observeFrozenState(String handlerId) {
        return Flowable.create(emitter -> subscribeFrozenState(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    public final Single<a0_2> loadGroupChannel(String channelUrl) {
        return localStore.getChannel(channelUrl);
    }

    /**
     * distinctUntilChanged drops repeated values, for example the initial true followed by the
     * true from a reconnect.
     */
    @Override
    public Flowable<Boolean> observeConnection(String handlerId) {
        return observeConnectionFor(handlerId).distinctUntilChanged();
    }

    @Override
    public Single<ChannelListResult> getBuyRequestChannels(String key, int limit) {
        return Single.create(emitter -> loadBuyRequestChannels(limit, key, emitter));
    }

    public final Flowable<ChannelListResult> nextChannelsPageFlow(String key) {
        return Flowable.create(emitter -> loadNextChannelsPageFlow(key, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Completable addOperator(String userId, a0_2 groupChannel) {
        return Completable.create(emitter -> startAddOperator(groupChannel, userId, emitter));
    }

    @Override
    public Completable leaveChannel(a0_2 groupChannel) {
        // The local copy is deleted only after leaving succeeds, on the io scheduler.
        return Completable.create(emitter -> startLeave(groupChannel, emitter)).observeOn(Schedulers.io())
                .andThen(localStore.deleteChannel(groupChannel.D()));
    }

    /**
     * Disconnects before connecting as the new user, because the connect call is made from the
     * disconnect callback. Downstream work is moved to the io scheduler, and retry handling is
     * applied.
     */
    public final Flowable<Boolean> reconnect(String accessToken, String userId) {
        return Flowable.<Pair<Boolean, Boolean>>create(emitter -> reconnectAsUser(accessToken, userId, emitter),
                BackpressureStrategy.BUFFER).observeOn(Schedulers.io()).flatMap(retryConnectFunction());
    }

    @Override
    public Completable unmuteUser(a0_2 groupChannel, String userId) {
        return Completable.create(emitter -> startUnmute(groupChannel, userId, emitter));
    }

    @Override
    public Flowable<List<f_2>> getMessages(a0_2 groupChannel, String key, long timestamp, int limit,
            boolean includePayload) {
        k_2 params = new k_2();
        params.m(false);
        params.r(true);
        params.q(limit);
        params.o(c0_2.ALL);
        zz.a_2 filter = new zz.a_2();
        filter.i(includePayload);
        filter.h(false);
        params.n(filter);
        return Flowable.create(emitter -> loadMessagesFlow(groupChannel, timestamp, params, emitter),
                BackpressureStrategy.BUFFER);
    }

    public void registerPushToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> onFcmTokenFetched(task));
    }

    @Override
    public Flowable<UserJoinedEvent> observeUserJoined(String handlerId) {
        return Flowable.create(emitter -> subscribeUserJoined(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Completable markAsRead(a0_2 groupChannel) {
        return Completable.create(emitter -> startMarkAsRead(groupChannel, emitter));
    }

    public final Single<ChannelListResult> createHiddenChannelsQuery(int limit, String key) {
        return Single.create(emitter -> loadHiddenChannels(limit, key, emitter));
    }

    @Override
    public Completable setNotifications(a0_2 groupChannel, boolean disabled) {
        return Completable.create(emitter -> startPushOption(disabled, groupChannel, emitter));
    }

    @Override
    public Completable inviteUser(a0_2 groupChannel, String userId) {
        return Completable.create(emitter -> startInvite(groupChannel, userId, emitter));
    }

    public final Flowable<a0_2> loadChannel(String channelUrl, boolean refresh) {
        return Flowable.create(emitter -> fetchChannelInternal(channelUrl, refresh, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Completable banUser(a0_2 groupChannel, String userId, String description, int seconds) {
        return Completable.create(emitter -> startBan(groupChannel, userId, description, seconds, emitter));
    }

    public final Flowable<ChannelListResult> createChannelsQuery(int limit, String key) {
        return Flowable.create(emitter -> loadChannelsFlow(limit, key, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Completable acceptInvitation(a0_2 groupChannel) {
        return Completable.create(emitter -> startAcceptInvitation(groupChannel, emitter));
    }

    @Override
    public Completable muteUser(a0_2 groupChannel, String userId, String description, int seconds) {
        return Completable.create(emitter -> startMute(groupChannel, userId, description, seconds, emitter));
    }

    public final Single<List<a0_2>> createSearchQuery(String query, int limit, String key) {
        return Single.create(emitter -> searchChannelsInternal(query, limit, key, emitter));
    }

    @Override
    public Flowable<ChannelMessage> observeMessages(String handlerId) {
        return Flowable.create(emitter -> subscribeMessages(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<a0_2> renameChannel(a0_2 groupChannel, String name) {
        yz.g_2 params = new yz.g_2();
        params.y(name);
        params.s(groupChannel.v());
        params.u(groupChannel.y());
        // The cover fields are carried over from the current channel so that renaming leaves them
        // unchanged. The emitted value is the channel passed in, not the updated one from the
        // callback.
        return Single.create(emitter -> startRename(groupChannel, params, emitter));
    }

    @Override
    public Completable unhideChannel(a0_2 groupChannel) {
        return Completable.create(emitter -> startUnhide(groupChannel, emitter));
    }

    @Override
    public Flowable<j_2> observeGroupChannelUpdates(String handlerId) {
        return Flowable.create(emitter -> subscribeGroupChannelUpdates(handlerId, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<ChannelListResult> loadNextChannelsPage(String key) {
        return Single.create(emitter -> loadNextChannelsPageInternal(key, emitter));
    }

    @Override
    @SuppressLint("CheckResult")
    public Flowable<Integer> observeUnreadCount(List<String> types, String handlerId) {
        return Flowable.create(emitter -> observeUnreadCountInternal(handlerId, types, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<z_2> updateUserMessage(a0_2 groupChannel, String message, String data, String customType,
            long messageId) {
        return Flowable.create(emitter -> updateUserMessageInternal(message, data, customType, groupChannel,
                messageId, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Completable removeConnectionHandler(String handlerId) {
        return Completable.create(emitter -> removeConnectionHandlerInternal(handlerId, emitter));
    }

    @Override
    public Single<List<f_2>> getFileMessages(a0_2 groupChannel, long timestamp, int limit) {
        k_2 params = new k_2();
        params.m(false);
        params.r(true);
        params.q(limit);
        params.o(c0_2.FILE);
        return Single.create(emitter -> loadFileMessages(groupChannel, timestamp, params, emitter));
    }

    @Override
    public Flowable<z_2> sendUserMessage(a0_2 groupChannel, String message, String data, String customType,
            long parentMessageId) {
        return Flowable.create(emitter -> sendUserMessageInternal(message, data, customType, parentMessageId,
                groupChannel, emitter), BackpressureStrategy.BUFFER);
    }

    /**
     * Pages are 1-based. Page 3 with a page size of 20 gives offset 40. Page 0 would give a
     * negative offset.
     */
    public final Single<List<a0_2>> getCachedChannelsPage(int page, int pageSize) {
        return localStore.getChannels((page - 1) * pageSize, pageSize, customTypes);
    }

    @Override
    public Completable addMember(a0_2 groupChannel, String userId) {
        return Completable.defer(() -> addMemberInternal(groupChannel, userId));
    }

    public final Function<Pair<Boolean, Boolean>, h40.b_2<? extends Boolean>> retryConnectFunction() {
        return pair -> retryConnect(pair);
    }

    @Override
    public Flowable<MuteEvent> observeMuteEvents(String handlerId) {
        return Flowable.create(emitter -> subscribeMuteEvents(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    public final Flowable<Boolean> connectWithToken(String accessToken, String userId) {
        return Flowable.<Pair<Boolean, Boolean>>create(emitter -> startConnect(accessToken, userId, emitter),
                BackpressureStrategy.BUFFER).observeOn(Schedulers.io()).flatMap(retryConnectFunction());
    }

    /**
     * Uses the cached token unless none has been stored yet. distinctUntilChanged drops a repeated
     * true, for example when the connect path emits true while another attempt is already running.
     * Any false turns into IllegalStateException through requireConnected.
     */
    @Override
    public Flowable<Boolean> connect() {
        return observeAccessToken(false).flatMap(response -> connectIfNeeded(response)).observeOn(Schedulers.io())
                .distinctUntilChanged().map(connected -> requireConnected(connected));
    }

    public final Flowable<Boolean> observeConnectionFor(String handlerId) {
        return Flowable.defer(() -> observeConnectionState(handlerId));
    }

    @Override
    public void setTyping(a0_2 groupChannel, boolean typing) {
        if (typing) {
            groupChannel.u2();
        } else {
            groupChannel.K0();
        }
    }

    public final void connectToServer(String accessToken, String userId,
            FlowableEmitter<Pair<Boolean, Boolean>> emitter) {
        q_2.t(userId, accessToken, (user, e) -> onConnected(emitter, user, e));
    }

    @Override
    public Single<List<a0_2>> searchChannels(String query, int limit, String key) {
        return createSearchQuery(query, limit, key);
    }

    public final Flowable<Boolean> observeReconnection(String handlerId) {
        return Flowable.create(emitter -> observeReconnectionInternal(handlerId, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Single<List<a0_2>> getCachedChannels(int page, int pageSize) {
        return getCachedChannelsPage(page, pageSize);
    }

    public Flowable<a0_2> createChannel(String userId, String data, ChatChannelType type, boolean distinct) {
        return Flowable.create(emitter -> createChannelInternal(userId, distinct, type, data, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<a0_2> getChannel(String channelUrl) {
        return loadChannel(channelUrl, false);
    }

    public Flowable<a0_2> createDefaultChannel(String userId, String data, boolean distinct) {
        return createChannel(userId, data, ChatChannelType.DEFAULT, distinct);
    }

    @Override
    public Completable removeChannelHandler(String key) {
        return Completable.create(emitter -> removeChannelHandlerInternal(key, emitter));
    }

    public String getCurrentUserId() {
        return userProvider.buildKey(currentUserSource);
    }

    @Override
    public Completable removeUser(a0_2 groupChannel, String userId) {
        return Completable.create(emitter -> startRemoveUser(groupChannel, userId, emitter));
    }

    public final void fetchChannelUnreadCount(String channelUrl, FlowableEmitter<Integer> emitter) {
        a0_2.N0(channelUrl, (groupChannel, e) -> emitUnreadCount(emitter, groupChannel, e));
    }

    @Override
    public Flowable<a0_2> fetchChannel(String channelUrl, boolean refresh) {
        return loadChannel(channelUrl, refresh);
    }

    public final void fetchTotalUnreadCount(List<String> list, FlowableEmitter<Integer> emitter) {
        q_2.H(new yz.f_2(list), (count, countByType, e) -> emitTotalUnreadCount(emitter, count, countByType, e));
    }

    @Override
    public Single<List<f_2>> getThreadReplies(a0_2 groupChannel, f_2 parentMessage, long timestamp, int limit) {
        return Single.create(emitter -> loadThreadReplies(limit, parentMessage, timestamp, groupChannel, emitter));
    }

    /**
     * For example, current user u1 and user u2 give "default group channel between u1, u2".
     */
    public final String buildDefaultName(String userId) {
        return String.format("default group channel between %s, %s", getCurrentUserId(), userId);
    }

    @Override
    public Flowable<UserLeftEvent> observeUserLeft(String handlerId) {
        return Flowable.create(emitter -> subscribeUserLeft(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    public final gy.n_2 channelsLoadedHandler(SingleEmitter<List<a0_2>> emitter) {
        return (list, e) -> onChannelsLoaded(emitter, list, e);
    }

    @Override
    public Flowable<BanEvent> observeBanEvents(String handlerId) {
        return Flowable.create(emitter -> subscribeBanEvents(handlerId, emitter), BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<a0_2> createGroupChannel(List<String> userIds, String name, String data, boolean distinct) {
        return Flowable.create(emitter -> createGroupChannelInternal(userIds, distinct, data, name, emitter),
                BackpressureStrategy.BUFFER);
    }

    /**
     * Emits true right away if already OPEN, so that subscribers do not wait for a reconnect
     * event. A failed reconnect emits false and then ends the stream with an error. A disconnect
     * only logs and emits nothing.
     */
    public final void registerConnectionHandler(String handlerId, FlowableEmitter<Boolean> emitter) {
        q_2.o(handlerId, new gy.f_2() {
            @Override
            public void a() {
                l40.a_2.b("Reconnect started");
            }

            @Override
            public void b() {
                emitter.onNext(Boolean.FALSE);
                emitter.onError(new Throwable("Failed to connect to the server"));
            }

            @Override
            public void c(String reason) {
                l40.a_2.b("Disconnected");
            }

            @Override
            public void d() {
                l40.a_2.b("onReconnectSucceeded");
                emitter.onNext(Boolean.TRUE);
            }

            @Override
            public void e(String userId) {
                l40.a_2.b("Connected");
            }
        });
        if (q_2.C() == yx.b_2.OPEN) {
            emitter.onNext(Boolean.TRUE);
        }
    }

    @Override
    public Flowable<ChannelListResult> observeNextChannelsPage(String key) {
        return nextChannelsPageFlow(key);
    }

    @Override
    public Single<ChannelRef> updateChannelUrl(String messageUrl, String thumbnailUrl) {
        return remoteApi.updateChannelUrl(messageUrl, thumbnailUrl).map(SingleResponse::getData);
    }

    @Override
    public Single<SuperChannelListResult> getSuperGroupChannels(String key, int limit) {
        return Single.create(emitter -> loadSuperChannels(limit, key, emitter));
    }

    /**
     * Clears the local store in the background, then unregisters push tokens. The callback runs
     * whether or not the unregister fails, and disconnects after that.
     */
    @Override
    public void onContextDetached(Context context) {
        localStore.clear().subscribeOn(Schedulers.io()).subscribe();
        q_2.e0(e -> onPushTokensUnregistered(e));
    }

    @Override
    public Single<BannedUserPageResult> getBannedUsers(a0_2 groupChannel, String key, int limit, boolean loadNext) {
        return Single.create(emitter -> loadBannedUsers(loadNext, key, groupChannel, limit, emitter));
    }

    @Override
    @SuppressLint("CheckResult")
    public Flowable<Integer> observeChannelUnreadCount(String channelUrl, String handlerId) {
        return Flowable.create(emitter -> observeChannelUnreadInternal(handlerId, channelUrl, emitter),
                BackpressureStrategy.BUFFER);
    }

    @Override
    public Flowable<DeletedMessageEvent> observeDeletedMessages(String handlerId) {
        return Flowable.create(emitter -> subscribeDeletedMessages(handlerId, emitter), BackpressureStrategy.BUFFER);
    }
}
