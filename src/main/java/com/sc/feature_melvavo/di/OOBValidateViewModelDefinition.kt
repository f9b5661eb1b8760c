/*
 * Builds OOBValidateViewModel from three dependencies the Koin scope resolves by the constructor's
 * parameter types; a missing definition makes the matching get() throw.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.outOfBand.primary.OOBValidateViewModel
import org.koin.core.scope.Scope

object OOBValidateViewModelDefinition : Function2<Scope, ParametersHolder, OOBValidateViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): OOBValidateViewModel {
		return OOBValidateViewModel(
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get()
		)
	}
}
