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
}
