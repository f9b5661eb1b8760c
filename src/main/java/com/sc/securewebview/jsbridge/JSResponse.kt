/*
 * Immutable bridge reply pairing the answered id and status with a payload that defaults to a
 * lookup string.
 */
package com.sc.securewebview.jsbridge

import crypto.StringLookup

class JSResponse(val responseId: String, val status: JSStatus, val responseData: Any? = StringLookup.get(1005))
