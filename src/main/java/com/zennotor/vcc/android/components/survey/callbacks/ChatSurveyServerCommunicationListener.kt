/*
 * Told of the chat survey's exchanges with the server: a survey received, the answers sent (and
 * whether they were accepted), a cancel sent.
 */
package com.zennotor.vcc.android.components.survey.callbacks

import com.zennotor.vcc.android.rest.GetSurveyByIdResponse

interface ChatSurveyServerCommunicationListener {
    fun onSurveyReceivedFromServer(survey: GetSurveyByIdResponse)
    fun onSurveySentToServer(isAccepted: Boolean)
    fun onSurveyCanceledSentToServer()
}
