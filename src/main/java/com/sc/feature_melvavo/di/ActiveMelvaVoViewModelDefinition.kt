/*
 * Creates ActiveMelvaVoViewModel, the view model type the soft-token handler router is
 * parameterised with, using its no-argument constructor and no scope lookups.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.ui.registration.ActiveMelvaVoViewModel
import org.koin.core.scope.Scope

object ActiveMelvaVoViewModelDefinition : Function2<Scope, a_2, ActiveMelvaVoViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): ActiveMelvaVoViewModel {
		return ActiveMelvaVoViewModel()
	}
}
