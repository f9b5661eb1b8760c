/*
 * Holds an avatar's three image sizes as raw bytes, any of which may be null.
 */
package com.zennotor.vcc.shared.interaction.avatars

class AvatarData(
        private val largeImage: ByteArray? = null,
        private val mediumImage: ByteArray? = null,
        private val smallImage: ByteArray? = null

) {
    fun getImageBuffer(size: AvatarImageSize) = when (size) {
        AvatarImageSize.Large -> largeImage
        AvatarImageSize.Medium -> mediumImage
        AvatarImageSize.Small -> smallImage
        else -> throw IllegalArgumentException("Unsupported image size enum: $size")
    }

    /**
     * True only when all three sizes are present, so an empty AvatarData() is never available.
     */
    fun isAvailable() = largeImage != null && mediumImage != null && smallImage != null
}
