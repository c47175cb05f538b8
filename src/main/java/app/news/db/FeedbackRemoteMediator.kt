/*
 * Fills the local feedback table from the remote feedback service, one page per load, for the
 * paging library. Each load chooses a page number, taken from a fixed start on refresh or from the
 * stored "feedback_key" row on append. It then fetches that page. In one transaction it records
 * the next page and whether more exist, and inserts the received feedback.
 */
package app.news.db

import androidx.paging.LoadType
import androidx.paging.PagingState
import androidx.paging.RemoteMediator
import androidx.room.withTransaction
import com.zenvozo.people.api.data.local.PeopleDatabase
import com.zenvozo.people.api.data.models.AccountPage
import com.zenvozo.people.api.data.models.Feedback
import feedback2.FeedbackService
import java.io.IOException
import retrofit2.HttpException

/**
 * Page requested on every refresh; append pages come from the stored key row.
 */
private const val STARTING_PAGE = 1

@OptIn(androidx.paging.ExperimentalPagingApi::class)
class FeedbackRemoteMediator(
    private val request: AccountPage,
    private val feedbackDatabase: PeopleDatabase,
    private val peopleDataSourceV2: FeedbackService,

    ) : RemoteMediator<Int, Feedback>() {
    private val feedbackDao = feedbackDatabase.feedbackDao()
    private val remoteKeyDao = feedbackDatabase.profileDao()

    /*
    * Always triggers a remote refresh when paging starts
    * */
    override suspend fun initialize(): InitializeAction {
        return InitializeAction.LAUNCH_INITIAL_REFRESH
    }

    override suspend fun load(
        loadType: LoadType,
        state: PagingState<Int, Feedback>
    ): MediatorResult {
        return try {

            val loadKey = when (loadType) {
                LoadType.REFRESH -> STARTING_PAGE
                // Feedback is only extended at the end, so prepend always reports its end as
                // reached.
                LoadType.PREPEND -> return MediatorResult.Success(endOfPaginationReached = true)
                LoadType.APPEND -> {
                    feedbackDatabase.withTransaction {
                        // The stored row carries the page to request next and the more-pages flag
                        // saved by the previous successful load.
                        remoteKeyDao.getByLabel("feedback_key")
                    }.let {
                        if (!it.hasMore) {
                            return MediatorResult.Success(endOfPaginationReached = true)
                        }
                        it.pageNumber
                    }
                }
            }
            // The page number is written into the request object held by this mediator, so each
            // load changes it before the fetch.
            request.pageNumber = loadKey
            val response = peopleDataSourceV2.fetchReceivedFeedback(request)
            // A response without pagination counts as having no more pages.
            val hasMore = response.pagination?.hasMore() ?: false
            // Stores the page after the one returned: currentPage 3 gives 4, and with no
            // pagination a refresh of page 1 gives 2.
            val pageNumber = (response.pagination?.currentPage ?: loadKey) + 1

            feedbackDatabase.withTransaction {
                // Clearing happens only after a successful fetch and in the same transaction as
                // the new writes, so a failed fetch leaves the old rows and key in place.
                if (loadType == LoadType.REFRESH) {
                    feedbackDao.clearAll()
                    remoteKeyDao.deleteByLabel("feedback_key")
                }
                with(remoteKeyDao) {
                    insert(
                        RemoteKey(
                            "feedback_key",
                            pageNumber,
                            hasMore
                        )
                    )
                }
                feedbackDao.insertAll(response.data.receivedFeedbacks)
            }
            MediatorResult.Success(endOfPaginationReached = !hasMore)
        } catch (e: IOException) {
            MediatorResult.Error(e)
        } catch (e: HttpException) {
            MediatorResult.Error(e)
        }
    }

    companion object
}
