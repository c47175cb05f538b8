/*
 * Represents a restricted channel member, pairing BaseMember data with restriction details that
 * MemberRestriction builds from the same JSON object and a restriction type. The companion
 * serializer picks the type from restriction_type and builds through create. On the way out,
 * toJson lets those details add their own fields to the base JSON.
 */
package app.chat3

import app.chat4.SdkContext
import app.core3.ChatSdk
import app.core2.getAsOrNull
import com.google.gson.JsonObject
import serialization.JsonObjectSerializer
import serialization.JsonObjectSerializerAdapter

class RestrictedUser(context: SdkContext, obj: JsonObject, restrictionType: RestrictionType) : BaseMember(context, obj) {

    companion object RestrictedUserCompanion{

        val serializer = object : JsonObjectSerializer<RestrictedUser>(){

            override fun fromJsonObject(jsonObject: JsonObject): RestrictedUser {
                // The stored value is read as a RestrictionType directly; falls back to MUTED when absent or unreadable.
                return create(jsonObject,
                        jsonObject.getAsOrNull<String>("restriction_type")?.let { RestrictionType.fromValue(it) } ?: RestrictionType.MUTED
                )
            }

            override fun toJsonObject(instance: RestrictedUser): JsonObject {
                return instance.toJson().asJsonObject
            }

        }

        /**
         * Every instance built here gets its context from ChatSdk.chatMain.
         */
        internal fun create(obj: JsonObject, restrictionType: RestrictionType) : RestrictedUser = RestrictedUser(ChatSdk.chatMain.sdkContext, obj, restrictionType)

    }

    class RestrictedUserAdapter : JsonObjectSerializerAdapter<RestrictedUser>(serializer)

    /**
     * Built once at construction from the raw JSON and the given type, which the class keeps
     * nowhere else.
     */
    val restrictionInfo = MemberRestriction.create(obj, restrictionType)

    override fun toJson(): JsonObject {
        val json = super.toJson().asJsonObject
        restrictionInfo.applyJson(json)
        return json
    }

    override fun toString(): String {
        return "RestrictedUser(restrictionInfo=$restrictionInfo) ${super.toString()}"
    }

}
