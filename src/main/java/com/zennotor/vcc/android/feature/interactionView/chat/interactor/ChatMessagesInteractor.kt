/*
 * The chat's messages as the chat screen's interactor handles them
 * (PelvitorChatMessagesInteractor): starting and stopping, the history, the customer's input and
 * messages, rich content taps.
 */
package com.zennotor.vcc.android.feature.interactionView.chat.interactor

import com.zennotor.vcc.android.architecture.mvp.contracts.MvpInteractor
import com.zennotor.vcc.android.feature.interactionView.chat.ChatModel
import com.zennotor.vcc.android.rest.AgentInfo
import com.zennotor.vcc.android.rest.RichContentElement

interface ChatMessagesInteractor : MvpInteractor<ChatModel> {
    fun addDisclaimerMessage()
    fun downloadHistory()
    fun messageInputChanged(input: CharSequence?)
    fun onConsultantStatusUpdated(agentInfo: AgentInfo)
    fun onRichContentClicked(content: RichContentElement)
    fun sendMessage(text: String)
    fun start()
    fun stop()
}
