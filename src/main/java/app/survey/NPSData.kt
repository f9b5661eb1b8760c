/*
 * Wraps any attributes object under the JSON key "attributes".
 */
package app.survey

import com.google.gson.annotations.SerializedName

data class NpsData<T>(
    @SerializedName("attributes")
    val attributes: T,
)
