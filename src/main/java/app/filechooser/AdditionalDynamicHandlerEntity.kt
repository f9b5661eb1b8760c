/*
 * Ties a bridge handler to its registration key and the extra JavaScript sent with it.
 */
package app.filechooser

import com.sc.securewebview.jsbridge.BridgeHandler

data class AdditionalDynamicHandlerEntity(
    val handlerKey: String,//广播给js的注册key
    val jsContent: String,//广播给js的扩展js
    val bridgeHandler: BridgeHandler,//需要被js调用的bridge实现代码
)
