/*
 * Whether a guest consultant has joined the video call or left it.
 */
package com.zennotor.vcc.android.feature.interactionView.video

enum class ConsultantGuestState {
    JOIN,
    LEFT
}
