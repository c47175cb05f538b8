/*
 * Single-method interface, so a function reference can build the request queue from the SDK
 * context, command router and session handler.
 */
package app.connection.factory

import app.chat4.SdkContext
import app.network.CommandRouter
import session.RequestQueue
import session.SessionHandler

/**
 * Creates a [RequestQueue].
 */
fun interface CommandQueueFactory {
    fun createCommandQueue(context: SdkContext, commandRouter: CommandRouter, sessionManager: SessionHandler): RequestQueue
}
