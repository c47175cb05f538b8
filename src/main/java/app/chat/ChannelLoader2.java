/*
 * Loads a page of chat messages and maps them into SharedItem lists. fetch defers to one of two
 * repository paths, chosen by the parent message id. Both paths end by passing the raw messages
 * and the channel through the injected groupChannelMapper and keeping only its first emitted list.
 * observeRecipients reruns that same mapper over messages already wrapped in items.
 */
package app.chat;

import app.channel.GroupChannel;
import app.channel.model.ChannelRepository;
import app.channel.model.MessageListParams;
import app.channel.model.SharedItem;
import app.chat5.ChatRoom;
import app.core.startup.ValueToSingle;
import app.message.BaseMessage;

import io.reactivex.Flowable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ChannelLoader2 implements ValueToSingle<List<SharedItem>, MessageListParams> {

    public final ChannelRepository chatRepository;
    public final BiFunction<List<BaseMessage>, GroupChannel, Flowable<List<SharedItem>>> groupChannelMapper;

    public ChannelLoader2(final ChannelRepository chatRepository, final BiFunction<List<BaseMessage>, GroupChannel, Flowable<List<SharedItem>>> groupChannelMapper) {
        this.chatRepository = chatRepository;
        this.groupChannelMapper = groupChannelMapper;
    }

    @Override
    public Single<List<SharedItem>> fetch(MessageListParams dataParameters) {
        // Deferred so that the repository calls and the branch choice happen on each subscription,
        // not when fetch is called.
        return Single.defer(() -> fetchChannels(dataParameters));
    }

    private SingleSource<List<SharedItem>> fetchChannels(final MessageListParams dataParameters) throws Exception {
        // A non-zero parent id means loading around a given message: fetch that message by id and
        // channel url, then the messages around it by timestamp and limit.
        if (dataParameters.getParentMessageId() != 0L) {
            return chatRepository.getMessageByUrl(dataParameters.getParentMessageId(), dataParameters.getGroupChannel().getUrl())
                                 .observeOn(Schedulers.io())
                                 .flatMap(message -> fetchMessages(dataParameters, message))
                                 .observeOn(Schedulers.io())
                                 .flatMap(list -> fetchDefaultChannel(dataParameters, list));
        } else {
            // A zero parent id pages from the timestamp; firstOrError keeps only the first emitted
            // batch and fails if the stream completes empty.
            return chatRepository.getMessages(dataParameters.getGroupChannel(), dataParameters.getHandlerId(), dataParameters.getTimeStamp(), dataParameters.getLimit(), dataParameters.isIncludeThreadInfo())
                                 .observeOn(Schedulers.io())
                                 .firstOrError()
                                 .flatMap(list -> fetchGroupChannel(dataParameters, list));
        }
    }

    private SingleSource<List<SharedItem>> fetchGroupChannel(final MessageListParams dataParameters, final List<BaseMessage> list) throws Exception {
        return groupChannelMapper.apply(list, dataParameters.getGroupChannel()).firstOrError();
    }

    private SingleSource<List<SharedItem>> fetchDefaultChannel(final MessageListParams dataParameters, final List<BaseMessage> list) throws Exception {
        return groupChannelMapper.apply(list, dataParameters.getGroupChannel()).firstOrError();
    }

    private SingleSource<List<BaseMessage>> fetchMessages(final MessageListParams dataParameters, final BaseMessage message) throws Exception {
        return chatRepository.getMessagesAround(dataParameters.getGroupChannel(), message, dataParameters.getTimeStamp(), dataParameters.getLimit());
    }

    /**
     * Subscribes once to the repository's member query for this url and discards whatever it
     * emits.
     */
    public void deleteChannel(final String url) {
        chatRepository.getChannelMembers(url).subscribe();
    }

    public Flowable<List<SharedItem>> observeRecipients(final List<SharedItem> items, final ChatRoom chatRoom) {
        return Flowable.defer(() -> buildGroupRecipients(items, chatRoom));
    }

    /**
     * Pulls each item's BaseMessage out in list order and remaps the whole list against the room's
     * channel; the deferral means this runs on each subscription.
     */
    private Flowable<List<SharedItem>> buildGroupRecipients(final List<SharedItem> items, final ChatRoom chatRoom) throws Exception {
        List<BaseMessage> baseMessages = new ArrayList<>();
        for (SharedItem item : items) {
            baseMessages.add(item.getBaseMessage());
        }

        return groupChannelMapper.apply(baseMessages, chatRoom.getGroupChannel());
    }
}
