/*
 * Wraps a position number as an immutable ChatActionModel with value-based equality.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

data class LastReadMessagePosition(val position: Int) : ChatActionModel
