/*
 * Creates a GenerateOfflineMobileKeyViewModel with its no-argument constructor; nothing is looked
 * up in the Koin scope, and each invoke returns a new instance.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.generateOfflineMobileKey.GenerateOfflineMobileKeyViewModel
import org.koin.core.scope.Scope

internal object GenerateOfflineMobileKeyViewModelDefinition : Function2<Scope, ParametersHolder, GenerateOfflineMobileKeyViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): GenerateOfflineMobileKeyViewModel {
		return GenerateOfflineMobileKeyViewModel()
	}
}
