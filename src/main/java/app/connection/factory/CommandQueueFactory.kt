package app.connection.factory

import app.chat4.SdkContext
import app.network.SocketCommandHandler
import session.RequestQueue
import session.SessionHandler

/**
 * Creates a [RequestQueue].
 */
fun interface CommandQueueFactory {
    /**
     * Builds the queue that sends commands through the router within the given session.
     */
    fun createCommandQueue(context: SdkContext, commandRouter: SocketCommandHandler, sessionManager: SessionHandler): RequestQueue
}
