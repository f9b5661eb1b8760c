/*
 * The handlers' reply channel is the secure web view's one; BridgeTiny's CallBack implements it.
 */
package com.sc.feature_webview.jsbridge

typealias CallBackFunction = com.sc.securewebview.jsbridge.CallBackFunction
