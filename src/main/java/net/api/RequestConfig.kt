package net.api

import app.network.DeleteRequest

/** A DELETE of the resource at the request's url (the message-by-id delete). */
interface RequestConfig : ChannelConfig, DeleteRequest
