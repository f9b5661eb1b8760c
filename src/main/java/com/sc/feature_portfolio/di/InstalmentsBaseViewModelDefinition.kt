/*
 * Builds an InstalmentsBaseViewModel, which takes one constructor dependency that the Koin scope
 * resolves by parameter type.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.instalments.ui.InstalmentsBaseViewModel
import org.koin.core.scope.Scope

internal object InstalmentsBaseViewModelDefinition :
  Function2<Scope, ParametersHolder, InstalmentsBaseViewModel> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): InstalmentsBaseViewModel {
    return InstalmentsBaseViewModel(scope.get())
  }

}
