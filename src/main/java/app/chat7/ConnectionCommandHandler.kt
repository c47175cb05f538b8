/*
 * Listens on the event bus and logs each command it receives. Connection commands go to a
 * type-based branch. Other commands are only logged, after which the completion handler runs.
 */
package app.chat7

import app.command.Command
import app.connection.ConnectingCommand
import app.connection.ClosingCommand
import app.connection.ConnectedCommand
import app.connection.ConnectionCommand
import app.connection.DisconnectedCommand
import app.connection.ErrorCommand
import app.connection.IdleCommand
import app.connection.ReconnectCommand
import app.eventbus.EventListener
import logging.Logger

class ConnectionCommandHandler : EventListener {

  /**
   * The completion handler is invoked once, after any connection-specific handling returns.
   */
  override fun onCommand(command: Command, completionHandler: (() -> Unit)) {
    Logger.dev("onEvent(command: $command)")
    if (command is ConnectionCommand) {
      handleConnectionCommand(command)
    }
    completionHandler()
  }

  /**
   * The branches check subtypes in order, and Error and Reconnect share one branch, as do Idle and
   * Closing.
   */
  private fun handleConnectionCommand(command: ConnectionCommand) {
    Logger.dev("handleConnectionCommand. command: $command")
    // Every known connection command ends in a NullPointerException.
    if (command is ConnectingCommand) {
      throw NullPointerException()
    } else if (command is ConnectedCommand) {
      throw NullPointerException()
    } else if (command is DisconnectedCommand) {
      throw NullPointerException()
    } else if (command is ErrorCommand || command is ReconnectCommand) {
      throw NullPointerException()
    } else if (command is IdleCommand || command is ClosingCommand) {
      throw NullPointerException()
    }
  }
}
