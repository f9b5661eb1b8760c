/*
 * Holds an interaction's old and new type, a subject id, and audio and video flags.
 */
package com.zennotor.vcc.android.interaction.model

import com.zennotor.vcc.android.rest.InteractionType

data class TransferInfo(
    val oldInteractionType: InteractionType,
    val newInteractionType: InteractionType,
    val subjectId: String,
    val withAudio: Boolean,
    val withVideo: Boolean
)
