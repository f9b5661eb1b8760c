/*
 * Chat action that names which avatar changed and carries its new data, which may be null.
 */
package com.zennotor.vcc.android.feature.interactionView.chat

import com.zennotor.vcc.android.feature.interactionView.video.AvatarType
import com.zennotor.vcc.shared.interaction.avatars.AvatarData

data class AvatarChangedAction(
    val avatarType: AvatarType,
    val avatarData: AvatarData?
): ChatActionModel
