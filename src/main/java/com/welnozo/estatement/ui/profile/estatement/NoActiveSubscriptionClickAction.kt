/*
 * Wraps a NoActiveSubscriptionItem as a no-argument function that runs its onAction.
 */
package com.welnozo.estatement.ui.profile.estatement

class NoActiveSubscriptionClickAction(
    private val item: NoActiveSubscriptionItem
) : () -> Unit {
    override fun invoke() {
        item.onAction.invoke()
    }
}
