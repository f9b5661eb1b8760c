/*
 * Unwraps the customer registration flow settings by reading features.customerRegistrationFlow
 * from the scope's AppConfig and returning its value. Consumers receive the bare properties rather
 * than the wrapper.
 */
package com.sc.feature_authentication.di

import com.sc.core_config.domain.entities.CustomerRegistrationFlowProperties
import app.localization.AppConfig2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomerRegistrationFlowFactory : Function2<Scope, ParametersHolder, CustomerRegistrationFlowProperties> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerRegistrationFlowProperties {
        return scope.get<AppConfig2>(qualifier = null, parameters = null).features.customerRegistrationFlow.value
    }
}
