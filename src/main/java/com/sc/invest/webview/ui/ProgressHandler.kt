/*
 * Accepts progress values as a callback and discards each one.
 */
package com.sc.invest.webview.ui

internal class ProgressHandler : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
