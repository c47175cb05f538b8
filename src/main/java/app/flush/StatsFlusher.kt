package app.flush

import stats.StatsCollector

/**
 * Sends the stats the running engine collected once it is (re)connected: ChatMain hands it its
 * collector, flush asks that collector to send.
 */
class StatsFlusher private constructor() {
    @Volatile var collector: StatsCollector? = null

    fun flush() {
        collector?.scheduleSend()
    }

    companion object {
        val instance = StatsFlusher()
    }
}
