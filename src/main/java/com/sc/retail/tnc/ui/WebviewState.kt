/*
 * Loading, fetched HTML, failure or timeout states for the terms web view.
 */
package com.sc.retail.tnc.ui

sealed class WebviewState {
    object Loading : WebviewState()
    class Success(val html: String) : WebviewState()
    object Failure : WebviewState()
    object Timeout : WebviewState()
}
