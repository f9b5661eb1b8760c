/*
 * Supplies a new MobileKeyViewModel on every invoke; its constructor takes no arguments, so
 * nothing is resolved from the scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel
import org.koin.core.scope.Scope

object MobileKeyViewModelDefinition : Function2<Scope, ParametersHolder, MobileKeyViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): MobileKeyViewModel {
		return MobileKeyViewModel()
	}
}
