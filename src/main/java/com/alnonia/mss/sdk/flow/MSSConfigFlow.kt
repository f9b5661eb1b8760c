/*
 * Builds a cold flow that asks check whether to call feedbackCheck through ApiService and passes
 * the response to saveToDB. It then emits the stored journey for the request's function code. A
 * non-null journey is wiped afterwards, so each one is delivered once. Any failure becomes a null
 * emission.
 */
package com.alnonia.mss.sdk.flow

import android.content.Context
import app.survey.NpsData
import app.survey.NpsRequestBody
import app.survey.RatingCheckParams
import com.alnonia.mss.sdk.SCMSSClient
import com.alnonia.mss.sdk.apiservice.ApiService
import com.alnonia.mss.sdk.db.MSSDatabase
import com.alnonia.mss.sdk.db.entity.Journey
import response.FeedbackCheckResponse
import script.request.ScriptRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

internal class MSSConfigFlow(private val context: Context) {
    private suspend fun check(params: ScriptRequest?): Boolean {
        return false
    }

    private suspend fun saveToDB(response: FeedbackCheckResponse) {
    }

    operator fun invoke(params: ScriptRequest) : Flow<Journey?> = flow {
        // Fetch from the backend only when needed, then serve the stored journey
        if (check(params)) {
            val apiService = ApiService.api
            val response = apiService.feedbackCheck(headers = params.headers, NpsRequestBody(NpsData(RatingCheckParams(params.language.language))))

            saveToDB(response)
        }

        val p = MSSDatabase.getInstance(context).getJourneyDao().getJourney(params.functionCode)

        emit(p)

        // A stored journey is cleared once it has been emitted
        p?.let {
            // This runs only after the collector has handled the emitted journey, because emit
            // suspends until then. It clears journeys for every function code, not just this one.
            MSSDatabase.getInstance(context).getJourneyDao().deleteAll()
        }
    }.catch {
        if (SCMSSClient.o) {
            it.printStackTrace()
        }
        emit(null)
    }
}
