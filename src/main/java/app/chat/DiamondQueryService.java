/*
 * Looks up chat channels through the channel repository and turns the matches into chat rooms or
 * related records, returned as RxJava Flowables. Most finders pick a repository stream and pass it
 * to queryFirst, which maps only the first match through lotMapper, or to queryAll, which maps
 * every match through itemMapper on the io scheduler. Most paths filter by an optional channel URL
 * and by the shared allowedIds set of permitted custom types. Several also restrict user-scoped
 * records to the current ChatSdk user.
 */
package app.chat;

import app.channel.BaseChannel;

import app.channel.GroupChannel;


import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Set;

import app.channel.model.ChannelRepository;
import app.channel.model.ChannelUserSnapshot;
import app.channel.model.BaseMessageRef;
import app.channel.model.BannedUserRecord;
import app.channel.model.SharedItem;
import app.channel.model.CustomChannelMessageRef;
import app.channel.model.ThreadInfoUpdate;
import app.channel.model.ChannelUserEntry;
import app.channel.model.GroupChannelUserPair;

import app.chat5.ChatRoom;

import app.core3.ChatSdk;

public class DiamondQueryService {

    public final ChannelRepository api;

    /**
     * Maps one GroupChannel to a single ChatRoom. It is used by queryFirst and, for each allowed
     * channel, by mapToOwnedItems.
     */
    public final SingleChannelMapper lotMapper;

    /**
     * Maps each GroupChannel to a stream of ChatRoom in queryAll, so one channel may yield any
     * number of rooms.
     */
    public final FlowableChannelMapper itemMapper;

    /**
     * Custom types a GroupChannel must carry to pass the isAllowed filters. A channel whose custom
     * type is not in the set is dropped, not reported as an error.
     */
    public final Set<String> allowedIds;

    public final MessageLoader repository;

    public DiamondQueryService(
            ChannelRepository api,
            SingleChannelMapper lotMapper,
            FlowableChannelMapper itemMapper,
            Set<String> allowedIds,
            MessageLoader repository
    ) {
        this.api = api;
        this.lotMapper = lotMapper;
        this.itemMapper = itemMapper;
        this.allowedIds = allowedIds;
        this.repository = repository;
    }

    /**
     * A null label disables URL filtering, so the first allowed channel from the user list wins.
     */
    public Flowable<ChatRoom> findByName(String label) {
        Flowable<? extends BaseChannel> source = api.getUserList(label);
        return queryFirst(source, null);
    }

    /**
     * name selects the repository stream, while label must match the channel URL exactly.
     */
    public Flowable<ChatRoom> findByNameAndLabel(String name, String label) {
        Flowable<? extends BaseChannel> source = api.getUserList(name);
        return queryFirst(source, label);
    }

    public Flowable<ChatRoom> findByCode(String code, String label) {
        Flowable<? extends BaseChannel> source = api.getBlockedUsers(code);
        return queryFirst(source, label);
    }

    /**
     * Keeps thread updates whose channel URL equals label and resolves each kept update into
     * SharedItem records through the message loader.
     */
    public Flowable<SharedItem> findPeriods(String code, String label, long attributes) {
        return api.getThreadInfo(code)
                .filter(record -> matchesPeriod(label, attributes, record))
                .flatMap(this::loadRecords);
    }

    public Flowable<ChatRoom> findAllByName(String label, String code) {
        Flowable<? extends BaseChannel> source = api.getBlockedUsersFlow(label);
        return queryAll(source, code);
    }

    public Flowable<ChatRoom> findAllByKey(String key) {
        Flowable<? extends BaseChannel> source = api.getChannelsByHandler(key);
        return queryAll(source, null);
    }

    public Flowable<ChatRoom> findAllByKeyAndName(String key, String label) {
        Flowable<? extends BaseChannel> source = api.getChannelsByHandler(key);
        return queryAll(source, label);
    }

    /**
     * Keeps only thread entries that belong to the current user, then drops channels with neither
     * a last message nor a type before taking the first allowed one.
     */
    public Flowable<ChatRoom> findByOwner(String key) {
        return queryFirst(
                api.getThreads(key)
                        .filter(DiamondQueryService::hasDefaultKind)
                        .map(ChannelUserEntry::getGroupChannel)
                        .filter(DiamondQueryService::hasChildOrType),
                null
        );
    }

    public Flowable<ChatRoom> findByOwnerCode(String key, String label) {
        return queryFirst(
                api.getThreadInfoFlow(key)
                        .map(ChannelUserSnapshot::getGroupChannel),
                label
        );
    }

    /**
     * The source must emit only GroupChannel instances, or castToLot fails the stream with
     * ClassCastException. firstOrError emits NoSuchElementException when nothing passes the
     * filters, so callers get an error rather than an empty stream.
     */
    public final Flowable<ChatRoom> queryFirst(Flowable<? extends BaseChannel> source, String label) {
        Flowable<GroupChannel> lots = source
                .filter(channel -> matchesLabel(label, channel))
                .map(DiamondQueryService::castToLot)
                .filter(this::isAllowedItem);

        return lots.firstOrError()
                .flatMap(lotMapper)
                .toFlowable();
    }

    /**
     * observeOn moves filtering and mapping onto the io scheduler. Unlike queryFirst, an empty
     * result completes normally, and because matches are flatMapped, rooms from different channels
     * may interleave.
     */
    public final Flowable<ChatRoom> queryAll(Flowable<? extends BaseChannel> source, String code) {
        Flowable<GroupChannel> records = source
                .observeOn(Schedulers.io())
                .filter(channel -> matchesCode(code, channel))
                .map(DiamondQueryService::castToItem)
                .filter(this::isAllowedShape);

        return records.flatMap(itemMapper);
    }

    private static boolean matchesLabel(String label, BaseChannel channel) {
        // A null label matches every channel; a non-null label needs an exact, case-sensitive URL
        // match.
        return label == null || channel.getUrl().equals(label);
    }

    private static boolean matchesCode(String code, BaseChannel channel) {
        return code == null || channel.getUrl().equals(code);
    }

    private static boolean matchesPeriod(String label, long attributes, ThreadInfoUpdate update) {
        // There is no null shortcut for label, so the channel URL must equal it. Example:
        // attributes 42 keeps only the update whose target message id is 42, while 0 keeps every
        // update on that channel.
        return update.getThreadInfoUpdateEvent().getChannelUrl().equals(label)
                && (attributes == 0 || update.getThreadInfoUpdateEvent().getTargetMessageId() == attributes);
    }

    private static boolean isDefaultKind(GroupChannelUserPair pair) {
        return pair.getUser().getUserId().equals(ChatSdk.getCurrentUser().getUserId());
    }

    private static boolean hasChildOrType(GroupChannel channel) {
        // Example: a channel with no last message but a non-null type still passes.
        return channel.getLastMessage() != null || channel.getType() != null;
    }

    private Flowable<SharedItem> loadRecords(ThreadInfoUpdate update) {
        // The request pairs the update's target message id with its channel, and the loader's
        // result is turned into a Flowable.
        MessageLoader.MessageIdRequest request = new MessageLoader.MessageIdRequest(
                update.getThreadInfoUpdateEvent().getTargetMessageId(),
                update.getGroupChannel()
        );
        return repository.fetch(request).toFlowable();
    }

    private static boolean hasDefaultKind(ChannelUserEntry entry) {
        return entry.getUser().getUserId().equals(ChatSdk.getCurrentUser().getUserId());
    }

    private static GroupChannel castToLot(BaseChannel channel) {
        return (GroupChannel) channel;
    }

    private static GroupChannel castToItem(BaseChannel channel) {
        return (GroupChannel) channel;
    }

    private boolean isAllowedItem(GroupChannel channel) {
        String id = channel.getCustomType();
        return allowedIds.contains(id);
    }

    private boolean isAllowedShape(GroupChannel channel) {
        String id = channel.getCustomType();
        return allowedIds.contains(id);
    }

    public void purge(String key) {
        // Subscribing starts the call at once. Completion and errors are both discarded, and
        // nothing is returned to the caller.
        api.getChannelMembers(key).subscribe(() -> { }, error -> { });
    }

    public Flowable<CustomChannelMessageRef> listRecords(String key, String label) {
        return listRecordsFiltered(key, label, 0);
    }

    public Flowable<CustomChannelMessageRef> listRecordsFiltered(String key, String label, long mode) {
        // Only mode 0 yields results.
        if (mode != 0) {
            return Flowable.empty();
        }
        // Each matching thread update is checked against allowedIds and, if allowed, mapped to a
        // room paired with the update's message id.
        return api.getThreadUpdates(key)
                .observeOn(Schedulers.io())
                .filter(ref -> matchesOwnerName(label, ref))
                .flatMap(this::loadOwnedItems);
    }

    private static boolean matchesOwnerName(String label, BaseMessageRef ref) {
        // A null label accepts every update.
        return label == null || ref.getBaseChannel().getUrl().equals(label);
    }

    private boolean isAllowedGroup(GroupChannel channel) {
        String id = channel.getCustomType();
        return allowedIds.contains(id);
    }

    private Flowable<CustomChannelMessageRef> loadOwnedItems(BaseMessageRef ref) {
        // The update's channel must be a GroupChannel for the cast to succeed. A disallowed custom
        // type yields an empty stream for this update rather than an error.
        return Flowable.just((GroupChannel) ref.getBaseChannel())
                .filter(this::isAllowedGroup)
                .flatMap(channel -> mapToOwnedItems(ref, channel));
    }

    private Flowable<CustomChannelMessageRef> mapToOwnedItems(BaseMessageRef ref, GroupChannel channel) throws Exception {
        // lotMapper.apply may throw, hence the throws clause, which the flatMap function type
        // permits.
        return lotMapper.apply(channel)
                .map(room -> toCustomChannelMessageRef(ref, room))
                .toFlowable();
    }

    private static CustomChannelMessageRef toCustomChannelMessageRef(BaseMessageRef ref, ChatRoom room) {
        return new CustomChannelMessageRef(room, ref.getMessageId());
    }

    public Flowable<GroupChannelUserPair> listEntries(String label) {
        // Keeps only pairs for the current user whose channel custom type is allowed.
        return api.getUserEvents(label)
                .filter(DiamondQueryService::isDefaultKind)
                .filter(this::isAllowedRecord);
    }

    private boolean isAllowedRecord(GroupChannelUserPair pair) {
        String id = pair.getGroupChannel().getCustomType();
        return allowedIds.contains(id);
    }


    public Flowable<String> listKeys(String label, String name) {
        // Passes the current user's id as the key, so the result repeats that id once for each
        // matching pair.
        return listKeysFiltered(label, name, ChatSdk.getCurrentUser().getUserId());
    }
    public Flowable<String> listKeysFiltered(String label, String channelName, String key) {
        // channelName has no null shortcut here, so a null name matches nothing. Every emitted
        // value equals key; for example, two matching pairs emit key twice and no match emits
        // nothing.
        return api.getUserEvents(label)
                .filter(pair -> matchesTitleEntry(channelName, pair))
                .filter(pair -> matchesKeyEntry(key, pair))
                .map(DiamondQueryService::keyOf);
    }

    private static boolean matchesTitleEntry(String expected, GroupChannelUserPair pair) {
        return pair.getGroupChannel().getUrl().equals(expected);
    }

    private static boolean matchesKeyEntry(String expected, GroupChannelUserPair pair) {
        return pair.getUser().getUserId().equals(expected);
    }

    private static String keyOf(GroupChannelUserPair pair) {
        return pair.getUser().getUserId();
    }

    public Flowable<BannedUserRecord> loadLots(String label, String name) {
        return loadLotsFiltered(label, name, ChatSdk.getCurrentUser().getUserId());
    }

    public Flowable<BannedUserRecord> loadLotsFiltered(String label, String channelName, String key) {
        // A null channelName or key turns that filter off. The title filter runs before
        // isAllowedEntry, so only records with a matching channel URL reach the GroupChannel cast.
        return api.getReadStatus(label)
                .filter(entry -> matchesTitle(channelName, entry))
                .filter(this::isAllowedEntry)
                .filter(entry -> matchesKey(key, entry));
    }

    private boolean isAllowedEntry(BannedUserRecord entry) {
        // The record's channel must be a GroupChannel, or the cast fails the stream.
        String id = ((GroupChannel) entry.getChannel()).getCustomType();
        return allowedIds.contains(id);
    }

    private static boolean matchesKey(String expected, BannedUserRecord entry) {
        return expected == null || entry.getUser().getUserId().equals(expected);
    }

    private static boolean matchesTitle(String expected, BannedUserRecord entry) {
        return expected == null || entry.getChannel().getUrl().equals(expected);
    }
}
