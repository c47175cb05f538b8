/*
 * Local side of the people data, implementing FeedbackSubmitApi over a Room-style DAO,
 * SharedPreferences and PersonCache files. Most query methods return Singles or a Completable that
 * never emit, complete or fail, so merging one with a network call leaves the outcome to the
 * network. Contacts are stored as Gson JSON under K_FEEDBACK by onFeedbackLoaded and read back by
 * getContactMembers. Company details are written by onAccountLoaded and read by getCompanyDetails2
 * under a "CompanyDetails_" plus account id key. Saved feedback goes to the DAO.
 */
package feedback2

import android.content.Context
import android.content.SharedPreferences
import api.response.SingleResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zenvozo.people.api.data.local.PeopleDatabase
import com.zenvozo.people.api.data.models.AccountInfo
import com.zenvozo.people.api.data.models.AccountsResponse
import com.zenvozo.people.api.data.models.CompanyDetailsResponse
import com.zenvozo.people.api.data.models.Feedback
import com.zenvozo.people.api.data.models.ContactsResponse
import com.zenvozo.people.api.data.models.MemberSearchRequest
import com.zenvozo.people.api.data.models.MembersPageData
import com.zenvozo.people.api.data.models.ActiveStatusResponse
import com.zenvozo.people.api.data.models.RatingsResponse
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.MultipartBody
import people.cache.PersonCache

internal class PeopleLocalStoreImpl(
    peopleDatabase: PeopleDatabase,
    val preferences: SharedPreferences,
    val context: Context,
    val gson: Gson
) : FeedbackSubmitApi {
    /**
     * Used only by saveFeedback.
     */
    val peopleDao = peopleDatabase.feedbackDao()

    /**
     * A subscriber here waits forever; the other never() stubs below behave the same way.
     */
    override fun uploadMemberBitmap(memberId: String?, bitmap: MultipartBody.Part?): Completable {
        return Completable.never()
    }

    override fun searchMembers(term: String, showAll: Boolean): Single<List<AccountInfo>> {
        return Single.never()
    }

    override fun getContact(contactId: String): Single<SingleResponse<ActiveStatusResponse>> {
        return Single.never()
    }

    override fun searchCompanies(term: String): Single<SingleResponse<AccountsResponse>> {
        return Single.never()
    }

    override suspend fun saveFeedback(feedback: Feedback) {
        peopleDao.insert(feedback)
    }

    override fun getAccount(accountId: String): Single<SingleResponse<RatingsResponse>> {
        return Single.never()
    }

    /**
     * This replaces any earlier cached value. apply() updates the in-memory preferences at once
     * and writes to disk in the background, so a read right after this sees the new JSON.
     */
    override fun onFeedbackLoaded(memberContactShortInfoResponseBaseResponse: SingleResponse<ContactsResponse>) {
        preferences.edit().putString(K_FEEDBACK, gson.toJson(memberContactShortInfoResponseBaseResponse)).apply()
    }

    /**
     * The key comes from the response's own account id. A null companyDetails or id makes the key
     * end in "null".
     */
    override fun onAccountLoaded(companyDetails: SingleResponse<CompanyDetailsResponse>) {
        PersonCache(
            context,
            "CompanyDetails_${companyDetails.data.companyDetails?.accountID}"
        ).put(companyDetails)
    }

    override fun searchMembersPage(
        request: MemberSearchRequest
    ): Single<SingleResponse<MembersPageData>> {
        return Single.never()
    }

    override fun getContactMembers(): Single<SingleResponse<ContactsResponse>> {
        // Deferred so the preference is read at subscription time. A missing entry yields an
        // error, which a merge that delays errors holds until the remote source has answered.
        return Single.defer {
            // A TypeToken is passed because the generic type is erased at runtime. Without it,
            // Gson would not know to build ContactsResponse inside SingleResponse.
            preferences.getString(K_FEEDBACK, null)
                ?.let { Single.just<SingleResponse<ContactsResponse>>(gson.fromJson(it, ContactMembersTypeToken().type)) }
                ?: Single.error(NoSuchElementException("No contacts are cached"))

        }
    }

    override fun getCompanyDetails2(accountId: String): Single<SingleResponse<CompanyDetailsResponse>> {
        // The file is read at subscription time. A missing file yields an empty SingleResponse
        // rather than an error, so callers have to check data for null.
        return Single.fromCallable {
            PersonCache(context, "CompanyDetails_$accountId").readFromFile()
                ?: SingleResponse()

        }
    }

    /**
     * Subclassing TypeToken keeps the full generic type.
     */
    class ContactMembersTypeToken : TypeToken<SingleResponse<ContactsResponse>>()

    companion object {
        /**
         * This one key joins the write in onFeedbackLoaded to the read in getContactMembers.
         */
        const val K_FEEDBACK = "ContactMembersId"
    }
}
