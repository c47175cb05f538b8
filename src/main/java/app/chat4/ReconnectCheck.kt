/*
 * needsReconnect is true when there is no engine or its init parameters differ.
 */
package app.chat4

import app.channel.query.InitParams

internal fun ChatMain?.needsReconnect(initParams: InitParams): Boolean {
    return this == null || isInitParamsChanged(initParams)
}
