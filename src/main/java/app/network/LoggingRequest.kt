package app.network

import app.request.ApiRequest

/** A request whose response body holds private data: the body is logged only at INTERNAL level. */
interface LoggingRequest : ApiRequest
