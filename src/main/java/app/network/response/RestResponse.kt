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
    companion object
}
