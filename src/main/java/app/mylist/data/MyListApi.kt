/*
 * Retrofit declaration of the shared-list endpoints under mylist/api/MyLists, each returning an
 * RxJava Single of the decoded response. Path placeholders are filled from @Path arguments and
 * @Query arguments are appended to the URL; some calls answer with a SingleResponse wrapper and
 * others only with ErrorResponse.
 */
package app.mylist.data

import api.response.ErrorResponse
import api.response.SingleResponse
import app.lists.CollaboratorsResult
import app.lists.ItemsResult
import app.lists.ListInvite
import app.lists.ListItemType
import app.lists.ListTitle
import app.lists.MemberIdsRequest
import app.lists.MyListsResult
import app.lists.SharedList
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface MyListApi {

    /**
     * Retrofit adds one roles pair per list element, and it leaves a null roles or title out of
     * the URL, so both filters are optional.
     */
    @GET("mylist/api/MyLists")
    fun getLists(
        @Query("currentPage") pageNumber: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("sortBy") sortBy: String,
        @Query("sortOrder") sortOrder: String,
        @Query("roles") roles: List<String>?,
        @Query("title") searchText: String?
    ): Single<SingleResponse<MyListsResult>>

    /**
     * This posts to the V2 path and answers only with an ErrorResponse, not with the created list.
     */
    @POST("mylist/api/MyLists/V2")
    fun createList(@Body request: ListTitle): Single<ErrorResponse>

    @GET("mylist/api/MyLists/{listId}")
    fun getList(@Path("listId") listId: String): Single<SingleResponse<SharedList>>

    /**
     * Unlike getLists, where they are strings, sortBy and sortOrder here are Int.
     */
    @GET("mylist/api/MyLists/{listId}/collaborators")
    fun getCollaborators(
        @Path("listId") listId: String,
        @Query("currentPage") currentPage: Int,
        @Query("itemsPerPage") itemsPerPage: Int,
        @Query("sortBy") sortBy: Int,
        @Query("sortOrder") sortOrder: Int
    ): Single<SingleResponse<CollaboratorsResult>>

    /**
     * The answer wraps a MemberIdsRequest in a SingleResponse.
     */
    @POST("mylist/api/MyLists/{listId}/collaborators")
    fun addCollaborators(
        @Path("listId") listId: String,
        @Body collaborators: List<ListInvite>
    ): Single<SingleResponse<MemberIdsRequest>>

    /**
     * The new title is sent as the whole request body, not as a field of an object.
     */
    @PUT("mylist/api/MyLists/{listId}/title")
    fun updateTitle(
        @Path("listId") listId: String,
        @Body newTitle: String
    ): Single<ErrorResponse>

    /**
     * This is the only call that takes listId as an Int, and its path has an extra diamond segment
     * before the id.
     */
    @DELETE("mylist/api/MyLists/diamond/{listId}")
    fun deleteList(@Path("listId") listId: Int): Single<ErrorResponse>

    @POST("mylist/api/MyLists/{listId}/items")
    fun addItems(
        @Path("listId") listId: String,
        @Body items: List<ListItemType>
    ): Single<ErrorResponse>

    @GET("mylist/api/MyLists/{listId}/items")
    fun getItems(
        @Path("listId") listId: String,
        @Query("currentPage") currentPage: Int,
        @Query("itemsPerPage") itemsPerPage: Int
    ): Single<SingleResponse<ItemsResult>>

    /**
     * The item's type goes into the path next to its id, so both are needed to remove an item.
     */
    @DELETE("mylist/api/MyLists/{listId}/items/{itemId}/type/{itemType}")
    fun removeItem(
        @Path("listId") listId: String,
        @Path("itemId") itemId: Long,
        @Path("itemType") itemType: String
    ): Single<ErrorResponse>

    @DELETE("mylist/api/MyLists/{listId}/collaborators/{collaboratorId}")
    fun removeCollaborator(
        @Path("listId") listId: String,
        @Path("collaboratorId") collaboratorId: Long
    ): Single<ErrorResponse>
}
