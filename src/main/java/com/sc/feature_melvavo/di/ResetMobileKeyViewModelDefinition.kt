/*
 * Binds the ResetMobileKeyViewModel type to an HKResetMobileKeyViewModel instance, so callers
 * asking for the base type always receive that subclass, built with no arguments.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.reset.HKResetMobileKeyViewModel
import com.sc.feature_melvavo.ui.reset.ResetMobileKeyViewModel
import org.koin.core.scope.Scope

object ResetMobileKeyViewModelDefinition : Function2<Scope, ParametersHolder, ResetMobileKeyViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): ResetMobileKeyViewModel {
		return HKResetMobileKeyViewModel()
	}
}
