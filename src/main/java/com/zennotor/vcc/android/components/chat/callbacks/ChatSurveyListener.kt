/*
 * Callback contract notified as a survey chat message is added, sent or removed.
 */
package com.zennotor.vcc.android.components.chat.callbacks

import com.zennotor.vcc.android.activities.fragments.chat.SurveyChatMessage

interface ChatSurveyListener {

    fun onSurveyAddedToChat(message: SurveyChatMessage)
    fun onSurveyChatMessageSent(message: SurveyChatMessage)
    /**
     * Empty default body, so overriding removal is optional.
     */
    fun onSurveyChatMessageRemoved(message: SurveyChatMessage) {}

}
