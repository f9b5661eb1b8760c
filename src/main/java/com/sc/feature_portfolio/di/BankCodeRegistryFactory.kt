/*
 * Creates a BankCodeRegistry whose translator is resolved by type from the Koin scope, so the
 * result depends on the scope alone.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.briririx.BankCodeRegistry

/**
 * Factory para BankCodeRegistry
 */
internal object BankCodeRegistryFactory : (Scope, ParametersHolder) -> BankCodeRegistry {
    /**
     * Koin's get throws when the scope has no matching definition, so a missing translator binding
     * fails here, at creation time.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankCodeRegistry {
        return BankCodeRegistry(
            translations = scope.get()
        )
    }
}
