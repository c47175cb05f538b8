/*
 * Wraps an incoming vote payload, adding nothing to the base receive command.
 */
package app.channel2

import app.command.CommandType

class VoteCommand(payload: String) : ReceiveSbCommand(CommandType.VOTE, payload)
