/*
 * Told by the AvatarProvider when an avatar slot changes (chat and audio interactors listen).
 * Written from the provider's calls and the listeners' overrides; the chat listener has no
 * client avatar, so that call does nothing unless overridden.
 */
package com.zennotor.vcc.shared.interaction.avatars

interface AvatarChangedListener {
    fun onConsultantHostAvatarChanged()

    fun onConsultantGuestAvatarChanged() {}

    fun onClientAvatarChanged() {}
}
