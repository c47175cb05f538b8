package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Threads named "<prefix>-<n>", daemon, so the engine's pools never keep the process alive. */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread =
        Thread(r, "$prefix-${count.incrementAndGet()}").apply { isDaemon = true }
}
