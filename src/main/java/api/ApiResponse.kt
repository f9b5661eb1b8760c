/*
 * The survey server's JSON answer: its payload under "data" (NpsData of the answer's attributes),
 * as Retrofit's Gson converter reads it for the rating and config-check calls.
 */
package api

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("data")
    val data: T?
)
