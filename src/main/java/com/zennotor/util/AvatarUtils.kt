/*
 * Decodes an avatar's large image buffer into a Bitmap, with the message-avatar scale type as the
 * default; a null avatar, a missing buffer or a decoding exception all return null, and the
 * exception is only logged.
 */
@file:JvmName("AvatarUtils")
@file:JvmMultifileClass

package com.zennotor.util

import android.content.Context
import android.graphics.Bitmap

import timber.log.Timber
import com.zennotor.vcc.android.helpers.BitmapHelper
import com.zennotor.vcc.shared.interaction.avatars.AvatarData
import com.zennotor.vcc.shared.interaction.avatars.AvatarImageSize

fun renderAvatar(context: Context, avatarData: AvatarData?): Bitmap? {
    return renderAvatar(context, avatarData, BitmapHelper.BitmapScaleType.MessageAvatar)
}

fun renderAvatar(context: Context, avatarData: AvatarData?, scaleType: BitmapHelper.BitmapScaleType): Bitmap? {
    var consultantAvatar: Bitmap? = null

    // The Large size is requested for every scale type; scaleType only goes on to BitmapHelper.
    val consultantAvatarBuffer = avatarData?.getImageBuffer(AvatarImageSize.Large)

    if (consultantAvatarBuffer != null) {
        try {
            consultantAvatar = BitmapHelper.getBitmap(context, consultantAvatarBuffer, scaleType, true)
        } catch (e: Exception) {
            Timber.e("error on decoding consultant message avatar bitmap:%s", e.message)
        }
    }

    return consultantAvatar
}
