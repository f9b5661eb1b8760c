/*
 * Creates a DeviceSecurityState from the AppConfig2 definition in the scope, the same type that is
 * also passed to BSOIInitLoginHandler.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.localization.AppConfig2
import com.sc.feature_authentication.utils.DeviceSecurityState
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory39 : Function2<Scope, ParametersHolder, DeviceSecurityState> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceSecurityState(scope.get<AppConfig2>())
}
