/*
 * Turns a web bridge interface into its extra dynamic handlers by delegating to
 * BridgeHandlerFactory.createHandlers, so the mapping can be passed wherever a plain function is
 * expected.
 */
package com.sc.feature_cyroria.ui.telraro

import app.filechooser.AdditionalDynamicHandlerEntity
import bridgefactory.BridgeHandlerFactory
import com.sc.securewebview.jsbridge.BridgeInterface

internal class DiscoverPageViewBridgeMapper : (BridgeInterface) -> List<AdditionalDynamicHandlerEntity>? {
    override operator fun invoke(bi: BridgeInterface) = BridgeHandlerFactory.createHandlers(bi)
}
