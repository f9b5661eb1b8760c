/*
 * Provides IAuthenticationActions as an AuthenticationActionsImpl assembled from seven
 * dependencies resolved from the scope: secure storage, the session and auth managers,
 * connectivity checking, the pre-login notification pull use case, the notification inbox and a
 * BooleanStateHolder.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.auth.session.BooleanStateHolder
import app.session3.AuthManager
import app.session2.SessionManager
import app.shell.NotificationInboxManager
import com.sc.connectivity.authentication.IAuthenticationActions
import com.sc.feature_authentication.domain.usecases.PreLoginPullBaseNotificationUseCase
import com.sc.feature_authentication.utils.AuthenticationActionsImpl
import connectivity.ConnectivityChecker
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import storage.SecureStorage

internal object AuthenticationModuleFactory30 : Function2<Scope, ParametersHolder, IAuthenticationActions> {
    /**
     * The interface return type keeps AuthenticationActionsImpl hidden from every consumer of this
     * binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IAuthenticationActions = AuthenticationActionsImpl(scope.get<SecureStorage>(), scope.get<SessionManager>(), scope.get<ConnectivityChecker>(), scope.get<AuthManager>(), scope.get<PreLoginPullBaseNotificationUseCase>(), scope.get<NotificationInboxManager>(), scope.get<BooleanStateHolder>())
}
