/*
 * Supplies the SessionRefresher interface with its BiometricCleanup implementation, wiring in the
 * use case that clears local biometric data and the prompt manager.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.session.SessionRefresher
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import com.sc.feature_authentication.utils.BiometricCleanup
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory29 : Function2<Scope, ParametersHolder, SessionRefresher> {
    /**
     * Declaring the interface as return type means callers only ever see SessionRefresher.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionRefresher = BiometricCleanup(scope.get<ClearLocalBiometricUseCase>(), scope.get<BiometricPromptManager>())
}
