/*
 * Supplies a NoticeVerifySubViewModel through its no-argument constructor, so this definition
 * needs nothing from the Koin scope or its parameters.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.outOfBand.alternative.transaction.NoticeVerifySubViewModel
import org.koin.core.scope.Scope

object NoticeVerifySubViewModelDefinition : Function2<Scope, ParametersHolder, NoticeVerifySubViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): NoticeVerifySubViewModel {
		return NoticeVerifySubViewModel()
	}
}
