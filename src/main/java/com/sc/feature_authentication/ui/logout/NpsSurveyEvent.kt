/*
 * Survey outcomes: Success and Failure carry SessionInfo, while Dismissed and Skipped carry no
 * data.
 */
package com.sc.feature_authentication.ui.logout

import session.SessionInfo

internal sealed class NpsSurveyEvent {
    class Success(val result: SessionInfo) : NpsSurveyEvent()
    object Dismissed : NpsSurveyEvent()
    object Skipped : NpsSurveyEvent()
    class Failure(val error: SessionInfo) : NpsSurveyEvent()
}
