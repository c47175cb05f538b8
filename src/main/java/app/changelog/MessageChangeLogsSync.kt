/*
 * Pulls message change logs for one channel page by page and applies them to the local data
 * source. run2 starts from an identifier that is either a token or a timestamp. It fetches each
 * page, hands it to the listener, and continues by token while more pages exist and the sync is
 * active. A 400111 error clears the stored token and restarts from a fresh identifier a limited
 * number of times.
 */
package app.changelog

import app.channel.BaseChannel
import app.channel.query.MessageChangeLogsParams
import app.chat4.SdkContext
import app.core2.Either
import app.core2.ApiResult
import exception.SendbirdException as ChatException
import exception.InvalidArgumentException
import logging.Logger
import app.message.ReplyMode
import app.message2.MessagePayloadFilter
import app.network.HttpMethod
import app.request.ChangeLogsRequest
import app.sync.ChannelCommandHandler
import app.chat7.ChangeLogsTokenProvider
import app.chat7.toIdentifier

class MessageChangeLogsSync(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    val channel: BaseChannel,
    val params: MessageChangeLogsParams,
    val tokenDataSource: ChangeLogsTokenProvider,
) : BaseSync<MessageChangeLogsResult>(context, channelManager) {

    @Throws(ChatException::class)
    override fun checkValid2() {
        super.checkValid2()
        Logger.dev(">> MessageChangeLogsSync::checkValid()")
        if (tokenDataSource.userId.isNullOrEmpty()) {
            if ((tokenDataSource.userNumericId ?: -1L) <= 0L) {
                Logger.dev("token is null or empty (${tokenDataSource.userId}) and defaultTimestamp is less than 0 (${tokenDataSource.userNumericId}).")
                throw ChatException("Invalid token and ts", 400111)
            }
        }
    }

    override val logTag: String
        get() = MessageChangeLogsSync::class.simpleName.orEmpty()

    override fun toString(): String {
        return "MessageChangeLogsSync(channel=${channel.url}, params=$params, tokenDataSource=${tokenDataSource}) ${super.toString()}"
    }

    var retryCount: Int = 0

    @Synchronized
    @Throws(ChatException::class)
    override fun run2(listener: ResultListener<MessageChangeLogsResult>?) {
        // Reset on every run, so the retry limit applies per run.
        retryCount = 0
        Logger.dev(">> MessageChangeLogsSync::run() $this")
        changeLifeCycle(LifeCycle.RUNNING)

        // Without an identifier, run2 returns before the try block, so no page is fetched and the
        // finally block does not run.
        var m: Either<String, Long> = tokenDataSource.toIdentifier() ?: return
        var hasMore = true
        try {
            while (hasMore && isActive()) {
                Logger.dev("retryCount: $retryCount")

                // This exception is thrown outside the inner try, so it skips the retry handling
                // and leaves hasMore true.
                if (m is Either.Right && m.value < 0L) {
                    val e = InvalidArgumentException("ts should not be a negative value.")
                    Logger.warn(e.message)
                    throw e
                }

                var mRes: MessageChangeLogsResult
                try {
                    mRes = fetchChangeLogs(channel, m, params.messagePayloadFilter, params.replyType)
                    // After the first page, paging always continues by token; an empty token stops
                    // the loop even if the server reported more.
                    m = Either.Left(mRes.token)
                    if (mRes.token.isEmpty()) {
                        Logger.dev("token is [${mRes.token}]. turning off hasMore (actual ${mRes.hasMore}).")
                        hasMore = false
                    } else {
                        hasMore = mRes.hasMore
                    }
                } catch (e: Exception) {
                    Logger.dev("message changelog api error: $e")
                    // Errors other than 400111 end the run. For 400111, the first two failures set
                    // retryCount to 1 and 2 and retry from a fresh identifier; the third reaches 3
                    // and is rethrown.
                    if (e !is ChatException || e.code != 400111) {
                        throw ChatException(e)
                    } else {
                        tokenDataSource.clear()
                        m = tokenDataSource.toIdentifier() ?: throw e
                        if (++retryCount >= 3) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                        // continue skips onNext, so a failed page is never reported.
                        continue
                    }
                }
                listener?.onNext(mRes)
            }
        } finally {
            // If hasMore is still true, the loop was left early, by an error or by isActive
            // turning false, and the sync is DISPOSED; a fully drained log ends DONE.
            if (hasMore) {
                changeLifeCycle(LifeCycle.DISPOSED)
            } else {
                changeLifeCycle(LifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: $retryCount")
    }

    @Throws(Exception::class)
    fun fetchChangeLogs(
        channel: BaseChannel,
        tokenOrTimestamp: Either<String, Long>,
        messagePayloadFilter: MessagePayloadFilter,
        replyType: ReplyMode,
    ): MessageChangeLogsResult {
        val request = ChangeLogsRequest(
            channel is app.channel.OpenChannel,
            channel.url,
            tokenOrTimestamp,
            messagePayloadFilter,
            replyType,
            okHttpType = HttpMethod.BACK_SYNC,
        )
        return when (val response = requestOrThrow(request)) {
            is ApiResult.Failure -> throw response.error
            is ApiResult.Success -> MessageChangeLogsResult.create(context, channelManager, channel, response.value).also {
                channelManager.channelDataSource.updateMessages(channel, it.updatedMessages)
                // Updated messages are always written, but deletions apply only when the channel
                // isEnabledForMessages.
                if (channel.isEnabledForMessages()) {
                    channelManager.channelDataSource.deleteMessages(channel.url, it.deletedMessageIds)
                }
            }
        }
    }
}
