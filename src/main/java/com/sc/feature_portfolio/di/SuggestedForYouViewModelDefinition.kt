/*
 * Creates a SuggestedForYouViewModel from its one dependency, resolved from the given Koin scope.
 */
package com.sc.feature_portfolio.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_portfolio.ui.suggestedForYou.SuggestedForYouViewModel
import org.koin.core.scope.Scope

internal object SuggestedForYouViewModelDefinition
  : Function2<Scope, ParametersHolder, SuggestedForYouViewModel> {
  override fun invoke(scope: Scope, params: ParametersHolder): SuggestedForYouViewModel {
    // get() takes its type from the constructor parameter, and Koin throws if it has no definition.
    return SuggestedForYouViewModel(scope.get())
  }

}
