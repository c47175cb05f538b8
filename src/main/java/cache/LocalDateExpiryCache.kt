/*
 * Persistent cache whose Date stamp is checked by comparing today's date with the stamp's date,
 * ignoring time of day; subclasses supply the stamp.
 */
package cache

import android.content.Context
import com.zenvozo.core.utils.WeekDateUtils
import java.util.Date
import org.joda.time.LocalDate

abstract class LocalDateExpiryCache<D> : PersistentCache<D, Date> {

    constructor(context: Context, fileName: String) : super(context, fileName)

    constructor(
        context: Context,
        fileName: String,
        externalExpiration: CacheValidator<D>
    ) : super(context, fileName, externalExpiration)

    override fun isExpired(expiration: Date): Boolean {
        // Both sides are LocalDate values, so a stamp's hour never matters.
        return WeekDateUtils.isOnOrBefore(
            LocalDate.now(),
            LocalDate.fromDateFields(expiration)
        )
    }
}
