/*
 * Keeps a footer visibility flag for each string id.
 */
package com.zennotor.vcc.android.view.chat

import javax.inject.Inject

import java.util.HashMap

class FooterStateProvider @Inject constructor() {
    private val footerStatesMap = HashMap<String,Boolean>()

    /**
     * An id never set, including null, reads as false, and a later set for the same id overwrites
     * the earlier flag.
     */
    fun isFooterVisible(id: String?) : Boolean = footerStatesMap[id] ?: false

    fun setFooterState(id: String, visibility: Boolean) {
        footerStatesMap[id] = visibility
    }
}
