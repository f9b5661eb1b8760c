/*
 * Supplies a new MobileKeyViewModel on every invoke; its constructor takes no arguments, so
 * nothing is resolved from the scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.ui.registration.MobileKeyViewModel
import org.koin.core.scope.Scope

object MobileKeyViewModelDefinition : Function2<Scope, a_2, MobileKeyViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): MobileKeyViewModel {
		return MobileKeyViewModel()
	}
}
