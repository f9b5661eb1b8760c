/*
 * Holds one frame's rotated width, height and rotation so that frames compare by value.
 */
package com.zennotor.vcc.android.activities.onlinelegitimation

/**
 * Data class equality covers all three fields, the private ones included.
 */
data class WebRtcVideoFrameParameters(
    private val rotatedWidth: Int? = null,
    private val rotatedHeight: Int? = null,
    private val rotation: Int? = null
) {
    /**
     * Replaces the generated text with the bracketed form used in frame logs.
     */
    override fun toString(): String {
        return "WebRtcVideoFrameParameters[" +
                "rotatedWidth:$rotatedWidth, " +
                "rotatedHeight:$rotatedHeight, " +
                "rotation:$rotation" +
                "]"
    }
}
