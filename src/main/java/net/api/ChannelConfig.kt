package net.api

/** The engine's GET request under the name the message requests import. */
typealias ChannelConfig = api.ChannelConfig
