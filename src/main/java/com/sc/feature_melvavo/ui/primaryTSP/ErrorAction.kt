/*
 * A sealed pair of singleton error choices, retry or dismiss, so a when over them needs no else
 * branch.
 */
package com.sc.feature_melvavo.ui.primaryTSP

sealed class ErrorAction {

    object RetryAction : ErrorAction()

    object DismissAction : ErrorAction()
}
