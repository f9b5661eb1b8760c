/*
 * Returns a new MobileKeyValidateViewModel from its no-argument constructor each time this
 * definition is invoked; no scope lookups are made.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.ui.primaryTSP.MobileKeyValidateViewModel
import org.koin.core.scope.Scope

object MobileKeyValidateViewModelDefinition : Function2<Scope, a_2, MobileKeyValidateViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): MobileKeyValidateViewModel {
		return MobileKeyValidateViewModel()
	}
}
