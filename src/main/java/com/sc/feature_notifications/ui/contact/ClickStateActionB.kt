/*
 * Separate no-op () -> Unit singleton; calling it does nothing.
 */
package com.sc.feature_notifications.ui.contact

object ClickStateActionB : () -> Unit {
    override fun invoke() {}
}
