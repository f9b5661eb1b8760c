/*
 * Exposes the user id, review token, review state flow and a listener for NPS scenarios.
 */
package app.appreview

import com.sc.core_authentication.appReview.AppReviewScenario
import com.sc.core_authentication.appReview.AppReviewStatus
import kotlinx.coroutines.flow.StateFlow

interface AppReviewController {

    fun getUserId(): String

    fun registerListener(listener: AppReviewScenario.NPSScenario)

    fun getReviewState(): StateFlow<AppReviewStatus>

    fun getReviewToken(): String
}
