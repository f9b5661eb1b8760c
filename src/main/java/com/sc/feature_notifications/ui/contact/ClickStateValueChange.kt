/*
 * No-op (Int) -> Unit singleton that discards every value passed in.
 */
package com.sc.feature_notifications.ui.contact

object ClickStateValueChange : (Int) -> Unit {
    override fun invoke(value: Int) {}
}
