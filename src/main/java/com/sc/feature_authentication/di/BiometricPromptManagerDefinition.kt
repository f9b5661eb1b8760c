/*
 * Supplies BiometricPromptManager as a RegisterBiometricPromptManager built from the scope's
 * Android Context, Translator, AnalyticsLogger and UserDataStoreManager.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsLogger
import android.content.Context
import app.auth.session.RegisterBiometricPromptManager
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import app.i18n.Translator
import org.koin.core.scope.Scope

internal object BiometricPromptManagerDefinition : Function2<Scope, ParametersHolder, BiometricPromptManager> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BiometricPromptManager {
        // Context is requested by its bare type, so the scope must hold an unqualified Context
        // binding or this get throws. The parameters go unused.
        return RegisterBiometricPromptManager(
            appContext = scope.get<Context>(),
            translations = scope.get<Translator>(),
            firebaseManager = scope.get<AnalyticsLogger>(),
            userDataStoreManager = scope.get<UserDataStoreManager>()
        )
    }
}
