/*
 * Wraps a dismiss callback in a new lambda that only forwards the call.
 */
package com.sc.feature_authentication.ui.onboarding.contact

private fun onPopupDismissClick(onDismissClick: () -> Unit): () -> Unit = {
    onDismissClick()
}
