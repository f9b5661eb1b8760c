/*
 * Registers the notifications feature's dependencies in a Koin module, mapping interfaces to
 * implementations. Message sources, repositories and managers are singletons, so every consumer
 * shares one instance and its state. The Room database is built once, and the DAO is taken from
 * it, so all DAO users reach the same database. Use cases, the communication-SDK bridge and the
 * payment, token and live-bank repositories are factories, so each injection gets a fresh object.
 */
package com.sc.feature_notifications.di

import app.analytics.AnalyticsLogger
import androidx.room.Room
import app.belrazo.bridge.ActivityUrlLauncher
import app.belrazo.bridge.BelrazoManager
import app.belrazo.bridge.BelrazoManagerAdapter
import app.belrazo.bridge.UrlLauncher
import app.callback.Observer2
import com.sc.feature_notifications.data.csl.MessageApi
import com.sc.feature_notifications.data.database.NotificationLocalDataSource
import com.sc.feature_notifications.data.database.NotificationsDatabase
import com.sc.feature_notifications.data.repositories.LocalNotificationRepositoryImpl
import com.sc.feature_notifications.domain.manager.CommunicationSdkManagerImpl
import crypto.StringLookup
import app.datasource2.ClickToCallTokenSource
import app.datasource2.PelviTorDataSource
import app.datasource2.PaymentDataSource
import app.datasource2.SessionIdSource
import app.data.remote.DeviceRegistrationRepository
import messages.DeleteMessageUseCase
import messages.GetMessagesUseCase
import messages.MessagesUseCase
import messages.ReadMessageUseCase
import notifications.NotificationDao
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.bind
import org.koin.dsl.module
import app.remote.AccountRepositoryImpl
import app.remote.ClickToCallRepositoryImpl
import app.remote.PelviTorRepositoryImpl
import app.remote.LocalNotificationDataSource
import app.remote.RemoteDataRepository
import app.remote.RemoteDataSource
import app.remote.TokenRepositoryImpl
import app.remote.UnreadMessagesRemoteDataSource
import app.investment2.CommunicationRepository
import app.investment2.DataRepository

val notificationModule = module {

    single<UnreadMessagesRemoteDataSource> { MessageApi(get()) }
    single<LocalNotificationDataSource> { NotificationLocalDataSource(get(), get<AnalyticsLogger>()) }
    // singleOf resolves each constructor parameter from the graph, so a new constructor parameter
    // needs a matching definition.
    singleOf(::UnreadMessagesRepositoryImpl)
    singleOf(::NotificationLocalRepositoryImpl)
    // bind also registers this same singleton under NotificationManagerV2, so requests for either
    // type share one object.
    singleOf(::NotificationManagerV2Impl) bind NotificationManagerV2::class
    singleOf(::NotificationsManagerImpl)
    singleOf(::InAppNotifierImpl) bind InAppNotifier::class

    single<ComposeGraph> {
        // Every request for ComposeGraph receives the Legacy value.
        ComposeGraph.Legacy
    }

    single<NotificationSystemManager> {
        // ActivityContextHolderImpl.get() runs only once, when this singleton is first resolved,
        // not on each injection.
        AndroidNotificationSystemManager(get(), ActivityContextHolderImpl.get())
    }

    single<NotificationsDatabase> {
        // The database name comes from StringLookup. The migration lets Room upgrade an existing
        // database across the deeplink schema change instead of failing to open it.
        Room.databaseBuilder(androidContext(), NotificationsDatabase::class.java, StringLookup.get(29381))
            .addMigrations(NotificationsDatabase.addDeeplinkVersionMigration)
            .build()
    }
    single<NotificationDao> {
        // The DAO comes from the single database instance rather than opening a separate one.
        get<NotificationsDatabase>().notificationDao()
    }

    // Factories build a new object on every get(), so these classes must not hold state that has
    // to outlive one consumer.
    factory<BelrazoManager> { CommunicationSdkManagerImpl(get(), get()) }
    factory<CommunicationRepository> { LocalNotificationRepositoryImpl(get()) }
    factory<UrlLauncher> { ActivityUrlLauncher(get()) }
    factory<PaymentDataSource> { AccountRepositoryImpl(get()) }
    factory<RemoteDataSource> { DeviceRegistrationRepository(get()) }
    factory<Observer2> { BelrazoManagerAdapter(get()) }
    factory { GetMessagesUseCase(get()) }
    factory { DeleteMessageUseCase(get()) }
    factory { ReadMessageUseCase(get()) }
    factory { MessagesUseCase(get()) }
    factory<SessionIdSource> { TokenRepositoryImpl(get()) }
    factory<ClickToCallTokenSource> { ClickToCallRepositoryImpl(get()) }
    factory<PelviTorDataSource> { PelviTorRepositoryImpl(get()) }
    factory<DataRepository> { RemoteDataRepository(get()) }
}
