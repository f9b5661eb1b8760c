/*
 * Turns a web bridge interface into its extra dynamic handlers by delegating to
 * SecureWebViewManager.additionalDynamicHandlerList, so the mapping can be passed wherever a plain function is
 * expected.
 */
package com.sc.feature_cyroria.ui.telraro

import app.filechooser.AdditionalDynamicHandlerEntity
import com.sc.securewebview.jsbridge.BridgeInterface
import com.sc.securewebview.util.SecureWebViewManager

internal class DiscoverPageViewBridgeMapper : (BridgeInterface) -> List<AdditionalDynamicHandlerEntity>? {
    override operator fun invoke(bi: BridgeInterface) = SecureWebViewManager.additionalDynamicHandlerList.invoke(bi)
}
