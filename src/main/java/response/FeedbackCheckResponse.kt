/*
 * The answer of the survey's config check: the MSSModel (force pop-up, journeys, language) under
 * data.attributes, which MSSConfigFlow stores.
 */
package response

import api.ApiResponse
import app.survey.MSSModel
import app.survey.NpsData

typealias FeedbackCheckResponse = ApiResponse<NpsData<MSSModel>>
