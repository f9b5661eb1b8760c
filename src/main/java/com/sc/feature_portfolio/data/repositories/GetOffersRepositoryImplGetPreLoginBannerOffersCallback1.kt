/*
 * Stores a received customer id in the shared ref, then completes the deferred, so any awaiter
 * finds the ref already set.
 */
package com.sc.feature_portfolio.data.repositories

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred

internal class GetOffersRepositoryImplGetPreLoginBannerOffersCallback1(
    private val customerID: Ref.ObjectRef<String>,
    private val deferred: CompletableDeferred<String>,
) : (String) -> Unit {
    public override fun invoke(element: String) {
        customerID.element = element
        deferred.complete(element)
    }
}
