/*
 * Where the media channels' reconnection stands, as the main screen shows it: reconnecting, or
 * finished.
 */
package com.zennotor.vcc.android.events.reconnects

enum class ReconnectStep {
    Reconnecting,
    ReconnectFinished
}
