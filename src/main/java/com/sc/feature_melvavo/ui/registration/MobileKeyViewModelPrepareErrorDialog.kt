/*
 * Builds a dialog button handler that ignores the button index it receives, hides loading and logs
 * out with the session cleared.
 */
package com.sc.feature_melvavo.ui.registration

fun MobileKeyViewModel.prepareErrorDialog(): Function1<Int, Unit> {
    val onButtonClick = fun(e: Int) {
        hideLoading()
        clearSessionAndLogout()
    }

    return onButtonClick
}
