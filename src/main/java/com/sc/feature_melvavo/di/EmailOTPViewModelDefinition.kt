/*
 * Builds EmailOTPViewModel from seven dependencies resolved out of the Koin scope.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import com.sc.feature_melvavo.ui.emailOTP.EmailOTPViewModel
import org.koin.core.scope.Scope

object EmailOTPViewModelDefinition : Function2<Scope, a_2, EmailOTPViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): EmailOTPViewModel {
		// Each get() infers its type from the parameter at its position, so adding or removing a
		// constructor parameter needs a matching call here.
		return EmailOTPViewModel(
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get()
		)
	}
}
