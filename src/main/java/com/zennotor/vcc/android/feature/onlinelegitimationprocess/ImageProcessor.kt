/*
 * Prepares a photo taken in online legitimation for sending (PelvitorImageProcessor): compressed,
 * with its orientation fixed. Written from that implementation and its caller.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess

interface ImageProcessor {
    fun compressAndFixOrientation(target: ByteArray, width: Int, height: Int, quality: Int): ByteArray
}
