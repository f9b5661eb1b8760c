/*
 * Creates a HoldingsStateUtil with the refresh policy that the Koin scope resolves, returning a
 * new instance from every invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.holdings.utils.HoldingsStateUtil
import org.koin.core.scope.Scope

internal object HoldingsStateUtilFactory : Function2<Scope, ParametersHolder, HoldingsStateUtil> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingsStateUtil {
        return HoldingsStateUtil(
            refreshPolicy = scope.get()
        )
    }
}
