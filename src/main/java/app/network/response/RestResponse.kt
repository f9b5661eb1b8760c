/*
 * Wraps a REST reply's status with optional data, error and message.
 */
package app.network.response

import com.sc.core_model.Status

data class RestResponse<T>(
    val status: Status,
    val data: T?,
    val error: Error?,
    val message: String? = null
) {
    /** The forms the profile's image upload posts (BaseProfileViewModel.uploadImage). */
    companion object {
        fun <T> loading(): RestResponse<T> = RestResponse(Status.LOADING, null, null)

        fun <T> success(data: T): RestResponse<T> = RestResponse(Status.SUCCESS, data, null)

        fun <T> error(error: Error): RestResponse<T> = RestResponse(Status.ERROR, null, error)
    }
}
