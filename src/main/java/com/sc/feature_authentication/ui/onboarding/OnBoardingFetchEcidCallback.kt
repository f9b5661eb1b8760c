/*
 * Turns a callback-based ECID fetch into a suspending call by resuming the held continuation with
 * the ECID. A second call throws.
 */
package com.sc.feature_authentication.ui.onboarding

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class OnBoardingFetchEcidCallback(private val continuation: Continuation<String>):(String) -> Unit{
    override fun invoke(ecid: String) {
        continuation.resume(ecid)
    }
}
