/*
 * Wraps a single channel URL string in its own type.
 */
package app.model

class ChannelUrl(val channelUrl: String) {}
