/*
 * Collects the settings for creating a group channel. Members, operators and the cover image can
 * each be given in two forms that share one Either slot, so setting one form replaces the other,
 * and the list setters drop empty ids. copy builds a fresh instance, copying scalars directly and
 * passing each pair's current and requested forms through ValueMerger.mergeValues.
 */
package app.channel.query

import app.chat3.BaseMember
import app.core2.Either
import app.core2.ValueMerger
import java.io.File

@Suppress("MemberVisibilityCanBePrivate")
public class GroupChannelCreateParams {
    public var userIds: List<String>
        get() = usersPair?.left ?: emptyList()
        set(value) {
            // Empty strings are dropped, so listOf("a", "", "b") stores ["a", "b"], and any users
            // list is replaced because both setters write usersPair.
            usersPair = Either.Left(value.filter(String::isNotEmpty))
        }
    public var users: List<BaseMember>
        get() = usersPair?.right ?: emptyList()
        set(value) {
            // Members with an empty userId are dropped, and ids set earlier through userIds are
            // discarded.
            usersPair = Either.Right(value.filter { it.userId.isNotEmpty() })
        }
    public var operatorUserIds: List<String>?
        get() = operatorsPair?.left
        set(value) {
            // Null clears operatorsPair, which also empties operators; otherwise empty ids are
            // filtered out.
            operatorsPair = value?.filter(String::isNotEmpty)?.let { Either.Left(it) }
        }
    public var operators: List<BaseMember>?
        get() = operatorsPair?.right
        set(value) {
            operatorsPair = value?.filter { it.userId.isNotEmpty() }?.let { Either.Right(it) }
        }

    /**
     * Flags stay null until set, so an unset value differs from an explicit false.
     */
    public var isSuper: Boolean? = null
    public var isBroadcast: Boolean? = null
    public var isExclusive: Boolean? = null
    public var isPublic: Boolean? = null

    public var isEphemeral: Boolean? = null
    public var isDistinct: Boolean? = null
    public var isDiscoverable: Boolean? = null

    public var channelUrl: String? = null
    public var name: String? = null
    public var coverImage: File?
        get() = cover?.right
        set(value) {
            // Null clears cover, which also removes a coverUrl set earlier.
            cover = value?.let { Either.Right(value) }
        }
    public var coverUrl: String?
        get() = cover?.left
        set(value) {
            cover = value?.let { Either.Left(value) }
        }
    /**
     * Writable only through coverImage and coverUrl, so it always matches them.
     */
    public var cover: Either<String, File>? = null
        private set
    public var data: String? = null
    public var customType: String? = null
    public var accessCode: String? = null
    public var strict: Boolean? = null
    public var messageSurvivalSeconds: Int? = null
    /**
     * Holds either ids (Left) or members (Right), never both, as each setter replaces the whole
     * value.
     */
    private var usersPair: Either<List<String>, List<BaseMember>>? = null
    private var operatorsPair: Either<List<String>, List<BaseMember>>? = null

    /**
     * Returns the raw Either so callers can tell which form was set.
     */
    public fun getOperatorsPair(): Either<List<String>, List<BaseMember>>? {
        return operatorsPair
    }

    public fun getUsersPair(): Either<List<String>, List<BaseMember>>? {
        return usersPair
    }

    /**
     * Each parameter defaults to this instance's value, so a caller passes only the fields to
     * change.
     */
    public fun copy(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        userIds: List<String> = this.userIds,
        users: List<BaseMember> = this.users,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operators: List<BaseMember>? = this.operators,
        isSuper: Boolean? = this.isSuper,
        isBroadcast: Boolean? = this.isBroadcast,
        isExclusive: Boolean? = this.isExclusive,
        isPublic: Boolean? = this.isPublic,
        isEphemeral: Boolean? = this.isEphemeral,
        isDistinct: Boolean? = this.isDistinct,
        isDiscoverable: Boolean? = this.isDiscoverable,
        channelUrl: String? = this.channelUrl,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        accessCode: String? = this.accessCode,
        strict: Boolean? = this.strict,
        messageSurvivalSeconds: Int? = this.messageSurvivalSeconds
    ): GroupChannelCreateParams {
        // A fresh instance is filled field by field.
        val other = GroupChannelCreateParams()
        other.isSuper = isSuper
        other.isBroadcast = isBroadcast
        other.isExclusive = isExclusive
        other.isPublic = isPublic
        other.isEphemeral = isEphemeral
        other.isDistinct = isDistinct
        other.isDiscoverable = isDiscoverable
        other.channelUrl = channelUrl
        other.name = name
        other.data = data
        other.customType = customType
        other.accessCode = accessCode
        other.strict = strict
        other.messageSurvivalSeconds = messageSurvivalSeconds
        // coverImage is assigned before coverUrl, so if both merged values are non-null, cover
        // ends up holding the URL.
        ValueMerger.mergeValues(
            this.coverImage,
            coverImage,
            this.coverUrl,
            coverUrl
        ).let { (v1, v2) ->
            v1?.let { other.coverImage = v1 }
            v2?.let { other.coverUrl = v2 }
        }
        // Empty lists become null before merging; userIds is assigned last, so it wins over users
        // when both results are non-null.
        ValueMerger.mergeValues(
            this.users.takeUnless { it.isEmpty() },
            users.takeUnless { it.isEmpty() },
            this.userIds.takeUnless { it.isEmpty() },
            userIds.takeUnless { it.isEmpty() }
        ).let { (v1, v2) ->
            v1?.let { other.users = v1.toList() }
            v2?.let { other.userIds = v2.toList() }
        }
        // Operator lists go in as they are, empty ones included.
        ValueMerger.mergeValues(
            this.operators,
            operators,
            this.operatorUserIds,
            operatorUserIds
        ).let { (v1, v2) ->
            v1?.let { other.operators = v1.toList() }
            v2?.let { other.operatorUserIds = v2.toList() }
        }
        return other
    }

    override fun toString(): String {
        return "GroupChannelCreateParams(" +
            "coverUrl=$coverUrl, " +
            "coverImage=$coverImage, " +
            "userIds=$userIds, " +
            "users=$users, " +
            "operatorUserIds=$operatorUserIds, " +
            "operatorUsers=$operators, " +
            "isSuper=$isSuper, " +
            "isBroadcast=$isBroadcast, " +
            "isExclusive=$isExclusive, " +
            "isPublic=$isPublic, " +
            "isEphemeral=$isEphemeral, " +
            "isDistinct=$isDistinct, " +
            "isDiscoverable=$isDiscoverable, " +
            "channelUrl=$channelUrl, " +
            "name=$name, " +
            "data=$data, " +
            "customType=$customType, " +
            "accessCode=$accessCode, " +
            "strict=$strict, " +
            "messageSurvivalSeconds=$messageSurvivalSeconds" +
            ")"
    }
}
