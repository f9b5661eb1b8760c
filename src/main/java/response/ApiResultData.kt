/*
 * Written from its callers (ProfileController): the data an ApiResult carries, or null while it
 * loads or after an error.
 */
package response

import app.network.response.ApiResult

fun <T> ApiResult<T>.dataOrNull(): T? = when (this) {
    is ApiResult.SuccessResult -> data
    is ApiResult.PartialResult -> data
    else -> null
}
