package com.zennotor.vcc.shared.interaction.avatars

/** The three sizes in which an avatar image comes. */
enum class AvatarImageSize {
    Small,
    Medium,
    Large
}
