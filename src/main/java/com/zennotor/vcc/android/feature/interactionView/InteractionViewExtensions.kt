/*
 * Formats a count of seconds as zero-padded minutes and seconds.
 */
package com.zennotor.vcc.android.feature.interactionView

fun Long.parseCallDuration(): String {
    // For example, 125 gives "02:05"; minutes are never capped at 59, so 3725 gives "62:05".
    val minutes = this / 60
    val seconds = this % 60
    return String.format("%02d:%02d", minutes, seconds)
}
