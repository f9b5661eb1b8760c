/*
 * Contract for answering a bridge call, where success and failed each default their payload to a
 * lookup string.
 */
package com.sc.securewebview.jsbridge

import crypto.StringLookup

interface CallBackFunction {
    fun id() {
        hashCode().toString()
    }

    fun success(responseData: Any? = StringLookup.get(42957))

    fun failed(responseData: Any? = StringLookup.get(42955))
}
