/*
 * Builds a cold flow that asks isUpdateNeeded whether to call feedbackCheck through ApiService and passes
 * the response to saveToDb. It then emits the stored journey for the request's function code. A
 * non-null journey is wiped afterwards, so each one is delivered once. Any failure becomes a null
 * emission.
 */
package com.alnonia.mss.sdk.flow

import android.content.Context
import app.survey.NpsData
import app.survey.Question2
import config.ConfigEntity
import survey.formatDate
import java.util.Date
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
    private suspend fun isUpdateNeeded(scriptRequest: ScriptRequest): Boolean {
        val configDao = MSSDatabase.getInstance(context).getConfigDao()
        val lastUpdate = configDao.getConfig("mss_last_update_d")
        // The cache is stale when no stamp exists or it differs from today's formatted date, so a
        // stamp written on an earlier day forces a refresh.
        if ((lastUpdate == null) || (lastUpdate.value != formatDate(Date().time))) {
            return true
        }

        val language = configDao.getConfig("mss_lang")
        // A missing language row compares null against the request code, which also counts as
        // stale.
        if (language?.value != scriptRequest.language.language) {
            return true
        }

        return false
    }

    private suspend fun saveToDb(response: FeedbackCheckResponse?) {
        response?.let { res ->
            val configDao = MSSDatabase.getInstance(context).getConfigDao()
            // Both tables are cleared first, so the response fully replaces the cache; a null
            // response leaves it untouched.
            configDao.deleteAll()
            val journeyDao = MSSDatabase.getInstance(context).getJourneyDao()
            journeyDao.deleteAll()

            configDao.insert(
                ConfigEntity(
                    "mss_last_update_d",
                    formatDate(Date().time)
                )
            )
            val attributes = res.data?.attributes
            // A missing language is stored as an empty string, so it will not match a non-empty
            // request code.
            configDao.insert(ConfigEntity("mss_lang", attributes?.language ?: ""))
            configDao.insert(
                ConfigEntity(
                    "mss_force_popup",
                    if (attributes?.forcePopUp == true) "1" else "0"
                )
            )
            attributes?.journeyList?.let { journeyList ->
                // Only checkbox and text questions are kept
                journeyList.forEach {
                    // Filtering reassigns each journey's list in place, so insertAll below stores
                    // only the kept questions.
                    it.questionList = it.questionList.filter { question ->
                        question.questionType is Question2.CheckboxQuestion || question.questionType is Question2.TextQuestion
                    }
                }
                journeyDao.insertAll(journeyList)
            }
        }
    }

    operator fun invoke(params: ScriptRequest) : Flow<Journey?> = flow {
        // Fetch from the backend only when needed, then serve the stored journey
        if (isUpdateNeeded(params)) {
            val apiService = ApiService.api
            val response = apiService.feedbackCheck(headers = params.headers, NpsRequestBody(NpsData(RatingCheckParams(params.language.language))))

            saveToDb(response)
        }

        val journey = MSSDatabase.getInstance(context).getJourneyDao().getJourney(params.functionCode)

        emit(journey)

        // A stored journey is cleared once it has been emitted
        journey?.let {
            // This runs only after the collector has handled the emitted journey, because emit
            // suspends until then. It clears journeys for every function code, not just this one.
            MSSDatabase.getInstance(context).getJourneyDao().deleteAll()
        }
    }.catch {
        if (SCMSSClient.debug) {
            it.printStackTrace()
        }
        emit(null)
    }
}
