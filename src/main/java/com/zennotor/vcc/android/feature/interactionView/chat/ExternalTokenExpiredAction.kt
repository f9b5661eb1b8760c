/*
 * The external token of the session has expired. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object ExternalTokenExpiredAction : ChatActionModel
