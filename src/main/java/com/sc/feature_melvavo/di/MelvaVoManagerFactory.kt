/*
 * Builds the soft-token manager implementation from six collaborators resolved from the calling
 * Koin scope, and never reads the parameters argument.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import app.ui.callbacks.RegistrationActions
import com.sc.core_utils.ActivityProvider
import com.sc.feature_melvavo.domain.usecases.ForgotPINUseCase
import com.sc.feature_melvavo.manager.impl.MelvaVoManagerImpl
import com.sc.ui_components.dialog.DialogManager
import org.koin.core.scope.Scope
import app.session3.SessionStore
import melvavo.MelvaVoManager
import app.i18n.Translator

object MelvaVoManagerFactory : (Scope, ParametersHolder) -> MelvaVoManager {
    /**
     * None of these six types is registered in melvaVoModule, so another loaded module has to
     * supply them. Otherwise the typed get throws when the manager is first requested.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): MelvaVoManager = MelvaVoManagerImpl(
        scope.get<ActivityProvider>(),
        scope.get<RegistrationActions>(),
        scope.get<ForgotPINUseCase>(),
        scope.get<SessionStore>(),
        scope.get<DialogManager>(),
        scope.get<Translator>()
    )
}
