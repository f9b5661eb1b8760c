/*
 * Binds the ResetMobileKeyViewModel type to an HKResetMobileKeyViewModel instance, so callers
 * asking for the base type always receive that subclass, built with no arguments.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.ui.reset.HKResetMobileKeyViewModel
import com.sc.feature_melvavo.ui.reset.ResetMobileKeyViewModel
import org.koin.core.scope.Scope

object ResetMobileKeyViewModelDefinition : Function2<Scope, a_2, ResetMobileKeyViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): ResetMobileKeyViewModel {
		return HKResetMobileKeyViewModel()
	}
}
