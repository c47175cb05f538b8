/*
 * Pages through the user's group channel change logs, starting from the token or timestamp given
 * by tokenDataSource and passing each page to the listener. Each response's token becomes the
 * cursor for the next request, until the server reports no more pages or the sync leaves RUNNING.
 * A 400111 error clears the stored token and restarts from a fresh identifier, with at most three
 * such failures per run. The checkValid2 override runs on every loop pass through isActive, so a
 * missing token together with a non-positive timestamp also ends the loop.
 */
package app.changelog

import app.channel.query.GroupChannelChangeLogsParams
import app.chat4.SdkContext
import app.core2.Either
import app.core2.ApiResult
import app.core3.ChatSdk
import app.network.HttpMethod
import app.request.MyGroupChannelChangeLogsRequest
import app.sync.ChannelCommandHandler
import exception.SendbirdException as SdkException
import logging.LogTag
import logging.Logger
import app.chat7.ChangeLogsTokenProvider
import app.chat7.toIdentifier

internal class ChannelChangeLogsSync(
    context: SdkContext,
    channelManager: ChannelCommandHandler,
    private val params: GroupChannelChangeLogsParams,
    private val tokenDataSource: ChangeLogsTokenProvider,
) : BaseSync<ChannelChangeLogsResult>(context, channelManager) {

    /**
     * Requires a non-empty userId or a positive userNumericId; for example, userId "" with
     * userNumericId null becomes -1, which fails the check and throws 400111.
     */
    @Throws(SdkException::class)
    override fun checkValid2() {
        super.checkValid2()
        Logger.dev(">> ChannelChangeLogsSync::checkValid()")
        val token: String? = tokenDataSource.userId
        // the default timestamp is only consulted when there is no token
        if (token.isNullOrEmpty() && (tokenDataSource.userNumericId ?: -1) <= 0) {
            Logger.dev("token is null or empty (${tokenDataSource.userId}) and defaultTimestamp is less than 0 (${tokenDataSource.userNumericId}).")
            throw SdkException(
                "Invalid token and ts",
                400111
            )
        }
    }

    override val logTag: String
        get() = ChannelChangeLogsSync::class.simpleName ?: ""

    var isExplicitRequest: Boolean = true
    var hasMore: Boolean = false
    /**
     * Counts the 400111 failures in one run; a successful page does not reset it.
     */
    private var retryCount = 0

    override fun toString(): String {
        return "ChannelChangeLogsSync(params=$params, tokenDataSource=$tokenDataSource) ${super.toString()}"
    }

    /**
     * Locks on this instance, not on BaseSync's lock, so concurrent runs wait for each other while
     * dispose can still change the state.
     */
    @Synchronized
    @Throws(SdkException::class)
    override fun run2(resultListener: ResultListener<ChannelChangeLogsResult>?) {
        retryCount = 0

        Logger.dev(">> ChannelChangeLogsSync::run()")
        changeLifeCycle(LifeCycle.RUNNING)
        // A null identifier returns before the try block, so the finally does not run and the
        // state stays RUNNING.
        var tokenTimestamp = tokenDataSource.toIdentifier() ?: return
        var hasMore = true
        try {
            while (hasMore && isActive()) {
                Logger.dev("retryCount: ${this.retryCount}")
                val result = try {
                    val fetched = fetchChangeLogs(tokenTimestamp)

                    val token = fetched.token
                    // Without a token there is no cursor for the next page, so paging ends
                    // whatever the server's hasMore says.
                    if (token.isNullOrEmpty()) {
                        Logger.debug(LogTag.CHANNEL_SYNC, "token is [$token]. turning off hasMore (actual ${fetched.hasMore}).")
                        hasMore = false
                    } else {
                        tokenTimestamp = Either.Left(token)
                        hasMore = fetched.hasMore
                    }
                    fetched
                } catch (e: Exception) {
                    Logger.dev("channel changelog api error with token: $e")
                    val ex = e as? SdkException
                    // For example, the first 400111 sets retryCount to 1 and retries, the second
                    // sets it to 2, and the third reaches 3 and rethrows; continue skips onNext
                    // for the failed page.
                    if (ex?.code == 400111) {
                        tokenDataSource.clear()
                        tokenTimestamp = tokenDataSource.toIdentifier() ?: throw e

                        retryCount += 1
                        if (retryCount >= 3) {
                            Logger.dev("exceeded max retry count.")
                            throw e
                        }
                        continue
                    } else {
                        // Any other error, including an InterruptedException from requestOrThrow,
                        // is wrapped and ends the run.
                        throw SdkException(e)
                    }
                }

                resultListener?.onNext(result)
            }
        } finally {
            // The local hasMore is false only after the last page, so a run ended by an exception
            // or a stop partway through paging finishes as DISPOSED.
            if (hasMore) {
                changeLifeCycle(LifeCycle.DISPOSED)
            } else {
                changeLifeCycle(LifeCycle.DONE)
            }
        }
        Logger.dev("retryCount: ${this.retryCount}")
    }

    @Throws(Exception::class)
    fun fetchChangeLogs(tokenTimestamp: Either<String, Long>): ChannelChangeLogsResult {
        Logger.dev("getMyGroupChannelChangeLogsBlocking(${tokenTimestamp})")
        val request = MyGroupChannelChangeLogsRequest(tokenTimestamp, params, ChatSdk.currentUser, HttpMethod.BACK_SYNC)
        request.explicitRequest = isExplicitRequest
        val response = requestOrThrow(request)
        return when (response) {
            is ApiResult.Success -> ChannelChangeLogsResult.fromJson(channelManager, response.value)
            is ApiResult.Failure -> throw response.error
        }
    }
}
