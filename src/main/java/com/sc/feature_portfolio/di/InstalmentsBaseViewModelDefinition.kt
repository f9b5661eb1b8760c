/*
 * Builds an InstalmentsBaseViewModel, which takes one constructor dependency that the Koin scope
 * resolves by parameter type.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.instalments.ui.InstalmentsBaseViewModel
import org.koin.core.scope.Scope

internal object InstalmentsBaseViewModelDefinition :
  Function2<Scope, a_2, InstalmentsBaseViewModel> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): InstalmentsBaseViewModel {
    return InstalmentsBaseViewModel(scope.get())
  }

}
