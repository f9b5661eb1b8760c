/*
 * Builds the WaitingRoomViewModel from five collaborators: session manager, playback controller,
 * translator, authentication router and app config. Each is taken from scope.b by class with no
 * qualifier.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_authentication.ui.waitingRoom.WaitingRoomViewModel
import app.i18n.Translator
import app.localization.AppConfig2
import org.koin.core.scope.Scope
import app.ui.PlaybackController
import app.ui.callbacks.AuthenticationRouter
import app.session2.SessionManager

object CountryAuthenticationModuleDefinition40 : Function2<Scope, ParametersHolder, WaitingRoomViewModel> {
    /**
     * SessionManager is requested here under its own type, while another definition in this
     * package casts it to an AuthProvider. The five arguments are bound by name, so their order in
     * this call is free.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): WaitingRoomViewModel = WaitingRoomViewModel(
        sessionRepository = scope.get(qualifier = null, clazz = SessionManager::class, parameters = null),
        profileRepository = scope.get(qualifier = null, clazz = PlaybackController::class, parameters = null),
        savedStateHandle = scope.get(qualifier = null, clazz = Translator::class, parameters = null),
        settingsStore = scope.get(qualifier = null, clazz = AuthenticationRouter::class, parameters = null),
        localization = scope.get(qualifier = null, clazz = AppConfig2::class, parameters = null),
    )
}
