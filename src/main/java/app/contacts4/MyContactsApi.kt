/*
 * Declares the Retrofit endpoints for contacts and their tasks and events, each returning an
 * RxJava Single. Paths are relative and resolve against the Retrofit base URL, and Retrofit
 * URL-encodes path values before substituting them. Contact create, read, update and delete use
 * api/MyContacts with POST, GET, PUT and DELETE; task and event calls mix query maps, JSON bodies
 * and path ids, and path casing is sent exactly as written.
 */
package app.contacts4

import io.reactivex.Single

import java.util.ArrayList


import api.response.ErrorResponse
import api.response.SingleResponse

import app.contact.ContactActivity2
import app.contact.Contact
import app.contact.ContactEventList
import app.contact.ContactList
import app.contact.ContactPageRequest
import app.contact.Contact2
import app.contact.EventSearchFilter
import app.contact.EventSummary

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MyContactsApi {

    @GET("api/MyContacts")
    fun getContacts(
        @Query("currentPage") currentPage: Int,
        @Query("itemsOnPage") itemsOnPage: Int,
        @Query("filter") filter: String,
        @Query("sortBy") sortBy: Int,
        @Query("isSortDescending") isSortDescending: Boolean
    ): Single<SingleResponse<ContactList>>

    @POST("api/MyContacts")
    fun createContact(@Body createContactRequest: Contact2): Single<SingleResponse<Contact>>

    @GET("api/MyContacts/{contactId}")
    fun getContact(@Path("contactId") contactId: String): Single<SingleResponse<Contact>>

    @PUT("api/MyContacts/{contactId}")
    fun updateContact(
        @Path("contactId") contactId: String,
        @Body createContactRequest: Contact2
    ): Single<SingleResponse<Contact>>

    @DELETE("api/MyContacts/{contactId}")
    fun deleteContact(@Path("contactId") contactId: String): Single<ErrorResponse>

    /**
     * Every map entry becomes a query parameter; Retrofit rejects a null key or value.
     */
    @GET("api/myContacts/Tasks")
    fun getTasks(@QueryMap map: Map<String, String>): Single<SingleResponse<ContactEventList>>

    @PUT("api/MyContacts/v2/event")
    fun updateEvent(@Body request: EventSummary): Single<SingleResponse<ContactActivity2>>

    @POST("api/myContacts/v2/event")
    fun createEvent(@Body request: EventSummary): Single<SingleResponse<ContactActivity2>>

    /**
     * eventId is a Long and goes into the path as its decimal text.
     */
    @DELETE("api/myContacts/{contactId}/event/{eventId}")
    fun deleteEvent(@Path("contactId") contactId: String, @Path("eventId") eventId: Long): Single<ErrorResponse>

    @POST("api/myContacts/task/list/{contactId}")
    fun getContactTasks(
        @Body request: ContactPageRequest,
        @Path("contactId") contactId: String
    ): Single<SingleResponse<ArrayList<ContactActivity2>>>

    /**
     * The id is nullable here, but Retrofit throws at call time on a null path value;
     * ContactsRepository always passes a non-null String.
     */
    @POST("api/myContacts/v2/event/list/{contactId}")
    fun getContactEvents(
        @Path("contactId") contactId: String?,
        @Body request: EventSearchFilter
    ): Single<SingleResponse<ArrayList<ContactActivity2>>>
}
