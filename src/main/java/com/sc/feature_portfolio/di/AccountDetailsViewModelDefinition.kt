/*
 * Creates an AccountDetailsViewModel whose only constructor argument is the SavedStateHandle taken
 * from the scope, and builds a new view model per invoke.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import androidx.lifecycle.SavedStateHandle
import com.sc.feature_portfolio.product_details.ui.AccountDetailsViewModel
import org.koin.core.scope.Scope

object AccountDetailsViewModelDefinition : (Scope, ParametersHolder) -> AccountDetailsViewModel {
  override fun invoke(scope: Scope, parameters: ParametersHolder): AccountDetailsViewModel {
    return AccountDetailsViewModel(scope.get(SavedStateHandle::class, null, null))
  }
}
