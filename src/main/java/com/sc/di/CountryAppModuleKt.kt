/*
 * Registers the country app's Koin bindings, mapping interfaces and concrete classes to the
 * implementations other code receives through get() or injection. Most bindings are single, so one
 * instance is built on first request and then shared. Bindings marked createdAtStart are built as
 * soon as Koin starts. Factory bindings build a new instance on every request. Each get() is
 * resolved by type, or by type plus qualifier, when its definition runs, so a missing or
 * mismatched binding fails at that moment rather than when the module loads.
 */
package com.sc.di

import app.analytics.MessagingHandler
import app.analytics.TrackingSdk
import coil.Coil
import coil.ImageLoader
import com.google.firebase.messaging.FirebaseMessaging
import com.sc.core_authentication.task.TaskHandler
import com.sc.core_utils.ActivityProvider
import com.sc.core_utils.FeatureProvider
import com.sc.feature_authentication.utils.UIStateManagerImpl
import com.sc.feature_profile.data.client.ProfileImageUploadClient
import com.sc.listener.SSLValidationListenerImpl
import com.sc.service.FCMPushNotificationService
import com.sc.task.ImportantNoticeTask
import com.sc.task.ShowGuideTask
import com.sc.ui.MainViewModel
import com.sc.ui.library.BSOIAndCSLApiLibraryViewModel
import com.sc.ui_resources.IconResolver
import com.sc.util.AdobeCampaignManagerImpl
import com.sc.util.AdobeManagerImpl
import com.sc.util.BuildConfigUtilsImpl
import com.sc.util.CoolingOffPeriodUiStateManager
import com.sc.util.DeeplinkDispatcherImpl
import com.sc.util.DeeplinkMappingDataStoreManager
import com.sc.util.MaintenanceDeeplinkHandler
import com.sc.util.NavigationHandlerImpl
import com.sc.util.NotificationHandlerImpl
import com.sc.util.NotificationInboxManagerImpl
import app.common.AppInfoProvider
import app.theme3.FontScaleController
import eqwhbtf.an_2
import io.DeeplinkMappingRepository
import app.events2.BooleanEventProvider
import app.events2.BooleanEventSource
import app.events2.BooleanEventSourceAlt
import app.events2.ScreenKeys
import app.overview.ProfileImageGateway
import app.overview.ProfileImageHolder
import app.localization.AppConfig
import app.events.EventLogger
import app.mss.launch.MssLauncher
import org.koin.android.ext.koin.androidContext
import app.notify.CslRepositoryHolder
import app.notify.NotificationsDependencies
import app.notify.RepositoryHolderE
import app.notify.RepositoryHolderR
import com.sc.feature_notifications.domain.useCases.GetPushNotificationPreferenceUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.platform.AppsFlyerEventLogger
import app.platform.EnvironmentResolver
import app.platform.NoOpTracker
import app.push.FirebaseMessagingHelper
import app.security.SslFailureListener
import app.shell.DeepLinkHandler
import app.shell.DeepLinkRouter
import app.notify.DeepLinkChecker
import app.shell.MaintenanceManager
import app.shell.NotificationInboxManager
import task.BaseTask
import tracking.EventTracker
import app.ui.ScreenRenderer2

/**
 * Koin module with the country app's bindings.
 */

val countryAppModule = module {
    // Common
    // Icon Resolver
    factory { IconResolver(get()) }

    // App Info
    single<AppInfoProvider> { BuildConfigUtilsImpl(get(), get()) }

    // Activity Lifecycle Callbacks
    single(createdAtStart = true) { ActivityProvider(get()) }

    // Font Scale Controller
    single { FontScaleController() }

    // Analytics
    factory { AppConfig(EnvironmentResolver.getEnvironment()) }
    single<TrackingSdk> { AdobeManagerImpl() }
    // The AppsFlyerEventLogger argument is looked up by type on first request, from this module or
    // any other loaded module.
    single<EventLogger> { AppsFlyerEventLogger(get()) }

    // Notification Inbox
    // The inbox manager's collaborators that no built module binds (feature_notifications'
    // module is not loaded): the app's notify holders over the notification repositories, the
    // push-preference use case and the legacy-migration dependencies.
    factory { CslRepositoryHolder(get()) }
    factory { RepositoryHolderR(get()) }
    factory { RepositoryHolderE(get()) }
    factory { GetPushNotificationPreferenceUseCase(get(), get()) }
    factory { NotificationsDependencies(androidContext(), get(), get()) }
    single<NotificationInboxManager>(createdAtStart = true) {
        // Because this binding is created at start, all ten by-type lookups run during Koin
        // startup, so a missing dependency fails there instead of on first use.
        NotificationInboxManagerImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get())
    }

    // Every request for EventTracker receives this one shared NoOpTracker.
    single<EventTracker> { NoOpTracker() }

    // Deep Links
    single<DeepLinkRouter> { NavigationHandlerImpl() }
    // Ten constructor arguments, each resolved by type.
    single<DeepLinkHandler> { DeeplinkDispatcherImpl(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The special-route check that MainViewModel, the deep-link tasks and the message screen ask for.
    single { DeepLinkChecker(get()) }
    // androidContext() only works if Koin was started with an Android context; otherwise this
    // definition fails when first resolved.
    single { DeeplinkMappingDataStoreManager(androidContext()) }
    // DeeplinkDispatcherImpl's mapping source (the config repository and the app config).
    single { DeeplinkMappingRepository(get(), get()) }

    // UI Library
    single<ScreenRenderer2> {
        // The dependency is looked up by a qualifier computed by an_2.a, and the providing
        // definition must be registered under an equal qualifier.
        UIStateManagerImpl(get(named(an_2.a(25655))))
    }
    // Because this binding is qualified, an unqualified get<FeatureProvider>() does not match it;
    // callers must pass the same named qualifier.
    single<FeatureProvider>(named(an_2.a(28636))) {
        CoolingOffPeriodUiStateManager(get(), get(), get(), get(named(an_2.a(25660))))
    }

    // ViewModels
    viewModel { MainViewModel(get()) }
    viewModel { BSOIAndCSLApiLibraryViewModel() }

    // Profile Image Upload
    single { ProfileImageUploadClient(get()) }

    // Profile Image
    single { Coil.imageLoader(androidContext()) }
    // Resolves the shared Coil loader from the line above and keeps one builder derived from it as
    // a singleton, so every consumer receives the same builder object.
    single { get<ImageLoader>().newBuilder() }
    // The profile image repository binding (ProfileImageRepository(ProfileImageDownloadClient(get(),
    // ImageRequest.Builder(androidContext()), get(), get()), get())) is left out: no
    // ProfileImageDownloadClient is in the tree.

    // Factory: each injection gets a new holder, although its dependency may be a shared single.
    factory { ProfileImageHolder(get()) }
    factory { ProfileImageGateway(get()) }

    // Notifications
    single { FCMPushNotificationService() }
    single<MssLauncher> {
        NotificationHandlerImpl(
            androidContext(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
        )
    }

    // FirebaseMessaging.getInstance() returns the default Firebase instance, so the default
    // FirebaseApp must be initialized before this is first resolved.
    single<FirebaseMessaging> {
        FirebaseMessaging.getInstance()
    }
    single {
        FirebaseMessagingHelper(get())
    }

    // Maintenance
    single<MaintenanceManager> { MaintenanceDeeplinkHandler(get(), get()) }

    // Messaging
    single<MessagingHandler> { AdobeCampaignManagerImpl(get(), get(), get(), get(), get()) }

    // boolean event sources, one per screen key
    single<BooleanEventProvider>(ScreenKeys.homeScreenKey) {
        // The two BooleanEventProvider bindings differ only by screen-key qualifier, so each key
        // yields its own singleton and an unqualified lookup matches neither.
        BooleanEventSource()
    }
    single<BooleanEventProvider>(ScreenKeys.holdingsScreenKey) {
        BooleanEventSourceAlt()
    }

    // task
    single<TaskHandler> { TaskHandler() }

    // Both BaseTask factories share a type and are told apart only by qualifier, and each request
    // builds a new task.
    factory<BaseTask>(named(an_2.a(28638))) {
        ImportantNoticeTask(get(), get(), get(), get(), get(), get())
    }

    factory<BaseTask>(named(an_2.a(28639))) {
        ShowGuideTask(get(), get())
    }

    // Factory: every injection point receives its own listener instance.
    factory<SslFailureListener> { SSLValidationListenerImpl() }
}
