/*
 * Fetches one page of a contact's timeline and converts each event into an item, keeping the
 * server's pagination and errors; unlike the task list, the items stay in the order the server
 * sent them.
 */
package app.contacts.domain

import api.response.SingleResponse
import app.contact.CalendarItem
import app.contact.EventSearchFilter
import app.contacts2.RemoteContactsDataSource
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * A page of one contact's timeline events, as items.
 */
class FetchContactEventsUseCase(
    private val dataSource: RemoteContactsDataSource,
    private val converter: ContactEventConverter
) {

    fun fetchContactEvents(contactId: String, request: EventSearchFilter): Single<SingleResponse<ArrayList<CalendarItem>>> {
        return dataSource.searchContacts(contactId, request).map { response ->
            val today = LocalDate.now()
            SingleResponse<ArrayList<CalendarItem>>().apply {
                data = ArrayList(response.data.map { converter(it, today) })
                pagination = response.pagination
                errors = response.errors
            }
        }
    }
}
