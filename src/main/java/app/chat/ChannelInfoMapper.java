/*
 * Turns a chat SDK GroupChannel into a ChatRoom for the UI. apply picks the title object by
 * channel type. Group, super-group and buy-request channels, plus any channel whose JSON data
 * marks it migrated, get a member-list title built through ChannelMemberMapper. Default one-to-one
 * channels get the opposite member, and other types keep a plain named title. The last message
 * goes through the injected message mapper, typing users go through the member mapper, and type
 * flags decide delete and unsubscribe rights.
 */
package app.chat;

import android.text.TextUtils;
import android.util.Pair;

import app.channel.GroupChannel;
import app.channel.model.BuyRequestChannel;
import app.channel.model.MemberChannel;
import app.channel.model.MemberInfo;
import app.channel.model.NamedChannel;
import app.channel.model.SharedItem;
import app.channel.model.SingleMemberChannel;
import app.channel.model.UserProfile;
import app.chat3.BaseMember;
import app.chat5.ChatChannelType;
import app.chat5.ChatRoom;
import app.message.BaseMessage;

import logging.AppLogger;

import payload.Country;
import payload.PayloadException;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ChannelInfoMapper implements Function<GroupChannel, ChatRoom> {

    public final ChannelMemberMapper memberMapper;
    public final BiFunction<BaseMessage, GroupChannel, SharedItem> messageMapper;

    public ChannelInfoMapper(final BiFunction<BaseMessage, GroupChannel, SharedItem> messageMapper,
                             final ChannelMemberMapper memberMapper) {
        this.memberMapper = memberMapper;
        this.messageMapper = messageMapper;
    }

    @Override
    public ChatRoom apply(final GroupChannel groupChannel) throws Exception {
        String type = groupChannel.getCustomType();
        NamedChannel title = new NamedChannel(groupChannel.getName());

        // These stay empty unless the channel is a non-migrated default channel; only that branch
        // fills them from the opposite member.
        String userKey = "";
        String userId = "";
        String memberId = "";
        boolean migrated = isMigrated(groupChannel.getData());

        // Checked before the default-type branch, so a migrated default channel is titled as a
        // group and gets no opposite-member ids.
        if (isGroupType(type) || migrated) {
            Pair<MemberInfo, List<MemberInfo>> members = memberMapper.splitOperatorAndMembers(groupChannel.getMembers());
            int uniqueCount = countUniqueUsers(members.second);
            String name = buildChannelTitle(groupChannel, members.second, migrated);
            if (isBuyRequest(type)) {
                Pair<Long, String> info = parseBuyRequestInfo(groupChannel.getData());
                // When the buy-request data is empty or fails to parse, title keeps the plain
                // NamedChannel set above.
                if (info != null) {
                    // requireNonNull turns a null findSelf result (watching mode with no current
                    // SDK user) into a NullPointerException that fails the whole mapping.
                    title = new BuyRequestChannel(name, members.second, members.first, Objects.requireNonNull(memberMapper.findSelf(groupChannel, members.second)), uniqueCount, info.first, info.second);
                }
            } else {
                title = new MemberChannel(name, members.second, members.first, Objects.requireNonNull(memberMapper.findSelf(groupChannel, members.second)), uniqueCount);
            }
        } else if (ChatChannelType.DEFAULT.type().equalsIgnoreCase(type)) {
            // Throws IllegalStateException for a default channel with fewer than two members,
            // before findOpposite is asked.
            validateDefaultChannel(groupChannel.getMembers());
            MemberInfo opposite = memberMapper.findOpposite(groupChannel.getMembers());
            String name = getMemberName(opposite);
            title = new SingleMemberChannel(name, opposite);
            userKey = memberMapper.resolveUserKey(opposite.getUserId());
            userId = opposite.getUserId();
            memberId = opposite.getMemberId();
        }

        // A new chat has no last message yet.
        SharedItem myReadMember = groupChannel.getLastMessage() == null ? null : messageMapper.apply(groupChannel.getLastMessage(), groupChannel);
        List<UserProfile> typingUsers = memberMapper.toRecipients(groupChannel.getTypingUsers());

        // Deleting is offered only for a non-migrated default channel; unsubscribing is offered
        // only for a super-group.
        boolean canDelete = ChatChannelType.DEFAULT.type().equalsIgnoreCase(type) && !migrated;
        boolean canUnsubscribe = ChatChannelType.SUPER_GROUP.type().equalsIgnoreCase(type);
        boolean isBuyRequest = isBuyRequest(type);
        return new ChatRoom(userId, memberId, userKey, title, groupChannel, myReadMember, typingUsers, canDelete, canUnsubscribe, isBuyRequest);
    }

    public final void validateDefaultChannel(final List<BaseMember> members) {
        if (members.size() <= 1) {
            throw new IllegalStateException("Default channels should have at least two members");
        }
    }

    /**
     * Counts distinct member ids, so duplicates collapse: entries with ids a, b, a give 2.
     */
    public final int countUniqueUsers(final List<MemberInfo> second) {
        Set<String> uniqueUsers = new HashSet<>();
        for (MemberInfo member : second) {
            uniqueUsers.add(member.getMemberId());
        }
        return uniqueUsers.size();
    }

    public final String getMemberName(final MemberInfo opposite) {
        return opposite.getFullName();
    }

    /**
     * Prefers the channel's own non-empty name. Next, for a non-migrated default channel, it uses
     * the opposite member's name; apply never reaches this case, because such channels skip the
     * group branch. Otherwise it joins full names with commas: members Ann Lee and Bo_Shop give
     * "Ann Lee,Bo_Shop", or just "Bo_Shop" when migrated, and no matching names give "".
     */
    public final String buildChannelTitle(final GroupChannel data, List<MemberInfo> members, boolean isMigrated) {
        String title = "";
        if (data.getName() != null && !data.getName().isEmpty()) {
            title = data.getName();
        } else if (!isMigrated && ChatChannelType.DEFAULT.type().equalsIgnoreCase(data.getCustomType())) {
            title = getMemberName(memberMapper.findOpposite(data.getMembers()));
        } else {
            StringBuilder titleBuilder = new StringBuilder();
            for (MemberInfo member : members) {
                if (isMigrated) {
                    // For migrated channels only names containing an underscore are used
                    if (member.getFullName().contains("_")) {
                        titleBuilder.append(member.getFullName()).append(",");
                    }
                } else {
                    titleBuilder.append(member.getFullName()).append(",");
                }
            }

            // Drops the trailing comma left by the loop; skipped when nothing was appended.
            if (titleBuilder.length() > 0) {
                titleBuilder.delete(titleBuilder.length() - 1, titleBuilder.length());
            }

            title = titleBuilder.toString();
        }

        return title;
    }

    public final boolean isBuyRequest(final String type) {
        return ChatChannelType.BUY_REQUEST.type().equalsIgnoreCase(type);
    }

    /**
     * Null or empty data means not migrated. The flag must be present and true; data that fails to
     * parse is logged and treated as not migrated.
     */
    public final boolean isMigrated(final String customData) {
        if (TextUtils.isEmpty(customData)) {
            return false;
        }

        try {
            Country dataObject = new Country(customData);
            return dataObject.has("isMigrated") && dataObject.getBoolean("isMigrated");
        } catch (PayloadException e) {
            AppLogger.exception(e);
            return false;
        }
    }

    public final boolean isGroupType(final String type) {
        return ChatChannelType.GROUP.type().equalsIgnoreCase(type)
                || ChatChannelType.SUPER_GROUP.type().equalsIgnoreCase(type)
                || isBuyRequest(type);
    }

    /**
     * Reads the buy-request id and a label joined as "basicInfo, extraInfo", so Ring and Gold give
     * "Ring, Gold". Empty data, or a PayloadException while reading, gives null after logging.
     */
    public final Pair<Long, String> parseBuyRequestInfo(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            Country dataObject = new Country(data);
            return Pair.create(dataObject.getLong("buyRequestId"), String.format("%s, %s", dataObject.getString("basicInfo"), dataObject.getString("extraInfo")));
        } catch (PayloadException e) {
            AppLogger.exception(e);
            return null;
        }
    }
}
