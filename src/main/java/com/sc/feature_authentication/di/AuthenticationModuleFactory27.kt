/*
 * Builds a BSOILoginHandler from eleven collaborators fetched by type from the Koin scope: login
 * use case, user and spend repositories, session, event tracking, font scaling, BSOIManager,
 * translation, biometrics, dialogs and analytics.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.session2.SessionManager
import app.investment2.UserRepository
import app.analytics.AnalyticsLogger
import app.theme3.FontScaleController
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.handler.BSOILoginHandler
import com.sc.ui_components.dialog.DialogManager
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.i18n.Translator
import app.investment2.SpendAnalysisRepository
import tracking.EventTracker

internal object AuthenticationModuleFactory27 : Function2<Scope, ParametersHolder, BSOILoginHandler> {
    /**
     * Each argument matches the constructor by position and the scope by its type argument, so a
     * missing definition fails only when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BSOILoginHandler(scope.get<BSOILoginUseCase>(), scope.get<UserRepository>(), scope.get<SessionManager>(), scope.get<EventTracker>(), scope.get<FontScaleController>(), scope.get<BSOIManager>(), scope.get<Translator>(), scope.get<BiometricBehavior>(), scope.get<SpendAnalysisRepository>(), scope.get<DialogManager>(), scope.get<AnalyticsLogger>())
}
