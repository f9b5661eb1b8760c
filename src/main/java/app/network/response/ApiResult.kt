/*
 * Models the state of a network call as loading, failure, success with the raw Response2, or
 * partial data carried with its error locations and an optional exception. The sealed base lets
 * the when in toString cover every case without an else.
 */
package app.network.response

import okhttp3.Response

sealed class ApiResult<out R> {
    object LoadingResult : ApiResult<Nothing>()
    data class ErrorResult(val exception: Exception) : ApiResult<Nothing>() {
        override fun toString(): String {
            return "Error(exception=$exception)"
        }
    }

    data class SuccessResult<out T>(val data: T, val originResponse: Response? = null) : ApiResult<T>() {
        override fun toString(): String {
            return "Success(data=$data, originResponse=$originResponse)"
        }
    }

    /**
     * Unlike the other cases, this one carries data and errors together, and its exception may be
     * null.
     */
    data class PartialResult<out T>(val data: T, val errors: List<ErrorLocation>, val exception: Exception?) :
        ApiResult<T>() {
        override fun toString(): String {
            return "Incomplete(data=$data, errors=$errors, exception=$exception)"
        }
    }

    override fun toString(): String {
        return when (this) {
            is SuccessResult -> "Success[data=$data]"
            is ErrorResult -> "Error[exception=$exception]"
            is PartialResult -> "Data[data=$data] Error[errors=$errors]"
            LoadingResult -> "Loading"
        }
    }
}
