/*
 * Creates a DeviceSecurityState from the AppConfig definition in the scope, the same type that is
 * also passed to BSOIInitLoginHandler.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import localization.AppConfig
import com.sc.feature_authentication.utils.DeviceSecurityState
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory39 : Function2<Scope, a_2, DeviceSecurityState> {
    override fun invoke(scope: Scope, parameters: a_2) = DeviceSecurityState(scope.get<AppConfig>())
}
