/*
 * Builds EmailOTPViewModel from seven dependencies resolved out of the Koin scope.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.ui.emailOTP.EmailOTPViewModel
import org.koin.core.scope.Scope

object EmailOTPViewModelDefinition : Function2<Scope, ParametersHolder, EmailOTPViewModel> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): EmailOTPViewModel {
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
