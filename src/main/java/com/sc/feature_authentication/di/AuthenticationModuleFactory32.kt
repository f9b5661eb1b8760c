/*
 * Registers TmxHighRiskManagerImpl as the PushTokenListener, built from a Translator, an
 * AuthenticationRouter and a DialogManager resolved from the scope.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.shell.PushTokenListener
import app.ui.callbacks.AuthenticationRouter
import app.i18n.Translator
import com.sc.feature_authentication.tmx.TmxHighRiskManagerImpl
import com.sc.ui_components.dialog.DialogManager
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object AuthenticationModuleFactory32 : Function2<Scope, ParametersHolder, PushTokenListener> {
    /**
     * Anything asking the scope for a PushTokenListener receives this high-risk manager.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PushTokenListener = TmxHighRiskManagerImpl(scope.get<Translator>(), scope.get<AuthenticationRouter>(), scope.get<DialogManager>())
}
