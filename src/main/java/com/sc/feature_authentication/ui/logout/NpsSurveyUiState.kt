/*
 * Survey screen states: Idle initially, Submitting while sending, Answered with its flag, and
 * Hidden after a failed submission.
 */
package com.sc.feature_authentication.ui.logout

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
internal sealed class NpsSurveyUiState {
    object Hidden : NpsSurveyUiState()
    object Idle : NpsSurveyUiState()
    data class Answered(val answered: Boolean) : NpsSurveyUiState()
    object Submitting : NpsSurveyUiState()
}
