/*
 * Wires interface types used by the UI and authentication code to concrete implementations in a
 * Koin module, which must be loaded into the Koin container before any of these types are
 * injected. Most bindings are singletons, created lazily on first lookup and then shared by every
 * consumer. The one view model is created fresh for each request.
 */
package com.sc.connectivity.di

import callbacks.AccountNumberHandler
import callbacks.AuthenticationRouterImpl
import callbacks.CasaProductHandler
import callbacks.EmptyCallbacks
import callbacks.InsightHandler
import callbacks.ModuleTracker
import callbacks.NoOpHandler
import callbacks.OptionalMessageHandler
import callbacks.ProductActionHandler
import callbacks.RegistrationHandler
import callbacks.StatementHandler
import callbacks.StringPairHandler
import callbacks.ToggleHandler
import com.sc.connectivity.authentication.AuthenticationRequiredViewModel
import com.sc.connectivity.authentication.IAuthenticationActions
import app.ui.callbacks.AccountActionListener
import app.ui.callbacks.EmptyListener
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.ConfirmationListener
import app.ui.callbacks.DetailsListener
import app.ui.callbacks.ItemSelectListener
import app.ui.callbacks.MessageListener
import app.ui.callbacks.PageNavigationListener
import app.ui.callbacks.PaymentActions
import app.ui.callbacks.ActionListener
import app.ui.callbacks.RegistrationActions
import app.ui.callbacks.StatementPreferenceListener
import app.ui.callbacks.ToggleListener
import app.ui.callbacks.WealthNavigator
import callbacks.WealthNavigationHandler
import org.koin.dsl.module
import profile.IcmProfileIdManager
import com.sc.feature_authentication.domain.manager.IcmProfileIdManagerImpl
import com.sc.feature_authentication.utils.AuthenticationActionsImpl

/**
 * Each definition is registered only under the type in angle brackets, so callers must ask for the
 * interface, for example get<PageNavigationListener>(), not the implementation class.
 */
val countryRouterEmptyModule = module {
    single<PageNavigationListener> { ModuleTracker() }
    single<AuthenticationRouter> { AuthenticationRouterImpl() }
    single<ItemSelectListener> { AccountNumberHandler() }
    single<ActionListener> { EmptyCallbacks() }
    single<ConfirmationListener> { InsightHandler() }
    single<DetailsListener> { StringPairHandler() }
    single<ToggleListener> { ToggleHandler() }
    single<AccountActionListener> { CasaProductHandler() }
    single<MessageListener> { OptionalMessageHandler() }
    single<PaymentActions> { ProductActionHandler() }
    single<StatementPreferenceListener> { StatementHandler() }
    single<EmptyListener> { NoOpHandler() }
    single<WealthNavigator> { WealthNavigationHandler() }
    single<RegistrationActions> { RegistrationHandler() }
    // Uses factory rather than single, so each injection gets a new instance and no state carries
    // over between consumers.
    factory { AuthenticationRequiredViewModel() }
    single<IAuthenticationActions> { AuthenticationActionsImpl(get(), get(), get(), get(), get(), get(), get()) }
    single<IcmProfileIdManager> { IcmProfileIdManagerImpl(get(), get()) }
}
