/*
 * A chat message that carries a survey plus the user's progress on it. The survey must be assigned
 * before use, the state starts as not answered, and answers gather in a mutable map. The
 * constructors forward to ChatMessage, filling the IDs they do not take with null.
 */
package com.zennotor.vcc.android.activities.fragments.chat

import com.zennotor.vcc.android.components.survey.SurveyQuestionAnswer
import com.zennotor.vcc.android.rest.GetSurveyByIdResponse

import java.util.Date

class SurveyChatMessage : ChatMessage {
    /**
     * lateinit: reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var survey: GetSurveyByIdResponse
    var surveyState = SurveyState.NotAnswered
    /**
     * Keyed by Long; a second answer under the same key replaces the first.
     */
    var answers: HashMap<Long, SurveyQuestionAnswer> = hashMapOf()

    enum class SurveyState {
        NotAnswered,
        Answered,
        Rejected
    }

    constructor(
            author: String?,
            text: String?,
            time: Date?,
            messageNotDelivered: Boolean,
            source: ChatMessageSource?
    ) : super(author, text, time, messageNotDelivered, source)

    /**
     * Passes null for externalId and partyPublicId.
     */
    constructor(
            author: String?,
            text: String?,
            time: Date?,
            messageNotDelivered: Boolean,
            source: ChatMessageSource?,
            delivered: Boolean,
            chatMessageId: Long,
            isHistorical: Boolean
    ) : super(author, text, time, messageNotDelivered, source, delivered, chatMessageId, isHistorical, null, null)

    /**
     * Uses the ChatMessage constructor without chatMessageId, passing null as externalId.
     */
    constructor(
            author: String?,
            text: String?,
            time: Date?,
            messageNotDelivered: Boolean,
            source: ChatMessageSource?,
            delivered: Boolean,
            partyPublicId: String?
    ) : super(author, text, time, messageNotDelivered, source, delivered, null, partyPublicId)
}
