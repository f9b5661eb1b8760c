/*
 * Supplies BiometricPromptManager as a RegisterBiometricPromptManager built from the scope's
 * Android Context, Translator, AnalyticsLogger and UserDataStoreManager.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.analytics.AnalyticsLogger
import android.content.Context
import app.auth.session.RegisterBiometricPromptManager
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.feature_authentication.domain.manager.BiometricPromptManager
import app.i18n.Translator
import org.koin.core.scope.Scope

internal object BiometricPromptManagerDefinition : Function2<Scope, a_2, BiometricPromptManager> {
    override fun invoke(
        scope: Scope,
        parameters: a_2
    ): BiometricPromptManager {
        // Context is requested by its bare type, so the scope must hold an unqualified Context
        // binding or this get throws. The parameters go unused.
        return RegisterBiometricPromptManager(
            appContext = scope.get<Context>(),
            translator = scope.get<Translator>(),
            analyticsLogger = scope.get<AnalyticsLogger>(),
            dataStoreManager = scope.get<UserDataStoreManager>()
        )
    }
}
