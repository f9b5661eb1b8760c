/*
 * Submits an NPSSurveyInputEntity and returns the result as a Boolean ApiResult.
 */
package app.data.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.NPSSurveyInputEntity

interface NpsSurveySubmitter {
    suspend fun submitSurvey(info: NPSSurveyInputEntity): ApiResult<Boolean>
}
