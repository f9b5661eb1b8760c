/*
 * An event that carries one interaction initialization result and compares by value as a data
 * class.
 */
package com.zennotor.vcc.android.events.interaction

import com.zennotor.vcc.android.rest.InteractionInitResult

data class NotifyRoutingResultEvent(val interactionInitResult: InteractionInitResult)
