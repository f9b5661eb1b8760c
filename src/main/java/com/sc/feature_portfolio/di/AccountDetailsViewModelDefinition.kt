/*
 * Creates an AccountDetailsViewModel whose only constructor argument is the SavedStateHandle taken
 * from the scope, and builds a new view model per invoke.
 */
package com.sc.feature_portfolio.di

import di.params.a_2
import androidx.lifecycle.SavedStateHandle
import com.sc.feature_portfolio.product_details.ui.AccountDetailsViewModel
import org.koin.core.scope.Scope

object AccountDetailsViewModelDefinition : (Scope, a_2) -> AccountDetailsViewModel {
  override fun invoke(scope: Scope, parameters: a_2): AccountDetailsViewModel {
    return AccountDetailsViewModel(scope.b(null, SavedStateHandle::class, null))
  }
}
