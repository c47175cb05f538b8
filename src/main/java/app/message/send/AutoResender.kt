/*
 * Holds pending messages in a FIFO queue and resends them from the head, one job at a time, while
 * the connection is marked online. enqueueMessage adds a PENDING message once per requestId and
 * starts a job if online; onConnected sets the flag and starts one; onDisconnected and clearAll
 * cancel every recorded job. Each job resolves the head's channel from the cache or, when it is
 * missing or dirty, from the API, waits for the send and maps the outcome to a ResendResult.
 * Success or a non-resendable failure drops the head and starts the next job; a deleted channel
 * drops all its queued messages; a resendable failure stops the chain until the next connect or
 * enqueue.
 */
package app.message.send

import app.channel.BaseChannel
import app.channel.ChannelType
import app.channel.request.ChannelUrlRequest
import exception.SendbirdException as ChatException
import exception.InvalidArgumentException
import exception.NetworkException
import app.groupchannel.GroupChannelParams
import com.google.gson.JsonObject
import app.message.BaseMessage
import app.message.SendStatus
import app.openchannel.OpenChannelParams
import app.sync.ChannelCommandHandler
import app.core2.ExecutorFactory
import app.core2.ApiResult as Response
import app.core2.submitSafely
import logging.LogTag.AUTO_RESENDER
import logging.Logger
import java.util.concurrent.Future
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicReference

internal class AutoResender(private val channelManager: ChannelCommandHandler) {
    /**
     * The head is the message being worked on; it stays queued until a result removes it, so a
     * cancelled job leaves it for the next attempt.
     */
    private val pendingQueue = LinkedBlockingQueue<BaseMessage>()
    /**
     * Futures of submitted jobs, kept only so they can be cancelled; entries are not removed when
     * a job ends, just cleared by clearAll and onDisconnected.
     */
    private val resendJobs = mutableListOf<Future<*>?>()
    private val executor = ExecutorFactory.newSinglePool("at-res")
    /**
     * Read without the lock by enqueueMessage and resendHead, so a job that has already started
     * still checks it before resending.
     */
    private val online = AtomicReference(false)

    /**
     * Outcome of one resend attempt; resendHead turns each subclass into a different queue action.
     */
    sealed class ResendResult {
        class Succeeded(val message: BaseMessage) : ResendResult() {
            override fun toString(): String {
                return "Succeeded(message=${message.describe()})"
            }
        }

        class AutoResendableFailed(val message: BaseMessage, val e: ChatException) : ResendResult() {
            override fun toString(): String {
                return "AutoResendableFailed(message=${message.describe()}, e=$e)"
            }
        }

        class NonAutoResendableFailed(val message: BaseMessage?, val e: ChatException) : ResendResult() {
            override fun toString(): String {
                return "NonAutoResendableFailed(message=${message?.describe()}, e=$e)"
            }
        }

        // failOnGetChannel is true when the channel could not be fetched and false when the send
        // failed with a code in ResendableErrorCodes.
        data class ChannelDeleted(val failOnGetChannel: Boolean) : ResendResult()
    }

    /**
     * Interrupts running jobs, hands the queued messages to prepareAutoResend, broadcasts each
     * returned message as upserted and then empties the queue; the online flag is left as it is.
     */
    @Synchronized
    internal fun clearAll() {
        Logger.debug(AUTO_RESENDER, "clearAll")
        resendJobs.forEach {
            it?.cancel(true)
        }

        resendJobs.clear()

        // The snapshot is taken before pendingQueue.clear, so every message still queued is handed
        // back.
        channelManager.channelDataSource.prepareAutoResend(pendingQueue.toList()).let {
            channelManager.broadcastInternal {
                it.forEach { message -> onMessageUpserted(message) }
            }
        }

        pendingQueue.clear()
    }

    /**
     * Maps a send outcome to what the queue does next; a null channel means it could not be
     * fetched, which counts as deleted, but a fetch that failed on the network leaves the message
     * queued.
     */
    fun resend(message: BaseMessage): ResendResult {
        // A network failure keeps the message queued as AutoResendableFailed, while a null channel
        // ends as ChannelDeleted(true).
        val channel = try {
            fetchChannel(message)
        } catch (e: NetworkException) {
            return ResendResult.AutoResendableFailed(message, e)
        } ?: return ResendResult.ChannelDeleted(true)

        // The order of the when branches matters: a null message is checked first and relies on an
        // error coming with it, and the error-code check runs before isAutoResendable, so a
        // message with code 900020 gives ChannelDeleted(false) even if it could be auto-resent.
        val (resultMsg, e) = channel.awaitMessage(message)
        Logger.debug(AUTO_RESENDER, "resend result status:${resultMsg?.sendingStatus}, e:$e")

        return when {
            resultMsg == null -> ResendResult.NonAutoResendableFailed(null, e!!)
            e == null -> ResendResult.Succeeded(resultMsg)
            resultMsg.errorCode in ResendableErrorCodes.errorCodes -> ResendResult.ChannelDeleted(false)
            resultMsg.isAutoResendable() -> ResendResult.AutoResendableFailed(resultMsg, e)
            else -> ResendResult.NonAutoResendableFailed(resultMsg, e)
        }
    }

    /**
     * Uses the cached channel when it is a clean BaseChannel, otherwise asks the API; an empty URL
     * or any failure that is neither a network error nor an interrupt yields null.
     */
    private fun fetchChannel(message: BaseMessage): BaseChannel? = try {
        val type = message.channelType
        val url = message.channelUrl
        // The thrown exception is caught by this function's own catch and turned into null.
        if (url.isEmpty()) {
            throw InvalidArgumentException("channelUrl shouldn't be empty.").also {
                Logger.w(it.message)
            }
        }
        var channel = channelManager.channelDataSource.getChannel(url)
        // A cached value that is not a BaseChannel, or one marked dirty, forces a remote fetch.
        val needsInvalidateCache = channel !is BaseChannel || channel.isDirty
        if (!needsInvalidateCache) {
            Logger.dev("fetching channel from cache: ${(channel as BaseChannel).url}")
        } else {
            // Each channel type needs its own request object; because the when is an expression it
            // must cover every ChannelType.
            val params = when (type) {
                ChannelType.OPEN -> OpenChannelParams(url, true)
                ChannelType.GROUP -> ChannelUrlRequest(url, true)
                ChannelType.FEED -> GroupChannelParams(url, true)
            }
            Logger.dev("fetching channel from api: $url")
            val queue = channelManager.requestQueue
            // get() blocks the job thread until the response arrives; cancel(true) interrupts this
            // wait, and the catch rethrows the InterruptedException.
            when (val response = queue.requestAsync(params).get()) {
                is Response.Success<*> -> {
                    Logger.dev("return from remote")
                    // The fetched JSON replaces any dirty cached channel.
                    channel = channelManager.channelDataSource.createChannel(
                        type,
                        response.value as JsonObject,
                        false,
                        true
                    ) as BaseChannel
                }
                is Response.Failure -> {
                    // On remote failure a dirty cached channel is still used; with no cached
                    // channel the error is thrown and caught below, giving null unless it is a
                    // network failure.
                    channel.let { cachedChannel ->
                        if (cachedChannel is BaseChannel) {
                            Logger.dev("remote failed. return dirty cache ${cachedChannel.url}")
                        } else {
                            throw response.error
                        }
                    }
                }
            }
        }

        channel as? BaseChannel
    } catch (e: Exception) {
        // A network failure, or a disconnect interrupting the wait, says nothing of the channel:
        // it is thrown on, and the message stays queued.
        if (e is NetworkException || e is InterruptedException) throw e
        null
    }

    /**
     * Adds stored pending messages without checking requestIds or starting a job; they are sent
     * once the next scheduleResend runs.
     */
    fun loadPendingMessages() {
        pendingQueue.addAll(channelManager.channelDataSource.getPendingMessages())
    }

    @Synchronized
    fun onConnected() {
        Logger.debug(AUTO_RESENDER, "onConnected")
        // The flag is set before scheduling so the new job does not return at its online check.
        online.set(true)
        scheduleResend()
    }

    /**
     * Only jobs are cancelled; the queue is kept so the head is retried after the next
     * onConnected.
     */
    @Synchronized
    fun onDisconnected() {
        Logger.debug(AUTO_RESENDER, "onDisconnected")
        online.set(false)
        resendJobs.forEach { job ->
            job?.cancel(true)
        }
        resendJobs.clear()
    }

    /**
     * Returns false for a non-PENDING message and true both when it is newly queued and when a
     * message with the same requestId is already queued, in which case nothing changes.
     */
    fun enqueueMessage(channel: BaseChannel, message: BaseMessage): Boolean {
        if (message.sendingStatus != SendStatus.PENDING) {
            return false
        }

        if (pendingQueue.any { it.requestId == message.requestId }) {
            return true
        }

        message.autoResendRegistered = true
        message.sendingStatus = SendStatus.PENDING
        // Listeners see the message flagged for auto-resend before it enters the queue.
        channelManager.channelDataSource.notifyMessagesUpdated(channel, listOf(message))

        Logger.debug(AUTO_RESENDER, "register new message")
        pendingQueue.add(message)

        // While offline the message waits for onConnected to start a job.
        if (online.get()) {
            scheduleResend()
        }

        return true
    }

    /**
     * Each call submits one resendHead job and records its future; a null result from submitSafely
     * is not recorded.
     */
    @Synchronized
    private fun scheduleResend() {
        Logger.debug(AUTO_RESENDER, "resendHeadAndRepeat called [queue : ${pendingQueue.size}]")
        executor.submitSafely {
            resendHead()
        }?.apply {
            resendJobs.add(this)
        }
    }

    /**
     * peek rather than poll keeps the head queued until the result says what to do with it.
     */
    private fun AutoResender.resendHead() {
        val head = pendingQueue.peek()

        // An empty queue or an offline state ends the chain without scheduling another job.
        if (head == null || !online.get()) {
            return
        }

        val resendResult: ResendResult = resend(head)
        Logger.debug(AUTO_RESENDER, "auto resend result : $resendResult")
        when (resendResult) {
            is ResendResult.Succeeded, is ResendResult.NonAutoResendableFailed -> {
                // Only now is the resent head removed, after which the next job takes the new
                // head.
                pendingQueue.poll()
                scheduleResend()
            }
            is ResendResult.ChannelDeleted -> {
                channelManager.channelDataSource.deleteChannelLocally(head.channelUrl)
                // Removes the head and every other queued message for the same channel URL.
                pendingQueue.removeAll { it.channelUrl == head.channelUrl }
                scheduleResend()
            }
            is ResendResult.AutoResendableFailed -> Unit
        }
    }
}
