/*
 * The secure web view's own bridge handlers, which SecureWebViewBridgeFragment adds to its handler
 * list: the app-version and GraphQL plugins of feature_webview's secureweb handlers (which nothing
 * else registers), each under its own name as key (no file names their keys) and with no extra
 * script.
 */
package apk

import app.filechooser.AdditionalDynamicHandlerEntity
import com.sc.feature_webview.secureweb.jshandler.app_version.AppVersionPlugin
import com.sc.feature_webview.secureweb.jshandler.network.GraphQLPlugin
import com.sc.securewebview.jsbridge.BridgeInterface

object ApkSecureWebView {
    fun createHandlers(bi: BridgeInterface): List<AdditionalDynamicHandlerEntity> = listOf(
        AdditionalDynamicHandlerEntity("AppVersionPlugin", "", AppVersionPlugin(bi)),
        AdditionalDynamicHandlerEntity("GraphQLPlugin", "", GraphQLPlugin(bi)),
    )
}
