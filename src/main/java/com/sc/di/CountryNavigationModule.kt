/*
 * Builds a Koin module with two factory definitions: a WebViewHolder made by
 * HKMigrationBiometricData, and a named () -> Unit callback made by
 * HKAuthenticatedExtFunctionAppsFlyer. Each definition is wrapped by FactoryBuilder under an
 * instance key of type, qualifier and scope, and the lambda returns the registry paired with the
 * second factory.
 */
package com.sc.di

import app.di.ScopeRegistry
import app.di2.ModuleFactory
import app.koin.factory.FactoryBuilder
import app.koin.scope.InstanceKeyBuilder
import app.qualifier.QualifierFactory
import webview.WebViewHolder
import com.sc.authenticatedext.HKAuthenticatedExtFunctionAppsFlyer
import com.sc.prepare.HKMigrationBiometricData
import crypto.StringLookup
import di.DefinitionRegistry
import kotlin.jvm.functions.Function0
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind

val countryNavigationModule: DefinitionRegistry =
    ModuleFactory.createModule { registry: DefinitionRegistry ->
        val rootQualifier = ScopeRegistry.rootQualifier

        // Kind.Factory gives a fresh instance on every lookup; with no qualifier it is found by
        // the WebViewHolder type alone, and every constructor argument is resolved with get().
        val migrationDefinition = BeanDefinition<WebViewHolder<*>>(
            rootQualifier,
            WebViewHolder::class,
            null,
            {
                HKMigrationBiometricData(
                    context = get(),
                    biometricPromptManager = get(),
                    aesKeystoreCipher = get(),
                    userRepository = get(),
                    appInfoProvider = get()
                )
            },
            Kind.Factory,
            emptyList()
        )
        val migrationFactory = FactoryBuilder.create(
            migrationDefinition,
            registry,
            InstanceKeyBuilder.build(migrationDefinition.primaryType, null, rootQualifier),
            false
        )

        // The callback is registered under a named qualifier
        val appsFlyerQualifier = QualifierFactory.named(registry, migrationFactory, StringLookup.lookup(22081))
        // The qualifier is built from the registry, the migration factory and a looked-up string,
        // so it must come after migrationFactory is created.
        val appsFlyerDefinition = BeanDefinition<() -> Unit>(
            rootQualifier,
            Function0::class,
            appsFlyerQualifier,
            {
                // The last two constructor arguments are passed as null by position.
                HKAuthenticatedExtFunctionAppsFlyer(
                    deepLinkHandler = get(),
                    sessionManager = get(),
                    appConfig2 = get(),
                    wealthNavigator = get(),
                    deepLinkChecker = get(),
                    activityProvider = get(),
                    null,
                    null
                )
            },
            Kind.Factory,
            emptyList()
        )
        val appsFlyerFactory = FactoryBuilder.create(
            appsFlyerDefinition,
            registry,
            InstanceKeyBuilder.build(appsFlyerDefinition.primaryType, appsFlyerQualifier, rootQualifier),
            false
        )
        // Only the callback factory is paired with the registry as the lambda's result.
        Pair(registry, appsFlyerFactory)
    }
