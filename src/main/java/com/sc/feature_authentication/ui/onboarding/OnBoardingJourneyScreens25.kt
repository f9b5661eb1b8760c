/*
 * Calls navigateToRoute with role first and router second, adding no logic.
 */
package com.sc.feature_authentication.ui.onboarding

import app.shell.DeepLinkRouter

internal fun initiateInternalClient(role: String, router: DeepLinkRouter) {
    navigateToRoute(role, router)
}
