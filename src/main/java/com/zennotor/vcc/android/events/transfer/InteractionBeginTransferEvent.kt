/*
 * Copies the post-transfer interaction type and subject ID from a BeginTransferDTO into mutable
 * fields.
 */
package com.zennotor.vcc.android.events.transfer

import com.zennotor.vcc.android.rest.BeginTransferDTO
import com.zennotor.vcc.android.rest.InteractionType

data class InteractionBeginTransferEvent(private val dto: BeginTransferDTO) {
    /**
     * Both fields are declared in the body, so the generated equals and hashCode use only dto.
     */
    var interactionTypeAfterTransfer: InteractionType = dto.interactionTypeAfterTransfer
    var subjectId: String = dto.subjectId
}
