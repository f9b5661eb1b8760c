/*
 * Stand-in for the QR scanner plugin of the web bridge, cordova-plugin-qrscanner's Android plugin
 * (outside code; no Maven registry serves it; its camera preview is zxing-android-embedded's
 * BarcodeView, see app/perf/ViewTask). QrImagePlugin extends it and hands it every action first.
 * The stand-in has no camera preview: each of the scanner's own actions is answered with the
 * plugin's "camera unavailable" error (5); any other action is left to the subclass.
 */
package app.files

import bridge.contract.BridgeResult
import com.sc.feature_webview.jsbridge.BridgeHandler
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jsbridge.CallBackFunction

open class BarcodeScannerPlugin(val bridge: BridgeInterfaceImpl) : BridgeHandler {

    override fun handler(name: String, data: String, callBackFunction: CallBackFunction) {
        if (name in SCANNER_ACTIONS) {
            callBackFunction.failed(CAMERA_UNAVAILABLE)
        }
    }

    // The stand-in never asks for the camera permission (request code 33), so no answer arrives.
    override fun onRequestPermissionsResult(bridgeResult: BridgeResult<Map<String, Boolean>>) {}

    companion object {
        private const val CAMERA_UNAVAILABLE = 5
        private val SCANNER_ACTIONS = setOf(
            "prepare", "scan", "cancelScan", "show", "hide", "pausePreview", "resumePreview",
            "enableLight", "disableLight", "useCamera", "openSettings", "getStatus", "destroy",
        )
    }
}
