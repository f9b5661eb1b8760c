/*
 * The customer's file has started going up. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object FileUploadStartedAction : ChatActionModel
