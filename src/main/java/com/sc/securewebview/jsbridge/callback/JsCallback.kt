/*
 * Single-method listener that receives string data through onCallBack.
 */
package com.sc.securewebview.jsbridge.callback

interface JsCallback {
    fun onCallBack(data: String)
}
