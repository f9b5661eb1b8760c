/*
 * Koin module that binds this app's interfaces to their implementations, so other code asks for
 * the interface and gets the class chosen here. Most bindings are singletons built lazily, on
 * first request. The token store and the analytics logger are created eagerly when Koin starts.
 * The SSL failure listener is a factory, so each request gets a new instance. The multi-currency
 * popup view model needs a NavigationDispatcher passed in as a parameter by the caller.
 */
package com.sc.di

import app.analytics.AnalyticsLogger
import android.net.Uri
import androidx.navigation.navOptions
import app.auth.session.CslSessionManager
import app.localization.AppConfig2
import app.session3.AuthManager
import token.AuthTokenManager
import com.sc.core_model.manager.FirebaseDataStoreManager
import com.sc.core_utils.ActivityProvider
import com.sc.listener.SSLValidationListenerImpl
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.multiCurrencyPopup.MultiCurrencyPopupViewModel
import com.sc.util.AuthTokenManagerImpl
import com.sc.util.FCMTokenManagerImpl
import com.sc.util.FileSystemManagerImpl
import app.config5.CommonConfigProvider
import config.CommonConfigProviderImpl
import config.FeatureConfigProvider
import config.NetworkConfigProvider
import connectivity.ServerConfig
import datastore.TokenDataStore
import display.DisplayItem
import eqwhbtf.an_2
import app.links.ContentCallback
import app.navigation.NavigationDispatcher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.deeplink.PortfolioDeepLinkActions
import app.security.SslFailureListener
import app.session2.SessionManager
import app.platform.FirebaseTracker

val appModule =
    module {

        // Single shared ContentCallback, built from the registered DialogManager and
        // ActivityProvider.
        single<ContentCallback> {
            FileSystemManagerImpl(get<DialogManager>(), get<ActivityProvider>())
        }
        viewModel {
                // params holds the caller's injection parameters; creating this view model fails
                // if no NavigationDispatcher was passed.
                params ->
            // Both are resolved once, when the view model is created
            val navigationDispatcher = params.get<NavigationDispatcher>()
            // The deep-link callback forwards its url here and passes one decoded string as
            // className, subParent and queryParams alike.
            val outerNavigationActions = get<PortfolioDeepLinkActions>()
            MultiCurrencyPopupViewModel(
                dataSource = get(),
                onOpenUri = { uri: Uri ->
                    navigationDispatcher.navigate { navController ->
                        navController.navigate(
                            uri,
                            navOptions {
                                // Pops the current destination inclusively, so the new screen
                                // replaces it on the back stack; with no current destination, the
                                // target is simply pushed.
                                navController.currentDestination?.id?.let { popUpToId ->
                                    popUpTo(popUpToId) { inclusive = true }
                                }
                            },
                        )
                    }
                },
                onNavigate = { url ->
                    val arg = an_2.a(30116)
                    outerNavigationActions.resolveDeepLink(
                        uri = url,
                        host = arg,
                        path = arg,
                        queryParameters = arg,
                    )
                },
            )
        }

        // Factory scope: each injection builds a fresh listener.
        factory<SslFailureListener> {
            SSLValidationListenerImpl()
        }

        // createdAtStart makes Koin build this when the container starts, not on first request.
        single<TokenDataStore>(createdAtStart = true) { FCMTokenManagerImpl(get<FirebaseDataStoreManager>()) }

        single<AuthTokenManager> { AuthTokenManagerImpl() }

        // The config providers below all wrap the same AppConfig singleton.
        single<CommonConfigProvider> { CommonConfigProviderImpl(get<AppConfig2>()) }

        single<ServerConfig> { NetworkConfigProvider(get<AppConfig2>()) }

        single<DisplayItem> { FeatureConfigProvider(get<AppConfig2>(), get<SessionManager>()) }

        single<AnalyticsLogger>(createdAtStart = true) { FirebaseTracker() }

        single<AuthManager> { CslSessionManager(get(), get()) }
    }
