/*
 * Marker interface with no members, used as the argument type of
 * ConnectionHandler.onReconnectSucceeded.
 */
package chat.channel.events

interface ConnectionEvent
