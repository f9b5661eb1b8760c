/*
 * Provides BiometricBehavior as an HKBiometricBehavior that is assembled entirely from scope
 * lookups; the parameters go unused.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.HKBiometricBehavior
import app.feature.onboarding.BaseAuthRepository
import org.koin.core.scope.Scope
import app.session3.StateHolder
import app.investment2.UserRepository

internal object BiometricBehaviorDefinition : Function2<Scope, a_2, BiometricBehavior> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): BiometricBehavior {
        // When they are the bindings in effect, the BiometricPromptManager and BaseAuthRepository
        // come from the sibling definitions RegisterBiometricPromptManager and
        // HKBiometricsUseCase. Each get resolves at call time, so all six types must be registered
        // before this factory runs.
        return HKBiometricBehavior(
            stateHolder = scope.get<StateHolder>(),
            biometricPromptManager = scope.get<BiometricPromptManager>(),
            baseAuthRepository = scope.get<BaseAuthRepository>(),
            clearLocalBiometricUseCase = scope.get<ClearLocalBiometricUseCase>(),
            activityProvider = scope.get<ActivityProvider>(),
            userRepository = scope.get<UserRepository>()
        )
    }
}
