/*
 * No-op () -> Unit singleton; invoking it has no effect.
 */
package com.sc.feature_notifications.ui.contact

object ClickStateActionA : () -> Unit {
    override fun invoke() {}
}
