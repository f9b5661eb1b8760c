/*
 * Saves the edited preferences and publishes the outcome: Loading first, then Success with
 * confirmation content or Error with failed content. It must run inside a coroutine.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences.confirmation

import app.marketing.confirmation.ConfirmationContent
import app.marketing.preferences.MarketingPreferenceMapper
import crypto.StringLookup

internal suspend fun PreferenceConfirmationViewModel.onUpdatePreferences() {
    _uiState.value = ConfirmationState.Loading

    // If the update call throws, the state becomes Error and the function returns before any
    // content is built.
    val response = try {
        val entities = MarketingPreferenceMapper.toEntities(preferences)
        updatePreferencesUseCase.updatePreferences(entities)
    } catch (e: Exception) {
        _uiState.value = failedState()
        return
    }

    try {
        response.customerPreferencesResponse
        // Only the changed items go to the mapper, while buildConfirmationState's checks still
        // read the full preferences list. An exception here also ends in Error.
        val content = buildConfirmationState(MarketingPreferenceMapper.filterChanged(preferences))
        _uiState.value = ConfirmationState.Success(content)
    } catch (e: Exception) {
        _uiState.value = failedState()
    }
}

private fun PreferenceConfirmationViewModel.failedState() =
    ConfirmationState.Error(
        content = ConfirmationContent(
            type = ConfirmationType.Failed,
            mainButtonText = StringLookup.lookup(15390),
            errorMessage = StringLookup.lookup(15391),
            mainButtonTag = StringLookup.lookup(15392),
            mainButtonDescription = StringLookup.lookup(15393)
        )
    )
