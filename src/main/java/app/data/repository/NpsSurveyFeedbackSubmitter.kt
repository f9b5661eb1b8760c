/*
 * Sends feedback built from the same NPSSurveyInputEntity type, returning a Boolean ApiResult.
 */
package app.data.repository

import app.network.response.ApiResult
import com.sc.core_model.entities.NPSSurveyInputEntity

interface NpsSurveyFeedbackSubmitter {
    suspend fun submitFeedback(info: NPSSurveyInputEntity): ApiResult<Boolean>
}
