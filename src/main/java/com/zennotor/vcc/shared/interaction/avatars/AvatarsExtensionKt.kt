/*
 * Extensions tying chat messages and downloads to AvatarData: findAvatarData chooses a sender's
 * avatar from AvatarProvider and records live consultant avatars as historical, while the others
 * map downloads and avatar kinds.
 */
package com.zennotor.vcc.shared.interaction.avatars

import timber.log.Timber
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage
import com.zennotor.vcc.android.components.conference.model.PartyData
import com.zennotor.vcc.android.rest.DownloadAvatarResponse
import com.zennotor.vcc.android.rest.PartyRole

fun ChatMessage.findAvatarData(avatarProvider: AvatarProvider, partyData: PartyData?): AvatarData? {
    // A message with no sender id gets no avatar and records nothing.
    val partyPublicId = partyPublicId ?: return null
    var avatarData: AvatarData? = null
    val partyRole = partyData?.role


    if (!partyPublicId.isNullOrEmpty()) {
        // Historical messages, or senders with no known role, use the avatar stored for that
        // public id; Agent and AgentGuest map to the current host and guest avatars.
        avatarData = if (isHistorical || partyRole == null) {
            avatarProvider.getConsultantHistoricalAvatar(partyPublicId)
        } else {
            when (partyRole) {
                PartyRole.Agent -> avatarProvider.consultantHostAvatar
                PartyRole.AgentGuest -> avatarProvider.consultantGuestAvatar
                else -> {
                    Timber.w("Not supported party role: $partyRole")
                    null
                }
            }

        }
    }

    // This runs even for an empty id, saving the current role's avatar under the sender id so
    // later historical lookups find it.
    partyRole?.run {
        when (partyRole) {
            PartyRole.Agent -> avatarProvider.addHistorical(partyPublicId, avatarProvider.consultantHostAvatar)
            PartyRole.AgentGuest -> avatarProvider.addHistorical(partyPublicId, avatarProvider.consultantGuestAvatar)
            else -> {}
        }

    }


    return avatarData

}

/**
 * Compares buffers by reference, not by content; a null receiver matches only an other whose three
 * buffers are all null.
 */
fun AvatarData?.imageBufferEquals(other: AvatarData): Boolean {
    return this?.getImageBuffer(AvatarImageSize.Small) === other.getImageBuffer(AvatarImageSize.Small) &&
            this?.getImageBuffer(AvatarImageSize.Medium) === other.getImageBuffer(AvatarImageSize.Medium) &&
            this?.getImageBuffer(AvatarImageSize.Large) === other.getImageBuffer(AvatarImageSize.Large)
}


/**
 * A null response gives an empty AvatarData instead of null.
 */
fun DownloadAvatarResponse?.mapToAvatar(): AvatarData? {
    return this?.run {
        AvatarData(largeImage, mediumImage, smallImage)
    } ?: AvatarData()

}

/**
 * Default and Specific map to their service types, and any other subtype throws.
 */
fun AvatarType.toAvatarServiceType(): AvatarServiceProxy.AvatarServiceType {
    return when (this) {
        is AvatarType.Default -> AvatarServiceProxy.AvatarServiceType.DEFAULT
        is AvatarType.Specific -> AvatarServiceProxy.AvatarServiceType.SPECIFIC
        else -> throw IllegalArgumentException("Not supported avatar type:$this")
    }
}
