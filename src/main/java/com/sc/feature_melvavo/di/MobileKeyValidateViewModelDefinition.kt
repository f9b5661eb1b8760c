/*
 * Returns a new MobileKeyValidateViewModel from its no-argument constructor each time this
 * definition is invoked; no scope lookups are made.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.primaryTSP.MobileKeyValidateViewModel
import org.koin.core.scope.Scope

object MobileKeyValidateViewModelDefinition : Function2<Scope, ParametersHolder, MobileKeyValidateViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): MobileKeyValidateViewModel {
		return MobileKeyValidateViewModel()
	}
}
