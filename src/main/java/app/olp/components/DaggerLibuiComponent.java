/*
 * Builds the object graph for the online legitimation screens. CoreComponent accessors are wrapped
 * in small Provider classes that null-check each result, and module factories from OlpAppModule
 * are wired to those providers. Most factories are wrapped in DoubleCheck.provider, so each object
 * is created at most once per component instance. The constructor does all wiring from a Builder
 * in dependency order. injectMembers then fills a BaseLauncherActivity with a mix of lazy and
 * eagerly fetched dependencies.
 */
package app.olp.components;

import android.content.Context;
import android.hardware.SensorManager;

import app.olp.di.DialogThemeFactory;
import app.olp.di.PelvitorOLPPresenterFactory;
import app.olp.di.LocalModelToLocalViewStateMapperFactory;
import app.olp.di.LocalViewStateToLocalModelMapperFactory;
import app.olp.di.OLPTermsAndConditionsContentFactory;
import app.olp.di.OlpAppModule;
import app.olp.di.PdfHelperFactory;
import app.olp.di.PhotoTakerFactory;
import app.olp.di.PopupRenderingComponentFactory;
import app.olp.di.ProximityWakelockHelperFactory;
import app.olp.di.ScreenRendererFactory;
import app.olp.di.SensorManagerFactory;
import app.olp.di.TypingTextWatcherFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.util.di.component.CoreComponent;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.activities.BaseLauncherActivity;
import com.zennotor.vcc.android.activities.BaseLauncherActivity_MembersInjector;
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity;
import com.zennotor.vcc.android.activities.BaseInteractionVccActivity_MembersInjector;
import com.zennotor.vcc.android.activities.PelviTorMainActivity;
import com.zennotor.vcc.android.activities.PelviTorMainActivity_MembersInjector;
import com.zennotor.vcc.android.activities.VccBaseActivity;
import com.zennotor.vcc.android.activities.VccBaseActivity_MembersInjector;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.android.dialogs.DialogsManager_Factory;
import com.zennotor.vcc.android.dialogs.material.theme.DialogTheme;
import com.zennotor.vcc.android.errorHandling.PelvitorUncaughtExceptionHandler_Factory;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPPresenter;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalViewStateToLocalModelMapper;
import com.zennotor.vcc.android.helpers.PdfHelper;
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;
import com.zennotor.vcc.android.helpers.photo.PhotoTaker;
import com.zennotor.vcc.android.view.common.parametrization.OLPTermsAndConditionsParametrizationContent;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.android.view.SurveyView;
import com.zennotor.vcc.android.view.chat.SendIconWatcher;
import com.zennotor.vcc.android.widget.DemoExtraActionsDialog;
import com.zennotor.vcc.android.widget.DemoHintBarView;
import com.zennotor.vcc.android.widget.DemoChatFileView;
import com.zennotor.vcc.android.view.onlinelegitimation.DemoOLPCameraOverlayView;
import com.zennotor.vcc.android.view.onlinelegitimation.DemoOLPDocumentVerificationView;
import com.zennotor.vcc.android.view.presentation.DemoPresentationView;
import com.zennotor.vcc.android.view.presentation.DemoPresentationView2;
import com.zennotor.vcc.android.view.SurveyView_MembersInjector;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.media.screen.IScreenImageRenderer;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;

/**
 * Implements LibuiComponent: its inject methods fill the screens' fields through their generated
 * member injectors; injectMembers and the provider fields are reached through this concrete type.
 */
public final class DaggerLibuiComponent implements LibuiComponent{
    private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

    public Provider<SensorManager> sensorManagerProvider;
    /**
     * Kept so injectMembers can fetch appLaunchFlow and flavorChecker directly, without provider
     * wrappers.
     */
    public CoreComponent coreComponent;
    public ContextProvider contextProvider;
    public TextResourcesProviderProvider textResourcesProviderProvider;
    public ClientWindowStateControllerProvider clientWindowStateControllerProvider;
    public UserActionsNavigatorProvider userActionsNavigatorProvider;
    public Provider<DialogsManager> dialogsManagerProvider;
    public Provider<PopupRenderingComponent> popupRenderingComponentProvider;
    public Provider<PhotoTaker> photoTakerProvider;
    public Provider<PdfHelper> pdfHelperProvider;
    public Provider<ProximityWakelockHelper> proximityWakelockHelperProvider;
    public ClientSystemInfoProviderProvider clientSystemInfoProviderProvider;
    public LoggingManagerProvider loggingManagerProvider;
    /**
     * Not memoized: each DoubleCheck.lazy built from it in injectMembers creates its own handler
     * on first use.
     */
    public PelvitorUncaughtExceptionHandler_Factory uncaughtExceptionHandlerFactory;
    public Provider<IScreenImageRenderer> screenImageRendererProvider;
    public Provider<TypingTextWatcher> typingTextWatcherProvider;
    public Provider<OLPTermsAndConditionsParametrizationContent> termsAndConditionsProvider;
    public Provider<DialogTheme> dialogThemeProvider;
    public OlpInteractorProvider olpInteractorProvider;
    public Provider<LocalModelToLocalViewStateMapper> localModelToLocalViewStateMapperProvider;
    public Provider<LocalViewStateToLocalModelMapper> localViewStateToLocalModelMapperProvider;
    public Provider<OLPPresenter> olpPresenterProvider;

    /**
     * Both Builder fields must be set. coreComponent is captured by every delegating provider and
     * read by injectMembers, and appModule is given to each module factory. A null would surface
     * only when some get() runs. Each provider is assigned before any factory that takes it, so no
     * factory receives an unassigned field.
     */
    public DaggerLibuiComponent(Builder builder) {
        this.coreComponent = (builder).coreComponent;

        this.contextProvider = new ContextProvider(builder.coreComponent);
        // DoubleCheck.provider calls the factory at most once and returns that same SensorManager
        // on every later get().
        this.sensorManagerProvider =
                DoubleCheck.provider(new SensorManagerFactory(builder.appModule, contextProvider));
        // These delegating providers are not memoized: each get() asks CoreComponent again, so any
        // sharing depends on what CoreComponent returns.
        this.textResourcesProviderProvider = new TextResourcesProviderProvider(this.coreComponent);
        this.clientWindowStateControllerProvider = new ClientWindowStateControllerProvider(this.coreComponent);
        this.userActionsNavigatorProvider = new UserActionsNavigatorProvider(this.coreComponent);
        // Must be created before popupRenderingComponentProvider, which takes it as an argument.
        // The memoized DialogsManager is one instance per component.
        this.dialogsManagerProvider = DoubleCheck.provider(DialogsManager_Factory.create());
        // Combines four providers assigned above. It is memoized, so one popup rendering component
        // serves this whole component.
        this.popupRenderingComponentProvider = DoubleCheck.provider(new PopupRenderingComponentFactory(builder.appModule, textResourcesProviderProvider, clientWindowStateControllerProvider, userActionsNavigatorProvider, dialogsManagerProvider));
        this.photoTakerProvider =  DoubleCheck.provider(new PhotoTakerFactory(builder.appModule, contextProvider));
        this.pdfHelperProvider =  DoubleCheck.provider(new PdfHelperFactory(builder.appModule));
        this.proximityWakelockHelperProvider = DoubleCheck.provider(new ProximityWakelockHelperFactory(builder.appModule, contextProvider));
        this.clientSystemInfoProviderProvider = new ClientSystemInfoProviderProvider(this.coreComponent);
        this.loggingManagerProvider = new LoggingManagerProvider(coreComponent);
        // The cleanup, statistics and event providers are created inline and not stored, since
        // only this factory uses them.
        this.uncaughtExceptionHandlerFactory = PelvitorUncaughtExceptionHandler_Factory.create(this.contextProvider, new CleanupManagerProvider(coreComponent),
                new VccStatisticsAggregatorProvider(coreComponent), new InteractionEventAggregatorProvider(coreComponent));
        this.screenImageRendererProvider = DoubleCheck.provider(new ScreenRendererFactory(builder.appModule));
        // The chat and inactivity providers are likewise inline and used only by the typing
        // watcher factory.
        this.typingTextWatcherProvider = DoubleCheck.provider(new TypingTextWatcherFactory(builder.appModule, new ChatComponentProvider(this.coreComponent), new UserInactivityMonitorProvider(this.coreComponent)));
        this.termsAndConditionsProvider =  DoubleCheck.provider(new OLPTermsAndConditionsContentFactory(builder.appModule, textResourcesProviderProvider));
        // StyleProviderProvider is built from builder.coreComponent, the same object stored in
        // this.coreComponent above.
        this.dialogThemeProvider = DoubleCheck.provider(new DialogThemeFactory(builder.appModule, new StyleProviderProvider(builder.coreComponent)));
        this.olpInteractorProvider = new OlpInteractorProvider(coreComponent);
        this.localModelToLocalViewStateMapperProvider = DoubleCheck.provider(new LocalModelToLocalViewStateMapperFactory(builder.appModule));
        this.localViewStateToLocalModelMapperProvider = DoubleCheck.provider(new LocalViewStateToLocalModelMapperFactory(builder.appModule));
        // Must come last, because it takes the interactor provider and both mapper providers,
        // which are assigned just before it.
        this.olpPresenterProvider = DoubleCheck.provider(new PelvitorOLPPresenterFactory(builder.appModule, this.olpInteractorProvider, localModelToLocalViewStateMapperProvider, localViewStateToLocalModelMapperProvider));
    }

    /**
     * Sets five BaseLauncherActivity dependencies. Client system info, logging and the uncaught
     * exception handler are wrapped in DoubleCheck.lazy, so each is resolved on its first get()
     * and then cached in that Lazy. App launch flow and flavor checker are read from CoreComponent
     * immediately.
     */
    public void injectMembers(BaseLauncherActivity baseLauncherActivity) {
        BaseLauncherActivity_MembersInjector.injectClientSystemInfoProvider(baseLauncherActivity, DoubleCheck.lazy(clientSystemInfoProviderProvider));
        BaseLauncherActivity_MembersInjector.injectLoggingManager(baseLauncherActivity, DoubleCheck.lazy(loggingManagerProvider));
        // checkNotNull throws with the given message if CoreComponent returns null, so injection
        // fails here rather than later when the activity uses the value.
        BaseLauncherActivity_MembersInjector.injectAppLaunchFlow(baseLauncherActivity, Preconditions.checkNotNull(
                        coreComponent.appLaunchFlow(), "Cannot return null from a non-@Nullable component method"));
        BaseLauncherActivity_MembersInjector.injectFlavorChecker(baseLauncherActivity, Preconditions.checkNotNull(coreComponent.flavorChecker(),"Cannot return null from a non-@Nullable component method"));
        BaseLauncherActivity_MembersInjector.injectUncaughtExceptionHandler(baseLauncherActivity, DoubleCheck.lazy(uncaughtExceptionHandlerFactory));
    }

    /**
     * Each nested provider adapts one CoreComponent accessor to Provider: get() calls the accessor
     * on every invocation and throws if it returns null. They implement the raw Provider type, so
     * get() returns Object and the cast only documents the expected type.
     */
    public static final class ContextProvider implements Provider {
        public final CoreComponent component;

        public ContextProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            // Context is also handed to the sensor, photo, proximity and uncaught handler
            // factories through this one provider.
            return (Context)Preconditions.checkNotNull(component.context(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Shared by the popup rendering and terms-and-conditions factories.
     */
    public static final class TextResourcesProviderProvider implements Provider {
        public final CoreComponent component;

        public TextResourcesProviderProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (ITextResourcesProvider)Preconditions.checkNotNull(component.textResourcesProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Used only by the popup rendering factory, together with UserActionsNavigatorProvider.
     */
    public static final class ClientWindowStateControllerProvider implements Provider {
        public final CoreComponent component;

        public ClientWindowStateControllerProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (ClientWindowStateController)Preconditions.checkNotNull(component.clientWindowStateController(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the popup factory's navigator as the ExitActionsNavigator that
     * userActionsNavigator() returns.
     */
    public static final class UserActionsNavigatorProvider implements Provider {
        public final CoreComponent component;

        public UserActionsNavigatorProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (ExitActionsNavigator)Preconditions.checkNotNull(component.userActionsNavigator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Read lazily by injectMembers, and each Lazy calls get() at most once.
     */
    public static final class ClientSystemInfoProviderProvider implements Provider {
        public final CoreComponent component;

        public ClientSystemInfoProviderProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (IClientSystemInfoProvider)Preconditions.checkNotNull(component.clientSystemInfoProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Also wrapped lazily in injectMembers for the activity's logging manager.
     */
    public static final class LoggingManagerProvider implements Provider {
        public final CoreComponent component;

        public LoggingManagerProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (ILoggingManager)Preconditions.checkNotNull(component.loggingManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The cleanup, statistics and event providers feed only the uncaught exception handler
     * factory.
     */
    public static final class CleanupManagerProvider implements Provider {
        public final CoreComponent component;

        public CleanupManagerProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (ICleanupManager)Preconditions.checkNotNull(component.cleanupManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class VccStatisticsAggregatorProvider implements Provider {
        public final CoreComponent component;

        public VccStatisticsAggregatorProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (IVccStatisticsAggregator)Preconditions.checkNotNull(component.vccStatisticsAggregator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class InteractionEventAggregatorProvider implements Provider {
        public final CoreComponent component;

        public InteractionEventAggregatorProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (IInteractionEventAggregator)Preconditions.checkNotNull(component.interactionEventAggregator(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The chat component and inactivity monitor providers feed only the typing text watcher
     * factory.
     */
    public static final class ChatComponentProvider implements Provider {
        public final CoreComponent component;

        public ChatComponentProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (ChatComponent)Preconditions.checkNotNull(component.chatComponent(), "Cannot return null from a non-@Nullable component method");
        }
    }

    public static final class UserInactivityMonitorProvider implements Provider {
        public final CoreComponent component;

        public UserInactivityMonitorProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (UserInactivityMonitor)Preconditions.checkNotNull(component.inactivityMonitor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Supplies the dialog theme factory, and dialogThemeProvider memoizes the theme built from it.
     */
    public static final class StyleProviderProvider implements Provider {
        public final CoreComponent component;

        public StyleProviderProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (IStyleProvider)Preconditions.checkNotNull(component.styleProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Feeds the presenter factory. It is not memoized itself, though the presenter built from it
     * is.
     */
    public static final class OlpInteractorProvider implements Provider {
        public final CoreComponent component;

        public OlpInteractorProvider(CoreComponent component) {
            this.component = component;
        }

        @Override
        public final Object get() {
            return (OLPInteractor)Preconditions.checkNotNull(component.olpInteractor(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Plain holder for the two inputs the constructor reads. Its fields are set directly and the
     * builder is then passed to the constructor.
     */
    @Override
    public void inject(VccBaseActivity instance) {
        VccBaseActivity_MembersInjector.injectApplicationConfigurationProvider(instance, Preconditions.checkNotNull(coreComponent.clientApplicationConfigurationProvider(), NON_NULL));
        VccBaseActivity_MembersInjector.injectApplicationErrorEventStream(instance, Preconditions.checkNotNull(coreComponent.applicationErrorEvent(), NON_NULL));
        VccBaseActivity_MembersInjector.injectApplicationNavigatorSetter(instance, Preconditions.checkNotNull(coreComponent.applicationNavigatorSetter(), NON_NULL));
        VccBaseActivity_MembersInjector.injectClientWindowStateController(instance, Preconditions.checkNotNull(coreComponent.clientWindowStateController(), NON_NULL));
        VccBaseActivity_MembersInjector.injectExitActionsNavigator(instance, Preconditions.checkNotNull(coreComponent.userActionsNavigator(), NON_NULL));
        VccBaseActivity_MembersInjector.injectExternalAppCommunicationApi(instance, Preconditions.checkNotNull(coreComponent.externalAppCommunicationApi(), NON_NULL));
        VccBaseActivity_MembersInjector.injectFlavorChecker(instance, Preconditions.checkNotNull(coreComponent.flavorChecker(), NON_NULL));
        VccBaseActivity_MembersInjector.injectGlobalInactivityMonitor(instance, Preconditions.checkNotNull(coreComponent.userGlobalInactivityMonitor(), NON_NULL));
        VccBaseActivity_MembersInjector.injectInteractionEventAggregator(instance, Preconditions.checkNotNull(coreComponent.interactionEventAggregator(), NON_NULL));
        VccBaseActivity_MembersInjector.injectInteractionObject(instance, Preconditions.checkNotNull(coreComponent.interactionObject(), NON_NULL));
        VccBaseActivity_MembersInjector.injectLifecycleAppStateComponent(instance, Preconditions.checkNotNull(coreComponent.lifecycleAppStateComponent(), NON_NULL));
        VccBaseActivity_MembersInjector.injectNavigatorProvider(instance, Preconditions.checkNotNull(coreComponent.interactionNavigatorProvider(), NON_NULL));
        VccBaseActivity_MembersInjector.injectRemoteLoggerErrorActivityEventStream(instance, Preconditions.checkNotNull(coreComponent.remoteLoggerErrorActivityEventStream(), NON_NULL));
        VccBaseActivity_MembersInjector.injectSensorManager(instance, sensorManagerProvider.get());
        VccBaseActivity_MembersInjector.injectStyleProvider(instance, Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
        VccBaseActivity_MembersInjector.injectTextResourcesProvider(instance, Preconditions.checkNotNull(coreComponent.textResourcesProvider(), NON_NULL));
        VccBaseActivity_MembersInjector.injectUserInactivityMonitor(instance, Preconditions.checkNotNull(coreComponent.inactivityMonitor(), NON_NULL));
        VccBaseActivity_MembersInjector.injectVccStatisticsAggregator(instance, Preconditions.checkNotNull(coreComponent.vccStatisticsAggregator(), NON_NULL));
        VccBaseActivity_MembersInjector.injectVideoComponent(instance, Preconditions.checkNotNull(coreComponent.videoComponent(), NON_NULL));
    }

    @Override
    public void inject(BaseInteractionVccActivity instance) {
        BaseInteractionVccActivity_MembersInjector.injectChannelsReconnectEventsProvider(instance, Preconditions.checkNotNull(coreComponent.channelsReconnectEventsProvider(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectClientAppConfig(instance, Preconditions.checkNotNull(coreComponent.clientApplicationConfigurationProvider(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectDialogsManager(instance, dialogsManagerProvider.get());
        BaseInteractionVccActivity_MembersInjector.injectFileDownloadManager(instance, Preconditions.checkNotNull(coreComponent.fileDownloadManager(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectInteractionComponent(instance, Preconditions.checkNotNull(coreComponent.interactionComponent(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectInteractionConfig(instance, Preconditions.checkNotNull(coreComponent.interactionConfig(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectMediaServicesController(instance, Preconditions.checkNotNull(coreComponent.vccMediaServicesController(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectMediaStateProvider(instance, Preconditions.checkNotNull(coreComponent.mediaStateProvider(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectPermissionsComponent(instance, Preconditions.checkNotNull(coreComponent.permissionsComponent(), NON_NULL));
        BaseInteractionVccActivity_MembersInjector.injectPopupRenderingComponent(instance, popupRenderingComponentProvider.get());
        BaseInteractionVccActivity_MembersInjector.injectSessionProvider(instance, Preconditions.checkNotNull(coreComponent.sessionFlowProvider(), NON_NULL));
    }

    @Override
    public void inject(PelviTorMainActivity instance) {
        PelviTorMainActivity_MembersInjector.injectAudioComponent(instance, Preconditions.checkNotNull(coreComponent.audioComponent(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectAudioOutputChangedEventStream(instance, Preconditions.checkNotNull(coreComponent.audioOutputChangedEventStream(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectAuthenticationManager(instance, Preconditions.checkNotNull(coreComponent.authenticationManager(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectAuthorizationManager(instance, Preconditions.checkNotNull(coreComponent.authorizationManager(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectChatComponent(instance, Preconditions.checkNotNull(coreComponent.chatComponent(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectCleanupManager(instance, Preconditions.checkNotNull(coreComponent.cleanupManager(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectCobrowsingFileUploadManager(instance, Preconditions.checkNotNull(coreComponent.vccCobrowsingFileUploadManager(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectConnectivityProvider(instance, Preconditions.checkNotNull(coreComponent.connectivityProvider(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectCustomerfileManager(instance, Preconditions.checkNotNull(coreComponent.pelvitorCustomerFileManager(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectFilesManager(instance, Preconditions.checkNotNull(coreComponent.FilesManager(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectHoldController(instance, Preconditions.checkNotNull(coreComponent.holdController(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectOlpComponent(instance, Preconditions.checkNotNull(coreComponent.olpComponent(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectParticipantInfoUpdatedEventStream(instance, Preconditions.checkNotNull(coreComponent.participantInfoUpdatedEventStream(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectPdfHelper(instance, pdfHelperProvider.get());
        PelviTorMainActivity_MembersInjector.injectPhoneStateEventStream(instance, Preconditions.checkNotNull(coreComponent.phoneStateEventStream(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectPhotoTaker(instance, photoTakerProvider.get());
        PelviTorMainActivity_MembersInjector.injectPresentationController(instance, Preconditions.checkNotNull(coreComponent.presentationController(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectProximityWakelockHelper(instance, proximityWakelockHelperProvider.get());
        PelviTorMainActivity_MembersInjector.injectSessionExpiredEventStream(instance, Preconditions.checkNotNull(coreComponent.sessionExpiredEventStream(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectSessionInitializationFailedEventStream(instance, Preconditions.checkNotNull(coreComponent.sessionInitializationFailedEventStream(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectTransferController(instance, Preconditions.checkNotNull(coreComponent.transferController(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectUpgradeController(instance, Preconditions.checkNotNull(coreComponent.upgradeController(), NON_NULL));
        PelviTorMainActivity_MembersInjector.injectUploadProvider(instance, Preconditions.checkNotNull(coreComponent.uploadListenerProvider(), NON_NULL));
    }

    @Override
    public void inject(SurveyView instance) {
        SurveyView_MembersInjector.injectStyleProvider(instance, Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
        SurveyView_MembersInjector.injectTextResourcesProvider(instance, Preconditions.checkNotNull(coreComponent.textResourcesProvider(), NON_NULL));
    }

    @Override
    public void inject(SendIconWatcher instance) {
        instance.setChannelsReconnectEventsProvider(Preconditions.checkNotNull(coreComponent.channelsReconnectEventsProvider(), NON_NULL));
        instance.setChatComponent(Preconditions.checkNotNull(coreComponent.chatComponent(), NON_NULL));
        instance.setConnectivityProvider(Preconditions.checkNotNull(coreComponent.connectivityProvider(), NON_NULL));
        instance.setSessionProvider(Preconditions.checkNotNull(coreComponent.sessionFlowProvider(), NON_NULL));
    }

    @Override
    public void inject(DemoHintBarView instance) {
        instance.setStyleProvider(Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
    }

    @Override
    public void inject(DemoExtraActionsDialog instance) {
        instance.setPopupRenderingComponent(popupRenderingComponentProvider.get());
    }

    @Override
    public void inject(DemoPresentationView2 instance) {
        instance.setStyleProvider(Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
        instance.setTextResourcesProvider(Preconditions.checkNotNull(coreComponent.textResourcesProvider(), NON_NULL));
    }

    @Override
    public void inject(DemoPresentationView instance) {
        instance.setScreenSharingPlayer(Preconditions.checkNotNull(coreComponent.screenSharingPlayer(), NON_NULL));
        instance.setMediaChannelsAggregator(Preconditions.checkNotNull(coreComponent.mediaChannelsAggregator(), NON_NULL));
        instance.setScreenRenderer(screenImageRendererProvider.get());
        instance.setFilesManager(Preconditions.checkNotNull(coreComponent.FilesManager(), NON_NULL));
        instance.setAnnotationPresenterProvider(Preconditions.checkNotNull(coreComponent.annotationPresenterProvider(), NON_NULL));
        instance.setApplicationConfigurationProvider(Preconditions.checkNotNull(coreComponent.clientApplicationConfigurationProvider(), NON_NULL));
        instance.setChatComponent(Preconditions.checkNotNull(coreComponent.chatComponent(), NON_NULL));
        instance.setAudioComponent(Preconditions.checkNotNull(coreComponent.audioComponent(), NON_NULL));
        instance.setVideoComponent(Preconditions.checkNotNull(coreComponent.videoComponent(), NON_NULL));
        instance.setPresentationArrowTranslator(Preconditions.checkNotNull(coreComponent.presentationArrowTranslator(), NON_NULL));
        instance.setTextResourcesProvider(Preconditions.checkNotNull(coreComponent.textResourcesProvider(), NON_NULL));
    }

    @Override
    public void inject(DemoChatFileView instance) {
        instance.setStyleProvider(Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
        instance.setTextResourcesProvider(Preconditions.checkNotNull(coreComponent.textResourcesProvider(), NON_NULL));
    }

    @Override
    public void inject(DemoOLPCameraOverlayView instance) {
        instance.setStyleProvider(Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
    }

    @Override
    public void inject(DemoOLPDocumentVerificationView instance) {
        instance.setStyleProvider(Preconditions.checkNotNull(coreComponent.styleProvider(), NON_NULL));
        instance.setPopupRenderingComponent(popupRenderingComponentProvider.get());
    }

    public static final class Builder {
        public CoreComponent coreComponent;
        public OlpAppModule appModule;
    }
}
