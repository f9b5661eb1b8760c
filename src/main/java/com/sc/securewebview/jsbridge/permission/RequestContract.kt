/*
 * Carries what a bridge launch needs: the handler to answer, a request code, and the contract's
 * input.
 */
package com.sc.securewebview.jsbridge.permission

import com.sc.securewebview.jsbridge.BridgeHandler

class RequestContract<I>(val handler: BridgeHandler,
                         val requestCode: Int,
                         val input: I)
