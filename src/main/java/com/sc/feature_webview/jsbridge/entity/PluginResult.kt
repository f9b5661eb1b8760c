/*
 * The outcome a bridge handler hands back to the page: a status and the message or data that goes
 * with it (a text, a flag or a JSON object, as the handlers pass them).
 */
package com.sc.feature_webview.jsbridge.entity

data class PluginResult(val status: Status, val message: Any?) {
    enum class Status { OK, ERROR }
}
