/*
 * Returns an HKLoginMethodsViewModel typed as LoginMethodsViewModel, so callers of invoke only see
 * the base type and its members.
 */
package com.sc.feature_authentication.di

import org.koin.core.parameter.ParametersHolder
import app.session3.SessionStore
import com.sc.core_network.util.BSOIManager
import com.sc.feature_authentication.navigation.AuthenticationInnerNavigationActions
import com.sc.feature_authentication.ui.login.BiometricBehavior
import com.sc.feature_authentication.ui.loginmethods.HKLoginMethodsViewModel
import com.sc.feature_authentication.ui.loginmethods.fragment.LoginMethodsViewModel
import org.koin.core.scope.Scope
import app.session2.SessionManager
import app.investment2.UserRepository

object CountryAuthenticationModuleDefinition41 : Function2<Scope, ParametersHolder, LoginMethodsViewModel> {
    /**
     * Six collaborators are passed by name: two session types (SessionStore from app.session3 and
     * SessionManager from app.session2), the user repository, the BSOIManager, the biometric
     * behaviour and the inner navigation actions. None of them uses a qualifier or parameters.
     * Because binding is by name, adding or reordering constructor parameters in
     * HKLoginMethodsViewModel only needs the matching named argument here.
     */
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): LoginMethodsViewModel =
        HKLoginMethodsViewModel(
            navigator = scope.get(qualifier = null, clazz = AuthenticationInnerNavigationActions::class, parameters = null),
            sessionStore = scope.get(qualifier = null, clazz = SessionStore::class, parameters = null),
            userRepository = scope.get(qualifier = null, clazz = UserRepository::class, parameters = null),
            bsoiManager = scope.get(qualifier = null, clazz = BSOIManager::class, parameters = null),
            biometricBehavior = scope.get(qualifier = null, clazz = BiometricBehavior::class, parameters = null),
            sessionManager = scope.get(qualifier = null, clazz = SessionManager::class, parameters = null),
        )
}
