/*
 * Creates a ManageViewModel through its no-argument constructor, so the scope is never queried and
 * nothing is injected.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import org.koin.core.scope.Scope

internal object ManageViewModelDefinition :
  Function2<Scope, ParametersHolder, ManageViewModel> {
  override fun invoke(
    scope: Scope,
    params: ParametersHolder
  ): ManageViewModel {
    return ManageViewModel()
  }

}
