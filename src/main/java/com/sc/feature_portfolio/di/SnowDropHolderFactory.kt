/*
 * Creates a SnowDropHolder backed by the snow drop details repository that the Koin scope
 * resolves, and fails at creation if no such definition exists.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.SnowDropHolder

/**
 * Factory para SnowDropHolder
 */
internal object SnowDropHolderFactory : (Scope, ParametersHolder) -> SnowDropHolder {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SnowDropHolder {
        return SnowDropHolder(
            snowDropRepository = scope.get()
        )
    }
}
