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

import androidx.room.Room
import app.analytics.AnalyticsLogger
import app.callback.Observer2
import app.ui.callbacks.ToggleListener
import callbacks.ToggleHandler
import com.sc.core_config.domain.entities.FeatureConfig
import com.sc.core_config.domain.entities.InboxProperties
import com.sc.core_config.domain.entities.URL
import com.sc.core_model.manager.UserDataStoreManager
import com.sc.core_model.use_cases.AddNotificationsToLocalDBUseCase
import com.sc.feature_notifications.data.database.NotificationLocalDataSource
import com.sc.feature_notifications.data.database.NotificationsDatabase
import com.sc.feature_notifications.data.repositories.LocalNotificationRepositoryImpl
import com.sc.feature_notifications.domain.useCases.AfterRegisterNotificationInboxUseCase
import com.sc.feature_notifications.domain.useCases.DeleteNotificationFeatureUseCase
import com.sc.feature_notifications.domain.useCases.GetMyRMConditionStatusUseCase
import com.sc.feature_notifications.domain.useCases.PelviTorUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationAlertUseCase
import com.sc.feature_notifications.domain.useCases.HKToggleNotificationInboxUseCase
import com.sc.feature_notifications.domain.useCases.ToggleNotificationInboxUseCase
import com.sc.feature_notifications.navigation.NotificationInnerNavigationActions
import com.sc.feature_notifications.ui.contact.ContactUsViewModel
import com.sc.feature_notifications.ui.myRM.MyRMViewModel
import com.sc.feature_notifications.ui.pelvitor.PelviTorViewModel
import com.sc.feature_notifications.ui.notification.ChangeAlertSettingViewModel
import com.sc.feature_notifications.ui.notification.HKChangeAlertSettingViewModel
import com.sc.feature_notifications.ui.notification.HKNotificationMessageFullContentViewModel
import com.sc.feature_notifications.ui.notification.ManageAlertsViewModel
import com.sc.feature_notifications.ui.notification.NotificationMessageFullContentViewModel
import com.sc.feature_notifications.ui.notification.NotificationViewModel
import crypto.StringLookup
import notifications.NotificationDao
import app.datasource2.ClickToCallTokenSource
import app.datasource2.PelviTorDataSource
import app.datasource2.PaymentDataSource
import app.datasource2.SessionIdSource
import app.notify.ClickToCallRepositoryHolder
import app.notify.UnreadMessagesUseCase
import app.communication.ZalroViaViewModel
import app.notify.ZalvaLorRepositoryHolder
import app.notify.NotificationsDependencies
import app.notify.RmTncRepositoryHolder
import app.notify.SecureStorageCslHolder
import app.notify.SpendAnalysisRepositoryHolder
import app.notify.RepositoryHolderI
import app.notify.RepositoryHolderJ
import app.notify.RepositoryHolderN
import org.koin.android.ext.koin.androidContext
import app.belrazo.bridge.ActivityUrlLauncher
import app.belrazo.bridge.BelrazoInCommunicationImpl
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.UrlLauncher
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.overview.NotificationSettingsFetcher
import app.remote.AccountRemoteDataSource
import app.remote.AccountRepositoryImpl
import app.remote.ClickToCallRemoteDataSource
import app.remote.PelviTorRemoteDataSource
import app.remote.UnreadMessagesRemoteDataSource
import app.data.remote.PelviTorRepository
import com.sc.feature_notifications.data.csl.ClickToCallApi
import com.sc.feature_notifications.data.csl.MessageApi
import com.sc.feature_notifications.data.csl.MyRmTncApi
import app.remote.ClickToCallRepositoryImpl
import app.remote.PelviTorRepositoryImpl
import app.remote.LocalNotificationDataSource
import app.remote.RemoteDataRepository
import app.remote.RemoteDataSource
import app.remote.RequestExecutor
import app.remote.RequestExecutorImpl
import app.remote.TokenRemoteDataSource
import app.remote.TokenRepositoryImpl
import app.data.remote.DeviceRegistrationRepository
import app.investment2.CommunicationRepository
import app.investment2.DataRepository
import com.sc.retail.logger.Logger

/**
 * This module has to be passed to startKoin or loadKoinModules before any of these types are
 * requested. It must share a container with the modules that supply the unqualified and named
 * values it asks for, such as HTTP clients, resources and scopes.
 */
val notificationModule = module {
    // Named arguments tie each dependency to its constructor parameter, so reordering them here is
    // harmless. Most definitions below pass arguments by position and depend on parameter order
    // instead.
    // The relationship manager's terms are kept in the communication store; the properties are the
    // named ones its definition asks for.
    single<AccountRemoteDataSource> { MyRmTncApi(get(), get(named(StringLookup.get(25877)))) }
    single<UnreadMessagesRemoteDataSource> { MessageApi(get()) }
    single<ClickToCallRemoteDataSource> { ClickToCallApi(get()) }
    single<PelviTorRemoteDataSource> { PelviTorRepository(get()) }
    // The chat token's source: ZalvaLorApiDefinition's ZalvaLorApi, which runs the getZalvaLorSSOUrl
    // query on the GraphQL client.
    single<TokenRemoteDataSource> { ZalvaLorApiDefinition(this, di.params.DefinitionParameters()) }

    // The DAO comes from the single database instance, and the analytics logger reports failures.
    single<LocalNotificationDataSource> { NotificationLocalDataSource(get(), get<AnalyticsLogger>()) }

    single<NotificationInnerNavigationActions> {
        NotificationInnerNavigationActions(get(), get())
    }
    // Takes no dependencies, so every class that asks for a ToggleListener receives this one
    // shared adapter.
    single<ToggleListener> { ToggleHandler() }
    single<PaymentDataSource> { AccountRepositoryImpl(get()) }
    single<CommunicationRepository> { LocalNotificationRepositoryImpl(get()) }
    // Each source wraps its remote data source; Koin caches the first object it builds.
    single<SessionIdSource> { TokenRepositoryImpl(get()) }
    single<ClickToCallTokenSource> { ClickToCallRepositoryImpl(get()) }
    single<PelviTorDataSource> { PelviTorRepositoryImpl(get()) }

    single<DataRepository> { RemoteDataRepository(get()) }
    // Device registration, notification, preference and delivery-acknowledgement calls go through
    // the CSL client.
    single<RemoteDataSource> { DeviceRegistrationRepository(get()) }
    // One RefreshEventProducer serves every class that injects Observer2 (the app bar's view model).
    single<Observer2> { RefreshEventProducer() }
    // The chat bridge (app.belrazo.bridge): com/belrazo's ChatClient through the telravan shell's login.
    single<BelrazoManager> { BelrazoInCommunicationImpl.getInstance() }
    single<UrlLauncher> { ActivityUrlLauncher(get()) }
    // Left out: MessagesRepositoryImpl is declared nowhere, and no caller uses a member of
    // app.investment2.MessagesRepository (its holders and the three MessagesRepository*Definition
    // objects only keep it), so nothing tells what it does; no screen asks for those holders.
    // single<MessagesRepository> { MessagesRepositoryImpl(get(), get()) }
    // The same for these: none is declared, and nothing in the tree calls them.
    // singleOf(::UnreadMessagesRepositoryImpl)
    // singleOf(::NotificationLocalRepositoryImpl)
    // singleOf(::NotificationManagerV2Impl) bind NotificationManagerV2::class
    // singleOf(::NotificationsManagerImpl)
    // singleOf(::InAppNotifierImpl) bind InAppNotifier::class
    // single<ComposeGraph> { ComposeGraph.Legacy }
    // single<NotificationSystemManager> { AndroidNotificationSystemManager(get(), ActivityContextHolderImpl.get()) }
    // factory { messages.GetMessagesUseCase(get()) }
    // factory { messages.DeleteMessageUseCase(get()) }
    // factory { messages.ReadMessageUseCase(get()) }
    // factory { messages.MessagesUseCase(get()) }

    // Only one database object exists per container, and it is opened lazily on first request. The
    // database name comes from StringLookup. The migration lets Room upgrade an existing database
    // across the deeplink schema change instead of failing to open it.
    single<NotificationsDatabase> {
        Room.databaseBuilder(androidContext(), NotificationsDatabase::class.java, StringLookup.get(29381))
            .addMigrations(NotificationsDatabase.MIGRATION_1_2)
            .build()
    }
    // Fetches the registered NotificationsDatabase single instead of creating another one, so the
    // DAO and every other database user share the same database instance.
    single<NotificationDao> {
        get<NotificationsDatabase>().notificationDao()
    }

    // Each request builds a fresh holder, so two consumers never receive the same holder object.
    // Whatever they share comes through the single-scoped dependencies injected into them.
    factory { RepositoryHolderI(get()) }
    factory { RepositoryHolderJ(get()) }
    factory { RepositoryHolderN(get()) }
    factory { GetMyRMConditionStatusUseCase(get()) }
    factory { RmTncRepositoryHolder(get()) }
    factory { ZalvaLorRepositoryHolder(get()) }
    factory { ClickToCallRepositoryHolder(get()) }
    factory { CslRepositoryHolderWDefinition(this, di.params.DefinitionParameters()) }
    factory { UnreadMessagesUseCase(get()) }
    // Left out: the package holders is declared nowhere and no class in the tree asks for any of
    // these 17 types (the holders the feature's classes use are the app.notify ones bound here and
    // in the start's countryAppModule), so there is no caller to write them from:
    // factory<MessagesListHolder> { MessagesListHolderImpl(get(), get(), get(named(StringLookup.get(49482))), get()) }
    // factory<MessageDetailsHolder> { MessageDetailsHolderImpl(get(), get(qualifier = named(StringLookup.get(49483))), get(qualifier = named(StringLookup.get(49484))), get(qualifier = named(StringLookup.get(49485)))) }
    // factory<MessagesCountHolder> { MessagesCountHolderImpl(get(qualifier = named(StringLookup.get(49486))), get(), get(named(StringLookup.get(49487))), get()) }
    // factory<MessagesReadStateHolder> { MessagesReadStateHolderImpl(get()) }
    // factory<MessagesPageHolder> { MessagesPageHolderImpl(get(), get(), get(named(StringLookup.get(49488))), get()) }
    // factory<MessagesSyncHolder> { MessagesSyncHolderImpl(get(), get(qualifier = named(StringLookup.get(49489))), get(qualifier = named(StringLookup.get(49490))), get(qualifier = named(StringLookup.get(49491))), get(), get()) }
    // factory<PaymentNotificationsHolder> { PaymentNotificationsHolderImpl.getInstance(get(named(StringLookup.get(49492))), get(), get(), get(), get(qualifier = named(StringLookup.get(49493))), get(), get(), get(), get(qualifier = named(StringLookup.get(49494))), get(named(StringLookup.get(49495)))) }
    // factory<LocalDataSourceHolder> { LocalDataSourceHolderImpl(get(), get(qualifier = named(StringLookup.get(49496)))) }
    // factory<InboxRepositoryHolder> { InboxRepositoryHolderImpl(get(qualifier = named(StringLookup.get(49499))), get(), get()) }
    // factory<AlertsRepositoryHolder> { AlertsRepositoryHolderImpl(get(qualifier = named(StringLookup.get(49500))), get(qualifier = named(StringLookup.get(49501))), get(qualifier = named(StringLookup.get(49502))), get(), get()) }
    // factory<RegistrationRepositoryHolder> { RegistrationRepositoryHolderImpl(get(qualifier = named(StringLookup.get(49503))), get(qualifier = named(StringLookup.get(49504))), get(), get()) }
    // factory { ContactRepositoryHolder(get(named(StringLookup.get(49506))), get(named(StringLookup.get(49507))), get(named(StringLookup.get(49508))), get(qualifier = named(StringLookup.get(49509))), get(named(StringLookup.get(49510)))) }
    // factory { RelationshipManagerHolder(get(named(StringLookup.get(49511))), get(named(StringLookup.get(49512))), get(named(StringLookup.get(49513))), get(named(StringLookup.get(49514))), get(named(StringLookup.get(49515))), get(named(StringLookup.get(49516))), get(named(StringLookup.get(49517)))) }
    // factory { AlertToggleHolder(get()) }
    // factory<PreferencesRepositoryHolder> { PreferencesRepositoryHolderImpl(get(qualifier = named(StringLookup.get(49518)))) }
    // factory<NotificationStatusHolder> { NotificationStatusHolderImpl(get(qualifier = named(StringLookup.get(49519)))) }
    // factory<ConsentRepositoryHolder> { ConsentRepositoryHolderImpl(get(qualifier = named(StringLookup.get(49520))), get(), get(), get(qualifier = named(StringLookup.get(49521)))) }
    // With no type argument, the definition is bound to the concrete class. It can be requested
    // only as PelviTorUseCase, not through an interface.
    factory { PelviTorUseCase(get(), get()) }

    // These use cases and the fetcher are bound to their own classes and rebuilt on every request.
    factory { DeleteNotificationFeatureUseCase(get(), get(), get(), get()) }
    factory { ToggleNotificationAlertUseCase(get(), get(), get(), get()) }
    factory { AfterRegisterNotificationInboxUseCase(get()) }
    factory {
        NotificationSettingsFetcher(
            get(),
            get()
        )
    }
    factory { AddNotificationsToLocalDBUseCase(get(), get(), get(), get(), androidContext()) }
    factory { SpendAnalysisRepositoryHolder(get()) }
    factory { SecureStorageCslHolder(get(), get()) }
    // The context, the DAO and the analytics logger.
    factory { NotificationsDependencies(androidContext(), get(), get()) }

    // viewModel definitions give one instance per ViewModelStoreOwner, kept across configuration
    // changes. Each injection site decides which owner is used.
    // The hub properties are registered under a named qualifier.
    viewModel { ZalroViaViewModel(get(named(StringLookup.get(31545))), get(), get()) }
    // Every argument is resolved by type alone, so each parameter type needs exactly one
    // unqualified binding. Its last one, the first commit's analytics.AnalyticsHelper (declared
    // nowhere), is typed as the app's logger, bound here.
    single { Logger }
    viewModel {
        NotificationViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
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
    // The country module replaces this with its HK subclass.
    viewModel {
        NotificationMessageFullContentViewModel(get(), get(), get(), get(), get(), get(), get(), get())
    }
    // The manage-alerts screen's: navigation actions, the inbox manager and the configuration.
    viewModel { ManageAlertsViewModel(get(), get(), get()) }
    viewModel {
        MyRMViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // Live Bank (PelviTorFragment): the ZalvaLor token holder, the use case, the session store,
    // the configuration, the navigation actions and the browser opener.
    viewModel { PelviTorViewModel(get(), get(), get(), get(), get(), get()) }
    // Left out: AlertSettingsViewModel has no screen or caller in the tree (nothing tells its
    // members).
    // viewModel { AlertSettingsViewModel(get(), get(), get()) }
    // viewModel { ChangeAlertSettingViewModel(get(), get(), get(named(StringLookup.get(49543))), get(named(StringLookup.get(49544))), get(qualifier = named(StringLookup.get(49545))), get(), get(), get(), get(named(StringLookup.get(49546))), get(), get(), get(named(StringLookup.get(49547))), get(qualifier = named(StringLookup.get(49548))), get()) }
    // The change-alert screen's, in the 18-argument form its HK subclass calls (the line above is
    // an older 14-argument form); the inbox terms are the inbox configuration's, under the name
    // NotificationHubAcknowledgeViewModel reads it by. The country module replaces it with its HK
    // subclass.
    viewModel {
        ChangeAlertSettingViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get<FeatureConfig<InboxProperties>>(named(StringLookup.a(14970))).value,
            get(), get(), get(), get()
        )
    }

    // Named feature configuration and URL entries
    factory<FeatureConfig<*>>(named(StringLookup.get(49463))) { get() }
    // A FeatureConfig requested under this key is handed the unqualified FeatureConfig binding.
    // Because this is a factory, it re-resolves on every request and reflects whatever that
    // binding currently produces.
    factory<FeatureConfig<*>>(named(StringLookup.get(49464))) { get() }
    // Aliases the unqualified URL binding under this key in the same way. That binding must be
    // resolvable in the container, or requests under this key fail.
    factory<URL>(named(StringLookup.get(49465))) { get() }

    // The manager is a single, so one instance is shared across the container.
    single { UserDataStoreManager() }
}

/**
 * The country's variants of the feature's classes: requests for the base types receive the HK
 * implementations.
 */
val countryNotificationModule = module {
    factory<ToggleNotificationInboxUseCase> { HKToggleNotificationInboxUseCase(get(), get(), get(), get(), get()) }
    viewModel<NotificationMessageFullContentViewModel> {
        HKNotificationMessageFullContentViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()
        )
    }
    // The HK change-alert screen's notification syncer: the device-registration sync request.
    single<RequestExecutor> { RequestExecutorImpl(get()) }
    viewModel<ChangeAlertSettingViewModel> {
        HKChangeAlertSettingViewModel(
            get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(),
            get<FeatureConfig<InboxProperties>>(named(StringLookup.a(14970))).value,
            get(), get(), get(), get(), get()
        )
    }
}
