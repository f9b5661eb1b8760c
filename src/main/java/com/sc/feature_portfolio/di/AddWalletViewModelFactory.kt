/*
 * Returns a new AddWalletViewModel built with no constructor arguments, so nothing is read from
 * the scope and every call yields a separate instance.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.wallets.ui.AddWalletViewModel
import org.koin.core.scope.Scope

/**
 * Factory para AddWalletViewModel
 */
internal object AddWalletViewModelFactory : (Scope, ParametersHolder) -> AddWalletViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AddWalletViewModel {
        return AddWalletViewModel()
    }
}
