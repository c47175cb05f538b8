/*
 * Abstracts opening and closing a store that exposes a channel cache and message DAO.
 */
package app.datasource

import android.content.Context
import dao.ChannelDao as ChannelCache
import app.dao.MessageDao
import handler.OpenHandler

interface Database {
    val cache: ChannelCache?
    val dao: MessageDao?
    val isOpened: Boolean

    fun open2(context: Context, handler: OpenHandler): Database

    fun close()
}
