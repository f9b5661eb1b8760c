/*
 * The survey server's Retrofit API as ApiService builds it: the config check (journeys and
 * settings for a language) and one rating answer, each posted as {"data":{"attributes":...}}
 * with the client's headers. The tree names no paths: each call posts to its own name under the
 * base URL.
 */
package com.alnonia.mss.sdk.apiservice

import api.ApiResponse
import app.survey.NpsData
import app.survey.NpsRatingParams
import app.survey.NpsRequestBody
import app.survey.RatingCheckParams
import response.FeedbackCheckResponse
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface Api {
    @POST("feedbackCheck")
    suspend fun feedbackCheck(
        @HeaderMap headers: Map<String, String>,
        @Body body: NpsRequestBody<RatingCheckParams>
    ): FeedbackCheckResponse

    @POST("feedbackRating")
    suspend fun feedbackRating(
        @HeaderMap headers: Map<String, String>,
        @Body body: NpsRequestBody<NpsRatingParams>
    ): ApiResponse<NpsData<Any>>
}
