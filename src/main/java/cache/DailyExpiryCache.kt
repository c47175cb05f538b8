/*
 * Cache whose stamp is tomorrow's date at local midnight, so entries expire by calendar day.
 */
package cache

import android.content.Context
import java.util.Date
import org.joda.time.LocalDate

abstract class DailyExpiryCache<D> : LocalDateExpiryCache<D> {

    constructor(context: Context, fileName: String) : super(context, fileName)

    override fun createStamp(): Date = LocalDate.now().plusDays(1).toDate()

    companion object

}
