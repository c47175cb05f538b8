/*
 * Tags a received payload with the BRDM type through FallbackReceiveCommand.
 */
package app.channel2

import app.command.CommandType.BRDM

internal class BrdmCommand(payload: String) : FallbackReceiveCommand(BRDM, payload)
