/*
 * Holds optional settings for updating a group channel, where a null field means no value was
 * given. The cover is kept in one field holding either a URL string or a File, and the operators
 * in one field holding either user ID strings or BaseMember objects, so setting one form replaces
 * the other. update builds a new instance from this one plus any overrides, combining each pair of
 * forms through ValueMerger.mergeValues.
 */
package app.channel.query

import app.chat3.BaseMember
import app.core2.Either
import app.core2.ValueMerger
import java.io.File

public class GroupChannelUpdateParams {
    /**
     * Shared by coverImage and coverUrl; outside code changes it only through those two setters.
     */
    internal var cover: Either<String, File>? = null
        private set
    public var coverImage: File?
        get() = cover?.right
        set(value) {
            // Assigning null clears the whole cover, including a URL set earlier through coverUrl.
            cover = value?.let { Either.Right(it) }
        }

    public var coverUrl: String?
        get() = cover?.left
        set(value) {
            cover = value?.let { Either.Left(it) }
        }

    internal var operatorsUnion: Either<List<String>, List<BaseMember>>? = null
        private set
    public var operatorUserIds: List<String>?
        get() = operatorsUnion?.left
        set(value) {
            // Empty IDs are dropped before storing, so ["a", ""] is kept as ["a"]; a list holding
            // only empty IDs is stored as an empty list, not as null.
            operatorsUnion = value?.let { it.filter { it.isNotEmpty() }}?.let { Either.Left(it) }
        }

    public var operators: List<BaseMember>?
        get() = operatorsUnion?.right
        set(value) {
            // Members whose userId is empty are dropped, the same way operatorUserIds drops empty
            // IDs.
            operatorsUnion = value?.let { it.filter { it.userId.isNotEmpty() }}?.let { Either.Right(it) }
        }

    public var isPublic: Boolean? = null
    public var isDistinct: Boolean? = null
    public var isDiscoverable: Boolean? = null
    var name: String? = null
    var data: String? = null
    public var customType: String? = null
    var accessCode: String? = null
    public var messageSurvivalSeconds: Int? = null

    /**
     * Every parameter defaults to this instance's current value, so calling update() with no
     * arguments yields a copy.
     */
    public fun update(
        coverUrl: String? = this.coverUrl,
        coverImage: File? = this.coverImage,
        operatorUserIds: List<String>? = this.operatorUserIds,
        operatorUsers: List<BaseMember>? = this.operators,
        isPublic: Boolean? = this.isPublic,
        isDistinct: Boolean? = this.isDistinct,
        isDiscoverable: Boolean? = this.isDiscoverable,
        name: String? = this.name,
        data: String? = this.data,
        customType: String? = this.customType,
        accessCode: String? = this.accessCode,
        messageSurvivalSeconds: Int? = this.messageSurvivalSeconds,
    ): GroupChannelUpdateParams {
        val newParams = GroupChannelUpdateParams()
        newParams.isPublic = isPublic
        newParams.isDistinct = isDistinct
        newParams.isDiscoverable = isDiscoverable
        newParams.name = name
        newParams.data = data
        newParams.customType = customType
        newParams.accessCode = accessCode
        newParams.messageSurvivalSeconds = messageSurvivalSeconds

        val (newCoverImage, newCoverUrl) = ValueMerger.mergeValues(
            this.coverImage,
            coverImage,
            this.coverUrl,
            coverUrl,
        )
        // Both setters write the same cover field, so if the merge returns both values, the URL
        // assigned second is the one kept.
        if (newCoverImage != null) {
            newParams.coverImage = newCoverImage
        }
        if (newCoverUrl != null) {
            newParams.coverUrl = newCoverUrl
        }

        val (newOperatorUsers: List<BaseMember>?, newOperatorUserIds: List<String>?) = ValueMerger.mergeValues(
            this.operators,
            operatorUsers,
            this.operatorUserIds,
            operatorUserIds
        )
        // As with the cover, operatorUserIds is assigned after operators and wins when both come
        // back non-null; toList gives the new instance its own list.
        if (newOperatorUsers != null) {
            newParams.operators = newOperatorUsers.toList()
        }
        if (newOperatorUserIds != null) {
            newParams.operatorUserIds = newOperatorUserIds.toList()
        }
        return newParams
    }

    override fun toString(): String {
        return "GroupChannelUpdateParams(coverUrl=$coverUrl, coverImage=$coverImage, operatorUserIds=$operatorUserIds" +
            ", operatorUsers=$operators, isPublic=$isPublic, isDistinct=$isDistinct, isDiscoverable=$isDiscoverable" +
            ", name=$name, data=$data, customType=$customType, accessCode=$accessCode" +
            ", messageSurvivalSeconds=$messageSurvivalSeconds)"
    }
}
