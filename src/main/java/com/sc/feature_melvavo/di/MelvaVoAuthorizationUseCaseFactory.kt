/*
 * Assembles the authorization use case from config, app info and server time, plus three
 * singletons of this module: the SecureStorage adapter, the MobileKeyClient and the repository
 * bound as StorageQueryApi.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import com.sc.feature_melvavo.domain.usecases.MelvaVoAuthorizationUseCase
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient
import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import org.koin.core.scope.Scope
import app.remote3.StorageQueryApi
import storage.SecureStorage
import app.session3.ServerTimeManager

object MelvaVoAuthorizationUseCaseFactory : (Scope, ParametersHolder) -> MelvaVoAuthorizationUseCase {
    /**
     * CommonConfigProvider, AppInfoProvider and ServerTimeManager are not defined in
     * melvaVoModule. They have to come from another loaded module, or the first request for this
     * use case throws.
     */
    override operator fun invoke(scope: Scope, params: ParametersHolder): MelvaVoAuthorizationUseCase = MelvaVoAuthorizationUseCase(
        scope.get<CommonConfigProvider>(),
        scope.get<AppInfoProvider>(),
        scope.get<SecureStorage>(),
        scope.get<MobileKeyClient>(),
        scope.get<StorageQueryApi>(),
        scope.get<ServerTimeManager>()
    )
}
