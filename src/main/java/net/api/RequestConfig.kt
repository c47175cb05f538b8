package net.api

/** A GET request without query parameters. */
interface RequestConfig : ChannelConfig
