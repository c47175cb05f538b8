/*
 * Drives repeated reconnect attempts on a timer, counting failures against the current user's
 * reconnect policy. Each attempt is scheduled by scheduleReconnect with a delay for the current
 * retryCount. A LoginSuccess moves to ConnectedState, while failures pass through
 * handleConnectionFailed, which schedules the next attempt or, once the count meets the limit or a
 * StopReason is given, moves to InternalDisconnectedState or LogoutState. Callbacks queued on
 * entry receive session info or errors as results arrive. On exit the retry timer and the
 * manager's state timer are cancelled.
 */
package app.connection.state

import app.channel2.LoginResponse
import app.connection.ConnectionManager
import app.connection.DisconnectReason
import app.core2.invokeAll
import chat.channel.events.ActionCallback
import chat.channel.events.UserResultCallback
import exception.ConnectionAbort
import exception.ProtocolError
import exception.SendbirdException as ChatException
import exception.TokenRevokedError
import logging.LogTag
import logging.Logger
import java.util.Timer
import java.util.TimerTask

/**
 * lazyCallNotAllowed is only stored and printed here; callReconnectionStated decides whether
 * onReconnect calls notifyLoggedOut.
 */
internal class ReconnectingState(
    val lazyCallNotAllowed: Boolean,
    private val callReconnectionStated: Boolean = true
) : State {

    /**
     * Failure counter fed to reconnectPolicy.getDelay and compared with maxRetryCount; reset to 0
     * on entry, foreground change, network change and onRetry, so each of those restarts from
     * getDelay(0).
     */
    private var retryCount = 0

    /**
     * Holds at most one pending attempt: scheduleReconnect cancels the previous Timer before
     * creating a new one.
     */
    private var timer: Timer? = null

    /**
     * Filled only from onEnter; drained through invokeAll on success, failure,
     * background or disconnect.
     */
    val queuedMessages = mutableListOf<UserResultCallback>()

    override fun onEnter(context: ConnectionManager, e: UserResultCallback?) {
        super.onEnter(context, e)
        e?.let {
            queuedMessages.add(it)
        }
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onTimeout(context: ConnectionManager) {
        super.onTimeout(context)
        // Counted as an ordinary failure with no StopReason, so timeouts are retried until the
        // limit.
        handleConnectionFailed(
            context,
            ChatException("WebSocket Connection failure [TIMEOUT]", 800190))
    }

    override fun onForegroundChanged(
        context: ConnectionManager,
        isForeground: Boolean
    ) {
        super.onForegroundChanged(context, isForeground)
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onReady(context: ConnectionManager) {
        super.onReady(context)
    }

    override fun onWebSocketFailure(
        context: ConnectionManager,
        e: ChatException
    ) {
        super.onWebSocketFailure(context, e)
        // The incoming e is not passed on; a ProtocolError is recorded and counted as a failure
        // instead.
        handleConnectionFailed(
            context,
            ProtocolError("onWebSocketFailedUnexpectedly() called when in ReconnectingState."))
    }

    override fun onWebSocketClosed(context: ConnectionManager) {
        super.onWebSocketClosed(context)
        handleConnectionFailed(
            context,
            ProtocolError("onWebSocketClosedUnexpectedly() called when in ReconnectingState."))
    }

    override fun onError(
        context: ConnectionManager,
        e: ChatException
    ) {
        super.onError(context, e)
        // NoRetryReason stops at once whatever retryCount is, ending in InternalDisconnectedState
        // with e as cause.
        handleConnectionFailed(context, e, StopReason.NoRetryReason)
    }

    override fun onCommand(
        context: ConnectionManager,
        command: LoginResponse
    ) {
        super.onCommand(context, command)
        when (command) {
            is LoginResponse.LoginSuccess -> {
                // ConnectedState is set before notifyReconnecting runs and before queued callbacks
                // receive the new sessionInfo with no error.
                context.changeState2(ConnectedState(command))
                context.notifyReconnecting()

                // If there are queued messages, call them with the given result.
                queuedMessages.invokeAll(context, command.sessionInfo, null)
            }
            is LoginResponse.LoginFailure -> {
                val exception = command.exception

                // Special condition for reconnection failure
                when {
                    // Retryable or fatal errors do not change state or count a failure here: the
                    // connection is dropped, the state timer stopped and the session refreshed
                    // with the exception. Other errors count as one failure.
                    exception.isRetryable() || exception.isFatal() -> {
                        context.tryDisconnect()
                        context.stopStateTimer2()
                        context.refreshSession(exception)
                    }
                    else -> {
                        handleConnectionFailed(context, exception)
                    }
                }
            }
        }
    }

    override fun onRetry(context: ConnectionManager) {
        super.onRetry(context)
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onReconnect(context: ConnectionManager) {
        super.onReconnect(context)
        // With callReconnectionStated false the notification is skipped, but the attempt and the
        // state timer still start.
        if (callReconnectionStated) context.notifyLoggedOut()

        scheduleReconnect(context)

        Logger.info(LogTag.CONNECTION, "reconnect timer start(delay: ${context.reconnectTimeoutMillis})")
        // This state timer is stopped again in handleConnectionFailed, onExit and the retryable or
        // fatal login failure branch.
        context.startStateTimer2(context.reconnectTimeoutMillis)
    }

    override fun onBackground(context: ConnectionManager) {
        super.onBackground(context)
        // The new InternalDisconnectedState has no bypass and no cause; queued callbacks get
        // ConnectionAbort only after the change is requested.
        context.changeState2(InternalDisconnectedState())
        queuedMessages.invokeAll(context, null, ConnectionAbort("Moved to background when in ReconnectingState."))
    }

    override fun onNetworkChanged(
        context: ConnectionManager,
        isAvailable: Boolean
    ) {
        super.onNetworkChanged(context, isAvailable)
        retryCount = 0
        scheduleReconnect(context)
    }

    override fun onDisconnect(context: ConnectionManager, handler: ActionCallback?) {
        Logger.verbose("[${name}] disconnect(handler: $handler)")
        context.changeState2(
            LogoutState(
                DisconnectReason.NORMAL
            )
        )
        // Order is state change, then queued callbacks aborted with ConnectionAbort, then the
        // handler completed.
        queuedMessages.invokeAll(context, null, ConnectionAbort("disconnect() called when in ReconnectingState."))
        context.runSerially {
            handler?.onComplete()
        }
    }

    override fun onSessionReset(context: ConnectionManager) {
        super.onSessionReset(context)
    }

    override fun onExit(context: ConnectionManager) {
        super.onExit(context)
        // Cancelling here stops a scheduled tryReconnect from running after another state has
        // taken over.
        timer?.cancel()
        context.stopStateTimer2()
    }

    override fun onOpen(context: ConnectionManager) {
        super.onOpen(context)
    }

    override fun onReconnectRequested(context: ConnectionManager) {
        super.onReconnectRequested(context)
    }

    override fun onTokenRevoked(context: ConnectionManager) {
        super.onTokenRevoked(context)
        handleConnectionFailed(
            context,
            TokenRevokedError("Revoked when trying to reconnect."),
            StopReason.FailureReason(DisconnectReason.SESSION_TOKEN_REVOKED)
        )
    }

    private fun notifyFailure(context: ConnectionManager, e: ChatException, isFailureReason: Boolean) {
        // sessionInfo is null when the manager is inactive, the error code is in
        // ConnectingState.RETRYABLE_ERROR_CODES, or a FailureReason ended the retries; otherwise
        // callbacks get the current user's session info with the error.
        val sessionInfo = if (!context.isActive()
            || ConnectingState.RETRYABLE_ERROR_CODES.contains(e.code) || isFailureReason
        ) {
            null
        } else context.currentUserManager.sessionInfo

        // If there are queued messages, call them with the given error.
        queuedMessages.invokeAll(context, sessionInfo, e)
    }

    private fun handleConnectionFailed(context: ConnectionManager, e: ChatException, stopReason: StopReason? = null) {
        Logger.dev("onConnectionFailed(stopRetry: $stopReason")
        // The error is added to context.pendingCommands before any retry decision.
        e.let { context.pendingCommands.add(it) }

        context.tryDisconnect() // disconnect internal session
        context.stopStateTimer2()

        var maxRetryCount = context.currentUserManager.reconnectPolicy.maxRetryCount
        // -1 means no limit. Example with maxRetryCount 3 after entry: failures one and two give
        // retryCount 1 and 2 and schedule again; the third makes it 3, meets the limit and moves
        // to InternalDisconnectedState(null, e). With 0, the first failure stops.
        if (maxRetryCount == -1) maxRetryCount = Int.MAX_VALUE
        if (++retryCount >= maxRetryCount || stopReason != null) {
            val isFailureReason = stopReason is StopReason.FailureReason
            val nextState = when (stopReason) {
                is StopReason.FailureReason -> LogoutState(stopReason.reason)
                else -> InternalDisconnectedState(null, e)
            }
            context.changeState2(nextState)
            context.notifyConnecting()
            notifyFailure(context, e, isFailureReason)
        } else {
            // Queued callbacks are invoked with the error on a failure that will be retried, not
            // only on the last one.
            notifyFailure(context, e, false)
            scheduleReconnect(context)
        }
    }

    private fun scheduleReconnect(context: ConnectionManager) {
        // Delay in milliseconds for the current retryCount, so the first attempt after a reset
        // uses getDelay(0).
        val delay = context.currentUserManager.reconnectPolicy.getDelay(retryCount)

        Logger.debug("tryReconnect delay: $delay")
        timer?.cancel()
        timer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    try {
                        Logger.debug("scheduled tryReconnect after $delay ms")
                        context.tryReconnect()
                    } catch (e: ChatException) {
                        // A ChatException thrown by tryReconnect on the Timer thread stops
                        // retrying at once through NoRetryReason.
                        handleConnectionFailed(context, e, StopReason.NoRetryReason)
                    }
                }
            }, delay.toLong())
        }
    }

    override fun toString(): String {
        return "${name}(lazyCallNotAllowed=$lazyCallNotAllowed,callReconnectionStated=$callReconnectionStated)"
    }

    /**
     * Says why retries end early: NoRetryReason leads to InternalDisconnectedState with the error
     * as cause, FailureReason to LogoutState with its reason.
     */
    internal sealed class StopReason {
        object NoRetryReason : StopReason()
        class FailureReason(val reason: DisconnectReason = DisconnectReason.RECONNECTION_FAILED): StopReason()
    }
}
