/*
 * Represents a channel member with a mute flag on top of BaseMember's JSON data. The companion
 * serializer builds instances from JSON and writes them back through toJson, so is_muted survives
 * a round trip.
 */
package app.chat3

import app.chat4.SdkContext
import app.core3.ChatSdk
import app.core2.getAsOrNull
import com.google.gson.JsonObject
import serialization.JsonObjectSerializer
import serialization.JsonObjectSerializerAdapter

class Participant(context: SdkContext, obj: JsonObject) : BaseMember(context, obj) {

    companion object ParticipantCompanion{

        val serializer = object : JsonObjectSerializer<Participant>(){

            override fun fromJsonObject(jsonObject: JsonObject): Participant {
                // The context comes from ChatSdk.chatMain, not from the JSON.
                return Participant(ChatSdk.chatMain.sdkContext, jsonObject)
            }

            override fun toJsonObject(instance: Participant): JsonObject {
                return instance.toJson().asJsonObject
            }

        }

    }

    class ParticipantAdapter : JsonObjectSerializerAdapter<Participant>(serializer)

   var isMuted: Boolean = false

    init {
        // When getAsOrNull gives null, the flag stays false.
        isMuted = obj.getAsOrNull<Boolean>("is_muted") ?: false
    }

    override fun toJson(): JsonObject {
        val json = super.toJson().asJsonObject
        // Adds is_muted to the base fields so fromJsonObject can read it back.
        json.addProperty("is_muted", isMuted)
        return json
    }

    override fun toString(): String {
        return "Participant(isMuted=$isMuted) ${super.toString()}"
    }
}
