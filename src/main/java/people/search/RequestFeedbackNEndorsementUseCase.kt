/*
 * Posts a feedback-with-endorsement request and maps the service reply to a UI result. On success
 * the result is the reply itself, otherwise it is the reply's error message as text.
 */
package people.search

import api.response.ErrorResponse
import api.response.UiResult
import api.response.UiText
import com.zenvozo.people.api.data.models.AccountTypeInfo
import feedback2.FeedbackService
import logging.AppLogger

class RequestFeedbackNEndorsementUseCase(private val peopleDataSourceV2: FeedbackService) {

    suspend fun execute(feedbackNEndorsementRequest: AccountTypeInfo): UiResult<ErrorResponse> {
        // This call sits outside the try, so any exception it throws reaches the caller instead of
        // the catch below.
        val result = peopleDataSourceV2.postFeedbackWithEndorsement(feedbackNEndorsementRequest)
        return try {
            // Success only when the error code is 0 and the error message is empty.
            if (result.errorCode == 0 && result.errorMessage == "") {
                UiResult.WithData(result)
            } else {
                UiResult.WithText(UiText.DynamicString(result.errorMessage))
            }
        } catch (throwable: Throwable) {
            AppLogger.d(throwable)
            // A null message becomes the text "null".
            UiResult.WithText(UiText.DynamicString(throwable.message.toString()))
        }
    }
}
