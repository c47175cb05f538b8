/*
 * Received FILE command; the fallback-API flag defaults to false and goes to BaseCommand
 * unchanged.
 */
package app.channel2

import app.command.CommandType

internal class FileCommand
constructor(payload: String, fromFallbackApi: Boolean = false) : BaseCommand(CommandType.FILE, payload, fromFallbackApi)
