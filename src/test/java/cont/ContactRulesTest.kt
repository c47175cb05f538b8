/*
 * Exercises the contact logic directly, without screens. It covers the converter that turns a raw
 * event into a calendar item with a group, the sorter that orders those items, the preset reminder
 * dates and their labels, and the repository's contacts cache. The converter and sorter are plain
 * callables, given fixed events and today's date. The cache test observes the repository's live
 * data while paged queries and a delete run on the io scheduler, and waits for the list each step
 * should leave.
 */
package cont

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.contact.CalendarItem
import app.contact.ContactActivity2
import app.contact.ContactsQuery
import app.contacts.di.ContactsModule
import app.contacts.domain.ContactEventConverter
import app.contacts.domain.ContactEventsSorter
import com.google.gson.Gson
import com.zenvozo.contacts.impl.event.add.ReminderDate
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendServer
import stubs.backend.MyContactsApiStandIn
import java.util.Calendar
import java.util.Date

/** The rules the contact screens rest on: task groups and their order, reminder dates, the contacts cache. */
@RunWith(RobolectricTestRunner::class)
class ContactRulesTest {

    /**
     * Used to sign in, to build the repository and to read reminder labels.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = signedInStandIn(context)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds a reminder-type event with the given id, status and reminder date; every other field
     * is fixed.
     */
    private fun task(id: Long, status: String, reminder: Date?) =
        ContactActivity2(id, "7", "reminder", "t$id", "Task", reminder, null, true, status, "Ann Smith", "ann@acme.test")

    /**
     * The current date and time shifted by whole days in the default calendar; negative values go
     * back.
     */
    private fun daysFromNow(days: Int): Date = Calendar.getInstance().apply { add(Calendar.DATE, days) }.time

    @Test
    fun tasksAreGroupedByStatusAndDateAndSortedByGroup() {
        // The converter takes a Gson, used for messages that carry JSON, as the shared-event test
        // shows.
        val convert = ContactEventConverter(Gson())
        val today = LocalDate.now()
        // A to-do task whose reminder is four days before today falls in the overdue group with
        // overdueDays 4.
        val overdue = convert(task(1, "to-do", daysFromNow(-4)), today)
        val dueToday = convert(task(2, "to-do", Date()), today)
        val upcoming = convert(task(3, "to-do", daysFromNow(2)), today)
        // Done and cancelled tasks are grouped by status, whatever their date: the done one lies
        // ten days back yet is not overdue.
        val done = convert(task(4, "done", daysFromNow(-10)), today)
        val cancelled = convert(task(5, "canceled", daysFromNow(5)), today)

        assertEquals(CalendarItem.GROUP_OVERDUE, overdue.group)
        assertEquals(4, overdue.overdueDays)
        assertEquals(CalendarItem.GROUP_DUE_TODAY, dueToday.group)
        assertEquals(CalendarItem.GROUP_UPCOMING, upcoming.group)
        // An upcoming task counts zero overdue days.
        assertEquals(0, upcoming.overdueDays)
        assertEquals(CalendarItem.GROUP_DONE, done.group)
        assertEquals(CalendarItem.GROUP_CANCELLED, cancelled.group)

        // Given in scrambled order, the sorter must return upcoming, due today, overdue, done,
        // cancelled, seen as ids 3, 2, 1, 4, 5.
        val sorted = ContactEventsSorter()(arrayListOf(cancelled, done, overdue, upcoming, dueToday))
        assertEquals(listOf(3L, 2L, 1L, 4L, 5L), sorted.map { it.event.eventId })
    }

    @Test
    fun aSharedEventCarriesTheSharedItemFromItsMessage() {
        // The message holds JSON naming the share type and item id, which the converter parses
        // into shareData.
        val shared = ContactActivity2(9, "7", "shared", "{\"shareType\":\"JewelryListing\",\"itemId\":4411}", "Shared",
            null, Date(), false, null, "Ann Smith", "ann@acme.test")
        val item = ContactEventConverter(Gson())(shared, LocalDate.now())
        assertEquals("JewelryListing", item.shareData!!.shareType)
        assertEquals(4411L, item.shareData!!.itemId)
        // A shared event is not counted as a task.
        assertEquals(false, item.isTask)
    }

    @Test
    fun presetReminderDatesCountFromNowAndUnknownLabelsAreACustomDate() {
        // Presets count from today: tomorrow is today plus one day, then come a week and a month;
        // the custom date has no preset, so getDateFor returns null.
        val tomorrow = ReminderDate.getDateFor(ReminderDate.TOMORROW)!!
        assertEquals(LocalDate.now().plusDays(1), LocalDate.fromDateFields(tomorrow))
        assertEquals(LocalDate.now().plusWeeks(1), LocalDate.fromDateFields(ReminderDate.getDateFor(ReminderDate.IN_WEEK)!!))
        assertEquals(LocalDate.now().plusMonths(1), LocalDate.fromDateFields(ReminderDate.getDateFor(ReminderDate.IN_MONTH)!!))
        assertNull(ReminderDate.getDateFor(ReminderDate.CUSTOM_DATE))
        // fromLabel maps a preset's displayed text back to its value, and any other text to the
        // custom date.
        assertEquals(ReminderDate.IN_3_DAYS, ReminderDate.fromLabel(context, "In 3 days"))
        assertEquals(ReminderDate.CUSTOM_DATE, ReminderDate.fromLabel(context, "next Friday"))
    }

    @Test
    fun aFirstPageReplacesTheCachedContactsALaterPageAddsToThemAndADeleteRemovesOne() {
        val member = server.accounts().first { it.email == "member@example.test" }
        val api = server.api(MyContactsApiStandIn::class.java)
        (1..3).forEach { api.addContact(member, "Name$it", "Last$it", "c$it@trade.test", "Co $it") }
        // The repository gets the app context; each change to its live list is recorded in seen as
        // first names.
        val repository = ContactsModule.provideContactsRepository(context)
        val cached = repository.getAll()
        val seen = mutableListOf<List<String>>()
        // observeForever needs no lifecycle owner; values arrive through the main looper, which
        // waitUntil runs.
        cached.observeForever { seen += it.map { c -> c.firstName.orEmpty() } }

        // blockingGet waits for the request and its write to the cache, but the live data update
        // still needs the main looper, hence the waits.
        repository.findContacts(ContactsQuery(currentPage = 1, itemsOnPage = 2)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        // Page 1 with two items per page replaces the cache with the first two contacts.
        waitUntil("page 1") { seen.lastOrNull() == listOf("Name1", "Name2") }
        repository.findContacts(ContactsQuery(currentPage = 2, itemsOnPage = 2)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        // Page 2 appends the third, giving three names.
        waitUntil("page 2") { seen.lastOrNull() == listOf("Name1", "Name2", "Name3") }
        // A new search starts again from its first page.
        repository.findContacts(ContactsQuery(currentPage = 1, itemsOnPage = 2, filter = "name3")).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        // A page-1 search replaces the cache, leaving only the matching contact.
        waitUntil("the search") { seen.lastOrNull() == listOf("Name3") }

        val id = api.contactsOf(member).first { it.firstName == "Name3" }.id
        // Deleting removes the contact from the cache, which held only it, so the observed list
        // becomes empty.
        repository.deleteContact(id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet()
        waitUntil("the deletion") { seen.lastOrNull() == emptyList<String>() }
        // The server keeps the other two contacts, in order.
        assertEquals(listOf("Name1", "Name2"), api.contactsOf(member).map { it.firstName })
    }
}
