/*
 * Builds a BSOIInitLoginHandler by resolving its five collaborators from the Koin scope it
 * receives, so each of those types must already have a definition there.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.analytics.AnalyticsLogger
import app.localization.AppConfig2
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.handler.BSOIInitLoginHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.investment2.UserRepository

internal object AuthenticationModuleFactory26 : Function2<Scope, ParametersHolder, BSOIInitLoginHandler> {
    /**
     * Arguments are resolved left to right in constructor order, and each get throws if no
     * definition for its type exists.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BSOIInitLoginHandler(scope.get<AnalyticsLogger>(), scope.get<BSOILoginUseCase>(), scope.get<AppConfig2>(), scope.get<UserRepository>(), scope.get<BiometricBehavior>())
}
