/*
 * A closing event that carries the message info; data class equality compares that info.
 */
package com.zennotor.vcc.android.events.interaction.closing

import com.zennotor.vcc.android.rest.MessageInfo

data class InteractionClosingEvent(val messageInfo: MessageInfo)
