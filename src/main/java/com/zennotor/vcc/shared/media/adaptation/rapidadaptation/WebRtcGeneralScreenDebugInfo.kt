/*
 * Holds one snapshot of WebRTC receive and send frame rates, bitrates, frame sizes and timer
 * intervals. It renders them as fixed-width text lines, one per value, in label, right-aligned
 * value and unit columns.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.zennotor.util.StringUtils

/**
 * lastDownlinkChangeType has a default but comes before directionId, which has none, so callers
 * that omit it must pass directionId by name.
 */
class WebRtcGeneralScreenDebugInfo(private val videoReceivedFramesReceivedRate: Long,
                                   private val audioReceivedBytesRateBitrateKbps: Long,
                                   private val videoReceivedBytesRateBitrateKbps: Long,
                                   private val remoteVideoFrameWidth: Long,
                                   private val remoteVideoFrameHeight: Long,
                                   private val videoSentFramesRate: Long,
                                   private val audioSentBytesRateBitrateKbps: Long,
                                   private val videoSentBytesRateBitrateKbps: Long,
                                   private val localVideoFrameWidth: Long,
                                   private val localVideoFrameHeight: Long,
                                   private val receiverTimerInterval: Long,
                                   private val senderTimerInterval: Long,
                                   override val lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE,
                                   override val directionId: String
) : GeneralScreenDebugInfo
{
    // Builds one line with the label padded to 15, the value right-aligned in 10, a space, and the
    // unit padded to 4. For example, "tRecInt:", 250 and "ms" give the label plus 7 spaces, then 7
    // spaces and 250, then " ms  ".
    private fun padA(label: Any = "", value: Any = "", unit: Any = ""): String
    {
        return padR(label, 15) + padL(value, 10) + " " + padR(unit, 4)
    }

    private fun padL(input: Any, width: Int): String
    {
        return StringUtils.padLeft(input.toString(), width, ' ')
    }

    private fun padR(input: Any, width: Int): String
    {
        return StringUtils.padRight(input.toString(), width, ' ')
    }

    override fun messages(): MutableList<String>
    {
        // List order is display order. The first line pairs the direction id with the change type
        // and has no unit, and width and height are joined into one WxH value so they fit a single
        // value column.
        return mutableListOf(
            padA("$directionId:", lastDownlinkChangeType),
            padA("vRecFrmRate:", videoReceivedFramesReceivedRate,"fps"),
            padA("aRecBtrKbps:", audioReceivedBytesRateBitrateKbps,"kbs"),
            padA("vRecBtrKbps:", videoReceivedBytesRateBitrateKbps,"kbs"),
            padA("vRecFrmWxH:", "${remoteVideoFrameWidth}x${remoteVideoFrameHeight}","px"),
            padA("tRecInt:", receiverTimerInterval,"ms"),
            padA("vSntFrmRate:", videoSentFramesRate,"fps"),
            padA("aSntBtrKbps:", audioSentBytesRateBitrateKbps,"kbs"),
            padA("vSntBtrKbps:", videoSentBytesRateBitrateKbps,"kbs"),
            padA("vSntFrmWxH:", "${localVideoFrameWidth}x${localVideoFrameHeight}","px"),
            padA("tSntInt:", senderTimerInterval,"ms"),
            padA("conn:", connectionType()),
        )
    }

    override fun toString(): String
    {
        // The list's own toString adds inner brackets and comma separators, which gives
        // WebRtcGeneralScreenDebugInfo [[...]].
        return "WebRtcGeneralScreenDebugInfo [" + messages() + ']'
    }
}
