package api

/**
 * The engine's API request under the name the session and sync code import: the one the HTTP
 * client sends (app.network.ApiRequest).
 */
typealias ApiRequest = app.network.ApiRequest
