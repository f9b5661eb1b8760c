/*
 * Implements NpsSurveyFeedbackSubmitter by forwarding the NPSSurveyInputEntity from submitFeedback
 * to NpsSurveySubmitter.submitSurvey and returning its ApiResult<Boolean> unchanged.
 */
package app.datasource

import app.data.repository.NpsSurveyFeedbackSubmitter
import app.data.repository.NpsSurveySubmitter
import app.network.response.ApiResult
import com.sc.core_model.entities.NPSSurveyInputEntity

class NpsSurveyRepository(private val remoteDataSource: NpsSurveySubmitter) :
    NpsSurveyFeedbackSubmitter {

    override suspend fun submitFeedback(input: NPSSurveyInputEntity): ApiResult<Boolean> {
        return remoteDataSource.submitSurvey(input)
    }
}
