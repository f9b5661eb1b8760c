/*
 * Loads the journeys stored for a script from the local database and reports them as a flow of
 * progress, completion or failure states. The configuration table holds a date stamp and a
 * language that decide whether cached data is stale. A save routine rebuilds both tables from an
 * API response. The keys written by the save are the same ones the staleness check reads, so the
 * two must change together.
 */
package com.alnonia.mss.sdk.flow

import android.app.Activity
import android.content.Context
import api.ApiResponse
import com.alnonia.mss.sdk.db.MSSDatabase
import com.alnonia.mss.sdk.db.entity.Journey
import config.ConfigEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import script.request.ScriptRequest
import com.alnonia.mss.sdk.model.Question
import util.formatDate
import java.util.Date

class MSSConfigFlow(context: Activity) {

    @JvmField
    val context: Context = context

    /**
     * Emits Progress(1) and Progress(50), then one Complete with every stored journey whose
     * conversion is non-null; an empty table still yields Complete with an empty list.
     * flowOn(Dispatchers.IO) moves the database work off the collector's thread, and catch, placed
     * after it, turns any exception into a single Fail carrying the message.
     */
    fun configFlow(scriptRequest: ScriptRequest) = flow {
        emit(FlowDataConfig.Progress(1))
        emit(FlowDataConfig.Progress(50))
        val list = ArrayList<Journey>()
        val scriptId = scriptRequest.scriptId
        val journeyDao = MSSDatabase.getInstance(context).getJourneyDao()
        journeyDao.getJourneys(scriptId).forEach { entity ->
            entity.toJourney()?.let {
                list.add(it)
            }
        }
        emit(FlowDataConfig.Complete(list))
    }.flowOn(Dispatchers.IO).catch { error ->
        emit(FlowDataConfig.Fail(result = MSSFail.Error(error.message)))
    }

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
        if (language?.value != scriptRequest.language.code) {
            return true
        }

        return false
    }

    private suspend fun saveToDb(response: ApiResponse?) {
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
                        question.questionType is Question.CheckboxQuestion || question.questionType is Question.TextQuestion
                    }
                }
                journeyDao.insertAll(journeyList)
            }
        }
    }
}
