/*
 * Backs the NPS survey shown on logout. It records when the survey was shown and sends the user's
 * answer, turning the repository's ApiResult into an NpsSurveyUiState. Both writes are launched in
 * viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.sc.feature_authentication.ui.logout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.NPSSurveyInputEntity
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.network.response.ApiResult
import app.feature.onboarding.NpsRepositoryHolder
import app.feature.onboarding.UserProfileHolder
import app.ui.PlaybackController
import kotlin.LazyThreadSafetyMode

class NpsSurveyViewModel(
    val navigationActions: AuthenticationInnerNavigationActions,
    private val surveyRepository: NpsRepositoryHolder,
    private val npsPreferences: UserProfileHolder,
    val tracker: PlaybackController,
) : ViewModel() {

    /**
     * Starts as Idle. Only submitNpsSurvey changes it, and each submission overwrites whatever
     * state the previous one left.
     */
    internal val uiState =
        MutableStateFlow<NpsSurveyUiState>(NpsSurveyUiState.Idle)

    // Read once, blocking, on first access.
    val npsStartingDay: MutableStateFlow<Long?> by lazy(LazyThreadSafetyMode.NONE) {
        MutableStateFlow(
            runBlocking { npsPreferences.userRepository.savedNpsShowDate().first() },
        )
    }

    fun saveNpsShowDate() {
        viewModelScope.launch {
            // No timestamp is passed from here, so the repository decides which date to store.
            npsPreferences.userRepository.saveNpsShowDate()
        }
    }

    /**
     * Callback of the app review flow started from the completion step: auto-logout, muted by
     * NpsSurveyFragment while the survey is open, may run again.
     */
    fun onAppReviewFinished() {
        tracker.setMuted(false)
    }

    fun submitNpsSurvey(input: NPSSurveyInputEntity) {
        viewModelScope.launch {
            // The submission is awaited once, so each call to this method sets the state at most
            // once, from the single result returned.
            when (val result = surveyRepository.npsRepository.submitFeedback(input)) {
                is ApiResult.LoadingResult -> {
                    uiState.value = NpsSurveyUiState.Submitting
                }
                is ApiResult.SuccessResult -> {
                    // The returned flag is carried over unchanged, so data of true becomes
                    // Answered(answered = true).
                    uiState.value = NpsSurveyUiState.Answered(answered = result.data)
                }
                is ApiResult.ErrorResult -> {
                    // A failed submission hides the survey rather than showing an error state.
                    uiState.value = NpsSurveyUiState.Hidden
                }
                // A partial result leaves the state as it is.
                else -> {}
            }
        }
    }
}
