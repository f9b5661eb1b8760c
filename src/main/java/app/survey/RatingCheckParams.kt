/*
 * Request body carrying only a language, serialized as {"language": ...}.
 */
package app.survey

import com.google.gson.annotations.SerializedName

data class RatingCheckParams(
    @SerializedName("language") val language: String
)
