/*
 * Caches a company-details response on disk with an expiry stamp five days ahead. It gives the
 * base cache the Gson type of its entries and the date stamp to store.
 */
package people.cache

import android.content.Context
import api.response.SingleResponse
import cache.CacheEntry
import cache.LocalDateExpiryCache
import com.google.gson.reflect.TypeToken
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import java.lang.reflect.Type
import java.util.Date
import org.joda.time.LocalDate

class PersonCache(context: Context, fileName: String) : LocalDateExpiryCache<SingleResponse<CompanyDetailsResponse>>(context, fileName) {

    override fun getType(): Type {
        // The anonymous TypeToken subclass keeps the full generic type, so Gson can rebuild the
        // nested response inside the entry.
        return object : TypeToken<CacheEntry<SingleResponse<CompanyDetailsResponse>, Date>>() {
        }.type
    }

    override fun createStamp(): Date {
        // Built from today's local date rather than the current time, so a call on any hour of day
        // D yields midnight starting day D+5.
        return LocalDate.now().plusDays(EXPIRATION_TIME_IN_DAYS).toDate()
    }

    companion object {
        private const val EXPIRATION_TIME_IN_DAYS = 5
    }
}
