/*
 * Represents an API outcome as either Success carrying a value or Failure carrying a
 * SendbirdException.
 */
package app.core2

import exception.SendbirdException

sealed class ApiResult<out A> {
    data class Success<A>(val value: A) : ApiResult<A>() {
        override fun toString(): String = "Response.Success(value: $value)"
    }

    /**
     * Failure extends ApiResult<Nothing>, so the covariant out parameter lets it stand in for any
     * ApiResult<A>.
     */
    data class Failure(val error: SendbirdException, val fromFallbackApi: Boolean = false) :
        ApiResult<Nothing>() {
        val exception: SendbirdException get() = error

        override fun toString(): String = "Response.Failure(e: $error, fromFallbackApi: $fromFallbackApi)"
    }
}
