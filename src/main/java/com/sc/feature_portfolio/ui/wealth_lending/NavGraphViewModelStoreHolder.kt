/*
 * Supplies an rh0.a_2 built around a ViewModelStore, and prefers the store tied to navGraphId.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.fragment.app.Fragment

class NavGraphViewModelStoreHolder(
    private val fragment: Fragment,
    private val navGraphId: Int
) : kotlin.jvm.functions.Function0<rh0.a_2> {
    override fun invoke(): rh0.a_2 {
        // If the navGraphId lookup throws any Exception, the fragment's own viewModelStore is used
        // instead. Both paths pass null as the second argument.
        return try {
            rh0.a_2(
                s4.d_2.a(fragment).m(navGraphId)
                    .viewModelStore,
                null
            )
        } catch (e: Exception) {
            rh0.a_2(
                fragment.getViewModelStore(),
                null
            )
        }
    }
}
