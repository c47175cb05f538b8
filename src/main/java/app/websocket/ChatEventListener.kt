package app.websocket

import exception.SendbirdException

/**
 * ChatConnection broadcasts to listeners of this type.
 */
interface ChatEventListener {
  fun setUserInfo(userId: String, nickname: String)
  fun setSessionKey(sessionKey: String)

  fun sendMessage(message: String, isRetry: Boolean, exception: SendbirdException?)

  fun updateMessage(message: String, isRetry: Boolean, exception: SendbirdException?)
}
