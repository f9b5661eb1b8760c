/*
 * Describes debug info that yields text lines. Its default connectionType reads the network
 * diagnostics on every call and returns the client media engine as text.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.zennotor.vcc.android.helpers.DeviceInfoHelper

interface GeneralScreenDebugInfo {
    fun messages(): MutableList<String>
    val lastDownlinkChangeType: LastDownlinkChangeType
    val directionId:String
    fun connectionType(): String {
        val networkDiagnosticResults = DeviceInfoHelper.getNetworkDiagnosticResults()
        return networkDiagnosticResults.clientMediaEngine.toString()
    }
}
