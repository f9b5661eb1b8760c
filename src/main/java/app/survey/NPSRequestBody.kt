/*
 * Nests NPSData under "data", giving {"data":{"attributes":...}} for the request.
 */
package app.survey

import com.google.gson.annotations.SerializedName

data class NPSRequestBody<T>(
    @SerializedName("data")
    val data: NPSData<T>
)
