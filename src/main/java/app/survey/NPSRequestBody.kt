/*
 * Nests NpsData under "data", giving {"data":{"attributes":...}} for the request.
 */
package app.survey

import com.google.gson.annotations.SerializedName

data class NpsRequestBody<T>(
    @SerializedName("data")
    val data: NpsData<T>
)
