/*
 * Keeps a socket connection checked by pinging on a fixed period and expecting activity before a
 * timeout. start() builds a repeating ping timer whose ticks call sendPing. Each ping arms a pong
 * timer, and onActive records the activity time and disarms that timer, so any reported activity
 * counts as the answer. If the pong timer fires first, onPongTimedOut receives a NetworkException.
 * stop() cancels both timers, and start() may be called again to replace the ping timer.
 */
package app.network

import app.channel2.PingCommand
import app.channel2.BaseCommand2 as SendSbCommand
import app.chat4.SdkContext
import exception.NetworkException
import exception.SendbirdException
import logging.LogTag
import logging.Logger
import utils.RepeatingTimer
import java.util.concurrent.atomic.AtomicBoolean

internal class Pinger(
    private val context: SdkContext,
    private val send: (SendSbCommand) -> Unit,
    private val onPongTimedOut: (SendbirdException) -> Unit,
) {
    private var pingTimer: RepeatingTimer? = null
    private var pongTimer: RepeatingTimer? = null
    /**
     * Zero until the first onActive, so the first unforced ping passes the interval check.
     */
    private var lastActiveTime: Long = 0
    /**
     * Set to true by start(), so the first tick after a start sends a forced ping; each tick then
     * resets it to false, so later ticks are unforced.
     */
    private val canPing = AtomicBoolean(true)

    // Read at each use: the log-in answer sets the server's intervals after the socket client is built.
    private val pingInterval: Int get() = context.cacheConfig.pingInterval
    private val pongInterval: Int get() = context.cacheConfig.pongTimeout

    fun onActive() {
        Logger.info(LogTag.PINGER, ">> Pinger::onActive()")

        lastActiveTime = System.currentTimeMillis()
        stopPongTimer()
    }

    fun sendPing(forcedPing: Boolean) {
        // The 500 ms margin lets a ping go slightly early. With pingInterval 15000 and last
        // activity 14600 ms ago, diff is 15100 and the ping is sent; with activity 10000 ms ago,
        // diff is 10500 and the ping is skipped.
        val timediff = System.currentTimeMillis() - lastActiveTime + 500
        if (!forcedPing && timediff < pingInterval) {
            Logger.info(LogTag.PINGER, "-- skip sendPing interval=$pingInterval, diff=$timediff")
            return
        }

        // Create a ping command and send.
        Logger.info(LogTag.PINGER, "[Pinger] sendPing(forcedPing: $forcedPing)")
        val ping: SendSbCommand = PingCommand(context.isActive)

        // A failed send is only logged. The pong timer is still armed, so without later activity
        // it ends in onPongTimedOut.
        try {
            send(ping)
        } catch (e: SendbirdException) {
            Logger.dev("Failed to send ping. e = $e")
        }

        // Set a timeout timer and wait for pong.
        startPongTimer()
    }

    @Synchronized
    fun start() {
        Logger.info(LogTag.PINGER, "[Pinger] start()")
        canPing.set(true)
        if (pingTimer != null) {
            pingTimer!!.cancel()
            stopPongTimer()
        }

        // The period is read once here, so a later interval change applies only after the next
        // start().
        pingTimer =
            RepeatingTimer("c-ping", 0L, pingInterval.toLong(), true, {
                Logger.info(LogTag.PINGER, ">> Pinger::onTimeout(timer : $pingTimer)")
                sendPing(canPing.getAndSet(false))
            })
        pingTimer!!.start()
    }

    @Synchronized
    fun startPongTimer() {
        Logger.info(LogTag.PINGER, "++ startPongTimer() pongTimer: $pongTimer")
        // A pending timer is kept, not overwritten: it counts from the first unanswered ping,
        // and activity still stops it.
        if (pongTimer != null) return
        // pongInterval is read each time a timer is armed, so it reflects the current config.
        pongTimer = RepeatingTimer("pong", pongInterval.toLong()) {
            Logger.info(LogTag.PINGER, "[Pinger] sendPing timeout")
            onPongTimedOut.invoke(NetworkException("sendPing timed out."))
        }
        pongTimer!!.schedule()
    }

    @Synchronized
    fun stop() {
        Logger.info(LogTag.PINGER, "[Pinger] stop ${if (pingTimer == null) "timer is null" else pingTimer}")
        if (pingTimer != null) {
            pingTimer!!.cancel()
        }
        stopPongTimer()
    }

    @Synchronized
    fun stopPongTimer() {
        Logger.info(LogTag.PINGER, "++ stopPongTimer() pongTimer: $pongTimer")
        if (pongTimer != null) {
            // Clearing the reference lets the next startPongTimer arm a fresh timer.
            pongTimer!!.cancel(true)
            pongTimer = null
        }
    }
}
