/*
 * Asks the view model's repository for the personalised-insights URL using the four notification
 * arguments, then publishes it as a Success in urlResult; being suspend, it must run inside a
 * coroutine.
 */
package com.sc.feature_webview.ui.personalisedinsights

import com.sc.core_model.entities.SSOUrlEntity
import com.sc.feature_webview.common.SSOUrlState
import insights.PersonalisedInsightsViewModel

internal suspend fun loadPersonalisedInsightsUrl(
    viewModel: PersonalisedInsightsViewModel,
    notificationId: String,
    triggeredFrom: String,
    notificationType: String,
    assetClass: String
) {
    val insightsUrl = viewModel.useCase.ssoRepository.buildSsoUrl(
        notificationId,
        triggeredFrom,
        notificationType,
        assetClass
    )

    viewModel.uiState.value = SSOUrlState.Success(SSOUrlEntity(insightsUrl))
}
