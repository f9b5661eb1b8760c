/*
 * What the login view model needs beside the manifest's modules under test, shared by the login
 * tests: the configuration, app info, HTTP client, translator, GraphQL API and the saved user.
 */
package com.sc.feature_authentication.ui.login

import app.common.AppInfoProvider
import app.i18n.Translator
import app.investment2.UserRepository
import app.localization.AppConfig2
import com.sc.core_config.domain.entities.ConfigEntityProperties
import com.sc.core_config.plainFeatures
import com.sc.core_network.graphQLApi
import com.sc.core_network.util.BaseGraphQLApi
import com.sc.feature_melvavo.stub
import crypto.StringLookup
import kotlinx.coroutines.flow.flowOf
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

internal fun loginTestModule(server: MockWebServer): Module = module {
    single<AppConfig2> {
        stub { name, _ ->
            when (name) {
                "getFeatures" -> plainFeatures
                "getEntityProperties" -> ConfigEntityProperties("", "", true, sources = emptyList())
                else -> null
            }
        }
    }
    single<AppInfoProvider> { stub() }
    single(named(StringLookup.get(26685))) { OkHttpClient() }
    // The login chains' handlers reach BaseCSLClient, whose OkHttpClient is asked for under a
    // hidden name (43043) that no module binds.
    single(named(StringLookup.get(43043))) { OkHttpClient() }
    single<Translator> { stub() }
    // BaseGraphQLApi's ApolloClient is asked for under a hidden name (43012); no request is sent here.
    single<BaseGraphQLApi> { server.graphQLApi() }
    // The saved user's store reads secure storage, whose device-binding keys are hidden strings.
    single<UserRepository> {
        stub { name, _ ->
            when (name) {
                "getUsername", "getNickname" -> flowOf("")
                "isUserLoggedInBefore", "isRegistered" -> flowOf(false)
                else -> null
            }
        }
    }
}
