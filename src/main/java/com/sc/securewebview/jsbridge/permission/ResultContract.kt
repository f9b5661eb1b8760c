/*
 * The bridge contracts return this, with a null handler and requestCode -1 when no request was
 * stored.
 */
package com.sc.securewebview.jsbridge.permission

import com.sc.securewebview.jsbridge.BridgeHandler

class ResultContract<T>(val handler: BridgeHandler?,
                val requestCode: Int,
                val out: T)
