/*
 * Turns the integer facing and flash codes kept by the camera view into readable names for logs;
 * any other value gets an UNKNOWN name.
 */
@file:JvmName("WebRtcOLPExtensionKt")

package com.zennotor.vcc.android.activities.onlinelegitimation

fun Int.facingToStringName() =
        when (this) {
            1 -> "FACING_FRONT"
            0 -> "FACING_BACK"
            else -> "FACING_UNKNOWN"
        }

fun Int.flashToStringName() =
        when (this) {
            0 -> "FLASH_OFF"
            1 -> "FLASH_ON"
            2 -> "FLASH_TORCH"
            3 -> "FLASH_AUTO"
            4 -> "FLASH_RED_EYE"
            else -> "FLASH_UNKNOWN"
        }
