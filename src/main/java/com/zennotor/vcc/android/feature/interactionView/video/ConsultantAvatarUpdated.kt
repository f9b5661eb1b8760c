/*
 * Video action reporting a consultant avatar change; avatar data may be null.
 */
package com.zennotor.vcc.android.feature.interactionView.video

import com.zennotor.vcc.shared.interaction.avatars.AvatarData

data class ConsultantAvatarUpdated(
    val avatarType: AvatarType,
    val avatarData: AvatarData?
) : VideoActionModel
