/*
 * Registers the notifications feature's object graph with Koin: remote and local data sources,
 * repositories, holders, use cases, view models and a few qualified aliases. Nothing is built when
 * the module loads. Each lambda runs the first time its type, plus its qualifier if it has one, is
 * requested, so the order of entries does not matter. Data sources, repositories and the database
 * are single, so one instance per container is shared by every consumer. Holders and use cases are
 * factory and rebuilt on each request. Qualifier names come from StringLookup.get, and a missing
 * binding makes Koin throw only when its consumer is first created.
 */
package com.sc.feature_notifications.di

import app.ui.callbacks.ToggleListener
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.URL
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.feature_notifications.data.database.NotificationsDatabase
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import com.sc.feature_notifications.domain.useCases.DeleteNotificationFeatureUseCase
import com.sc.feature_notifications.domain.useCases.GetMyRMConditionStatusUseCase
import com.sc.feature_notifications.domain.useCases.PelviTorUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationAlertUseCase
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import com.sc.feature_notifications.ui.contact.ContactUsViewModel
import com.sc.feature_notifications.ui.myRM.MyRMViewModel
import com.sc.feature_notifications.ui.notification.AlertSettingsViewModel
import com.sc.feature_notifications.ui.notification.ChangeAlertSettingViewModel
import com.sc.feature_notifications.ui.notification.NotificationMessageFullContentViewModel
import com.sc.feature_notifications.ui.notification.NotificationViewModel
import app.communication.ZalroViaViewModel
import crypto.StringLookup
import notifications.NotificationDao
import app.datasource2.ClickToCallTokenSource
import app.datasource2.PelviTorDataSource
import app.datasource2.PaymentDataSource
import app.datasource2.SessionIdSource
import app.callback.Observer2
import holders.AlertToggleHolder
import holders.AlertsRepositoryHolder
import app.notify.ClickToCallRepositoryHolder
import app.notify.ZalvaLorRepositoryHolder
import holders.ConsentRepositoryHolder
import holders.ContactRepositoryHolder
import holders.InboxRepositoryHolder
import app.notify.LocalDataSourceHolder
import holders.MessageDetailsHolder
import holders.MessagesCountHolder
import holders.MessagesListHolder
import holders.MessagesPageHolder
import holders.MessagesReadStateHolder
import holders.MessagesSyncHolder
import holders.NotificationStatusHolder
import app.notify.NotificationsDependencies
import holders.PaymentNotificationsHolder
import holders.PreferencesRepositoryHolder
import holders.RegistrationRepositoryHolder
import holders.RelationshipManagerHolder
import app.notify.RmTncRepositoryHolder
import app.notify.SecureStorageCslHolder
import app.notify.SpendAnalysisRepositoryHolder
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.UrlLauncher
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.overview.NotificationSettingsFetcher
import app.remote.AccountRemoteDataSource
import app.remote.ClickToCallRemoteDataSource
import app.remote.PelviTorRemoteDataSource
import app.remote.LocalNotificationDataSource
import app.remote.RemoteDataSource
import app.remote.TokenRemoteDataSource
import app.remote.UnreadMessagesRemoteDataSource
import app.investment2.CommunicationRepository
import app.investment2.DataRepository
import app.investment2.MessagesRepository

/**
 * This module has to be passed to startKoin or loadKoinModules before any of these types are
 * requested. It must share a container with the modules that supply the unqualified and named
 * values it asks for, such as HTTP clients, resources and scopes.
 */
val notificationModule = module {
    // Named arguments tie each dependency to its constructor parameter, so reordering them here is
    // harmless. Most definitions below pass arguments by position and depend on parameter order
    // instead.
    single<TokenRemoteDataSource> {
        TokenRemoteDataSourceImpl.getInstance(
            tncHttpClient = get(qualifier = named(StringLookup.get(49456))),
            authHttpClientRemoteDataSource = get(qualifier = named(StringLookup.get(49457))),
            invKycAmAuthToken = get(named(StringLookup.get(49458))),
            rmAuthToken = get(named(StringLookup.get(49459))),
            resources = get(),
            headerFactory = get(named(StringLookup.get(49460)))
        )
    }

    // Built through a static get method with one dependency matched by type and one by qualifier.
    // As a single, Koin keeps the first result and returns it to every later request.
    single<LocalNotificationDataSource> {
        LocalNotificationDataSourceImpl.get(get(), get(qualifier = named(StringLookup.get(49461))))
    }

    // The scope and headerFactory keys are also used by the named FeatureConfig aliases at the
    // bottom of the module. Koin keys a binding by type and qualifier together, so the two meet
    // only when the requested type is FeatureConfig.
    single<AccountRemoteDataSource> {
        AccountRemoteDataSourceImpl.getInstance(
            httpClient = get(qualifier = named(StringLookup.get(49462))),
            scope = get(qualifier = named(StringLookup.get(49463))),
            resources = get(),
            headerFactory = get(qualifier = named(StringLookup.get(49464))),
            kycURLs = get()
        )
    }

    // The lone argument is matched only by the parameter's type, so exactly one unqualified
    // binding of that type must be resolvable.
    single<UnreadMessagesRemoteDataSource> { UnreadMessagesRemoteDataSourceImpl.getInstance(get()) }
    // The first argument is found by qualifier, and its key is the same one the named URL alias
    // below registers. The other two are found by type, so swapping constructor parameters of
    // different types needs a matching change here.
    single<ClickToCallRemoteDataSource> {
        ClickToCallRemoteDataSourceImpl.getInstance(
            get(qualifier = named(StringLookup.get(49465))),
            get(),
            get()
        )
    }

    // Unlike its neighbours, this is constructed directly rather than through getInstance. Koin's
    // single scope alone keeps it to one instance per container.
    single<PelviTorRemoteDataSource> {
        PelviTorRemoteDataSourceImpl(
            get(qualifier = named(StringLookup.get(49466))),
            get(),
            get(named(StringLookup.get(49467))),
            get(),
            get()
        )
    }

    single<NotificationInnerNavigationActions> {
        NotificationInnerNavigationActions(get(qualifier = named(StringLookup.get(49468))))
    }
    // Takes no dependencies, so every class that asks for a ToggleListener receives this one
    // shared adapter.
    single<ToggleListener> { ToggleNotificationAlertAdapter() }
    single<MessagesRepository> {
        MessagesRepositoryImpl(
            get(),
            get()
        )
    }
    // Ten positional arguments mix typed and named lookups. Each slot's type comes from the
    // getInstance parameter at that position, so the order here must follow that parameter list
    // exactly.
    single<PaymentDataSource> {
        PaymentDataSourceImpl.getInstance(
            get(named(StringLookup.get(49469))),
            get(),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49470))),
            get(qualifier = named(StringLookup.get(49471))),
            get(qualifier = named(StringLookup.get(49472))),
            get(),
            get(qualifier = named(StringLookup.get(49473))),
            get(qualifier = named(StringLookup.get(49474)))
        )
    }
    single<BelrazoManager> { BelrazoInCommunicationImpl.getInstance() }
    single<CommunicationRepository> {
        CommunicationRepositoryImpl.getInstance(
            get(qualifier = named(StringLookup.get(49475))),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    single<UrlLauncher> { UrlLauncherImpl.getInstance(get()) }
    // These sources get their object from the implementation's own getInstance or invoke. Koin
    // caches whatever that call returns on the first request.
    single<SessionIdSource> { SessionIdSourceImpl.getInstance() }
    single<ClickToCallTokenSource> { ClickToCallTokenSourceImpl.getInstance() }
    single<PelviTorDataSource> { PelviTorDataSourceImpl.invoke(get(qualifier = named(StringLookup.get(49476))), get()) }

    single<DataRepository> {
        DataRepositoryImpl.get(
            get(qualifier = named(StringLookup.get(49477))),
            get(),
            get()
        )
    }
    // The page size is fixed at 30 here. Because this is a single, every consumer of
    // RemoteDataSource shares that one value, and changing it affects all of them at once.
    single<RemoteDataSource> {
        RemoteDataSourceImpl(
            httpClient = get(qualifier = named(StringLookup.get(49478))),
            KYCHttpClient = get(qualifier = named(StringLookup.get(49479))),
            scope = get(named(StringLookup.get(49480))),
            pageSize = 30
        )
    }
    // As a single, one RefreshEventProducer serves every class that injects Observer2, so they all
    // observe through the same object.
    single<Observer2> { RefreshEventProducer(get()) }
    // Only one database object exists per container, and it is opened lazily on first request. Its
    // argument is found by qualifier.
    single<NotificationsDatabase> {
        NotificationsDatabase.getInstance(get(named(StringLookup.get(49481))))
    }
    // Fetches the registered NotificationsDatabase single instead of creating another one, so the
    // DAO and every other database user share the same database instance.
    single<NotificationDao> {
        get<NotificationsDatabase>(NotificationsDatabase::class).notificationDao()
    }

    // Each request builds a fresh holder, so two consumers never receive the same holder object.
    // Whatever they share comes through the single-scoped dependencies injected into them.
    factory<MessagesListHolder> {
        MessagesListHolderImpl(
            get(),
            get(),
            get(named(StringLookup.get(49482))),
            get()
        )
    }
    factory<MessageDetailsHolder> {
        MessageDetailsHolderImpl(
            get(),
            get(qualifier = named(StringLookup.get(49483))),
            get(qualifier = named(StringLookup.get(49484))),
            get(qualifier = named(StringLookup.get(49485)))
        )
    }
    factory<MessagesCountHolder> {
        MessagesCountHolderImpl(
            get(qualifier = named(StringLookup.get(49486))),
            get(),
            get(named(StringLookup.get(49487))),
            get()
        )
    }
    factory<MessagesReadStateHolder> { MessagesReadStateHolderImpl(get()) }
    factory<MessagesPageHolder> {
        MessagesPageHolderImpl(
            get(),
            get(),
            get(named(StringLookup.get(49488))),
            get()
        )
    }
    factory<MessagesSyncHolder> {
        MessagesSyncHolderImpl(
            get(),
            get(qualifier = named(StringLookup.get(49489))),
            get(qualifier = named(StringLookup.get(49490))),
            get(qualifier = named(StringLookup.get(49491))),
            get(),
            get()
        )
    }
    // Registered as a factory, so Koin calls getInstance on every resolution. Whether consumers
    // end up with the same object depends on that method, not on Koin.
    factory<PaymentNotificationsHolder> {
        PaymentNotificationsHolderImpl.getInstance(
            get(named(StringLookup.get(49492))),
            get(),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49493))),
            get(),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49494))),
            get(named(StringLookup.get(49495)))
        )
    }
    factory<LocalDataSourceHolder> {
        LocalDataSourceHolderImpl(
            get(),
            get(qualifier = named(StringLookup.get(49496)))
        )
    }
    factory<GetMyRMConditionStatusUseCase> {
        GetMyRMConditionStatusUseCaseImpl(
            get(),
            get()
        )
    }
    factory<RmTncRepositoryHolder> {
        RmTncRepositoryHolderImpl(
            get(),
            get(qualifier = named(StringLookup.get(49497))),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49498)))
        )
    }
    factory<InboxRepositoryHolder> {
        InboxRepositoryHolderImpl(
            get(qualifier = named(StringLookup.get(49499))),
            get(),
            get()
        )
    }
    // The first three arguments are matched by qualifier, so each of those keys needs a binding of
    // the type that parameter declares.
    factory<AlertsRepositoryHolder> {
        AlertsRepositoryHolderImpl(
            get(qualifier = named(StringLookup.get(49500))),
            get(qualifier = named(StringLookup.get(49501))),
            get(qualifier = named(StringLookup.get(49502))),
            get(),
            get()
        )
    }
    factory<RegistrationRepositoryHolder> {
        RegistrationRepositoryHolderImpl(
            get(qualifier = named(StringLookup.get(49503))),
            get(qualifier = named(StringLookup.get(49504))),
            get(),
            get()
        )
    }
    factory<ZalvaLorRepositoryHolder> {
        ZalvaLorRepositoryHolderImpl(
            get(),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49505)))
        )
    }
    factory<ClickToCallRepositoryHolder> { ClickToCallRepositoryHolderImpl(get()) }
    // With no type argument, the definition is bound to the concrete class. It can be requested
    // only as PelviTorUseCase, not through an interface.
    factory { PelviTorUseCase(get()) }
    // All five arguments are looked up by qualifier. Adding a parameter means adding a binding
    // under a new name, not just one of the right type.
    factory {
        ContactRepositoryHolder(
            get(named(StringLookup.get(49506))),
            get(named(StringLookup.get(49507))),
            get(named(StringLookup.get(49508))),
            get(qualifier = named(StringLookup.get(49509))),
            get(named(StringLookup.get(49510)))
        )
    }
    // Seven qualified lookups; each one fails at creation time if its name has no binding of the
    // matching type.
    factory {
        RelationshipManagerHolder(
            get(named(StringLookup.get(49511))),
            get(named(StringLookup.get(49512))),
            get(named(StringLookup.get(49513))),
            get(named(StringLookup.get(49514))),
            get(named(StringLookup.get(49515))),
            get(named(StringLookup.get(49516))),
            get(named(StringLookup.get(49517)))
        )
    }

    // These use cases and the fetcher are bound to their own classes and rebuilt on every request.
    factory { DeleteNotificationFeatureUseCase(get()) }
    factory { AlertToggleHolder(get()) }
    factory { ToggleNotificationAlertUseCase(get()) }
    factory { AfterRegisterNotificationInboxUseCase(get(), get()) }
    factory {
        NotificationSettingsFetcher(
            get(),
            get()
        )
    }
    factory { AddNotificationsToLocalDBUseCase(get()) }
    factory<PreferencesRepositoryHolder> { PreferencesRepositoryHolderImpl(get(qualifier = named(StringLookup.get(49518)))) }
    factory<NotificationStatusHolder> { NotificationStatusHolderImpl(get(qualifier = named(StringLookup.get(49519)))) }
    factory<ConsentRepositoryHolder> {
        ConsentRepositoryHolderImpl(
            get(qualifier = named(StringLookup.get(49520))),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49521)))
        )
    }
    factory<SpendAnalysisRepositoryHolder> { SpendAnalysisRepositoryHolderImpl(get()) }
    factory<SecureStorageCslHolder> { SecureStorageCslHolderImpl(get(named(StringLookup.get(49522))), get()) }
    // Fourteen positional arguments. Typed slots are matched by parameter type and named slots by
    // qualifier, so reordering the constructor of NotificationsDependenciesImpl means re-checking
    // every slot.
    factory<NotificationsDependencies> {
        NotificationsDependenciesImpl(
            get(),
            get(qualifier = named(StringLookup.get(49523))),
            get(),
            get(qualifier = named(StringLookup.get(49524))),
            get(named(StringLookup.get(49525))),
            get(),
            get(),
            get(),
            get(qualifier = named(StringLookup.get(49526))),
            get(named(StringLookup.get(49527))),
            get(named(StringLookup.get(49528))),
            get(qualifier = named(StringLookup.get(49529))),
            get(),
            get()
        )
    }

    // viewModel definitions give one instance per ViewModelStoreOwner, kept across configuration
    // changes. Each injection site decides which owner is used.
    viewModel {
        ZalroViaViewModel(
            get(),
            get(),
            get()
        )
    }
    // The first two arguments are matched by type and the last five by qualifier.
    viewModel {
        NotificationViewModel(
            get(),
            get(),
            get(named(StringLookup.get(49530))),
            get(named(StringLookup.get(49531))),
            get(named(StringLookup.get(49532))),
            get(named(StringLookup.get(49533))),
            get(named(StringLookup.get(49534)))
        )
    }
    viewModel {
        AlertSettingsViewModel(
            get(),
            get(named(StringLookup.get(49535)))
        )
    }
    viewModel { NotificationMessageFullContentViewModel(get(named(StringLookup.get(49536)))) }
    // Mixes named and typed arguments in a fixed order that must match the constructor parameter
    // list.
    viewModel {
        ContactUsViewModel(
            get(named(StringLookup.get(49537))),
            get(named(StringLookup.get(49538))),
            get(named(StringLookup.get(49539))),
            get(named(StringLookup.get(49540))),
            get(),
            get(),
            get(),
            get(named(StringLookup.get(49541))),
            get(qualifier = named(StringLookup.get(49542)))
        )
    }
    // Every argument is resolved by type alone, so each of the five parameter types needs exactly
    // one unqualified binding.
    viewModel {
        MyRMViewModel(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Fourteen arguments in constructor order, with the same matching rules as the other
    // positional definitions.
    viewModel {
        ChangeAlertSettingViewModel(
            get(),
            get(),
            get(named(StringLookup.get(49543))),
            get(named(StringLookup.get(49544))),
            get(qualifier = named(StringLookup.get(49545))),
            get(),
            get(),
            get(),
            get(named(StringLookup.get(49546))),
            get(),
            get(),
            get(named(StringLookup.get(49547))),
            get(qualifier = named(StringLookup.get(49548))),
            get()
        )
    }

    // Named feature configuration and URL entries
    factory<FeatureConfig>(named(StringLookup.get(49463))) { get() }
    // A FeatureConfig requested under this key is handed the unqualified FeatureConfig binding.
    // Because this is a factory, it re-resolves on every request and reflects whatever that
    // binding currently produces.
    factory<FeatureConfig>(named(StringLookup.get(49464))) { get() }
    // Aliases the unqualified URL binding under this key in the same way. That binding must be
    // resolvable in the container, or requests under this key fail.
    factory<URL>(named(StringLookup.get(49465))) { get() }

    // androidContext() throws unless the Android context was supplied when Koin was started. The
    // manager is a single, so one instance is shared across the container.
    single { UserDataStoreManager(androidContext()) }
}
