/*
 * Returns a no-argument lambda whose only action is calling onDismissClick once.
 */
package com.sc.feature_authentication.ui.onboarding.contact

private fun onPopupDismissClickAlt(onDismissClick: () -> Unit): () -> Unit = {
    onDismissClick()
}
