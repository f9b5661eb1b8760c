/*
 * Holds one snapshot of rate-adaptation values and renders it as labelled text lines for debug
 * display.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.zennotor.util.StringUtils

class DefaultGeneralScreenDebugInfo(
    private val max: Long,
    private val top: Long,
    private val cur: Long,
    private val rec: Long,
    private val drn: Long,
    private val now: Long,
    override val lastDownlinkChangeType: LastDownlinkChangeType = LastDownlinkChangeType.NONE,
    override val directionId: String ="a"
) :
    GeneralScreenDebugInfo {
    /**
     * Builds a new list on each call. The first line is the direction id with the last downlink
     * change type. Then come max, top, cur and now labelled kbps, and rec and drn labelled fs. The
     * last line is the connection type from the interface default.
     */
    override fun messages(): MutableList<String> {
        return mutableListOf(
            StringUtils.format(
            directionId+": {0}",
                lastDownlinkChangeType
            ),
            StringUtils.format("max: {0} kbps ", max),
            StringUtils.format("top: {0} kbps ", top),
            StringUtils.format("cur: {0} kbps ", cur),
            StringUtils.format("rec: {0} fs ", rec),
            StringUtils.format("drn: {0} fs ", drn),
            StringUtils.format("now: {0} kbps ", now),
            StringUtils.format("con: {0} ", connectionType())
        )
    }

    /**
     * Wraps the list's own string form in brackets after the class name.
     */
    override fun toString() = StringBuilder("DefaultGeneralScreenDebugInfo [")
        .append(messages())
        .append(']').toString()
}
