/*
 * Unwraps the customer registration flow settings by reading features.customerRegistrationFlow
 * from the scope's AppConfig and returning its value. Consumers receive the bare properties rather
 * than the wrapper.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_config.domain.entities.CustomerRegistrationFlowProperties
import config.AppConfig
import org.koin.core.scope.Scope

object CustomerRegistrationFlowFactory : Function2<Scope, a_2, CustomerRegistrationFlowProperties> {
    override fun invoke(scope: Scope, params: a_2): CustomerRegistrationFlowProperties {
        return scope.get<AppConfig>(qualifier = null, parameters = null).features.customerRegistrationFlow.value
    }
}
