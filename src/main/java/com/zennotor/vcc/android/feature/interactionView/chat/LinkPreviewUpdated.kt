/*
 * A link's preview in the chat has been fetched. (an action of the chat screen)
 */
package com.zennotor.vcc.android.feature.interactionView.chat

object LinkPreviewUpdated : ChatActionModel
