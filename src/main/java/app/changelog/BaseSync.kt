/*
 * Base for a blocking sync job that moves through CREATED, RUNNING, DONE and DISPOSED, and sends
 * its API calls through the context's request queue. The lifecycle and the in-flight future are
 * shared between the sync thread and whoever calls dispose, and changeLifeCycle makes DONE and
 * DISPOSED final. requestOrThrow checks the state before it submits and again after the response
 * arrives, so a dispose during a request cancels the future and any late response is dropped.
 */
package app.changelog

import api.ApiRequest
import app.chat4.SdkContext
import app.core2.ApiResult
import app.sync.ChannelCommandHandler
import exception.SendbirdException as SdkException
import com.google.gson.JsonObject
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import logging.Logger

sealed class BaseSync<T>(
    val context: SdkContext,
    val channelManager: ChannelCommandHandler
) {
    /**
     * Guards lifecycle changes and keeps the check and submit steps in requestOrThrow together.
     */
    private val lock = Object()
    /**
     * Holds the request currently in flight so dispose can cancel it; it is null between requests.
     */
    private var future: Future<ApiResult<JsonObject>>? = null
    protected var lifeCycle = LifeCycle.CREATED
        private set

    fun isCreated(): Boolean = lifeCycle == LifeCycle.CREATED

    fun isPending(): Boolean = isCreated() || isRunning()

    fun isRunning(): Boolean = lifeCycle == LifeCycle.RUNNING

    fun isDone(): Boolean = lifeCycle == LifeCycle.DONE

    fun isDisposed(): Boolean = lifeCycle == LifeCycle.DISPOSED

    enum class LifeCycle {
        DISPOSED,
        CREATED,
        RUNNING,
        DONE;
    }

    fun interface ResultListener<T> {
        fun onNext(result: T)
    }

    /**
     * Runs checkValid2 first, so in DONE or DISPOSED this throws code 800100 instead of returning
     * false; it returns false only from CREATED.
     */
    @Throws(SdkException::class)
    open fun isActive(): Boolean {
        checkValid2()
        return lifeCycle == LifeCycle.RUNNING
    }

    /**
     * A change to the same state is ignored, and no change is taken once the state is DONE or
     * DISPOSED; for example, dispose after DONE leaves the state DONE.
     */
    fun changeLifeCycle(lifeCycle: LifeCycle) {
        synchronized(lock) {
            if (this.lifeCycle != lifeCycle) {
                if (isDone() || isDisposed()) {
                    Logger.debug("Already finished(${this.lifeCycle}). Can't change to $lifeCycle.")
                } else {
                    this.lifeCycle = lifeCycle
                }
            }
        }
    }

    @Throws(SdkException::class)
    open fun checkValid2() {
        Logger.dev(">> BaseSync::checkValid()")
        if (isDone() || isDisposed()) {
            throw SdkException("Already finished($lifeCycle).", 800100)
        }
    }

    abstract fun run2(resultListener: ResultListener<T>?)
    abstract val logTag: String

    /**
     * The state changes before the cancel so the post-response check in requestOrThrow sees the
     * disposal; cancel(true) may interrupt the thread waiting in get().
     */
    fun dispose() {
        Logger.dev("$logTag disposing $this. future: $future")
        changeLifeCycle(LifeCycle.DISPOSED)
        future?.cancel(true)
        future = null
    }

    @Throws(InterruptedException::class, SdkException::class, ExecutionException::class)
    fun requestOrThrow(apiRequest: ApiRequest): ApiResult<JsonObject> {
        Logger.dev("$logTag requestOrThrow")

        val future = synchronized(lock) {
            if (!isActive()) {
                throw InterruptedException("Loading.. $this is disposed before completed. (request=$apiRequest)")
            }

            val submitted = context.requestQueue.request(apiRequest)
            this.future = submitted
            return@synchronized submitted
        }

        // Blocks on the local reference, which is not affected when dispose clears the field; a
        // cancelled future makes get() throw CancellationException.
        val response = future?.get()
            ?: throw InterruptedException("$this is disposed, future cleared before get(). (request=$apiRequest)")

        this.future = null

        if (!isActive()) {
            throw InterruptedException("$this is disposed, response discarded (request=$apiRequest)")
        }

        return response
    }

    override fun toString(): String {
        return "BaseSync(future=$future, lifeCycle=$lifeCycle)"
    }

}
