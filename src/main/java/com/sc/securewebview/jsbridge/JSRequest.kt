/*
 * Mutable holder for an incoming bridge call, with every field nullable and null until set.
 */
package com.sc.securewebview.jsbridge

class JSRequest {
    var handlerName: String? = null
    var data: String? = null
    var callbackId: String? = null
}
