/*
 * Outcome sent back to the page with a bridge response.
 */
package com.sc.securewebview.jsbridge

enum class JSStatus {
    OK,
    ERROR,
}
