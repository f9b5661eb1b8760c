/*
 * A process-wide holder for a debug flag and two bridge callbacks that return null until they are
 * replaced.
 */
package com.sc.securewebview.util

import com.sc.securewebview.jsbridge.BridgeInterface
import app.filechooser.AddJavascriptEntity
import app.filechooser.AdditionalDynamicHandlerEntity

object SecureWebViewManager {

    var debugEnabled = false

    var additionalDynamicHandlerList: (BridgeInterface) -> List<AdditionalDynamicHandlerEntity>? = { null }

    var addedJavascriptList: (BridgeInterface) -> List<AddJavascriptEntity>? = { null }

}
