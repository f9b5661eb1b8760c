/*
 * Event that pairs a RuntimeException with a READ or CLOSE error category, both kept private.
 */
package com.zennotor.vcc.android.events.niochannel

data class ChannelErrorEvent(private val exception: RuntimeException, private val exceptionType: ChannelErrorType) {
    enum class ChannelErrorType {
        READ, CLOSE
    }
}
