/*
 * Yields true only when the user is authenticated and offlineAccess is false.
 */
package com.sc.feature_authentication.ui.login

internal class GenerateOfflinePinLinkCondition {
    suspend operator fun invoke(authenticated: Boolean, offlineAccess: Boolean): Boolean = authenticated && !offlineAccess
}
