/*
 * Exposes CoolingOffPeriodUIStateManagerImpl through the FeatureProvider interface, so callers of
 * this definition see only that type.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_utils.FeatureProvider
import com.sc.feature_melvavo.config.impl.CoolingOffPeriodUIStateManagerImpl
import org.koin.core.scope.Scope

object CoolingOffPeriodUIStateManagerDefinition : Function2<Scope, ParametersHolder, FeatureProvider> {
	override fun invoke(scopeParam: Scope, definitionParameters: ParametersHolder): FeatureProvider {
		// Its four dependencies are resolved from the scope by the types of the constructor's
		// parameters, in order.
		return CoolingOffPeriodUIStateManagerImpl(
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get(),
			scopeParam.get()
		)
	}
}
