/*
 * Builds a new TransactionDetailsLauncher on every call and hands it out as
 * TransactionDetailsLauncherApi, without resolving anything from the Koin scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.ui.transactiondetails.TransactionDetailsLauncher
import navigation.TransactionDetailsNavigator as TransactionDetailsLauncherApi
import org.koin.core.scope.Scope

/**
 * Factory para TransactionDetailsLauncher
 */
internal object TransactionDetailsLauncherFactory : (Scope, ParametersHolder) -> TransactionDetailsLauncherApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransactionDetailsLauncherApi {
        return TransactionDetailsLauncher()
    }
}
