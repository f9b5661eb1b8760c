/*
 * The outcome a web-bridge plugin hands back to the page: a status and the message or data that
 * goes with it.
 */
package com.sc.securewebview.jsbridge.entity

data class PluginResult(val status: Status, val message: String) {
    enum class Status { OK, ERROR }
}
