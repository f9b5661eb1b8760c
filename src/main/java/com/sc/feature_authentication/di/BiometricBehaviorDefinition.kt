/*
 * Provides BiometricBehavior as an HKBiometricBehavior that is assembled entirely from scope
 * lookups; the parameters go unused.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.core_utils.ActivityProvider
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import com.sc.feature_authentication.domain.usecases.ClearLocalBiometricUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.HKBiometricBehavior
import app.feature.onboarding.BaseAuthRepository
import org.koin.core.scope.Scope
import app.session3.StateHolder
import app.investment2.UserRepository

internal object BiometricBehaviorDefinition : Function2<Scope, ParametersHolder, BiometricBehavior> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BiometricBehavior {
        // When they are the bindings in effect, the BiometricPromptManager and BaseAuthRepository
        // come from the sibling definitions RegisterBiometricPromptManager and
        // HKBiometricsUseCase. Each get resolves at call time, so all six types must be registered
        // before this factory runs.
        return HKBiometricBehavior(
            registrationPreferences = scope.get<StateHolder>(),
            manager = scope.get<BiometricPromptManager>(),
            baseAuthRepository = scope.get<BaseAuthRepository>(),
            clbuc = scope.get<ClearLocalBiometricUseCase>(),
            activityProvider = scope.get<ActivityProvider>(),
            termsRepository = scope.get<UserRepository>()
        )
    }
}
