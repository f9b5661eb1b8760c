package com.zennotor.vcc.android.events

/**
 * Event to notify congestion state changes to the UI.
 */
data class CongestionNotificationEvent(private val effectiveFpsRatio: Float)
