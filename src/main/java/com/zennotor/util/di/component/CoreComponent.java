/*
 * The process-wide component of customer video (InjectionCoreContext holds it): the accessors that
 * the UI component (DaggerLibuiComponent) and the screens' injection code read from it, and the
 * inject methods of the classes that fill their own fields from it. Written from those callers;
 * only members whose callers name them.
 */
package com.zennotor.util.di.component;

import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;
import android.content.Context;

import io.reactivex.Observable;

import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.IVideoAdProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.shared.media.video.ICameraProvider;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;
import com.zennotor.vcc.android.ChatHeadService;
import com.zennotor.vcc.android.HeadphoneReceiver;
import com.zennotor.vcc.android.business.VccMediaProvider;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcProvider;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStatsProvider;
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcSender;
import com.zennotor.vcc.shared.communication.proxies.RestProxyBase;

public interface CoreComponent {
    Context context();

    ITextResourcesProvider textResourcesProvider();

    IClientSystemInfoProvider clientSystemInfoProvider();

    IStyleProvider styleProvider();

    ILoggingManager loggingManager();

    AppLaunchFlow appLaunchFlow();

    ClientWindowStateController clientWindowStateController();

    AvatarProvider avatarProvider();

    IClientApplicationConfigurationProvider clientApplicationConfigurationProvider();

    ExitActionsNavigator userActionsNavigator();

    ICleanupManager cleanupManager();

    IVccStatisticsAggregator vccStatisticsAggregator();

    IInteractionEventAggregator interactionEventAggregator();

    ChatComponent chatComponent();

    AudioComponent audioComponent();

    VideoComponent videoComponent();

    UserInactivityMonitor inactivityMonitor();

    FlavorChecker flavorChecker();

    IInteractionObject interactionObject();

    LifecycleAppStateComponent lifecycleAppStateComponent();

    PermissionsComponent permissionsComponent();

    InteractionNavigatorProvider interactionNavigatorProvider();

    UserInteractorProvider userInteractorProvider();

    ExternalAppCommunicationApi externalAppCommunicationApi();

    ChannelsReconnectEventsProvider channelsReconnectEventsProvider();

    IMediaStateProvider mediaStateProvider();

    ConnectivityProvider connectivityProvider();

    DataContractSerializer dataContractSerializer();

    LinkFinder linkFinder();

    ChatSurveyPresenter chatSurveyPresenter();

    FilesPresenter filesPresenter();

    HoldController holdController();

    TransferController transferController();

    UpgradeController upgradeController();

    PresentationController presentationController();

    IScreenSharingPlayer screenSharingPlayer();

    IVideoAdProvider videoAdProvider();

    Observable<RemoteLoggerErrorActivityEvent> remoteLoggerErrorActivityEventStream();

    Observable<AudioOutputChangedEvent> audioOutputChangedEventStream();

    Observable<PhoneStateEvent> phoneStateEventStream();

    Observable<SessionExpiredEvent> sessionExpiredEventStream();

    Observable<InteractionInitializedEvent> interactionInitializedEventStream();

    Observable<ParticipantInfoUpdatedEvent> participantInfoUpdatedEventStream();

    ScreenDebugManager onScreenDebugManager();

    PresentationArrowTranslator presentationArrowTranslator();

    IAnnotationPresenterProvider annotationPresenterProvider();

    InteractionConfig interactionConfig();

    SessionProvider sessionFlowProvider();

    InteractionComponent interactionComponent();

    Observable<InteractionObjectState> interactionObjectStateStream();

    ApplicationNavigatorSetter applicationNavigatorSetter();

    UserGlobalInactivityMonitor userGlobalInactivityMonitor();

    Observable<ApplicationErrorEvent> applicationErrorEvent();

    Observable<SessionInitializationFailedEvent> sessionInitializationFailedEventStream();

    VccMediaServicesController vccMediaServicesController();

    MediaChannelsAggregator mediaChannelsAggregator();

    WebRtcController webRtcController();

    WebRtcPresenter webRtcPresenter();

    IGlYuvRenderer iGlYuvRenderer();

    ICameraProvider cameraProvider();

    IVp8ConfigurationProvider vp8ConfigurationProvider();

    FileDownloadManager fileDownloadManager();

    FilesManager FilesManager();

    VccCobrowsingFileUploadManager vccCobrowsingFileUploadManager();

    CustomerFileManager pelvitorCustomerFileManager();

    UploadListenerProvider uploadListenerProvider();

    ChatSummaryDownloader summaryChatFileExecutor();

    PreviewCacheManager previewCacheManager();

    OLPComponent olpComponent();

    AuthorizationManager authorizationManager();

    AuthenticationManager authenticationManager();

    AllQuestionsSurveyPresenter allQuestionsEndingSurveyPresenter();

    ChatPresenter chatPresenter();

    AudioPresenter audioPresenter();

    VideoPresenter videoPresenter();

    PresentationPresenter presentationPresenter();

    OLPInteractor olpInteractor();

    WebRtcObject webRtcObject();

    void inject(RestProxyBase proxy);

    void inject(VccMediaProvider vccMediaProvider);

    void inject(NetworkConnectionTester networkConnectionTester);

    void inject(PelvitorWebRtcProvider provider);

    void inject(PelvitorWebRtcSender sender);

    void inject(PelvitorWebRtcConnectionStatsProvider statsProvider);

    void inject(HeadphoneReceiver headphoneReceiver);

    void inject(ChatHeadService chatHeadService);
}
