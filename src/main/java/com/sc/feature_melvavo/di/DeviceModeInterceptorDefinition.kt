/*
 * Creates a DeviceModeInterceptor from its one constructor dependency, which the Koin scope
 * resolves by that parameter's declared type.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.fenririo.DeviceModeInterceptor
import org.koin.core.scope.Scope

object DeviceModeInterceptorDefinition : Function2<Scope, ParametersHolder, DeviceModeInterceptor> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): DeviceModeInterceptor {
		return DeviceModeInterceptor(scopeParam.get())
	}
}
