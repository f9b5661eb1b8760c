/*
 * A consultant's message has arrived. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object ConsultantMessageReceived : ChatActionModel
