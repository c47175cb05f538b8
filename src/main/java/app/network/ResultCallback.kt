/*
 * Single-method callback that hands the caller an ApiResult of T.
 */
package app.network

import app.core2.ApiResult

interface ResultCallback<T> {
    fun onResult(result: ApiResult<T>)
}
