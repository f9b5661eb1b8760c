/*
 * Gson shape of a survey payload: whether to force a pop-up, its journeys and language.
 */
package app.survey

import com.google.gson.annotations.SerializedName
import com.alnonia.mss.sdk.db.entity.Journey

data class MSSModel(
    @SerializedName("forcePopUp")
    val forcePopUp: Boolean,
    @SerializedName("journeyList")
    val journeyList: List<Journey>?,
    @SerializedName("language")
    val language: String?
)
