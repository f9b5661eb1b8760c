/*
 * Progress callback that ignores every percentage it receives.
 */
package com.sc.feature_webview.ui

object MultiPurposeWebViewOnProgressHandler1 : (Int) -> Unit {
    override fun invoke(percentage: Int) {
    }
}
