package app.contacts.domain

import api.response.SingleResponse
import app.contact.CalendarItem
import app.contact.EventSummary
import app.contacts2.RemoteContactsDataSource
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * Saves a changed event (message or status) and returns the stored event as an item.
 */
class UpdateContactEventUseCase(
    private val dataSource: RemoteContactsDataSource,
    private val converter: ContactEventConverter
) {

    fun updateContactEvent(request: EventSummary): Single<SingleResponse<CalendarItem>> {
        return dataSource.fetchContactDetails(request).map { response ->
            SingleResponse<CalendarItem>().apply {
                data = converter(response.data, LocalDate.now())
                errors = response.errors
            }
        }
    }
}
