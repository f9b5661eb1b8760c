/*
 * Binds TokenStore to an OnboardingSilentLoginManagerImpl, which is constructed without resolving
 * any dependencies from Koin.
 */
package com.sc.feature_authentication.di

import com.sc.feature_authentication.manager.OnboardingSilentLoginManagerImpl
import org.koin.core.definition.Definition
import app.shell.TokenStore

val TokenStoreDefinition: Definition<TokenStore> = {
    OnboardingSilentLoginManagerImpl()
}
