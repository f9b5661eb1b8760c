/*
 * Builds the JSON body of an NPS answer, filling the device fields itself so callers pass only
 * survey, session and app data.
 */
package app.survey

import android.os.Build
import com.google.gson.annotations.SerializedName

/**
 * The full constructor is private, so callers cannot set osVersion, deviceInfo or platform through
 * it.
 */
data class NpsRatingParams private constructor(
    @SerializedName("journeyId") val journeyId: Int?,
    @SerializedName("answer") val answer: String,
    @SerializedName("questionType") val questionType: String,
    @SerializedName("questionId") val questionId: Int,
    @SerializedName("sessionId") val sessionId: String,
    @SerializedName("identifier") val identifier: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("osVersion") val osVersion: String,
    @SerializedName("deviceInfo") val deviceInfo: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("channelCode") val channelCode: String?,
){
    /**
     * osVersion is the OS release string, deviceInfo joins four build fields as
     * "maker#brand#model#device", and platform is fixed to "android".
     */
    constructor(
        journeyId: Int?,
        answer: String,
        questionType: String,
        questionId: Int,
        sessionId: String,
        identifier: String,
        appVersion: String,
        channelCode: String?,
    ) : this(
        journeyId,
        answer,
        questionType,
        questionId,
        sessionId,
        identifier,
        appVersion,
        Build.VERSION.RELEASE,
        Build.MANUFACTURER + "#" + Build.BRAND + "#" + Build.MODEL + "#" + Build.DEVICE,
        "android",
        channelCode,
    )
}
