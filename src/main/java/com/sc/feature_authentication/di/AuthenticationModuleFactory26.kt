/*
 * Builds a BSOIInitLoginHandler by resolving its five collaborators from the Koin scope it
 * receives, so each of those types must already have a definition there.
 */
package com.sc.feature_authentication.di

import di.params.a_2
import app.analytics.AnalyticsLogger
import localization.AppConfig
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.login.handler.BSOIInitLoginHandler
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import app.investment2.UserRepository

internal object AuthenticationModuleFactory26 : Function2<Scope, a_2, BSOIInitLoginHandler> {
    /**
     * Arguments are resolved left to right in constructor order, and each get throws if no
     * definition for its type exists.
     */
    override fun invoke(scope: Scope, parameters: a_2) = BSOIInitLoginHandler(scope.get<AnalyticsLogger>(), scope.get<BSOILoginUseCase>(), scope.get<AppConfig>(), scope.get<UserRepository>(), scope.get<BiometricBehavior>())
}
