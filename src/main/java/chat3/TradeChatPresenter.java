/*
 * Drives a trade chat screen. It resolves the offer's channel, loads and pages messages, follows
 * connection, typing and new-message streams, sends files and documents, translates messages, and
 * tells a TradeChatView what to show. onResume starts the flow: subscribeToChannel loads the first
 * page, then loadAll subscribes to the connection and typing streams and checks for a lab report.
 * loadAll runs either directly or after loadChannel has found the offer's channel URL. The
 * connection, typing, channel-event and paging subscriptions go into one CompositeDisposable, and
 * each is also kept in its own field so that resubscribing removes the old one first. With
 * negotiation enabled, a confirmed send starts a 30-second timer whose expiry sends trade-chat
 * pushes, and onPause sends them at once.
 */
package chat3;

import app.chat.ChannelLoader2;
import app.chat.ChannelMessageStream;
import app.chat.ChatMessageSender;
import app.chat.CustomMessageSender;
import app.chat.CustomMessagesMapper;
import app.chat.SingleChannelMapper;

import app.channel.GroupChannel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.diamonds.api.data.models.Diamond;
import com.sendbird.android.message.ThumbnailSize;

import app.account.CurrentUserInformation;

import app.filters.ItemType;
import app.filters.LabCertificate;
import app.filters.LabReport;
import app.filters.LabReportStatus;
import app.filters.NegotiationOffer;

import app.trade.api.NegotiationApi;

import app.messaging.ChannelParams;
import app.messaging.OfferChannelParams;

import app.notifications.NotificationsService;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.channel.model.ChannelRepository;
import app.channel.model.MessageListParams;
import app.channel.model.SharedItem;

import app.chat5.ChannelRef;
import app.chat5.ChatRoom;
import app.chat5.CustomMessageWithChannel;
import app.chat5.FileMessageRequest;
import app.chat5.SendUserMessageRequest;

import app.message.FileMessage;
import app.message.UserMessage;

import api.response.SingleResponse;
import app.model2.ChatTranslationSettings;
import app.chat.di.ChatModule;
import app.storage.StorageFactory;
import ui.widget.PagedLoaderBuilder;
import network.NetworkUtils;
import com.zenvozo.core.utils.FileUtils;
import userinfo.UserInfoProvider;
import records.LabReportRecord;
import exception.SendbirdException;
import org.reactivestreams.Publisher;
import chat4.ChatSettingsSource;
import logging.AppLogger;

public class TradeChatPresenter {
    /**
     * Messages per fetch. onMessagesRefreshed also compares against it to decide whether older
     * pages remain.
     */
    private static final int PAGE_SIZE = 20;

    private static final String SHARE_EXTERNAL_FOLDER = "share_external";

    /**
     * 30 000 ms, that is 30 s, between a confirmed send and the trade-chat pushes, unless an
     * incoming message in this channel cancels the timer first.
     */
    private static final long TRADE_WAIT_TIME_IN_MS = 30000L;

    public final SingleChannelMapper channelMapper;

    public final CustomMessageSender<?> documentSender;

    public final ChannelMessageStream typingEvents;

    /**
     * When false, the timer, the lab-report check and the offer-channel lookup are skipped, and
     * messages are marked read whatever isActive says.
     */
    public final boolean isNegotiationEnabled;

    /**
     * Null until loadChannel finds the offer's channel, at which point onChannelLoaded overwrites
     * it. subscribeToChannel and loadConnectionMessages read it when they run.
     */
    public String channelUrl;

    /**
     * May be null for a chat without an offer. The constructor, onResume, scheduleTimer and
     * subscribeLabReport check for that. buildTradeInfo, loadChannel, downloadLabReport and
     * sendCertificateMessage require it to be non-null.
     */
    public final NegotiationOffer<Serializable> negotiation;

    public final NotificationsService sharedRepository;

    public final Context context;

    /**
     * Copied from the negotiation at construction; while it is null, hasOffer is false.
     */
    @Nullable
    public Long offerId;

    public final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set only by setChannel, together with channelInfo. It is null before the first channel load,
     * and setActive, setChannelPush and onTyping check for that.
     */
    public GroupChannel channel;

    public final CustomMessagesMapper threadMapper;

    public final ChannelRepository chatRepository;

    public final TradeChatView view;

    public final CurrentUserInformation currentUser;

    public final ChatSettingsSource settingsRepository;

    public final NegotiationApi negotiationRepository;

    public final ChatMessageSender fileSender;

    /**
     * Request ids of sends seen once but not yet seen a second time. The second emission with the
     * same id replaces the first row and leaves this set.
     */
    public final Set<String> pendingMessageIds = new HashSet<>();

    /**
     * Pending trade-push timer. disposeTimer cancels it, and clearTradeInfo nulls it so that
     * onPause does not fire it twice.
     */
    @Nullable
    public Disposable timerDisposable;

    /**
     * True when the current user id equals the negotiation's seller id, false otherwise, and null
     * without a negotiation.
     */
    @Nullable
    public Boolean isSellerUser;

    /**
     * Gates mark-as-read when negotiation is enabled. setActive changes it only once a channel is
     * set.
     */
    public boolean isActive = true;

    public final ChannelLoader2 messageHandler;

    /**
     * Holds the channel's custom data; onTyping reads the channel name from it.
     */
    public ChatRoom channelInfo;

    /**
     * Current paging subscription, which restartLoading replaces.
     */
    public Disposable messagesDisposable;

    @Nullable
    private Disposable connectionDisposable;

    @Nullable
    private Disposable typingDisposable;

    @Nullable
    private Disposable channelEventsDisposable;

    /**
     * Paging cursor: the createdAt of the last item of the latest page, passed as the timestamp
     * for the next older fetch.
     */
    public long oldestMessageTime;

    /**
     * Read by the paged loader through hasMore(), and set by the load, refresh and error handlers.
     */
    public boolean hasMoreMessages;

    public TradeChatPresenter(TradeChatView view, ChatSettingsSource settingsRepository, ChannelRepository chatRepository,
                       NegotiationApi negotiationRepository, NotificationsService sharedRepository,
                       ChannelLoader2 messageHandler,
                       CustomMessageSender<?> documentSender,
                       ChatMessageSender fileSender, ChannelMessageStream typingEvents,
                       CurrentUserInformation currentUser, String channelUrl,
                       NegotiationOffer<Serializable> negotiation, SingleChannelMapper channelMapper,
                       CustomMessagesMapper threadMapper, Context context, boolean isNegotiationEnabled) {
        this.chatRepository = chatRepository;
        this.settingsRepository = settingsRepository;
        this.negotiationRepository = negotiationRepository;
        this.sharedRepository = sharedRepository;
        this.messageHandler = messageHandler;
        this.documentSender = documentSender;
        this.fileSender = fileSender;
        this.typingEvents = typingEvents;
        this.view = view;
        this.currentUser = currentUser;
        this.channelUrl = channelUrl;
        this.negotiation = negotiation;
        this.channelMapper = channelMapper;
        this.threadMapper = threadMapper;
        this.context = context;
        this.isNegotiationEnabled = isNegotiationEnabled;
        // The seller id is a string parsed as a long, so a non-numeric id throws
        // NumberFormatException here.
        if (negotiation != null) {
            offerId = negotiation.getOfferId();
            isSellerUser = currentUser.getUserId() == Long.parseLong(negotiation.getCommonNegotiation().getSellerId());
        }
    }

    /**
     * Error code 400108 additionally shows the expired state; every error then refreshes the
     * online/offline status and is logged.
     */
    private void handleError(Throwable throwable) throws Exception {
        if (throwable instanceof SendbirdException && ((SendbirdException)throwable).getCode() == 400108) {
            view.showExpired();
        }
        showConnectionStatus();
        errorHandler().accept(throwable);
    }

    /**
     * The emitted connection flag is not used; each connection event reloads the cached channel
     * and its newest page.
     */
    private Publisher<List<SharedItem>> reloadChannel(Boolean aBoolean) throws Exception {
        return loadConnectionMessages();
    }

    /**
     * The list goes through messageListConsumer, that is onMessagesRefreshed, which resets paging.
     */
    private void showMessages(List list) throws Exception {
        view.showProgress();
        messageListConsumer().accept(list);
    }

    /**
     * Events from other channels are dropped. A matching one is appended, marked read, and cancels
     * any pending trade-push timer. Requires channel to be set, which loadChannelMessages does
     * before subscribing.
     */
    private void onChannelMessage(CustomMessageWithChannel message) throws Exception {
        if (message.getGroupChannel().getUrl().equals(channel.getUrl())) {
            view.addMessage(message.getCustomMessage());
            updateSettings();
            disposeTimer();
        }
    }

    /**
     * Any non-empty typing-user list shows the channel name from the custom data; an empty list
     * hides the indicator.
     */
    private void onTyping(GroupChannel groupChannel) throws Exception {
        if (channel != null && groupChannel.getUrl().equals(channel.getUrl())) {
            if (!groupChannel.getTypingUsers().isEmpty()) {
                view.showCompanyName(channelInfo.getGroupChannelCustomData().getChannelName());
            } else {
                view.hideTyping();
            }
        }
    }

    public static void ignoreError(SendbirdException e) {}

    private boolean hasMore() {
        return hasMoreMessages;
    }

    /**
     * firstOrError keeps the first mapped list, and fails with NoSuchElementException if the
     * mapper emits none.
     */
    private SingleSource<List<SharedItem>> mapMessagesToChannel(List list) throws Exception {
        return threadMapper.apply(list, channelInfo.getGroupChannel()).firstOrError();
    }

    /**
     * The page index is not used; the position comes from oldestMessageTime. Both the handler
     * fetch and the repository fetch run. mergeDelayError delivers every list from each, and holds
     * back an error until the other source ends, so one page request can reach onMessagesLoaded
     * twice.
     */
    private Observable<List<SharedItem>> loadMessages(int page) {
        return Observable.mergeDelayError(
            messageHandler
                .fetch(
                    new MessageListParams(channel, "trade chat handler id",
                        oldestMessageTime, PAGE_SIZE)
                ).toObservable(),
            chatRepository.getPreviousMessages(channel, oldestMessageTime, PAGE_SIZE)
                .flatMap(list -> mapMessagesToChannel(list))
                .toObservable()
        ).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike onMessagesRefreshed, any non-empty page counts as having more. For example, a page of
     * 5 keeps paging on here, but would stop it in a refresh.
     */
    private void onMessagesLoaded(List list) throws Exception {
        hasMoreMessages = !list.isEmpty();
        if (hasMoreMessages) {
            oldestMessageTime = ((SharedItem)list.get(list.size() - 1)).getBaseMessage().getCreatedAt();
        }
        view.setHasMore(hasMoreMessages);
        view.showMessageList(list);
    }

    /**
     * A null URL means the offer has no channel yet. Otherwise the streams and the lab-report
     * check start.
     */
    private void onChannelLoaded(ChannelRef channelRef) throws Exception {
        channelUrl = channelRef.getChannelUrl();
        if (channelUrl == null) {
            view.showNoChannel();
        } else {
            loadAll();
            view.showChannelReady();
        }
    }

    private void onChannelLoadError(Throwable e1) throws Exception {
        showConnectionStatus();
        errorHandler().accept(e1);
    }

    /**
     * The lab-report option is only ever shown here, never hidden.
     */
    private void onLabReportChecked(SingleResponse response) throws Exception {
        boolean labExist = ((LabReportStatus)response.getData()).isLabReportExist();
        if (labExist) {
            view.showLabReport();
        }
    }

    private SingleSource<List<SharedItem>> mapMessages(ChatRoom chatRoom, List list) throws Exception {
        return threadMapper.apply(list, chatRoom.getGroupChannel()).firstOrError();
    }

    /**
     * The channel is set before the fetch, so later handlers see it. Long.MAX_VALUE as the
     * timestamp puts no upper time bound on the page.
     */
    private SingleSource<List<SharedItem>> loadMessagesAfterChannel(ChatRoom chatRoom) throws Exception {
        setChannel(chatRoom);
        return chatRepository.getPreviousMessages(channel, Long.MAX_VALUE, PAGE_SIZE)
            .flatMap(list -> mapMessages(chatRoom, list))
            .subscribeOn(Schedulers.io());
    }

    /**
     * The refresh path sets hasMore to false for an empty list. This then forces it back to true,
     * so the loader still asks for an older page.
     */
    private void onInitialMessages(List list) throws Exception {
        view.clearList();
        messageListConsumer().accept(list);
        if (list.isEmpty()) {
            hasMoreMessages = true;
            view.setHasMore(true);
        }
    }

    /**
     * A failed first load stops paging.
     */
    private void onInitialLoadError(Throwable e) throws Exception {
        errorHandler().accept(e);
        hasMoreMessages = false;
        view.setHasMore(false);
    }

    /**
     * More pages are assumed only after a full page. For example, 20 items give true and move the
     * cursor to the last item, while 19 give false. restartLoading runs last, so the new loader
     * starts from the updated cursor and flag.
     */
    private void onMessagesRefreshed(List list) throws Exception {
        hasMoreMessages = !list.isEmpty() && list.size() >= PAGE_SIZE;
        if (hasMoreMessages) {
            oldestMessageTime = ((SharedItem)list.get(list.size() - 1)).getBaseMessage().getCreatedAt();
        }
        view.clearMessages();
        view.showMessageList(list);
        view.showContent();
        view.setHasMore(hasMoreMessages);
        updateSettings();
        restartLoading();
    }

    /**
     * The same request id is expected twice. The first emission adds the row and records the id.
     * The second replaces that row through removeMessage, drops the id, updates the favourite
     * state and restarts the push timer. An empty request id is ignored.
     */
    private void onFileMessageSent(SharedItem item) throws Exception {
        FileMessage message = (FileMessage)item.getBaseMessage();
        if (!message.getRequestId().isEmpty()) {
            if (pendingMessageIds.contains(message.getRequestId())) {
                view.removeMessage(message.getRequestId(), item);
                pendingMessageIds.remove(message.getRequestId());
                updateFavorite();
                scheduleTimer();
            } else {
                view.addMessage(item);
                pendingMessageIds.add(message.getRequestId());
            }
        }
    }

    /**
     * Same two-step handling as file messages, except that the input is also cleared on the first
     * emission.
     */
    private void onDocumentMessageSent(SharedItem item) throws Exception {
        UserMessage document = (UserMessage)item.getBaseMessage();
        if (!document.getRequestId().isEmpty()) {
            if (pendingMessageIds.contains(document.getRequestId())) {
                view.removeMessage(document.getRequestId(), item);
                pendingMessageIds.remove(document.getRequestId());
                updateFavorite();
                scheduleTimer();
            } else {
                view.addMessage(item);
                view.resetInput();
                pendingMessageIds.add(document.getRequestId());
            }
        }
    }

    /**
     * Blocking download into the share_external cache under the base name. It runs on the io
     * scheduler through saveFile.
     */
    private File downloadShareFile(FileMessage message) throws Exception {
        File destination = FileUtils.getCacheSubFile(context, SHARE_EXTERNAL_FOLDER,
            baseFileName(message.getName()));
        FileUtils.downloadFile(message.getUrl(), destination);
        return destination;
    }

    private static String baseFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }

    /**
     * The optional callback runs before the view is told. The path is rebuilt with the same folder
     * and base name as downloadShareFile.
     */
    private void onFileReady(ActionCallback callback, FileMessage message, File file) throws Exception {
        if (callback != null) {
            callback.execute();
        }
        File loadedFile = FileUtils.getCacheSubFile(context, SHARE_EXTERNAL_FOLDER,
            baseFileName(message.getName()));
        view.showFileReady(loadedFile, message);
    }

    /**
     * Expiry sends the trade pushes. Flowable.timer emits on the computation scheduler, so this
     * runs off the main thread.
     */
    private void onTimerExpired(Long aLong) throws Exception {
        clearTradeInfo();
    }

    /**
     * When the certificate has a URL, the URL is sent as a document message. Otherwise the Base64
     * payload is decoded with NO_WRAP into a cache file that is sent as a file message. Both paths
     * then record a certificate event. Loading is cleared even when no certificate came back.
     */
    private void onLabReportLoaded(Context context, SingleResponse response) throws Exception {
        LabCertificate certificate = ((LabReport)response.getData()).getLabReportDetails();
        if (certificate != null) {
            if (certificate.getCertificateUrl() != null) {
                downloadDocument(certificate.getCertificateUrl());
            } else {
                File labReportFile = new File(context.getCacheDir(), baseFileName(certificate.getFileName()));
                OutputStream labReportOutputStream = new FileOutputStream(labReportFile);
                labReportOutputStream.write(Base64.decode(certificate.getFileBase64(), Base64.NO_WRAP));
                labReportOutputStream.close();
                sendDownloadedFile(context, labReportFile);
            }
            sendCertificateMessage();
        }
        view.setLoading(false);
    }

    private void onLabReportError(Throwable throwable) throws Exception {
        view.setLoading(false);
        view.showFailure();
        AppLogger.e(throwable);
    }

    /**
     * Translates into the language code taken from the loaded settings.
     */
    private SingleSource<UserMessage> translateMessage(UserMessage userMessage, ChatTranslationSettings ctSettings) throws Exception {
        return chatRepository.translateMessage(channel, userMessage,
            ctSettings.getTargetLanguage().getLanguageCode());
    }

    /**
     * Wraps the translated message with the current channel as a list item.
     */
    private SharedItem toMessageItem(UserMessage translatedMessage) throws Exception {
        return ChatModule.provideMessageDtoMapper(context).apply(translatedMessage, channel);
    }

    private void onTranslateError(Throwable throwable) throws Exception {
        view.showFailure();
        AppLogger.e(throwable);
    }

    /**
     * Logs the error and nothing else; used after the status and expiry handling.
     */
    public final Consumer<Throwable> errorHandler() {
        return AppLogger::e;
    }

    /**
     * Thumbnails are requested at 240 and 320 pixels square.
     */
    @SuppressLint("CheckResult")
    public void sendFileMessage(File file, String gallery, String imageMimeJpeg,
                         long size, String caption, String data) {
        // Nothing is sent before a channel is set. The result goes to onFileMessageSent, and
        // errors are only logged.
        if (channel != null) {
            List<ThumbnailSize> thumbnails = new ArrayList<>();
            thumbnails.add(new ThumbnailSize(240, 240));
            thumbnails.add(new ThumbnailSize(320, 320));
            fileSender.send(
                new FileMessageRequest(channel, file, gallery,
                    imageMimeJpeg, size,
                    data, thumbnails, 0L, null
                ))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    sharedItem -> onFileMessageSent(sharedItem),
                    e -> AppLogger.e(e)
                );
        }
    }

    /**
     * Ignored until a channel is set. Otherwise the flag changes and the channel is marked read if
     * allowed.
     */
    public void setActive(boolean active) {
        if (channel != null) {
            isActive = active;
            updateSettings();
        }
    }

    /**
     * CompositeDisposable.remove also disposes the old loader, so two loaders never feed
     * onMessagesLoaded at the same time.
     */
    public final void restartLoading() {
        if (messagesDisposable != null) {
            disposables.remove(messagesDisposable);
        }
        messagesDisposable = startMessagePolling();
        disposables.add(messagesDisposable);
    }

    /**
     * subscribeToChannel always runs first. Example: an offer chat opened without a URL, with
     * negotiation enabled, takes the loadChannel branch, and loadAll then waits for
     * onChannelLoaded.
     */
    public void onResume() {
        subscribeToChannel();
        if (negotiation != null) {
            if (!negotiation.isActive()) {
                view.showExpired();
            }
        }
        if (channelUrl == null && isNegotiationEnabled) {
            loadChannel();
        } else {
            loadAll();
        }
    }

    /**
     * flatMap keeps earlier reloads running alongside newer ones. After an error the stream ends,
     * following handleError, and only another call here resubscribes.
     */
    public final void subscribeConnection() {
        if (connectionDisposable != null) {
            disposables.remove(connectionDisposable);
        }
        connectionDisposable =
            chatRepository
                .observeConnection("Connection handler id")
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> reloadChannel(aBoolean))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    list -> showMessages(list),
                    throwable -> handleError(throwable)
                );
        disposables.add(connectionDisposable);
    }

    /**
     * Sends the pushes at once instead of waiting out the timer, but only if a timer is still
     * pending.
     */
    public void onPause() {
        if (timerDisposable != null && !timerDisposable.isDisposed() && isNegotiationEnabled) {
            timerDisposable.dispose();
            clearTradeInfo();
        }
    }

    /**
     * Requires channel to be non-null, because the request is built from it when this runs.
     */
    public final void subscribeChannelEvents() {
        if (channelEventsDisposable != null) {
            disposables.remove(channelEventsDisposable);
        }
        channelEventsDisposable = typingEvents.execute(
            new ChannelMessageStream.ChannelMessageRequest("Connection handler id", channel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                message -> onChannelMessage(message),
                AppLogger::e
            );
        disposables.add(channelEventsDisposable);
    }

    /**
     * clear, unlike dispose, leaves the CompositeDisposable usable, so subscriptions added by a
     * later onResume still run.
     */
    public void dispose() {
        disposables.clear();
        messageHandler.deleteChannel("trade chat handler id");
        chatRepository.observeEvents("Connection handler id").subscribe();
        chatRepository.getChannelMembers("Typing handler id").subscribe();
    }

    /**
     * Typing updates arrive here for any channel; onTyping filters them down to the current one.
     */
    public final void subscribeTyping() {
        if (typingDisposable != null) {
            disposables.remove(typingDisposable);
        }
        typingDisposable = chatRepository
            .getChannelsByHandler("Typing handler id")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                typingChannel -> onTyping(typingChannel)
            );
        disposables.add(typingDisposable);
    }

    @SuppressLint("CheckResult")
    public void downloadDocument(String url) {
        documentSender.sendMessage(
            channel, url, null, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                sharedItem -> onDocumentMessageSent(sharedItem),
                e -> AppLogger.e(e)
            );
    }

    /**
     * blockingGet blocks the calling thread until the settings have loaded.
     */
    public boolean isTranslationEnabled() {
        return settingsRepository.loadChatSettingsAsync().blockingGet().areChatTranslationsEnabled();
    }

    /**
     * Clears the screen, then reruns the whole onResume flow.
     */
    public void refreshView() {
        view.showProgress();
        view.showDefault();
        view.clearList();
        onResume();
    }

    /**
     * The file name becomes the display name, the MIME type comes from FileUtils, the caption is
     * empty and the data is null.
     */
    public final void sendDownloadedFile(Context context, File labReportFile) {
        sendFileMessage(labReportFile,
            labReportFile.getName(),
            FileUtils.getMimeType(labReportFile),
            labReportFile.length(),
            "",
            null
        );
    }

    public void resetView() {
        view.showProgress();
        view.showDisconnected();
    }

    /**
     * Cancels without nulling the field, so onPause still sees a disposed timer and skips it.
     */
    public final void disposeTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    public void enablePush() {
        setChannelPush(true);
    }

    /**
     * Requires a channel and a negotiation. Example: with seller id "42" and current user 42,
     * isSellerUser is true and the other party is the buyer; otherwise it is the seller 42.
     */
    @NonNull
    public final ChannelParams buildTradeInfo() {
        String draft = channel.getCustomType();
        long otherId;
        if ((isSellerUser != null) && isSellerUser) {
            otherId = negotiation.getBuyerId();
        } else {
            otherId = Long.parseLong(negotiation.getCommonNegotiation().getSellerId());
        }
        return new OfferChannelParams(
            channelUrl,
            draft,
            otherId,
            negotiation.getOfferId(),
            negotiation.getCommonNegotiation().getNegotiationId(),
            negotiation.getBuyerId(),
            negotiation.getDorneRexId(),
            Long.parseLong(negotiation.getCommonNegotiation().getSellerId()),
            ""
        );
    }

    public void disablePush() {
        setChannelPush(false);
        view.hideTyping();
    }

    /**
     * The connection stream reloads messages; the typing stream drives the indicator.
     */
    public final void subscribeAll() {
        subscribeConnection();
        subscribeTyping();
    }

    /**
     * Download on io, result on the main thread. Errors are only logged, and the callback does not
     * run.
     */
    public void saveFile(FileMessage message, ActionCallback callback) {
        disposables.add(
            Flowable
                .fromCallable(() -> downloadShareFile(message))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> onFileReady(callback, message, file),
                    e -> AppLogger.e(e))
        );
    }

    /**
     * The view decides when pages are requested. hasMore and loadMessages share the cursor state,
     * and each page goes to onMessagesLoaded.
     */
    public final Disposable startMessagePolling() {
        return view.createMessageLoader(new PagedLoaderBuilder<List<SharedItem>>()
            .setHasMore(() -> hasMore())
            .setPageLoader(page -> loadMessages(page))
            .setRecordsPerPage(PAGE_SIZE)
            .build())
            .observeItems()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(list -> onMessagesLoaded(list), e -> AppLogger.e(e));
    }

    /**
     * Each call restarts the countdown, so a second confirmed send 10 s after the first pushes 30
     * s after the second.
     */
    public final void scheduleTimer() {
        if(isNegotiationEnabled && negotiation != null) {
            disposeTimer();
            timerDisposable = Flowable
                .timer(TRADE_WAIT_TIME_IN_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(aLong -> onTimerExpired(aLong));
        }
    }

    /**
     * Looks up the offer's channel by offer id and buyer id, both passed as strings. Requires a
     * negotiation.
     */
    public final void loadChannel() {
        disposables.add(chatRepository
            .getOfferChannel(
                String.valueOf(negotiation.getOfferId()),
                String.valueOf(negotiation.getBuyerId())
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(channelRef -> onChannelLoaded(channelRef),
                e -> onChannelLoadError(e))
        );
    }

    /**
     * Runs only once offer and role are known. The seller side calls addFavorite and the other
     * side calls removeFavorite.
     */
    public final void updateFavorite() {
        if (hasOffer()) {
            if (isSellerUser) {
                addFavorite();
            } else {
                removeFavorite();
            }
        }
    }

    /**
     * Sets the channel and subscribes to its events before fetching the newest page through the
     * message handler.
     */
    public final Publisher<? extends List<SharedItem>> loadChannelMessages(ChatRoom chatRoom) {
        setChannel(chatRoom);
        subscribeChannelEvents();
        return messageHandler
            .fetch(new MessageListParams(channel, "trade chat handler id", Long.MAX_VALUE, PAGE_SIZE))
            .toFlowable().subscribeOn(Schedulers.io());
    }

    /**
     * Uses the first item id of the negotiation, so an empty item list throws here.
     */
    public void downloadLabReport(Context context) {
        view.setLoading(true);
        disposables.add(negotiationRepository.fetchRating(currentUser.getUserId(), negotiation.getCommonNegotiation().getItemsIds().get(0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(response -> onLabReportLoaded(context, response),
                throwable -> onLabReportError(throwable))
        );
    }

    /**
     * Blocks on the settings. The item must wrap a UserMessage; the text is looked up by the
     * target language code.
     */
    public String getTranslatedText(SharedItem item) {
        ChatTranslationSettings translationSettings = settingsRepository.loadChatSettingsAsync().blockingGet();
        String targetLanguageCode = translationSettings.getTargetLanguage().getLanguageCode();
        UserMessage userMessage = (UserMessage)item.getBaseMessage();
        return userMessage.getTranslations().get(targetLanguageCode);
    }

    /**
     * The record gets the buyer's company name and id. The lab name comes from the first trade
     * item, cast to Diamond, and is null when that item has no lab.
     */
    public final void sendCertificateMessage() {
        String sellerName = negotiation.getBuyerCompanyName();
        long sellerId = negotiation.getBuyerId();
        String certCode = negotiation.getCommonNegotiation().getItemCertificate();
        List<Diamond> diamondList = (List<Diamond>)negotiation.getCommonNegotiation().getTradeItemDetails();
        String labName = diamondList.get(0).getLab() != null ? diamondList.get(0).getLab().getLab() : null;
        StorageFactory.openSession(context).reportEvent(
            new LabReportRecord(offerId, sellerName, sellerId, certCode, labName, UserInfoProvider.getUserInfo(context))
        );
    }

    /**
     * Takes the first cached channel and maps it to a ChatRoom. loadChannelMessages then runs on
     * the main thread, so setChannel and the event subscription happen there.
     */
    public final Flowable<List<SharedItem>> loadConnectionMessages() {
        return chatRepository.getChannelCached(channelUrl)
            .firstOrError()
            .observeOn(Schedulers.io())
            .subscribeOn(Schedulers.io())
            .flatMap(channelMapper)
            .observeOn(AndroidSchedulers.mainThread())
            .toFlowable()
            .flatMap(chatRoom -> loadChannelMessages(chatRoom));
    }

    /**
     * Nulling the timer first stops onPause from sending the same pushes again. One ChannelParams
     * is sent per call.
     */
    public final void clearTradeInfo() {
        timerDisposable = null;
        sharedRepository
            .sendTradeChatPushes(Collections.singletonList(buildTradeInfo()))
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * Uses the device's network state, not the chat connection.
     */
    public final void showConnectionStatus() {
        if (NetworkUtils.hasInternet(context)) {
            view.showOnline();
        } else {
            view.showDisconnected();
        }
    }

    /**
     * Both fields must change together; onTyping reads the channel name from channelInfo after
     * matching channel.
     */
    public final void setChannel(ChatRoom chatRoom) {
        this.channelInfo = chatRoom;
        this.channel = chatRoom.getGroupChannel();
    }

    /**
     * Only a seller viewing their own diamond trade checks for a lab report, using the first item
     * id.
     */
    public final void subscribeLabReport() {
        if (isNegotiationEnabled && negotiation != null) {
            Long sellerId = Long.valueOf(negotiation.getCommonNegotiation().getSellerId());
            if (negotiation.getCommonNegotiation().getTradeItemType() == ItemType.DIAMOND
                && sellerId.equals(currentUser.getUserId())) {
                disposables.add(negotiationRepository.fetchSubscriptions(sellerId,
                    Collections.singletonList(negotiation.getCommonNegotiation().getItemsIds().get(0)))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> onLabReportChecked(response),
                        throwable -> AppLogger.e(throwable))
                );
            }
        }
    }

    /**
     * The item must wrap a UserMessage. The translated copy goes to showTranslatedMessage, and
     * failures show an error.
     */
    public void translateAndSend(SharedItem item) {
        final UserMessage userMessage = (UserMessage) item.getBaseMessage();
        disposables.add(settingsRepository.loadChatSettingsAsync()
            .flatMap(ctSettings -> translateMessage(userMessage, ctSettings))
            .map(translatedMessage -> toMessageItem(translatedMessage))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(view::showTranslatedMessage,
                throwable -> onTranslateError(throwable))
        );
    }

    /**
     * Clears the input, subscribes to the connection and typing streams, then checks for a lab
     * report.
     */
    public final void loadAll() {
        view.resetInput();
        subscribeAll();
        subscribeLabReport();
    }

    public final void removeFavorite() {
        negotiationRepository
            .archiveBook(offerId)
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * Guards updateFavorite, which unboxes isSellerUser and would throw on null.
     */
    public final boolean hasOffer() {
        return offerId != null && isSellerUser != null;
    }

    public final void addFavorite() {
        negotiationRepository
            .deleteChapter(offerId)
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    /**
     * Without a channel the call is skipped.
     */
    public final void setChannelPush(boolean isEnabled) {
        if (channel != null) {
            chatRepository.setChannelFlag(channel, isEnabled);
        }
    }

    /**
     * Loads the newest page for channelUrl and passes it to onInitialMessages. defer reads the URL
     * when subscribed, not when this method is called.
     */
    public final void subscribeToChannel() {
        // Before the offer's channel is found the url is null: the lookup then fails as the load
        // error, and the messages come once the channel is found (loadAll).
        disposables.add(
            Single.defer(() -> chatRepository.getChannelByUrl(channelUrl))
                .flatMap(channelMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(chatRoom -> loadMessagesAfterChannel(chatRoom))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> onInitialMessages(list),
                    e -> onInitialLoadError(e))
        );
    }

    /**
     * Marks read unless negotiation is enabled and the screen is inactive. markAsRead errors are
     * ignored, and channel must be non-null.
     */
    public final void updateSettings() {
        if (!isNegotiationEnabled || isActive) {
            channel.markAsRead(e -> ignoreError(e));
        }
    }

    /**
     * Every full-list delivery goes through onMessagesRefreshed, which resets paging and restarts
     * the loader.
     */
    public final Consumer<List<SharedItem>> messageListConsumer() {
        return messages -> onMessagesRefreshed(messages);
    }

}
