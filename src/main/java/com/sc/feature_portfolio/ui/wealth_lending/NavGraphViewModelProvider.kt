/*
 * Produces the WealthLendingSummaryViewModel by passing the fragment, the optional qualifier, the
 * initial state and the parameters to th0.a_2.a.
 */
package com.sc.feature_portfolio.ui.wealth_lending

import androidx.fragment.app.Fragment

class NavGraphViewModelProvider(
    private val fragment: Fragment,
    private val qualifier: bi0.a_2?,
    private val initialState: kotlin.jvm.functions.Function0<Any?>?,
    private val parameters: kotlin.jvm.functions.Function0<Any?>?,
    private val navGraphId: Int
) : kotlin.jvm.functions.Function0<WealthLendingSummaryViewModel> {
    override fun invoke(): WealthLendingSummaryViewModel {
        // The store holder is created fresh on each call, so the choice between the
        // navigation-graph store and the fragment's own store is made again every time.
        return th0.a_2.a(
            nh0.a_2.b(fragment),
            qualifier,
            initialState,
            NavGraphViewModelStoreHolder(
                fragment = fragment,
                navGraphId = navGraphId
            ),
            WealthLendingSummaryViewModel::class,
            parameters
        )
    }
}
