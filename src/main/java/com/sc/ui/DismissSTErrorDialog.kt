/*
 * Function object that dismisses the activity's current full-screen dialog when invoked.
 */
package com.sc.ui

private class DismissSTErrorDialog(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.fullScreenDialog?.dismiss()
    }
}
