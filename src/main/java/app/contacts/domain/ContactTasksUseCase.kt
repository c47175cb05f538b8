/*
 * Fetches one page of tasks and turns it into grouped, sorted items: the data source is chosen by
 * whether the request carries a contact id, both answers are reduced to pagination plus events,
 * and each event is then converted against one shared "today" and sorted.
 */
package app.contacts.domain

import api.response.SingleResponse
import app.contact.CalendarItem
import app.contact.ContactPageRequest
import app.contacts2.RemoteContactsDataSource
import io.reactivex.Single
import org.joda.time.LocalDate

/**
 * A page of tasks as sorted items: one contact's when the request names a contact, else all of
 * the user's tasks.
 */
class ContactTasksUseCase(
    private val dataSource: RemoteContactsDataSource,
    private val converter: ContactEventConverter,
    private val sorter: ContactEventsSorter
) {

    fun fetchContactTasks(request: ContactPageRequest): Single<SingleResponse<ArrayList<CalendarItem>>> {
        // A null or empty contactId both mean "all of the user's tasks".
        val events = if (request.contactId.isNullOrEmpty()) {
            dataSource.fetchContactStatus(request).map { it.pagination to it.data.events }
        } else {
            dataSource.fetchContactList(request).map { it.pagination to it.data }
        }
        return events.map { (pagination, list) ->
            val today = LocalDate.now()
            SingleResponse<ArrayList<CalendarItem>>().apply {
                // Sorting happens after conversion because the sorter orders by the group the
                // converter assigned.
                data = sorter(ArrayList(list.map { converter(it, today) }))
                this.pagination = pagination
            }
        }
    }
}
