package threading

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Names each new thread "<prefix>-<n>", counting from 1, so pools can be told apart in traces.
 */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {

    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, "$prefix-${count.incrementAndGet()}")
}
