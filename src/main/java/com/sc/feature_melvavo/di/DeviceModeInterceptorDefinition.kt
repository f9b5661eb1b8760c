/*
 * Creates a DeviceModeInterceptor from its one constructor dependency, which the Koin scope
 * resolves by that parameter's declared type.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import app.fenririo.DeviceModeInterceptor
import org.koin.core.scope.Scope

object DeviceModeInterceptorDefinition : Function2<Scope, a_2, DeviceModeInterceptor> {
	override fun invoke(scopeParam: Scope, definitionParameters: a_2): DeviceModeInterceptor {
		return DeviceModeInterceptor(scopeParam.get())
	}
}
