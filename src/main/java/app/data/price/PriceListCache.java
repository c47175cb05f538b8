/*
 * Caches a SingleResponse of PriceChangesHolder in a file through LocalDateExpiryCache, declaring
 * a Date-stamped CacheEntry type for Gson.
 */
package app.data.price;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.zenvozo.core.utils.WeekDateUtils;
import com.zenvozo.price.api.data.models.PriceChangesHolder;

import api.response.SingleResponse;

import cache.CacheEntry;
import cache.LocalDateExpiryCache;

import java.lang.reflect.Type;
import java.util.Date;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;

public class PriceListCache extends LocalDateExpiryCache<SingleResponse<PriceChangesHolder>> {

    public PriceListCache(Context context, String fileName) {
        super(context, fileName);
    }

    @Override
    public Type getType() {
        return new TypeToken<CacheEntry<SingleResponse<PriceChangesHolder>, Date>>() {
        }.getType();
    }

    @Override
    public Date createStamp() {
        LocalDate date = LocalDate.now();
        // The stamp is the date that WeekDateUtils.nearestWeekday derives from today and FRIDAY,
        // converted to java.util.Date.
        return WeekDateUtils.nearestWeekday(date, DateTimeConstants.FRIDAY).toDate();
    }
}
