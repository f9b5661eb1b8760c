/*
 * Stateless () -> Unit object whose invoke does nothing at all.
 */
package com.sc.feature_notifications.ui.contact

internal object NoOpRetry : () -> Unit {
    override fun invoke() {
        /* no-op */
    }
}
