/*
 * Reads upload queue status and paged upload history through RxJava, while deletion and clearing
 * are suspend calls.
 */
package app.diamonds.repository

import api.response.SingleResponse
import com.zenvozo.diamonds.api.data.models.QueueStatus
import com.zenvozo.diamonds.api.data.models.UploadHistory
import com.zenvozo.diamonds.api.data.models.PageRequest
import io.reactivex.Single

interface UploadHistoryApi {
    fun getUploadStatuses(): Single<SingleResponse<QueueStatus>>
    fun getUploadHistory(uploadHistoryRequest: PageRequest): Single<SingleResponse<UploadHistory>>
    /**
     * These suspend calls return Unit, so failure can only surface as a thrown exception.
     */
    suspend fun deleteUploads(diamondsIds: List<Int>): Unit
    suspend fun clearHistory(): Unit
}
