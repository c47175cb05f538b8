/*
 * Tags a received payload with the ADMM type through FallbackReceiveCommand.
 */
package app.channel2

import app.command.CommandType.ADMM

internal class AdmmCommand(payload: String) : FallbackReceiveCommand(ADMM, payload)
