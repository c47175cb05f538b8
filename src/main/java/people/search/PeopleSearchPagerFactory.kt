/*
 * Creates a Paging flow for one people search: the request, database and service go to
 * FeedbackRemoteMediator, while items are paged from the DAO's paging source.
 */
package people.search

import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.news.db.FeedbackRemoteMediator
import com.zenvozo.people.api.data.local.PeopleDatabase
import com.zenvozo.people.api.data.models.AccountPage
import feedback2.FeedbackService

@OptIn(ExperimentalPagingApi::class)
class PeopleSearchPagerFactory(
    private val peopleDataSource: FeedbackService,
    private val feedbackDatabase: PeopleDatabase
){
    /**
     * Prefetch is half a page by integer division, e.g. 20 records per page gives a prefetch
     * distance of 10.
     */
    fun search(searchRequest: AccountPage)
    = Pager(
        config = PagingConfig(
            pageSize = searchRequest.recordsPerPage,
           prefetchDistance = searchRequest.recordsPerPage / 2
        ),
        remoteMediator = FeedbackRemoteMediator(
            request = searchRequest,
            feedbackDatabase = feedbackDatabase,
            peopleDataSourceV2 = peopleDataSource
        ),
        pagingSourceFactory = {
            feedbackDatabase.feedbackDao().pagingSource()
        }
    ).flow
}
