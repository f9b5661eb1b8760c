/*
 * Builds a new TransactionDetailsLauncher on every call and hands it out as
 * TransactionDetailsLauncherApi, without resolving anything from the Koin scope.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.ui.transactiondetails.TransactionDetailsLauncher
import launcher.TransactionDetailsLauncherApi
import org.koin.core.scope.Scope

/**
 * Factory para TransactionDetailsLauncher
 */
internal object TransactionDetailsLauncherFactory : (Scope, a_2) -> TransactionDetailsLauncherApi {
    override fun invoke(scope: Scope, parameters: a_2): TransactionDetailsLauncherApi {
        return TransactionDetailsLauncher()
    }
}
