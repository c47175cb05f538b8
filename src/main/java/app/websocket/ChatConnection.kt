package app.websocket

import broadcaster.Broadcaster
import app.channel2.BaseCommand2
import app.core2.Either
import exception.SendbirdException

interface ChatConnection : Broadcaster<ChatEventListener> {

  enum class ConnectionState {
    IDLE, CLOSED, CONNECTING, CONNECTED
  }

  /**
   * Opens a socket with either a user id and optional token (Left) or a session key (Right);
   * returns the new socket's id.
   */
  @Throws(SendbirdException::class)
  fun connect(
    tokenOrKey: Either<Pair<String, String?>, String>,
    customWsHostUrl: String?
  ): String?

  fun disconnect()

  @Throws(SendbirdException::class)
  fun send(command: BaseCommand2)

  fun startPing()

  fun stopPing()
}
