package app.chat3

import app.core2.getAsOrNull
import com.google.gson.JsonObject

/**
 * Why and until when a member is restricted (muted or banned) in a channel. [endAt] is the end in
 * milliseconds, -1 when the restriction has no end.
 */
class MemberRestriction(
    val restrictionType: RestrictionType,
    val description: String?,
    val endAt: Long
) {
    /** Writes the restriction fields into [json], in the form [create] reads. */
    fun applyJson(json: JsonObject) {
        json.addProperty("restriction_type", restrictionType.value)
        description?.let { json.addProperty("description", it) }
        json.addProperty("end_at", endAt)
    }

    override fun toString(): String =
        "MemberRestriction(restrictionType=$restrictionType, description=$description, endAt=$endAt)"

    companion object {
        /** Reads description and end_at from [obj]; a missing end_at means no end. */
        fun create(obj: JsonObject, restrictionType: RestrictionType): MemberRestriction =
            MemberRestriction(
                restrictionType,
                obj.getAsOrNull<String>("description"),
                obj.getAsOrNull<Long>("end_at") ?: -1L
            )
    }
}
