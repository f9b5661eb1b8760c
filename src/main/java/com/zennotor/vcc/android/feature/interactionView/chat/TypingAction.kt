/*
 * Wraps a single isTyping flag as an immutable ChatActionModel with value-based equality.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class TypingAction(val isTyping: Boolean) : ChatActionModel
