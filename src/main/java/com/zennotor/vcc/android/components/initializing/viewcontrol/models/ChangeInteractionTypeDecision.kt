/*
 * The customer's answer when asked, before the interaction starts, to switch from video to audio
 * or to chat, or to keep it.
 */
package com.zennotor.vcc.android.components.initializing.viewcontrol.models

enum class ChangeInteractionTypeDecision {
    DontChange,
    ChangeToAudio,
    ChangeToChat
}
