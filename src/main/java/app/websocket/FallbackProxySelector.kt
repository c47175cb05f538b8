/*
 * Proxy lookup goes to the JVM default selector, but a missing default or a throwing select falls
 * back to a direct connection; connection failures are forwarded to the default when one exists.
 */
package app.websocket

import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI

internal class FallbackProxySelector : ProxySelector() {
    override fun connectFailed(uri: URI?, sa: SocketAddress?, ioe: IOException?) {
        getDefault()?.connectFailed(uri, sa, ioe)
    }

    override fun select(uri: URI?): MutableList<Proxy> {
        return try {
            getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
        } catch (e: Exception) {
            mutableListOf(Proxy.NO_PROXY)
        }
    }
}
