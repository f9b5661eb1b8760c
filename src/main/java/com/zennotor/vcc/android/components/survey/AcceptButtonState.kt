/*
 * Three states of the survey accept button: send, next question, or unavailable.
 */
package com.zennotor.vcc.android.components.survey

sealed class AcceptButtonState {
    object Send : AcceptButtonState()

    object NextQuestion : AcceptButtonState()

    object AnswerUnavailable : AcceptButtonState()
}
