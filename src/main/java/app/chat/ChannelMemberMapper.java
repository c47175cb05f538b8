/*
 * Builds MemberInfo and UserProfile objects from chat SDK members and finds the current user and
 * the other party in a channel. Member ids are read either as "prefix_user" or as a single part.
 * For two parts, the part after the underscore becomes the user id and feeds the photo URL lookup;
 * a single part goes to the logo lookup, and any other shape throws. The current user's key comes
 * from userCache and session and is compared case-insensitively to full member ids.
 */
package app.chat;

import android.util.Pair;

import account.permissions.LogoUrlProvider;
import account.permissions.PhotoUrlProvider;

import app.channel.GroupChannel;
import app.channel.OperatorFilter;
import app.channel.model.MemberInfo;
import app.channel.model.UserProfile;
import app.chat3.BaseMember;
import app.chat3.MuteState;
import app.chat3.Participant;
import app.core3.ChatSdk;

import app.account.CurrentUserInformation;

import java.util.ArrayList;
import java.util.List;

public class ChannelMemberMapper {

    public final ContextKeyProvider<CurrentUserInformation> userCache;
    public final CurrentUserInformation session;
    public final LogoUrlProvider companyLookup;
    public final PhotoUrlProvider userLookup;

    public ChannelMemberMapper(final ContextKeyProvider<CurrentUserInformation> userCache, final CurrentUserInformation session, final PhotoUrlProvider userLookup, final LogoUrlProvider companyLookup) {
        this.userCache = userCache;
        this.session = session;
        this.userLookup = userLookup;
        this.companyLookup = companyLookup;
    }

    public final void validateDefaultChannel(final List<BaseMember> members) {
        if (members.size() <= 1) {
            throw new IllegalStateException("Default channels should have at least two members");
        }
    }

    /**
     * Watching mode builds the entry from the SDK's current user, with role and mute taken from
     * the channel, and returns null when there is no current user. Otherwise it returns the member
     * whose full id matches the session key, and throws when there is no match.
     */
    public MemberInfo findSelf(final GroupChannel groupChannel, final List<MemberInfo> members) {
        if (groupChannel.isWatching()) {
            BaseMember me = ChatSdk.getCurrentUser();
            if (me == null) return null;
            return toChannelMember(me, groupChannel.getMyRole() == OperatorFilter.OPERATOR, groupChannel.getMyMutedState() == MuteState.MUTED, false);
        } else {
            String userKey = userCache.buildKey(session);
            for (MemberInfo member : members) {
                if (userKey.equalsIgnoreCase(member.getUserId())) {
                    return member;
                }
            }

            throw new IllegalStateException("Couldn't find myself in the chat.");
        }
    }


    /**
     * "12_345" maps "345" through the photo lookup, "678" maps "678" through the logo lookup, and
     * "a_b_c" throws. Java's split drops trailing empty parts, so "12_" counts as one part.
     */
    public String resolveUserKey(final String userId) {
        String[] split = userId.split("_");
        if (split.length == 2) {
            return userLookup.map(split[1]);
        } else if (split.length == 1) {
            return companyLookup.map(split[0]);
        }

        throw new IllegalStateException("Unknown user id structure");
    }

    /**
     * True for every id not split into exactly two parts; callers use it to skip company-style
     * ids.
     */
    public final boolean isNotUserId(final String userId) {
        return userId.split("_").length != 2;
    }

    /**
     * Every mapped entry is flagged banned and is never admin or muted.
     */
    public List<MemberInfo> mapToMembers(final List<BaseMember> members) {
        List<MemberInfo> mapped = new ArrayList<>();
        for (BaseMember member : members) {
            mapped.add(toChannelMember(member, false, false, true));
        }

        return mapped;
    }

    /**
     * Skips ids that are not two-part user ids. Operators also stay in the member list. If several
     * operators exist, the last one is returned as first; first is null when there is none or the
     * input is empty.
     */
    public Pair<MemberInfo, List<MemberInfo>> splitOperatorAndMembers(final List<BaseMember> data) {
        if (data.isEmpty()) {
            return Pair.create(null, new ArrayList<>());
        }

        List<MemberInfo> memberList = new ArrayList<>();
        MemberInfo operatorUser = null;
        for (BaseMember user : data) {
            if (isNotUserId(user.getUserId())) {
                continue;
            }

            if (user.getRole() == OperatorFilter.OPERATOR) {
                // Mute is read only from Participant members; any other BaseMember counts as
                // unmuted.
                MemberInfo member = toChannelMember(user, true, (user instanceof Participant && ((Participant) user).isMuted()), false);
                operatorUser = member;
                memberList.add(member);
            } else {
                memberList.add(toChannelMember(user, false, (user instanceof Participant && ((Participant) user).isMuted()), false));
            }
        }

        return Pair.create(operatorUser, memberList);
    }

    /**
     * Missing name and company metadata become empty strings. The full SDK id is kept alongside
     * the extracted user id, and resolveUserKey supplies the logo URL, throwing on ids with more
     * than two parts.
     */
    public final MemberInfo toChannelMember(final BaseMember sender, final boolean isAdmin, final boolean isMuted, final boolean isBanned) {
        String first = sender.getMetaData().getOrDefault("firstName", "");
        String last = sender.getMetaData().getOrDefault("lastName", "");
        String company = sender.getMetaData().getOrDefault("companyName", "");
        String userId = extractUserId(sender.getUserId());
        String logoUrl = resolveUserKey(sender.getUserId());
        return new MemberInfo(first, last, sender.getUserId(), userId, company, logoUrl, isAdmin, isMuted, isBanned);
    }

    public final UserProfile toChannelRecipient(final BaseMember user) {
        String first = user.getMetaData().getOrDefault("firstName", "");
        String last = user.getMetaData().getOrDefault("lastName", "");
        String company = user.getMetaData().getOrDefault("companyName", "");
        String userId = extractUserId(user.getUserId());
        String logoUrl = resolveUserKey(user.getUserId());
        return new UserProfile(first, last, user.getUserId(), userId, company, logoUrl);
    }

    public final String extractUserId(final String userId) {
        String[] split = userId.split("_");
        if (split.length == 2) {
            return split[1];
        } else if (split.length == 1) {
            return split[0];
        }

        throw new IllegalStateException("Unknown user id structure");
    }

    /**
     * Needs at least two members and skips non-user ids. Returns the first remaining member whose
     * id differs from the session key, and throws when everyone left is the current user.
     */
    public MemberInfo findOpposite(final List<BaseMember> data) {
        validateDefaultChannel(data);
        String userKey = userCache.buildKey(session);
        for (BaseMember user : data) {
            if (isNotUserId(user.getUserId())) {
                continue;
            }

            if (!userKey.equalsIgnoreCase(user.getUserId())) {
                return toChannelMember(user, user.getRole() == OperatorFilter.OPERATOR, (user instanceof Participant && ((Participant) user).isMuted()), false);
            }
        }

        throw new IllegalStateException("Couldn't find opposite member of default channel");
    }

    /**
     * Maps every member without filtering, so single-part ids reach the logo lookup here.
     */
    public List<UserProfile> toRecipients(final List<BaseMember> operators) {
        List<UserProfile> mapped = new ArrayList<>();
        for (BaseMember member : operators) {
            mapped.add(toChannelRecipient(member));
        }

        return mapped;
    }
}
