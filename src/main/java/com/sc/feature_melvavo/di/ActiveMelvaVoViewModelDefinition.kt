/*
 * Creates ActiveMelvaVoViewModel, the view model type the soft-token handler router is
 * parameterised with, using its no-argument constructor and no scope lookups.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import org.koin.core.scope.Scope

object ActiveMelvaVoViewModelDefinition : Function2<Scope, ParametersHolder, ActiveMelvaVoViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): ActiveMelvaVoViewModel {
		return ActiveMelvaVoViewModel()
	}
}
