/*
 * STAND-IN for Ably's realtime service, which the trade's realtime subscriber
 * (app.negotiation.realtime.NegotiationEventSubscriber, on the served Ably client io.ably:ably-android)
 * connects to. The real service cannot be had; this is a small WebSocket server on the loopback
 * address speaking the part of Ably's realtime protocol (JSON format) that the client uses:
 *  - the WebSocket ("/?accessToken=…&format=json…"): a token this server issued (tokenFor, asked by
 *    the back-end stand-in's api/trade/PushNotifications/Token) gets CONNECTED (connection id, key and
 *    details: idle interval, TTL); an unknown token gets ERROR 40101 and the socket closes;
 *  - ATTACH of the channel the token was issued for → ATTACHED; of any other channel → ERROR 40160
 *    for that channel; DETACH → DETACHED; HEARTBEAT → HEARTBEAT (and one from the server every
 *    maxIdleInterval/2); CLOSE → CLOSED and the socket closes;
 *  - publish(channel, name, data): a MESSAGE (one message: id, name, data as text, timestamp) to each
 *    connection attached to the channel.
 * All in memory; what clients sent is kept in [received].
 */
package stubs.realtime

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import stubs.chat.ChatServerStandIn.Companion.acceptWebSocket
import stubs.chat.ChatServerStandIn.Companion.readFrame
import stubs.chat.ChatServerStandIn.Companion.readLine
import stubs.chat.ChatServerStandIn.Companion.writeFrame
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

class RealtimeServerStandIn : AutoCloseable {

    private class Conn(val socket: Socket, val out: OutputStream, val id: String, val channel: String) {
        val attached: MutableSet<String> = ConcurrentHashMap.newKeySet()
    }

    private val server = ServerSocket(0, 50, InetAddress.getLoopbackAddress())
    private val pool = Executors.newCachedThreadPool { r -> Thread(r, "realtime-stand-in").apply { isDaemon = true } }
    private val heartbeats = Executors.newSingleThreadScheduledExecutor { r -> Thread(r, "realtime-heartbeat").apply { isDaemon = true } }
    private val tokens = ConcurrentHashMap<String, String>() // token -> the channel it may attach
    private val conns = CopyOnWriteArrayList<Conn>()
    private val ids = AtomicLong(1)
    /** The idle interval (ms) given to clients at CONNECTED; the server's heartbeats come at half of it. */
    val maxIdleInterval = 15_000L
    /** Every protocol message a client sent (JSON text), in arrival order. */
    val received = CopyOnWriteArrayList<String>()

    val host: String get() = "127.0.0.1"
    val port: Int get() = server.localPort

    init {
        pool.execute {
            while (!server.isClosed) {
                val s = try { server.accept() } catch (e: IOException) { break }
                pool.execute { serve(s) }
            }
        }
        heartbeats.scheduleAtFixedRate({ conns.forEach { send(it, message(HEARTBEAT)) } },
            maxIdleInterval / 2, maxIdleInterval / 2, TimeUnit.MILLISECONDS)
    }

    /** Issues a token that lets a client connect and attach [channel]. */
    fun tokenFor(channel: String): String = UUID.randomUUID().toString().also { tokens[it] = channel }

    /** Whether a client is attached to [channel]. */
    fun isAttached(channel: String) = conns.any { channel in it.attached }

    /** Delivers a message to every connection attached to [channel]; returns how many got it. */
    fun publish(channel: String, name: String, data: String): Int {
        val to = conns.filter { channel in it.attached }
        val id = "stand-in:" + ids.incrementAndGet()
        to.forEach { c ->
            send(c, message(MESSAGE).apply {
                addProperty("channel", channel)
                addProperty("id", id)
                addProperty("connectionId", "server")
                addProperty("timestamp", System.currentTimeMillis())
                add("messages", JsonArray().apply {
                    add(JsonObject().apply {
                        addProperty("id", "$id:0")
                        addProperty("name", name)
                        addProperty("data", data)
                        addProperty("timestamp", System.currentTimeMillis())
                    })
                })
            })
        }
        return to.size
    }

    override fun close() {
        runCatching { server.close() }
        conns.forEach { runCatching { it.socket.close() } }
        heartbeats.shutdownNow()
        pool.shutdownNow()
    }

    private fun message(action: Int) = JsonObject().apply { addProperty("action", action) }

    private fun error(code: Int, status: Int, text: String) = JsonObject().apply {
        addProperty("code", code); addProperty("statusCode", status); addProperty("message", text)
    }

    private fun serve(s: Socket) {
        try {
            val input = BufferedInputStream(s.getInputStream())
            val out = s.getOutputStream()
            val target = readLine(input)?.split(" ")?.getOrNull(1) ?: return
            val headers = HashMap<String, String>()
            while (true) {
                val line = readLine(input) ?: return
                if (line.isEmpty()) break
                val i = line.indexOf(':')
                if (i > 0) headers[line.substring(0, i).trim().lowercase()] = line.substring(i + 1).trim()
            }
            acceptWebSocket(out, headers["sec-websocket-key"] ?: return)
            val query = target.substringAfter('?', "").split('&').filter { it.contains('=') }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
            }
            val channel = query["accessToken"]?.let { tokens[it] }
            if (channel == null) {
                synchronized(out) {
                    writeFrame(out, 0x1, message(ERROR).apply { add("error", error(40101, 401, "Invalid token.")) }.toString().toByteArray())
                }
                runCatching { writeFrame(out, 0x8, byteArrayOf(0x03, 0xE8.toByte())) }
                return
            }
            val conn = Conn(s, out, "conn-" + ids.incrementAndGet(), channel)
            conns.add(conn)
            send(conn, message(CONNECTED).apply {
                addProperty("connectionId", conn.id)
                add("connectionDetails", JsonObject().apply {
                    addProperty("connectionKey", conn.id + "!key")
                    addProperty("maxIdleInterval", maxIdleInterval)
                    addProperty("connectionStateTtl", 120_000L)
                    addProperty("maxMessageSize", 65536)
                    addProperty("serverId", "stand-in")
                })
            })
            try {
                while (true) {
                    val (op, payload) = readFrame(input) ?: break
                    when (op) {
                        0x8 -> break
                        0x9 -> synchronized(out) { writeFrame(out, 0xA, payload) }
                        // The client sends its JSON protocol messages in binary frames.
                        0x1, 0x2 -> handle(conn, String(payload, Charsets.UTF_8))
                    }
                }
            } finally {
                conns.remove(conn)
            }
        } catch (_: IOException) {
        } finally {
            runCatching { s.close() }
        }
    }

    private fun handle(c: Conn, text: String) {
        received.add(text)
        val msg = runCatching { JsonParser.parseString(text).asJsonObject }.getOrNull() ?: return
        val channel = msg.get("channel")?.asString
        when (msg.get("action")?.asInt) {
            HEARTBEAT -> send(c, message(HEARTBEAT).apply { msg.get("id")?.let { add("id", it) } })
            ATTACH -> if (channel == c.channel) {
                c.attached.add(channel)
                send(c, message(ATTACHED).apply { addProperty("channel", channel) })
            } else {
                send(c, message(ERROR).apply {
                    addProperty("channel", channel)
                    add("error", error(40160, 401, "Channel denied: $channel"))
                })
            }
            DETACH -> {
                c.attached.remove(channel)
                send(c, message(DETACHED).apply { addProperty("channel", channel) })
            }
            CLOSE -> {
                send(c, message(CLOSED))
                conns.remove(c)
                runCatching { c.socket.close() }
            }
        }
    }

    private fun send(c: Conn, msg: JsonObject) {
        try {
            synchronized(c.out) { writeFrame(c.out, 0x1, msg.toString().toByteArray(Charsets.UTF_8)) }
        } catch (_: IOException) {
            conns.remove(c)
        }
    }





    companion object {
        // Ably's protocol message actions.
        const val HEARTBEAT = 0
        const val CONNECTED = 4
        const val CLOSE = 7
        const val CLOSED = 8
        const val ERROR = 9
        const val ATTACH = 10
        const val ATTACHED = 11
        const val DETACH = 12
        const val DETACHED = 13
        const val MESSAGE = 15
    }
}
