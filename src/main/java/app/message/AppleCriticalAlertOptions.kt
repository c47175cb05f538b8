package app.message

import com.google.gson.JsonObject
import app.core2.HashCodes.combinedHash as generateHashCode
import app.core2.getAsOrNull

/**
 * Apple critical alert options
 *
 * @see [name]
 * @see [volume]
 */
class AppleCriticalAlertOptions(
        /**
         * The name of a critical alert sound to be played.
         */
        val name: String = "default",
        /**
         * The volume for the critical alert's sound.
         */
        val volume: Double = 1.0
) {
    companion object Parser {
        /**
         * Missing or unreadable values fall back to the defaults.
         */
        fun fromJson(jsonObject: JsonObject): AppleCriticalAlertOptions {
            // A missing name falls back to the same default as the constructor.
            var name: String? = jsonObject.getAsOrNull<String>("name")
            if (name == null) {
                name = "default"
            }

            // A missing volume falls back to 1.0, matching the constructor default.
            var volume: Number? = jsonObject.getAsOrNull<Double>("volume")
            if (volume == null) {
                volume = 1.0
            }

            return AppleCriticalAlertOptions(
                    name = name,
                    volume = volume.toDouble()
            )
        }
    }

    /**
     * Serializes AppleCriticalAlertOptions object to JSON.
     */
    fun toJson(): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("name", name)
        jsonObject.addProperty("volume", volume)
        return jsonObject
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppleCriticalAlertOptions) return false
        // compareTo makes NaN equal to NaN, which plain == on doubles would not.
        return other.volume.compareTo(volume) == 0 && name == other.name
    }

    /**
     * Hashes the same two fields equals compares, keeping the two in step.
     */
    override fun hashCode(): Int = generateHashCode(name, volume)

    override fun toString(): String {
        return "AppleCriticalAlertOptions{" +
                "name='" + name + '\''.toString() +
                ", volume=" + volume +
                '}'.toString()
    }
}
