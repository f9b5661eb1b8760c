/*
 * The secure web view's own bridge handlers, which SecureWebViewBridgeFragment adds to its handler
 * list. No file names them (their keys or scripts), so the list is empty.
 */
package apk

import app.filechooser.AdditionalDynamicHandlerEntity
import com.sc.securewebview.jsbridge.BridgeInterface

object ApkSecureWebView {
    fun createHandlers(bi: BridgeInterface): List<AdditionalDynamicHandlerEntity> = emptyList()
}
