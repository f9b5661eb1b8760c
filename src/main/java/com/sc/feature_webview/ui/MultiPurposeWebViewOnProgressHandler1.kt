/*
 * Progress callback that ignores every percentage it receives.
 */
package com.sc.feature_webview.ui

object MultiPurposeWebViewOnProgressHandler1 : (percentage: Int) -> Unit {
    override fun invoke(percentage: Int) {
    }
}
