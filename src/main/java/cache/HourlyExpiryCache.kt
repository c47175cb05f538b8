/*
 * Cache that expires one hour after writing. It compares full instants and stores dates to the
 * second, unlike the day-based check it inherits.
 */
package cache

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenvozo.core.utils.FallbackDateDeserializer
import java.util.Calendar
import java.util.Date

abstract class HourlyExpiryCache<D> : LocalDateExpiryCache<D> {

    constructor(context: Context, fileName: String) : super(context, fileName)

    /**
     * Dates are read through FallbackDateDeserializer and formatted to the second.
     */
    override fun createGson(): Gson = GsonBuilder()
        .registerTypeAdapter(Date::class.java, FallbackDateDeserializer())
        .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        .create()

    /**
     * Overrides the inherited date-only check, which would drop the hour.
     */
    override fun isExpired(expiration: Date): Boolean = Date().time > expiration.time

    override fun createStamp(): Date {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.HOUR, 1)
        return calendar.time
    }
}
