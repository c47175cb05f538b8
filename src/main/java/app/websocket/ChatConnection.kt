package app.websocket

import app.broadcast.Broadcaster
import app.channel2.BaseCommand2
import app.core2.Either
import exception.SendbirdException

interface ChatConnection : Broadcaster<ChatEventListener> {

  enum class ConnectionState {
    IDLE, CLOSED, CONNECTING, CONNECTED
  }

  fun open()
  fun close()

  @Throws(SendbirdException::class)
  fun sendCommand(command: BaseCommand2)

  /**
   * tokenOrKey holds either a pair of strings or a single string.
   */
  @Throws(SendbirdException::class)
  fun connectWithToken(
    tokenOrKey: Either<Pair<String, String>, String>,
    customWsHostUrl: String
  ): String
}
