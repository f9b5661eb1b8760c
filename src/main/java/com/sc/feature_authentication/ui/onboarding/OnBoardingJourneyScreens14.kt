/*
 * Passes role first, then router, unchanged to navigateToRoute, with no other work.
 */
package com.sc.feature_authentication.ui.onboarding

import app.shell.DeepLinkRouter

internal fun initiateClient(role: String, router: DeepLinkRouter) {
    navigateToRoute(role, router)
}
