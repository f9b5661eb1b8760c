/*
 * Builds the BSOILoginUseCase as a BsoiLoginUseCaseImpl. All seven of its collaborators come from
 * the scope by type, without qualifiers, and the definition parameters are ignored.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.common.AppInfoProvider
import com.sc.feature_authentication.domain.usecases.BSOILoginUseCase
import app.localization.AppConfig2
import auth.login.LoginRemoteDataSource
import app.shell.MaintenanceManager
import app.feature.onboarding.BsoiLoginUseCaseImpl
import org.koin.core.scope.Scope
import profile.IcmProfileIdManager
import app.session3.AuthManager
import app.session3.SessionStore

internal object BsoiLoginUseCaseDefinition : Function2<Scope, ParametersHolder, BSOILoginUseCase> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): BSOILoginUseCase {
        // AppConfig2 is fetched here with a plain get, not through ScopeResolver as in other
        // definitions. It must therefore be registered as an unqualified AppConfig2 in this scope,
        // or the call throws.
        return BsoiLoginUseCaseImpl(
            bsoiRepository = scope.get<LoginRemoteDataSource>(),
            bsoiSessionManager = scope.get<SessionStore>(),
            cslSessionManager = scope.get<AuthManager>(),
            maintenanceScreenManager = scope.get<MaintenanceManager>(),
            configService = scope.get<AppConfig2>(),
            icmProfileIdManager = scope.get<IcmProfileIdManager>(),
            buildConfigUtils = scope.get<AppInfoProvider>()
        )
    }
}
