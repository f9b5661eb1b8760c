/*
 * Exposes the user id, review token, review state flow and a listener for NPS scenarios.
 */
package app.appreview

import com.sc.core_authentication.appReview.AppReviewScenario
import kotlinx.coroutines.flow.StateFlowImpl

interface AppReviewController {

    fun getUserId(): String

    fun registerListener(listener: AppReviewScenario.NPSScenario)

    fun getReviewState(): StateFlowImpl<*>

    fun getReviewToken(): String
}
