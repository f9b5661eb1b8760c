/*
 * Decides whether the ending survey should be offered. It checks the global survey switch first
 * and, for technically disconnected interactions, a second dedicated switch, then logs the inputs
 * behind the decision.
 */
package com.zennotor.vcc.android.component.survey.ending

import javax.inject.Inject
import timber.log.Timber
import com.zennotor.vcc.android.components.survey.ending.PelvitorEndingSurveyComponent
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.rest.InteractionStatusCode
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService
import com.zennotor.vcc.shared.interaction.IInteractionObject

/**
 * Keeps its own private references to the four dependencies and passes the same objects to
 * PelvitorEndingSurveyComponent. It reads the configuration provider and the interaction object in
 * isSurveyAvailable.
 */
class DemoEndingSurveyComponent @Inject constructor(
    private val surveyOperationService: ISurveyOperationService,
    private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
    private val interactionConfig: InteractionConfig,
    private val interactionObject: IInteractionObject,
) : PelvitorEndingSurveyComponent(
    surveyOperationService,
    applicationConfigurationProvider,
    interactionConfig,
    interactionObject
) {

    /**
     * Example: with the survey enabled, status Disconnected_Technical and the technical switch
     * off, the result is false. Any other status gives true. With the survey disabled, the result
     * is false and nothing is logged.
     */
    override fun isSurveyAvailable(): Boolean {
        if (!applicationConfigurationProvider.getIsSurveyEnabled()) {
            return false
        }
        // Technical disconnections have their own survey switch
        val result = when (interactionObject.interactionStatusCode) {
            InteractionStatusCode.Disconnected_Technical ->
                applicationConfigurationProvider.getSurveyIsEnabledForDisconnectedTechnical()
            else -> true
        }
        Timber.d(
            "isSurveyAvailable result $result for: interactionStatusCode:${interactionObject.interactionStatusCode}" +
                    ", isSurveyEnabled:${applicationConfigurationProvider.getIsSurveyEnabled()}" +
                    ", surveyIsEnabledForDisconnectedTechnical:${applicationConfigurationProvider.getSurveyIsEnabledForDisconnectedTechnical()}"
        )
        return result
    }

}
