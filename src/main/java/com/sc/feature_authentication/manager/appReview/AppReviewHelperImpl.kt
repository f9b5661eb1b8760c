/*
 * Decides whether an NPS scenario should lead to an app-review prompt and publishes the result as
 * a StateFlow. Construction starts fetching review details in the background. registerListener
 * combines the scenario position, the use case's allowance and the survey config. When a prompt is
 * due, it records the status through the use case and emits ShowAppReviewDialog or
 * ShowAppReviewScreen; otherwise it emits Done. Every emitted status carries the scenario
 * callback. Status writes happen on a launched coroutine, so observers see them asynchronously.
 */
package com.sc.feature_authentication.manager.appReview

import com.sc.core_authentication.appReview.AppReviewScenario
import com.sc.core_authentication.appReview.AppReviewStatus
import com.sc.feature_authentication.domain.usecases.AppReviewUseCase
import app.localization.AppConfig2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import app.appreview.AppReviewController

class AppReviewHelperImpl(
    private val useCase:AppReviewUseCase,
    private val configManager:AppConfig2
):AppReviewController {

    /**
     * The fetch is fire-and-forget: the scope is not kept, so nothing cancels it, and
     * registerListener may run before it finishes.
     */
    init {
        // Launch a coroutine in a new CoroutineScope
        CoroutineScope(Dispatchers.IO).launch {
            // Fetch the app review details
            useCase.fetchAppReviewDetails()
        }
    }

    private val status = MutableStateFlow<AppReviewStatus>(AppReviewStatus.Idle())
    override fun registerListener(scenario: AppReviewScenario.NPSScenario) {
        // Only past position 8, and only if the use case allows it for the configured max answers
        val shouldShowAppReview = scenario.step > 8 && useCase.showAppReview(
            configManager.features.appSurvey?.value?.maxAnswers ?: 30)

        // Check if the app survey is enabled, or default to true if not found
        val isSurveyEnabled = configManager.features.appSurvey?.enabled ?: true

        // Condition to check if the survey can be shown
        val canShowSurvey = shouldShowAppReview && isSurveyEnabled

        // Example: step 9, showAppReview(30) true with no survey config, the survey
        // enabled flag defaulting to true and scenario.enabled true gives ShowAppReviewDialog.
        // step 8 gives Done without saving.
        if(!canShowSurvey)
        {
            // Update app review status to Done
            updateAppReviewStatus(AppReviewStatus.Done(scenario.callback))
        } else {
            // Launch a coroutine in a new CoroutineScope

            CoroutineScope(Dispatchers.IO).launch {
                // Save the app review status
                useCase.saveAppReviewStatus()
            }
            // Check if the scenario is enabled
            if(scenario.enabled) {
                // Update app review status to show app review dialog
                updateAppReviewStatus(AppReviewStatus.ShowAppReviewDialog(scenario.callback))
            } else {
                // Update app review status to show app review screen
                updateAppReviewStatus(AppReviewStatus.ShowAppReviewScreen(scenario.callback))
            }
        }
    }

    override fun getReviewToken(): String {
        return configManager.entityProperties.configkeyMoengage
    }

    override fun getUserId(): String {
        return configManager.entityProperties.appMoengageId
    }

    override fun getReviewState(): StateFlow<AppReviewStatus> {
        return status
    }

    /**
     * An equal status is skipped so observers are not notified again. The comparison uses the
     * value at call time, while the write happens later on the launched coroutine.
     */
    private fun updateAppReviewStatus(status:AppReviewStatus)
    {
        // Check if the current status is the same as the provided one
        if (this.status.value == status) {
            // If the status is already the same, exit the function
            return
        }
        // Launch a coroutine in a new CoroutineScope
        CoroutineScope(Dispatchers.IO).launch {
            // Set the new status value
            this@AppReviewHelperImpl.status.value = status
        }
    }
}
