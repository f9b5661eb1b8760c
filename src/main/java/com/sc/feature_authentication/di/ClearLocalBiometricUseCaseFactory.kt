/*
 * Assembles a ClearLocalBiometricUseCase for Koin from two unqualified scope lookups, the
 * BiometricPromptManager and the UserRepository, which are passed by name to its constructor.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.investment2.UserRepository
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import org.koin.core.scope.Scope

object ClearLocalBiometricUseCaseFactory : Function2<Scope, ParametersHolder, ClearLocalBiometricUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClearLocalBiometricUseCase {
        // Both lookups run before construction, so if Koin cannot resolve either one, the call
        // throws and no use case is built.
        val biometricPromptManager = scope.get<BiometricPromptManager>(qualifier = null, parameters = null)
        val userRepository = scope.get<UserRepository>(qualifier = null, parameters = null)
        return ClearLocalBiometricUseCase(
            biometricPromptManager = biometricPromptManager,
            preferencesRepository = userRepository
        )
    }
}
