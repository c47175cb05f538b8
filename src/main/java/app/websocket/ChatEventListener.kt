package app.websocket

import exception.SendbirdException

/**
 * ChatConnection broadcasts to listeners of this type; each event names the socket it came from.
 */
interface ChatEventListener {
  fun onOpened(webSocketId: String)

  /** [unexpected] is true when the socket closed without disconnect() being called. */
  fun onClosed(webSocketId: String, unexpected: Boolean, e: SendbirdException)

  fun onError(webSocketId: String, unexpected: Boolean, e: SendbirdException)

  fun onMessage(webSocketId: String, payload: String)
}
