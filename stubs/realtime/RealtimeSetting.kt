/*
 * Part of the realtime stand-in: points the trade's realtime subscriber (NegotiationEventSubscriber,
 * Ably's client) at a running RealtimeServerStandIn on 127.0.0.1 instead of Ably's own hosts, and
 * lets the back-end stand-in's TradeApiStandIn issue tokens for it and publish offer changes to it.
 */
package stubs.realtime

import app.negotiation.realtime.NegotiationEventSubscriber
import stubs.backend.BackendServer
import stubs.backend.TradeApiStandIn

object RealtimeSetting {

    /** Starts a realtime stand-in and points the app's realtime client and the trade stand-in at it. */
    @JvmStatic
    fun start(backend: BackendServer): RealtimeServerStandIn {
        val server = RealtimeServerStandIn()
        NegotiationEventSubscriber.realtimeHost = server.host
        NegotiationEventSubscriber.realtimePort = server.port
        backend.api(TradeApiStandIn::class.java).realtime = server
        return server
    }
}
