/*
 * Room type converter pair that stores a List<String> as a Gson JSON array string and reads it
 * back as an ArrayList<String> through a TypeToken.
 */
package app.tutorials

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class TutorialDescriptionConverter {
    @TypeConverter
    internal fun toJson(descriptions: List<String>): String = Gson().toJson(descriptions)

    @TypeConverter
    internal fun fromJson(value: String): List<String> {
        val type = object : TypeToken<ArrayList<String>>() {

        }.type

        return Gson().fromJson(value, type)
    }
}
