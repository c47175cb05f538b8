package app.channel2

import app.chat3.BaseMember
import app.chat4.SdkContext
import app.connection.CacheConfig
import app.core3.ConnectionListener
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import exception.ServiceException
import logging.LogTag
import logging.Logger
import app.command.CommandType
import app.core2.getAsOrNull

/**
 * LOGI Response model
 *
 * Represents the LOGI response from the server.
 * LoginResponse is designed to have 2 subclasses: [LoginResponse.LoginSuccess] && [LoginResponse.LoginFailure]
 *
 * @property sessionInfo Represents the session infos belonging to the current user.
 * @property deviceTokenLastDeletedAt Point when the device token was last deleted, 0 if missing.
 * @constructor Sets [ReceiveCommand.command] with [CommandType.LOGI]
 *
 */
sealed class LoginResponse(
    context: SdkContext,
    payload: String
) : ReceiveSbCommand(CommandType.LOGI, payload) {
    companion object {
        fun parse(context: SdkContext, payload: String): LoginResponse {
            // An unparsable payload is treated as an empty object.
            val json = try {
                JsonParser.parseString(payload).asJsonObject
            } catch (e: Exception) {
                JsonObject()
            }

            Logger.info(LogTag.CONNECTION, "LOGI RECEIVED: ")

            // A missing or non-boolean "error" field counts as not an error; a failure then falls
            // back to an empty message and code 0.
            val isError = json.getAsOrNull<Boolean>("error") ?: false
            if (isError) {
                val msg = json.getAsOrNull<String>("message") ?: ""
                val code = json.getAsOrNull<Int>("code") ?: 0
                return LoginFailure(context, ServiceException(msg, code), payload)
            }
            // A response without an error flag still counts as a failure when user_id is absent,
            // so LoginSuccess is only built when user_id is present.
            if (!json.has("user_id")) {
                Logger.info(LogTag.CONNECTION, "No user_id in the LOGI response")
                return LoginFailure(
                    context,
                    ServiceException("No user_id in the LOGI response"),
                    payload
                )
            }
            // Any exception thrown while building LoginSuccess (from its field parsers) is turned
            // into a LoginFailure, so parse never throws for a non-error payload.
            return try {
                LoginSuccess(context, payload)
            } catch (exception: Exception) {
                LoginFailure(context, ServiceException(exception), payload)
            }
        }
    }

    class LoginSuccess(context: SdkContext, payload: String) : LoginResponse(context, payload) {
        val sessionInfo = BaseMember(context, json)
        /**
         * These keys are nullable; absent fields yield null rather than failing the login.
         */
        val key = json.getAsOrNull<String>("key")
        val encryptionKey = json.getAsOrNull<String>("ekey")
        val newKey = json.getAsOrNull<String>("new_key")
        val userData = CacheConfig(json)
        val settings = ConnectionListener(json)
        /**
         * Missing field defaults to 0, matching "never deleted".
         */
        val deviceTokenLastDeletedAt = json.getAsOrNull<Long>("device_token_last_deleted_at") ?: 0L
    }

    /**
     * Keeps the raw payload alongside the exception, like LoginSuccess.
     */
    class LoginFailure(context: SdkContext, val exception: ServiceException, payload: String) : LoginResponse(context, payload)
}
