package adapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zenvozo.price.api.data.models.PriceSearchResult
import java.lang.reflect.Type

/**
 * Reads one colour row of the trade-screen statistics: "color" names the colour and every other
 * member is a clarity with its PriceStats.
 */
class ColorStatsAdapter(private val gson: Gson) : JsonDeserializer<PriceSearchResult.ColorStats> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PriceSearchResult.ColorStats {
        val row = json.asJsonObject
        val values = LinkedHashMap<String, PriceSearchResult.PriceStats>()
        for ((clarity, stats) in row.entrySet()) {
            if (clarity != "color") {
                values[clarity] = gson.fromJson(stats, PriceSearchResult.PriceStats::class.java)
            }
        }
        return PriceSearchResult.ColorStats(row.get("color").asString, values)
    }
}
