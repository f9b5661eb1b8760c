/*
 * The avatars of the call's parties (consultant host and guest, customer) and of earlier chat
 * senders; PelvitorAvatarProvider implements it. Written from that implementation and its callers.
 */
package com.zennotor.vcc.shared.interaction.avatars

import io.reactivex.Single
import com.zennotor.vcc.android.activities.fragments.chat.ChatMessage

interface AvatarProvider {
    val consultantHostAvatar: AvatarData?
    val consultantGuestAvatar: AvatarData?
    val customerAvatar: AvatarData?
    val isConsultantHostAvatarAvailable: Boolean
    val isConsultantGuestAvatarAvailable: Boolean
    val isCustomerAvatarAvailable: Boolean

    fun initialize()

    fun dispose()

    fun attachAvatarChangedListener(listener: AvatarChangedListener)

    fun detachAvatarChangedListener(listener: AvatarChangedListener)

    fun addHistorical(senderPublicId: String, avatarData: AvatarData?)

    fun getConsultantHistoricalAvatar(senderPublicId: String): AvatarData?

    fun downloadHistoricalAvatar(message: ChatMessage): Single<ChatMessage>
}
