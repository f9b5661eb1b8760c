/*
 * Creates a ManageViewModel through its no-argument constructor, so the scope is never queried and
 * nothing is injected.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import com.sc.feature_portfolio.ui.account_details.manage.ManageViewModel
import org.koin.core.scope.Scope

internal object ManageViewModelDefinition :
  Function2<Scope, a_2, ManageViewModel> {
  override fun invoke(
    scope: Scope,
    params: a_2
  ): ManageViewModel {
    return ManageViewModel()
  }

}
