/*
 * Supplies a NoticeVerifySubViewModel through its no-argument constructor, so this definition
 * needs nothing from the Koin scope or its parameters.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.ui.outOfBand.alternative.transaction.NoticeVerifySubViewModel
import org.koin.core.scope.Scope

object NoticeVerifySubViewModelDefinition : Function2<Scope, a_2, NoticeVerifySubViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): NoticeVerifySubViewModel {
		return NoticeVerifySubViewModel()
	}
}
