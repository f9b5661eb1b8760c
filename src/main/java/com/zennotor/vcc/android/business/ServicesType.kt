/*
 * The two media service kinds. parse accepts only the exact lowercase strings "audio" and "video";
 * anything else, such as "Audio", throws VccSystemException.
 */
package com.zennotor.vcc.android.business

import com.zennotor.vcc.android.VccSystemException

enum class ServicesType {
    AUDIO, VIDEO;

    companion object {
        fun parse(input: String): ServicesType {
            return when (input) {
                "audio" -> AUDIO
                "video" -> VIDEO
                else -> throw VccSystemException("Invalid ServicesType parameter")
            }
        }
    }
}
