/*
 * A model carrying an updated host consultant avatar, which may be null.
 */
package com.zennotor.vcc.android.feature.interactionView.audio

import com.zennotor.vcc.shared.interaction.avatars.AvatarData

data class ConsultantHostAvatarUpdated(val consultantHostAvatarData: AvatarData?) : AudioModel
