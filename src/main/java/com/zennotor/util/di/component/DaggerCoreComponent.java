/*
 * The core component that InjectionCoreContext.create builds from a CoreModule (the flavour's
 * BaseCoreModule, with the REST services of BaseServicesCoreModule) and a StreamsModule, in the form
 * of the tree's generated Dagger neighbours. Each binding is the module's provide method for its
 * type and qualifier, else the class's @Inject constructor, else (an interface) the one class of the
 * tree that implements it with an @Inject constructor, named after the interface where several do;
 * @Singleton bindings are held by DoubleCheck, and a class bound under several of its interfaces is
 * one instance. Accessors are those CoreComponent declares.
 */
package com.zennotor.util.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Handler;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.zennotor.util.di.factory.BaseCoreFactory;
import com.zennotor.util.di.module.CoreModule;
import com.zennotor.util.di.module.StreamsModule;
import com.zennotor.util.nio.NioClient;
import com.zennotor.util.nio.NioClientProvider;
import com.zennotor.util.threading.ISafeThreadFactory;
import com.zennotor.vcc.android.CleanupManager;
import com.zennotor.vcc.android.ICleanupManager;
import com.zennotor.vcc.android.IVideoPreviewSurfaceRenderer;
import com.zennotor.vcc.android.OpenGlSurfaceRenderer;
import com.zennotor.vcc.android.VccVideoRenderer;
import com.zennotor.vcc.android.VideoPreviewRenderer;
import com.zennotor.vcc.android.business.IMediaStateProvider;
import com.zennotor.vcc.android.business.IVccMediaProvider;
import com.zennotor.vcc.android.business.MediaServicesNotifier;
import com.zennotor.vcc.android.business.MediaStateProvider;
import com.zennotor.vcc.android.business.VccMediaServicesController;
import com.zennotor.vcc.android.communication.AndroidBroadcastManager;
import com.zennotor.vcc.android.communication.ExternalAppCommunicationApi;
import com.zennotor.vcc.android.communication.PelvitorAndroidBroadcastManagerWrapper;
import com.zennotor.vcc.android.communication.PelvitorDefaultExternalAppCommunicationApi;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.components.audio.PelviTorAudioComponent;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.AudioSink;
import com.zennotor.vcc.android.components.audio.stateobservers.PelviTorAudioFocus;
import com.zennotor.vcc.android.components.audio.stateobservers.PelviTorAudioSink;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository;
import com.zennotor.vcc.android.components.chat.PelvitorChatComponent;
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager;
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList;
import com.zennotor.vcc.android.components.chat.list.PelvitorChatMessagesList;
import com.zennotor.vcc.android.components.chat.mappers.ChatMessageMapper;
import com.zennotor.vcc.android.components.chat.mappers.PelvitorChatMessageMapper;
import com.zennotor.vcc.android.components.chat.receiving.ChatPreviewFileRepository;
import com.zennotor.vcc.android.components.chat.receiving.ChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.FilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.PelviTorFilesReceivingComponent;
import com.zennotor.vcc.android.components.chat.receiving.PelvitorChatPreviewFileRepository;
import com.zennotor.vcc.android.components.chat.receiving.PelvitorChatReceivingComponent;
import com.zennotor.vcc.android.components.chat.sending.ChatSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.FilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.PelviTorFilesSendingComponent;
import com.zennotor.vcc.android.components.chat.sending.PelvitorChatSendingComponent;
import com.zennotor.vcc.android.components.conference.ConferenceComponent;
import com.zennotor.vcc.android.components.conference.PelvitorConferenceComponent;
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo;
import com.zennotor.vcc.android.components.inactivity.ChatInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityBroadcaster;
import com.zennotor.vcc.android.components.inactivity.UserGlobalInactivityMonitor;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.components.initializing.InitializingComponent;
import com.zennotor.vcc.android.components.initializing.PelvitorInitializingComponent;
import com.zennotor.vcc.android.components.initializing.applaunchflow.AppLaunchFlow;
import com.zennotor.vcc.android.components.initializing.applaunchflow.PelvitorAppLaunchFlow;
import com.zennotor.vcc.android.components.initializing.error.InitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.error.PelvitorInitializingErrorComponent;
import com.zennotor.vcc.android.components.initializing.flowcontrol.InitializingFlowController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.PelvitorInitializingFlowController;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.InteractionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.interaction.PelvitorInteractionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.PelvitorSessionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.PelvitorSessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionInitializer;
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.PelvitorSessionFlowProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.PelvitorSessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionFlowProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatAVSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.ContinuousChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.flows.NoWaitingChatSessionFlow;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.PelvitorInteractionMediaAvailabilityComponent;
import com.zennotor.vcc.android.components.initializing.networking.PelvitorSessionInitializationNetworking;
import com.zennotor.vcc.android.components.initializing.networking.PelvitorSupplementarySessionResourcesProvider;
import com.zennotor.vcc.android.components.initializing.networking.SessionInitializationNetworking;
import com.zennotor.vcc.android.components.initializing.networking.SupplementarySessionResourcesProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.OutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.outofworkinghours.PelvitorOutOfWorkingHoursStateProvider;
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider;
import com.zennotor.vcc.android.components.initializing.technicalverification.PelvitorTechnicalVerificationComponent;
import com.zennotor.vcc.android.components.initializing.technicalverification.TechnicalVerificationComponent;
import com.zennotor.vcc.android.components.interaction.InteractionComponent;
import com.zennotor.vcc.android.components.interaction.PelvitorInteractionComponent;
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator;
import com.zennotor.vcc.android.components.interaction.closing.PelvitorInteractionTerminator;
import com.zennotor.vcc.android.components.interaction.customerban.CustomerBan;
import com.zennotor.vcc.android.components.interaction.customerban.PelvitorCustomerBan;
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent;
import com.zennotor.vcc.android.components.interaction.networking.InteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.InteractionNetworking;
import com.zennotor.vcc.android.components.interaction.networking.PelvitorInteractionCallsProvider;
import com.zennotor.vcc.android.components.interaction.networking.PelvitorInteractionNetworking;
import com.zennotor.vcc.android.components.interaction.notificationstate.NotificationDisplayingLogic;
import com.zennotor.vcc.android.components.interaction.notificationstate.PelvitorNotificationDisplayingLogic;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.android.components.lifecycle.PelvitorLifecycleAppStateComponent;
import com.zennotor.vcc.android.components.navigation.PelvitorUserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.UserInteractorProvider;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.permissions.PelvitorPermissionsComponent;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.chat.ChatSurveyPresenter;
import com.zennotor.vcc.android.components.survey.chat.PelviTorChatSurveyComponent;
import com.zennotor.vcc.android.components.survey.chat.PelvitorChatSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.AllQuestionsSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.EndingSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.PelviTorSurveyManagementComponent;
import com.zennotor.vcc.android.components.survey.ending.PelvitorAllQuestionsEndingSurveyPresenter;
import com.zennotor.vcc.android.components.survey.ending.PelvitorEndingSurveyComponent;
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent;
import com.zennotor.vcc.android.components.video.PelvitorVideoComponent;
import com.zennotor.vcc.android.components.video.VideoComponent;
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider;
import com.zennotor.vcc.android.encoding.video.encoder.Vp8ConfigurationProvider;
import com.zennotor.vcc.android.events.ApplicationErrorEvent;
import com.zennotor.vcc.android.events.DisplaySurveyEvent;
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent;
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent;
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent;
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.android.events.device.PhoneStateEvent;
import com.zennotor.vcc.android.events.files.ConsultantFileEvent;
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent;
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent;
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent;
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent;
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent;
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent;
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent;
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent;
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent;
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent;
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent;
import com.zennotor.vcc.android.events.presentation.PresentationEvent;
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent;
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent;
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent;
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent;
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider;
import com.zennotor.vcc.android.feature.interactionView.PelvitorUploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.UploadListenerProvider;
import com.zennotor.vcc.android.feature.interactionView.audio.AudioInteractor;
import com.zennotor.vcc.android.feature.interactionView.audio.interactor.PelvitorAudioInteractor;
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.AudioPresenter;
import com.zennotor.vcc.android.feature.interactionView.audio.presenter.PelvitorAudioPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.ChatMessagesInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.PelvitorChatInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.interactor.PelvitorChatMessagesInteractor;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.ChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.presenter.PelvitorChatPresenter;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.PelvitorSendMessageEnabler;
import com.zennotor.vcc.android.feature.interactionView.chat.sendIcon.SendMessageEnabler;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.FilesInteractor;
import com.zennotor.vcc.android.feature.interactionView.files.interactor.PelvitorFilesInteractor;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.FilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.files.presenter.PelvitorFilesPresenter;
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.PelvitorInteractionNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorProvider;
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorSetter;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PelvitorPresentationInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentation.interactor.PresentationInteractor;
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PelvitorPresentationPresenter;
import com.zennotor.vcc.android.feature.interactionView.presentation.presenter.PresentationPresenter;
import com.zennotor.vcc.android.feature.interactionView.video.interactor.PelvitorVideoInteractor;
import com.zennotor.vcc.android.feature.interactionView.video.interactor.VideoInteractor;
import com.zennotor.vcc.android.feature.interactionView.video.presenter.PelvitorVideoPresenter;
import com.zennotor.vcc.android.feature.interactionView.video.presenter.VideoPresenter;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OLPComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.PelvitorOLPComponent;
import com.zennotor.vcc.android.feature.richContent.IRichContentParser;
import com.zennotor.vcc.android.feature.richContent.RichContentParser;
import com.zennotor.vcc.android.helpers.FlavorChecker;
import com.zennotor.vcc.android.helpers.LinkFinder;
import com.zennotor.vcc.android.helpers.PelvitorFlavorChecker;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.android.helpers.sharedpref.PelvitorSharedPrefsProvider;
import com.zennotor.vcc.android.helpers.sharedpref.SharedPrefsProvider;
import com.zennotor.vcc.android.interaction.hold.HoldController;
import com.zennotor.vcc.android.interaction.hold.PelvitorHoldController;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.InteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.mediacontrol.PelvitorInteractionMediaInitializer;
import com.zennotor.vcc.android.interaction.mediacontrol.PelvitorInteractionMediaTerminator;
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig;
import com.zennotor.vcc.android.interaction.model.InteractionConfig;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.PelvitorInteractionStateProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider;
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.PelvitorInteractionTypeProvider;
import com.zennotor.vcc.android.interaction.presentation.PelvitorPresentationController;
import com.zennotor.vcc.android.interaction.presentation.PresentationController;
import com.zennotor.vcc.android.interaction.transfer.PelvitorTransferController;
import com.zennotor.vcc.android.interaction.transfer.TransferController;
import com.zennotor.vcc.android.interaction.upgrade.PelvitorUpgradeController;
import com.zennotor.vcc.android.interaction.upgrade.UpgradeController;
import com.zennotor.vcc.android.webrtc.IWebRtcProvider;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcController;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcInitializer;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcObject;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcPresenter;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcProvider;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.android.webrtc.WebRtcInitializer;
import com.zennotor.vcc.android.webrtc.WebRtcObject;
import com.zennotor.vcc.android.webrtc.WebRtcPresenter;
import com.zennotor.vcc.android.webrtc.WebRtcReceiverCreator;
import com.zennotor.vcc.android.webrtc.WebRtcSenderCreator;
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper;
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcConnectionStatsProvider;
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcSender;
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.PelvitorWebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.connection.WebRtcSignalling;
import com.zennotor.vcc.android.webrtc.connection.WebRtcStreamReadinessHandler;
import com.zennotor.vcc.android.webrtc.providers.WebRtcTurnAuthenticationProvider;
import com.zennotor.vcc.android.webrtc.providers.WebRtcWaitForVideoDelayProvider;
import com.zennotor.vcc.android.webrtc.turnurls.PelvitorWebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.PelvitorWebRtcTurnUrlManager;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcCompatibilityTest;
import com.zennotor.vcc.android.webrtc.turnurls.WebRtcTurnUrlManager;
import com.zennotor.vcc.business.authentication.AuthenticationManager;
import com.zennotor.vcc.business.authentication.AuthorizationManager;
import com.zennotor.vcc.business.communication.ClientChannelFactory;
import com.zennotor.vcc.business.configuration.ClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider;
import com.zennotor.vcc.business.configuration.color.IColorProvider;
import com.zennotor.vcc.business.configuration.color.PelvitorColorProvider;
import com.zennotor.vcc.business.customerfile.CustomerFileManager;
import com.zennotor.vcc.business.customerfile.PelvitorCustomerFileManager;
import com.zennotor.vcc.business.onscreendebug.PelvitorScreenDebugManager;
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager;
import com.zennotor.vcc.shared.business.file.FilesManager;
import com.zennotor.vcc.shared.business.file.PelviTorFilesManager;
import com.zennotor.vcc.shared.business.file.VccCobrowsingFileUploadManager;
import com.zennotor.vcc.shared.business.file.VccFileDownloadManager;
import com.zennotor.vcc.shared.business.file.contracts.FileDownloadManager;
import com.zennotor.vcc.shared.business.file.summary.ChatSummaryDownloader;
import com.zennotor.vcc.shared.business.file.summary.PelvitorChatSummaryDownloader;
import com.zennotor.vcc.shared.communication.ICallbackEventsProvider;
import com.zennotor.vcc.shared.communication.IChannelFactory;
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.InteractionChannelsMonitoring;
import com.zennotor.vcc.shared.communication.KawasakiWebSocketFactory;
import com.zennotor.vcc.shared.communication.PelvitorKawasakiWebSocketFactory;
import com.zennotor.vcc.shared.communication.TcpChannelModifierFactory;
import com.zennotor.vcc.shared.communication.cryptoKey.CryptoKeyProvider;
import com.zennotor.vcc.shared.communication.cryptoKey.PelvitorCryptoKeyProvider;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.mediaChannels.PelvitorMediaChannelsAggregator;
import com.zennotor.vcc.shared.communication.proxies.CurrentSessionRestMessageInspector;
import com.zennotor.vcc.shared.communication.proxies.IIonWrapper;
import com.zennotor.vcc.shared.communication.proxies.RestProxyBase;
import com.zennotor.vcc.shared.communication.proxies.IRestMessageInspector;
import com.zennotor.vcc.shared.communication.proxies.IonWrapper;
import com.zennotor.vcc.shared.communication.queueing.ITcpChannelModifierFactory;
import com.zennotor.vcc.shared.communication.service.IAvatarsService;
import com.zennotor.vcc.shared.communication.service.IBrandingService;
import com.zennotor.vcc.shared.communication.service.IChatService;
import com.zennotor.vcc.shared.communication.service.IClientBanService;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.communication.service.IConfigurationService;
import com.zennotor.vcc.shared.communication.service.ICryptoKeysService;
import com.zennotor.vcc.shared.communication.service.ICustomerAvatarsService;
import com.zennotor.vcc.shared.communication.service.ICustomerChatService;
import com.zennotor.vcc.shared.communication.service.ICustomerFileDownloadService;
import com.zennotor.vcc.shared.communication.service.IFileUploadService;
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService;
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService;
import com.zennotor.vcc.shared.communication.service.IInteractionService;
import com.zennotor.vcc.shared.communication.service.IInteractionSummaryService;
import com.zennotor.vcc.shared.communication.service.ILogService;
import com.zennotor.vcc.shared.communication.service.IMediaService;
import com.zennotor.vcc.shared.communication.service.IOnlineLegitimationService;
import com.zennotor.vcc.shared.communication.service.IParticipantsInfoService;
import com.zennotor.vcc.shared.communication.service.ISurveyOperationService;
import com.zennotor.vcc.shared.communication.service.ITimeSynchronizationService;
import com.zennotor.vcc.shared.communication.service.IVccClientSessionService;
import com.zennotor.vcc.shared.communication.timeSynchronization.PelvitorTimeSynchronizer;
import com.zennotor.vcc.shared.communication.timeSynchronization.TimeSynchronizer;
import com.zennotor.vcc.shared.configuration.ClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IAdaptationConfiguration;
import com.zennotor.vcc.shared.configuration.IClientSystemInfoProvider;
import com.zennotor.vcc.shared.configuration.IMediaConfiguration;
import com.zennotor.vcc.shared.configuration.IStyleProvider;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.configuration.StyleProvider;
import com.zennotor.vcc.shared.events.AuthenticationEventsProvider;
import com.zennotor.vcc.shared.events.AuthorizationEventsProvider;
import com.zennotor.vcc.shared.events.ChannelsReconnectEventsProvider;
import com.zennotor.vcc.shared.events.ChatMessagesEventProvider;
import com.zennotor.vcc.shared.events.FileDownloadEventsProvider;
import com.zennotor.vcc.shared.events.FileTransmissionEventsProvider;
import com.zennotor.vcc.shared.events.FileUploadEventsProvider;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionEventAggregator;
import com.zennotor.vcc.shared.events.InteractionHoldEventsProvider;
import com.zennotor.vcc.shared.events.PlaybackRateEventsProvider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.ClientUpgradeService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ISessionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.interaction.IVideoAdProvider;
import com.zennotor.vcc.shared.interaction.InteractionCallbackEventsProvider;
import com.zennotor.vcc.shared.interaction.InteractionObject;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;
import com.zennotor.vcc.shared.interaction.SessionObject;
import com.zennotor.vcc.shared.interaction.TimeProvider;
import com.zennotor.vcc.shared.interaction.VideoAdProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.AvatarServiceProxy;
import com.zennotor.vcc.shared.interaction.avatars.PelvitorAvatarProvider;
import com.zennotor.vcc.shared.interaction.avatars.PelvitorAvatarServiceProxy;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;
import com.zennotor.vcc.shared.interaction.clientWindowState.PelvitorClientWindowStateController;
import com.zennotor.vcc.shared.logging.ILoggingManager;
import com.zennotor.vcc.shared.logging.LogbackLoggingManager;
import com.zennotor.vcc.shared.media.adaptation.AdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.adaptation.IAdaptationStatisticsMonitor;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.IRapidAdaptationStatistics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.PelvitorWebRtcReceiverMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.PelvitorWebRtcSenderMetrics;
import com.zennotor.vcc.shared.media.adaptation.rapidadaptation.RapidAdaptationStatisticsProvider;
import org.webrtc.PeerConnectionFactory;
import com.zennotor.vcc.shared.media.screen.IScreenSharingPlayer;
import com.zennotor.vcc.shared.media.screen.ScreenSharingPlayer;
import com.zennotor.vcc.shared.media.video.CameraProvider;
import com.zennotor.vcc.shared.media.video.ICameraProvider;
import com.zennotor.vcc.shared.media.video.VideoStreamingConfig;
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator;
import com.zennotor.vcc.shared.statistics.VccStatisticsAggregator;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import java.io.File;
import java.util.concurrent.ThreadFactory;
import javax.inject.Provider;
import com.zennotor.vcc.android.ChatHeadService;
import com.zennotor.vcc.android.HeadphoneReceiver;
import com.zennotor.vcc.android.activities.opengl.GlYuvRenderer;
import com.zennotor.vcc.android.activities.opengl.IGlYuvRenderer;
import com.zennotor.vcc.android.business.VccMediaProvider;
import com.zennotor.vcc.android.components.chat.history.ChatHistoryRepository;
import com.zennotor.vcc.android.components.chat.history.PelvitorChatHistoryRepository;
import com.zennotor.vcc.android.feature.fileupload.FileUploadServiceWrapper;
import com.zennotor.vcc.android.feature.fileupload.PelvitorFileUploader;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.PelvitorImageProcessor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.OLPInteractor;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.PelvitorOLPInteractor;
import com.zennotor.vcc.android.helpers.NetworkConnectionTester;
import com.zennotor.vcc.android.helpers.WebSocketConnectivityTest;
import com.zennotor.vcc.shared.communication.service.ITermsService;
import com.zennotor.vcc.shared.media.IMediaStreamingAggregator;
import com.zennotor.vcc.shared.media.MediaStreamingAggregator_Factory;
import com.zennotor.vcc.shared.media.audio.AudioDecoderFactory;
import com.zennotor.vcc.shared.media.audio.AudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.AudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.IAudioPlayer;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationStreamHandler;
import com.zennotor.vcc.shared.media.video.IVideoPlayer;
import com.zennotor.vcc.shared.media.video.IVideoStreamer;
import com.zennotor.vcc.shared.media.video.VideoSynchronizationLogic;

public final class DaggerCoreComponent implements CoreComponent {
  private final CoreModule coreModule;

  private final StreamsModule streamsModule;
  private Provider<Context> contextProvider;
  private Provider<ITextResourcesProvider> iTextResourcesProviderProvider;
  private Provider<ClientSystemInfoProvider> clientSystemInfoProviderProvider;
  private Provider<ConnectionInfo> connectionInfoProvider;
  private Provider<PelvitorPermissionsComponent> pelvitorPermissionsComponentProvider;
  private Provider<SharedPreferences> permissionsPreferencesSharedPreferencesProvider;
  private Provider<StyleProvider> styleProviderProvider;
  private Provider<FastCustomizationConfig> fastCustomizationConfigProvider;
  private Provider<LogbackLoggingManager> logbackLoggingManagerProvider;
  private Provider<ClientApplicationConfigurationProvider> clientApplicationConfigurationProviderProvider;
  private Provider<InteractionConfig> interactionConfigProvider;
  private Provider<PelvitorColorProvider> pelvitorColorProviderProvider;
  private Provider<IBrandingService> iBrandingServiceProvider;
  private Provider<IonWrapper> ionWrapperProvider;
  private Provider<Gson> gsonDefaultGsonProvider;
  private Provider<Ion> ionProvider;
  private Provider<CurrentSessionRestMessageInspector> currentSessionRestMessageInspectorProvider;
  private Provider<SessionObject> sessionObjectProvider;
  private Provider<InteractionObject> interactionObjectProvider;
  private Provider<TimeProvider> timeProviderProvider;
  private Provider<PelvitorInteractionStateProvider> pelvitorInteractionStateProviderProvider;
  private Provider<InteractionEventAggregator> interactionEventAggregatorProvider;
  private Provider<PelvitorInteractionTypeProvider> pelvitorInteractionTypeProviderProvider;
  private Provider<ISafeThreadFactory> iSafeThreadFactoryProvider;
  private Provider<ILogService> iLogServiceProvider;
  private Provider<ConnectivityProvider> connectivityProviderProvider;
  private Provider<Handler> androidWorkerHandlerHandlerProvider;
  private Provider<PelvitorAppLaunchFlow> pelvitorAppLaunchFlowProvider;
  private Provider<InitializationStateProvider> initializationStateProviderProvider;
  private Provider<PelvitorSessionProvider> pelvitorSessionProviderProvider;
  private Provider<PelvitorSessionFlowProvider> pelvitorSessionFlowProviderProvider;
  private Provider<ContinuousChatSessionFlow> continuousChatSessionFlowProvider;
  private Provider<PelvitorSupplementarySessionResourcesProvider> pelvitorSupplementarySessionResourcesProviderProvider;
  private Provider<PelvitorOutOfWorkingHoursStateProvider> pelvitorOutOfWorkingHoursStateProviderProvider;
  private Provider<IConfigurationService> iConfigurationServiceProvider;
  private Provider<PelviTorChatSurveyComponent> pelviTorChatSurveyComponentProvider;
  private Provider<Observable<DisplaySurveyEvent>> displaySurveyEventStreamProvider;
  private Provider<ISurveyOperationService> iSurveyOperationServiceProvider;
  private Provider<PelvitorChatMessagesList> pelvitorChatMessagesListProvider;
  private Provider<Boolean> isDateSeparatorEnabledProvider;
  private Provider<BaseCoreFactory> baseCoreFactoryProvider;
  private Provider<ContinuousChatAVSessionFlow> continuousChatAVSessionFlowProvider;
  private Provider<NoWaitingChatSessionFlow> noWaitingChatSessionFlowProvider;
  private Provider<PelvitorClientWindowStateController> pelvitorClientWindowStateControllerProvider;
  private Provider<IClientOperationService> iClientOperationServiceProvider;
  private Provider<PelvitorLifecycleAppStateComponent> pelvitorLifecycleAppStateComponentProvider;
  private Provider<Scheduler> schedulerIoSchedulerProvider;
  private Provider<Observable<InteractionStateChangedEvent>> interactionStateChangedEventStreamProvider;
  private Provider<PelvitorAvatarProvider> pelvitorAvatarProviderProvider;
  private Provider<Observable<NotifyRoutingResultEvent>> notifyRoutingResultEventStreamProvider;
  private Provider<Observable<ChangeInteractionTypeEvent>> changeInteractionTypeEventStreamProvider;
  private Provider<PelvitorConferenceComponent> pelvitorConferenceComponentProvider;
  private Provider<Observable<InteractionInitializedEvent>> interactionInitializedEventStreamProvider;
  private Provider<Observable<RoomActivePartiesCollectionChangedEvent>> roomActivePartiesCollectionChangedEventStreamProvider;
  private Provider<IParticipantsInfoService> iParticipantsInfoServiceProvider;
  private Provider<Observable<ParticipantInfoUpdatedEvent>> participantInfoUpdatedEventStreamProvider;
  private Provider<PelvitorAvatarServiceProxy> pelvitorAvatarServiceProxyProvider;
  private Provider<ICustomerAvatarsService> iCustomerAvatarsServiceProvider;
  private Provider<IAvatarsService> iAvatarsServiceProvider;
  private Provider<ExitActionsNavigator> exitActionsNavigatorProvider;
  private Provider<PelvitorInteractionNavigatorProvider> pelvitorInteractionNavigatorProviderProvider;
  private Provider<ApplicationNavigatorProvider> applicationNavigatorProviderProvider;
  private Provider<PelvitorInteractionTerminator> pelvitorInteractionTerminatorProvider;
  private Provider<PelvitorInteractionCallsProvider> pelvitorInteractionCallsProviderProvider;
  private Provider<PelvitorInteractionNetworking> pelvitorInteractionNetworkingProvider;
  private Provider<IInteractionService> iInteractionServiceProvider;
  private Provider<IInteractionOperationsService> iInteractionOperationsServiceProvider;
  private Provider<Observable<ExternalSessionTerminatedEvent>> externalSessionTerminatedEventStreamProvider;
  private Provider<Observable<InteractionClosingEvent>> interactionClosingEventStreamProvider;
  private Provider<Observable<ChannelErrorEvent>> channelErrorEventStreamProvider;
  private Provider<PelvitorInitializingFlowController> pelvitorInitializingFlowControllerProvider;
  private Provider<PelvitorSessionInitializer> pelvitorSessionInitializerProvider;
  private Provider<PelvitorSessionInitializationNetworking> pelvitorSessionInitializationNetworkingProvider;
  private Provider<IVccClientSessionService> iVccClientSessionServiceProvider;
  private Provider<PelvitorWebRtcController> pelvitorWebRtcControllerProvider;
  private Provider<Observable<SendWebRtcSignallingDataEvent>> sendWebRtcSignallingDataEventStreamProvider;
  private Provider<Observable<InteractionTypeChangedEvent>> interactionTypeChangedEventStreamProvider;
  private Provider<PelvitorWebRtcStreamReadinessHandler> pelvitorWebRtcStreamReadinessHandlerProvider;
  private Provider<PelvitorWebRtcSignalling> pelvitorWebRtcSignallingProvider;
  private Provider<IMediaService> iMediaServiceProvider;
  private Provider<WebRtcTurnAuthenticationProvider> webRtcTurnAuthenticationProviderProvider;
  private Provider<PelvitorWebRtcTurnUrlManager> pelvitorWebRtcTurnUrlManagerProvider;
  private Provider<PelvitorWebRtcCompatibilityTest> pelvitorWebRtcCompatibilityTestProvider;
  private Provider<ThreadFactory> threadFactoryProvider;
  private Provider<RapidAdaptationStatisticsProvider> rapidAdaptationStatisticsProviderProvider;
  private Provider<File> fileDirFileProvider;
  private Provider<Gson> gsonPrettyGsonProvider;
  private Provider<IWebRtcProvider> iWebRtcProviderProvider;
  private Provider<PelvitorWebRtcInitializer> pelvitorWebRtcInitializerProvider;
  private Provider<WebRtcVideoStateHelper> webRtcVideoStateHelperProvider;
  private Provider<PelvitorWebRtcObject> pelvitorWebRtcObjectProvider;
  private Provider<VideoStreamingConfig> videoStreamingConfigProvider;
  private Provider<Vp8ConfigurationProvider> vp8ConfigurationProviderProvider;
  private Provider<PelvitorWebRtcSenderCreator> pelvitorWebRtcSenderCreatorProvider;
  private Provider<PelvitorWebRtcReceiverCreator> pelvitorWebRtcReceiverCreatorProvider;
  private Provider<PelvitorWebRtcPresenter> pelvitorWebRtcPresenterProvider;
  private Provider<WebRtcWaitForVideoDelayProvider> webRtcWaitForVideoDelayProviderProvider;
  private Provider<PelvitorUpgradeController> pelvitorUpgradeControllerProvider;
  private Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>> changeInteractionTypePermissionRequestedEventStreamProvider;
  private Provider<PelvitorUserInteractorProvider> pelvitorUserInteractorProviderProvider;
  private Provider<ClientUpgradeService> clientUpgradeServiceProvider;
  private Provider<PelvitorScreenDebugManager> pelvitorScreenDebugManagerProvider;
  private Provider<Observable<OnScreenDebugEvent>> onScreenDebugEventStreamProvider;
  private Provider<PelvitorCustomerBan> pelvitorCustomerBanProvider;
  private Provider<PelvitorSharedPrefsProvider> pelvitorSharedPrefsProviderProvider;
  private Provider<IClientBanService> iClientBanServiceProvider;
  private Provider<Observable<CustomerBanEvent>> customerBanEventStreamProvider;
  private Provider<PelviTorSurveyManagementComponent> pelviTorSurveyManagementComponentProvider;
  private Provider<PelvitorEndingSurveyComponent> pelvitorEndingSurveyComponentProvider;
  private Provider<PelvitorInteractionInitializer> pelvitorInteractionInitializerProvider;
  private Provider<PelvitorTechnicalVerificationComponent> pelvitorTechnicalVerificationComponentProvider;
  private Provider<String> modelIdProvider;
  private Provider<Resources> resourcesProvider;
  private Provider<PelvitorInteractionMediaAvailabilityComponent> pelvitorInteractionMediaAvailabilityComponentProvider;
  private Provider<Observable<MediaAvailabilityEvent>> mediaAvailabilityEventStreamProvider;
  private Provider<VccMediaServicesController> vccMediaServicesControllerProvider;
  private Provider<PelvitorMediaChannelsAggregator> pelvitorMediaChannelsAggregatorProvider;
  private Provider<ClientChannelFactory> clientChannelFactoryProvider;
  private Provider<NioClientProvider> nioClientProviderProvider;
  private Provider<NioClient> nioClientProvider;
  private Provider<VccStatisticsAggregator> vccStatisticsAggregatorProvider;
  private Provider<TcpChannelModifierFactory> tcpChannelModifierFactoryProvider;
  private Provider<PelvitorKawasakiWebSocketFactory> pelvitorKawasakiWebSocketFactoryProvider;
  private Provider<WebSocketFactory> webSocketFactoryProvider;
  private Provider<InteractionChannelsMonitoring> interactionChannelsMonitoringProvider;
  private Provider<DataContractSerializer> dataContractSerializerProvider;
  private Provider<ScreenSharingPlayer> screenSharingPlayerProvider;
  private Provider<AdaptationStatisticsMonitor> adaptationStatisticsMonitorProvider;
  private Provider<MediaServicesNotifier> mediaServicesNotifierProvider;
  private Provider<Handler> androidMainHandlerHandlerProvider;
  private Provider<IVccMediaProvider> iVccMediaProviderProvider;
  private Provider<Observable<MediaAvailabilityEvent>> mediaAvailabilityEventStreamProvider2;
  private Provider<Observable<PresentationEvent>> presentationEventStreamProvider;
  private Provider<PelvitorInteractionMediaInitializer> pelvitorInteractionMediaInitializerProvider;
  private Provider<PelvitorTimeSynchronizer> pelvitorTimeSynchronizerProvider;
  private Provider<ITimeSynchronizationService> iTimeSynchronizationServiceProvider;
  private Provider<PelvitorCryptoKeyProvider> pelvitorCryptoKeyProviderProvider;
  private Provider<ICryptoKeysService> iCryptoKeysServiceProvider;
  private Provider<InteractionCallbackEventsProvider> interactionCallbackEventsProviderProvider;
  private Provider<MediaStateProvider> mediaStateProviderProvider;
  private Provider<PelvitorHoldController> pelvitorHoldControllerProvider;
  private Provider<PelvitorTransferController> pelvitorTransferControllerProvider;
  private Provider<Observable<InteractionTransferRequestedEvent>> interactionTransferRequestedEventStreamProvider;
  private Provider<Observable<InteractionBeginTransferEvent>> interactionBeginTransferEventStreamProvider;
  private Provider<PelvitorPresentationController> pelvitorPresentationControllerProvider;
  private Provider<PelvitorOLPComponent> pelvitorOLPComponentProvider;
  private Provider<Observable<OnlineLegitimationEvent>> onlineLegitimationEventStreamProvider;
  private Provider<Observable<OnlineLegitimationStartRequestEvent>> onlineLegitimationStartRequestEventStreamProvider;
  private Provider<PelvitorInitializingErrorComponent> pelvitorInitializingErrorComponentProvider;
  private Provider<Boolean> isMultisessionCheckedInChatProvider;
  private Provider<PelvitorInteractionMediaTerminator> pelvitorInteractionMediaTerminatorProvider;
  private Provider<PelviTorAudioComponent> pelviTorAudioComponentProvider;
  private Provider<PelviTorAudioFocus> pelviTorAudioFocusProvider;
  private Provider<AudioManager> audioManagerProvider;
  private Provider<PelviTorAudioSink> pelviTorAudioSinkProvider;
  private Provider<PelvitorInitializingComponent> pelvitorInitializingComponentProvider;
  private Provider<Observable<CustomerPartyInitializedEvent>> customerPartyInitializedEventStreamProvider;
  private Provider<PreviewCacheManager> previewCacheManagerProvider;
  private Provider<ChatInactivityMonitor> chatInactivityMonitorProvider;
  private Provider<PelvitorChatComponent> pelvitorChatComponentProvider;
  private Provider<Boolean> isBzwbkFeaturesEnabledProvider;
  private Provider<ICustomerChatService> iCustomerChatServiceProvider;
  private Provider<PelvitorChatReceivingComponent> pelvitorChatReceivingComponentProvider;
  private Provider<PelvitorChatMessageMapper> pelvitorChatMessageMapperProvider;
  private Provider<RichContentParser> richContentParserProvider;
  private Provider<PelviTorFilesReceivingComponent> pelviTorFilesReceivingComponentProvider;
  private Provider<PelvitorChatPreviewFileRepository> pelvitorChatPreviewFileRepositoryProvider;
  private Provider<ICustomerFileDownloadService> iCustomerFileDownloadServiceProvider;
  private Provider<ChatLinkPreviewRepository> chatLinkPreviewRepositoryProvider;
  private Provider<IHyperLinkWithImageOperationService> iHyperLinkWithImageOperationServiceProvider;
  private Provider<LinkFinder> linkFinderProvider;
  private Provider<PelviTorFilesManager> pelviTorFilesManagerProvider;
  private Provider<PelviTorFilesSendingComponent> pelviTorFilesSendingComponentProvider;
  private Provider<VccCobrowsingFileUploadManager> vccCobrowsingFileUploadManagerProvider;
  private Provider<IFileUploadService> iFileUploadServiceProvider;
  private Provider<IOnlineLegitimationService> iOnlineLegitimationServiceProvider;
  private Provider<PelvitorChatSendingComponent> pelvitorChatSendingComponentProvider;
  private Provider<IChatService> iChatServiceProvider;
  private Provider<PelvitorCustomerFileManager> pelvitorCustomerFileManagerProvider;
  private Provider<ContentResolver> contentResolverProvider;
  private Provider<Observable<ConsultantFileEvent>> consultantFileEventStreamProvider;
  private Provider<Observable<InteractionObjectState>> interactionObjectStateStreamProvider;
  private Provider<PelvitorSessionTerminator> pelvitorSessionTerminatorProvider;
  private Provider<CleanupManager> cleanupManagerProvider;
  private Provider<PelvitorVideoComponent> pelvitorVideoComponentProvider;
  private Provider<VccVideoRenderer> vccVideoRendererProvider;
  private Provider<VideoPreviewRenderer> videoPreviewRendererProvider;
  private Provider<PelvitorFlavorChecker> pelvitorFlavorCheckerProvider;
  private Provider<PelvitorDefaultExternalAppCommunicationApi> pelvitorDefaultExternalAppCommunicationApiProvider;
  private Provider<PelvitorAndroidBroadcastManagerWrapper> pelvitorAndroidBroadcastManagerWrapperProvider;
  private Provider<PelvitorChatSurveyPresenter> pelvitorChatSurveyPresenterProvider;
  private Provider<PelvitorFilesPresenter> pelvitorFilesPresenterProvider;
  private Provider<PelvitorFilesInteractor> pelvitorFilesInteractorProvider;
  private Provider<VccFileDownloadManager> vccFileDownloadManagerProvider;
  private Provider<Observable<SendFileStartedDtoEvent>> sendFileStartedDtoEventStreamProvider;
  private Provider<Observable<UploadFileFinishedEvent>> uploadFileFinishedEventStreamProvider;
  private Provider<VideoAdProvider> videoAdProviderProvider;
  private Provider<Observable<RemoteLoggerErrorActivityEvent>> remoteLoggerErrorActivityEventStreamProvider;
  private Provider<Observable<AudioOutputChangedEvent>> audioOutputChangedEventStreamProvider;
  private Provider<Observable<PhoneStateEvent>> phoneStateEventStreamProvider;
  private Provider<Observable<SessionExpiredEvent>> sessionExpiredEventStreamProvider;
  private Provider<PresentationArrowTranslator> presentationArrowTranslatorProvider;
  private Provider<PelvitorInteractionComponent> pelvitorInteractionComponentProvider;
  private Provider<PelvitorNotificationDisplayingLogic> pelvitorNotificationDisplayingLogicProvider;
  private Provider<UserGlobalInactivityBroadcaster> userGlobalInactivityBroadcasterProvider;
  private Provider<Observable<ApplicationErrorEvent>> applicationErrorEventStreamProvider;
  private Provider<Observable<SessionInitializationFailedEvent>> sessionInitializationFailedEventStreamProvider;
  private Provider<CameraProvider> cameraProviderProvider;
  private Provider<PelvitorUploadListenerProvider> pelvitorUploadListenerProviderProvider;
  private Provider<PelvitorChatSummaryDownloader> pelvitorChatSummaryDownloaderProvider;
  private Provider<IInteractionSummaryService> iInteractionSummaryServiceProvider;
  private Provider<File> summaryFileDirFileProvider;
  private Provider<AuthorizationManager> authorizationManagerProvider;
  private Provider<AuthenticationManager> authenticationManagerProvider;
  private Provider<PelvitorAllQuestionsEndingSurveyPresenter> pelvitorAllQuestionsEndingSurveyPresenterProvider;
  private Provider<PelvitorChatPresenter> pelvitorChatPresenterProvider;
  private Provider<PelvitorChatInteractor> pelvitorChatInteractorProvider;
  private Provider<PelvitorChatMessagesInteractor> pelvitorChatMessagesInteractorProvider;
  private Provider<PelvitorSendMessageEnabler> pelvitorSendMessageEnablerProvider;
  private Provider<PelvitorAudioPresenter> pelvitorAudioPresenterProvider;
  private Provider<PelvitorAudioInteractor> pelvitorAudioInteractorProvider;
  private Provider<PelvitorVideoPresenter> pelvitorVideoPresenterProvider;
  private Provider<PelvitorVideoInteractor> pelvitorVideoInteractorProvider;
  private Provider<PelvitorPresentationPresenter> pelvitorPresentationPresenterProvider;
  private Provider<PelvitorPresentationInteractor> pelvitorPresentationInteractorProvider;
  private Provider<IClientSystemInfoProvider> iClientSystemInfoProviderProvider;
  private Provider<PermissionsComponent> permissionsComponentProvider;
  private Provider<IStyleProvider> iStyleProviderProvider;
  private Provider<ILoggingManager> iLoggingManagerProvider;
  private Provider<IClientApplicationConfigurationProvider> iClientApplicationConfigurationProviderProvider;
  private Provider<IColorProvider> iColorProviderProvider;
  private Provider<IIonWrapper> iIonWrapperProvider;
  private Provider<IRestMessageInspector> iRestMessageInspectorProvider;
  private Provider<ISessionObject> iSessionObjectProvider;
  private Provider<IInteractionObject> iInteractionObjectProvider;
  private Provider<ITimeProvider> iTimeProviderProvider;
  private Provider<InteractionStateProvider> interactionStateProviderProvider;
  private Provider<IInteractionEventAggregator> iInteractionEventAggregatorProvider;
  private Provider<InteractionTypeProvider> interactionTypeProviderProvider;
  private Provider<AppLaunchFlow> appLaunchFlowProvider;
  private Provider<SessionProvider> sessionProviderProvider;
  private Provider<SessionFlowProvider> sessionFlowProviderProvider;
  private Provider<SupplementarySessionResourcesProvider> supplementarySessionResourcesProviderProvider;
  private Provider<OutOfWorkingHoursStateProvider> outOfWorkingHoursStateProviderProvider;
  private Provider<ChatSurveyComponent> chatSurveyComponentProvider;
  private Provider<ChatMessagesList> chatMessagesListProvider;
  private Provider<ClientWindowStateController> clientWindowStateControllerProvider;
  private Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;
  private Provider<AvatarProvider> avatarProviderProvider;
  private Provider<ConferenceComponent> conferenceComponentProvider;
  private Provider<AvatarServiceProxy> avatarServiceProxyProvider;
  private Provider<InteractionNavigatorProvider> interactionNavigatorProviderProvider;
  private Provider<ApplicationNavigatorGetter> applicationNavigatorGetterProvider;
  private Provider<InteractionTerminator> interactionTerminatorProvider;
  private Provider<InteractionCallsProvider> interactionCallsProviderProvider;
  private Provider<InteractionNetworking> interactionNetworkingProvider;
  private Provider<ChannelsReconnectEventsProvider> channelsReconnectEventsProviderProvider;
  private Provider<InitializingFlowController> initializingFlowControllerProvider;
  private Provider<SessionInitializer> sessionInitializerProvider;
  private Provider<SessionInitializationNetworking> sessionInitializationNetworkingProvider;
  private Provider<WebRtcController> webRtcControllerProvider;
  private Provider<WebRtcStreamReadinessHandler> webRtcStreamReadinessHandlerProvider;
  private Provider<WebRtcSignalling> webRtcSignallingProvider;
  private Provider<WebRtcTurnUrlManager> webRtcTurnUrlManagerProvider;
  private Provider<WebRtcCompatibilityTest> webRtcCompatibilityTestProvider;
  private Provider<IRapidAdaptationStatistics> iRapidAdaptationStatisticsProvider;
  private Provider<WebRtcInitializer> webRtcInitializerProvider;
  private Provider<WebRtcObject> webRtcObjectProvider;
  private Provider<IVp8ConfigurationProvider> iVp8ConfigurationProviderProvider;
  private Provider<WebRtcSenderCreator> webRtcSenderCreatorProvider;
  private Provider<WebRtcReceiverCreator> webRtcReceiverCreatorProvider;
  private Provider<WebRtcPresenter> webRtcPresenterProvider;
  private Provider<UpgradeController> upgradeControllerProvider;
  private Provider<UserInteractorProvider> userInteractorProviderProvider;
  private Provider<ScreenDebugManager> screenDebugManagerProvider;
  private Provider<CustomerBan> customerBanProvider;
  private Provider<SharedPrefsProvider> sharedPrefsProviderProvider;
  private Provider<SurveyManagementComponent> surveyManagementComponentProvider;
  private Provider<EndingSurveyComponent> endingSurveyComponentProvider;
  private Provider<InteractionInitializer> interactionInitializerProvider;
  private Provider<TechnicalVerificationComponent> technicalVerificationComponentProvider;
  private Provider<InteractionMediaAvailabilityComponent> interactionMediaAvailabilityComponentProvider;
  private Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;
  private Provider<IChannelFactory> iChannelFactoryProvider;
  private Provider<IVccStatisticsAggregator> iVccStatisticsAggregatorProvider;
  private Provider<ITcpChannelModifierFactory> iTcpChannelModifierFactoryProvider;
  private Provider<IAdaptationConfiguration> iAdaptationConfigurationProvider;
  private Provider<KawasakiWebSocketFactory> kawasakiWebSocketFactoryProvider;
  private Provider<IInteractionChannelsMonitoring> iInteractionChannelsMonitoringProvider;
  private Provider<IScreenSharingPlayer> iScreenSharingPlayerProvider;
  private Provider<IMediaConfiguration> iMediaConfigurationProvider;
  private Provider<IAdaptationStatisticsMonitor> iAdaptationStatisticsMonitorProvider;
  private Provider<InteractionMediaInitializer> interactionMediaInitializerProvider;
  private Provider<TimeSynchronizer> timeSynchronizerProvider;
  private Provider<CryptoKeyProvider> cryptoKeyProviderProvider;
  private Provider<ICallbackEventsProvider> iCallbackEventsProviderProvider;
  private Provider<IMediaStateProvider> iMediaStateProviderProvider;
  private Provider<HoldController> holdControllerProvider;
  private Provider<InteractionHoldEventsProvider> interactionHoldEventsProviderProvider;
  private Provider<TransferController> transferControllerProvider;
  private Provider<PresentationController> presentationControllerProvider;
  private Provider<OLPComponent> oLPComponentProvider;
  private Provider<InitializingErrorComponent> initializingErrorComponentProvider;
  private Provider<InteractionMediaTerminator> interactionMediaTerminatorProvider;
  private Provider<AudioComponent> audioComponentProvider;
  private Provider<AudioFocus> audioFocusProvider;
  private Provider<AudioSink> audioSinkProvider;
  private Provider<InitializingComponent> initializingComponentProvider;
  private Provider<UserInactivityMonitor> userInactivityMonitorProvider;
  private Provider<ChatComponent> chatComponentProvider;
  private Provider<ChatReceivingComponent> chatReceivingComponentProvider;
  private Provider<ChatMessageMapper> chatMessageMapperProvider;
  private Provider<IRichContentParser> iRichContentParserProvider;
  private Provider<FilesReceivingComponent> filesReceivingComponentProvider;
  private Provider<FileDownloadEventsProvider> fileDownloadEventsProviderProvider;
  private Provider<ChatPreviewFileRepository> chatPreviewFileRepositoryProvider;
  private Provider<ChatMessagesEventProvider> chatMessagesEventProviderProvider;
  private Provider<FilesManager> filesManagerProvider;
  private Provider<FilesSendingComponent> filesSendingComponentProvider;
  private Provider<FileUploadEventsProvider> fileUploadEventsProviderProvider;
  private Provider<PlaybackRateEventsProvider> playbackRateEventsProviderProvider;
  private Provider<ChatSendingComponent> chatSendingComponentProvider;
  private Provider<CustomerFileManager> customerFileManagerProvider;
  private Provider<FileTransmissionEventsProvider> fileTransmissionEventsProviderProvider;
  private Provider<SessionTerminator> sessionTerminatorProvider;
  private Provider<ICleanupManager> iCleanupManagerProvider;
  private Provider<VideoComponent> videoComponentProvider;
  private Provider<OpenGlSurfaceRenderer> openGlSurfaceRendererProvider;
  private Provider<IVideoPreviewSurfaceRenderer> iVideoPreviewSurfaceRendererProvider;
  private Provider<FlavorChecker> flavorCheckerProvider;
  private Provider<ExternalAppCommunicationApi> externalAppCommunicationApiProvider;
  private Provider<AndroidBroadcastManager> androidBroadcastManagerProvider;
  private Provider<ChatSurveyPresenter> chatSurveyPresenterProvider;
  private Provider<FilesPresenter> filesPresenterProvider;
  private Provider<FilesInteractor> filesInteractorProvider;
  private Provider<FileDownloadManager> fileDownloadManagerProvider;
  private Provider<IVideoAdProvider> iVideoAdProviderProvider;
  private Provider<AuthenticationEventsProvider> authenticationEventsProviderProvider;
  private Provider<InteractionComponent> interactionComponentProvider;
  private Provider<NotificationDisplayingLogic> notificationDisplayingLogicProvider;
  private Provider<ApplicationNavigatorSetter> applicationNavigatorSetterProvider;
  private Provider<UserGlobalInactivityMonitor> userGlobalInactivityMonitorProvider;
  private Provider<ICameraProvider> iCameraProviderProvider;
  private Provider<UploadListenerProvider> uploadListenerProviderProvider;
  private Provider<ChatSummaryDownloader> chatSummaryDownloaderProvider;
  private Provider<AuthorizationEventsProvider> authorizationEventsProviderProvider;
  private Provider<AllQuestionsSurveyPresenter> allQuestionsSurveyPresenterProvider;
  private Provider<ChatPresenter> chatPresenterProvider;
  private Provider<ChatInteractor> chatInteractorProvider;
  private Provider<ChatMessagesInteractor> chatMessagesInteractorProvider;
  private Provider<SendMessageEnabler> sendMessageEnablerProvider;
  private Provider<AudioPresenter> audioPresenterProvider;
  private Provider<AudioInteractor> audioInteractorProvider;
  private Provider<VideoPresenter> videoPresenterProvider;
  private Provider<VideoInteractor> videoInteractorProvider;
  private Provider<PresentationPresenter> presentationPresenterProvider;
  private Provider<PresentationInteractor> presentationInteractorProvider;
  private Provider<PeerConnectionFactory> peerConnectionFactoryProvider;

  private Provider<ChatHistoryRepository> chatHistoryRepositoryProvider;
  private Provider<AnnotationPresenterProvider> annotationPresenterProviderProvider;
  private Provider<IAnnotationStreamHandler> iAnnotationStreamHandlerProvider;
  private Provider<IAnnotationPresenterProvider> iAnnotationPresenterProviderProvider;
  private Provider<IMediaStreamingAggregator> iMediaStreamingAggregatorProvider;
  private Provider<IGlYuvRenderer> iGlYuvRendererProvider;
  private Provider<OLPInteractor> oLPInteractorProvider;
  private Provider<WebSocketConnectivityTest> webSocketConnectivityTestProvider;
  private Provider<IAudioStreamer> audioStreamerProvider;
  private Provider<IAudioPlayer> audioAgentGuestPlayerProvider;
  private Provider<IAudioPlayer> audioAgentHostPlayerProvider;
  private Provider<IVideoStreamer> videoStreamerProvider;
  private Provider<IVideoPlayer> videoAgentGuestPlayerProvider;
  private Provider<IVideoPlayer> videoAgentHostPlayerProvider;

  private DaggerCoreComponent(Builder builder) {
    this.coreModule = builder.coreModule;
    this.streamsModule = builder.streamsModule;
    initialize();
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize() {
    this.contextProvider = (Provider<Context>) () -> coreModule.provideContext$libcore_demoProdRelease();
    this.iTextResourcesProviderProvider = DoubleCheck.provider((Provider<ITextResourcesProvider>) () -> coreModule.provideTextResourcesProvider(contextProvider.get()));
    this.clientSystemInfoProviderProvider = DoubleCheck.provider((Provider<ClientSystemInfoProvider>) () -> new ClientSystemInfoProvider(contextProvider.get(), connectionInfoProvider.get(), permissionsComponentProvider.get()));
    this.connectionInfoProvider = (Provider<ConnectionInfo>) () -> new ConnectionInfo(contextProvider.get());
    this.pelvitorPermissionsComponentProvider = DoubleCheck.provider((Provider<PelvitorPermissionsComponent>) () -> new PelvitorPermissionsComponent(DoubleCheck.lazy(permissionsPreferencesSharedPreferencesProvider)));
    this.permissionsPreferencesSharedPreferencesProvider = DoubleCheck.provider((Provider<SharedPreferences>) () -> coreModule.providePermissionsSharedPreferences$libcore_demoProdRelease(contextProvider.get()));
    this.styleProviderProvider = DoubleCheck.provider((Provider<StyleProvider>) () -> new StyleProvider(contextProvider.get(), fastCustomizationConfigProvider.get()));
    this.fastCustomizationConfigProvider = DoubleCheck.provider((Provider<FastCustomizationConfig>) () -> coreModule.provideFastCustomizationConfig());
    this.logbackLoggingManagerProvider = DoubleCheck.provider((Provider<LogbackLoggingManager>) () -> new LogbackLoggingManager(contextProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iLogServiceProvider.get(), connectivityProviderProvider.get(), interactionConfigProvider.get(), interactionEventAggregatorProvider.get(), androidWorkerHandlerHandlerProvider.get()));
    this.clientApplicationConfigurationProviderProvider = DoubleCheck.provider((Provider<ClientApplicationConfigurationProvider>) () -> new ClientApplicationConfigurationProvider(interactionConfigProvider.get(), iStyleProviderProvider.get(), iColorProviderProvider.get()));
    this.interactionConfigProvider = (Provider<InteractionConfig>) () -> coreModule.provideInteractionConfig();
    this.pelvitorColorProviderProvider = DoubleCheck.provider((Provider<PelvitorColorProvider>) () -> new PelvitorColorProvider(iBrandingServiceProvider.get()));
    this.iBrandingServiceProvider = DoubleCheck.provider((Provider<IBrandingService>) () -> coreModule.provideBrandingService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.ionWrapperProvider = DoubleCheck.provider((Provider<IonWrapper>) () -> new IonWrapper(contextProvider.get(), DoubleCheck.lazy(gsonDefaultGsonProvider), DoubleCheck.lazy(ionProvider)));
    this.gsonDefaultGsonProvider = DoubleCheck.provider((Provider<Gson>) () -> coreModule.provideGson());
    this.ionProvider = DoubleCheck.provider((Provider<Ion>) () -> coreModule.provideIon(gsonDefaultGsonProvider.get(), interactionConfigProvider.get()));
    this.currentSessionRestMessageInspectorProvider = DoubleCheck.provider((Provider<CurrentSessionRestMessageInspector>) () -> new CurrentSessionRestMessageInspector(iSessionObjectProvider.get(), iInteractionObjectProvider.get(), interactionConfigProvider.get()));
    this.sessionObjectProvider = DoubleCheck.provider((Provider<SessionObject>) () -> new SessionObject());
    this.interactionObjectProvider = DoubleCheck.provider((Provider<InteractionObject>) () -> new InteractionObject(DoubleCheck.lazy(iTimeProviderProvider), DoubleCheck.lazy(iTextResourcesProviderProvider), DoubleCheck.lazy(interactionStateProviderProvider), DoubleCheck.lazy(interactionTypeProviderProvider)));
    this.timeProviderProvider = DoubleCheck.provider((Provider<TimeProvider>) () -> new TimeProvider());
    this.pelvitorInteractionStateProviderProvider = DoubleCheck.provider((Provider<PelvitorInteractionStateProvider>) () -> new PelvitorInteractionStateProvider(iInteractionEventAggregatorProvider.get()));
    this.interactionEventAggregatorProvider = DoubleCheck.provider((Provider<InteractionEventAggregator>) () -> new InteractionEventAggregator());
    this.pelvitorInteractionTypeProviderProvider = DoubleCheck.provider((Provider<PelvitorInteractionTypeProvider>) () -> new PelvitorInteractionTypeProvider());
    this.iSafeThreadFactoryProvider = DoubleCheck.provider((Provider<ISafeThreadFactory>) () -> coreModule.provideSafeThreadFactory());
    this.iLogServiceProvider = DoubleCheck.provider((Provider<ILogService>) () -> coreModule.provideLogService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.connectivityProviderProvider = DoubleCheck.provider((Provider<ConnectivityProvider>) () -> coreModule.provideConnectivityProvider$libcore_demoProdRelease());
    this.androidWorkerHandlerHandlerProvider = DoubleCheck.provider((Provider<Handler>) () -> coreModule.androidWorkerHandler());
    this.pelvitorAppLaunchFlowProvider = (Provider<PelvitorAppLaunchFlow>) () -> new PelvitorAppLaunchFlow(initializationStateProviderProvider.get(), sessionProviderProvider.get());
    this.initializationStateProviderProvider = DoubleCheck.provider((Provider<InitializationStateProvider>) () -> coreModule.provideInitializationState$libcore_demoProdRelease());
    this.pelvitorSessionProviderProvider = DoubleCheck.provider((Provider<PelvitorSessionProvider>) () -> new PelvitorSessionProvider(sessionFlowProviderProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iSessionObjectProvider.get(), interactionTypeProviderProvider.get(), clientWindowStateControllerProvider.get(), interactionStateChangedEventStreamProvider.get()));
    this.pelvitorSessionFlowProviderProvider = DoubleCheck.provider((Provider<PelvitorSessionFlowProvider>) () -> new PelvitorSessionFlowProvider(continuousChatSessionFlowProvider.get(), continuousChatAVSessionFlowProvider.get(), noWaitingChatSessionFlowProvider.get()));
    this.continuousChatSessionFlowProvider = (Provider<ContinuousChatSessionFlow>) () -> new ContinuousChatSessionFlow(supplementarySessionResourcesProviderProvider.get());
    this.pelvitorSupplementarySessionResourcesProviderProvider = (Provider<PelvitorSupplementarySessionResourcesProvider>) () -> new PelvitorSupplementarySessionResourcesProvider(outOfWorkingHoursStateProviderProvider.get(), chatHistoryRepositoryProvider.get(), iSessionObjectProvider.get(), chatSurveyComponentProvider.get());
    this.pelvitorOutOfWorkingHoursStateProviderProvider = DoubleCheck.provider((Provider<PelvitorOutOfWorkingHoursStateProvider>) () -> new PelvitorOutOfWorkingHoursStateProvider(iConfigurationServiceProvider.get()));
    this.iConfigurationServiceProvider = DoubleCheck.provider((Provider<IConfigurationService>) () -> coreModule.provideConfigurationService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelviTorChatSurveyComponentProvider = DoubleCheck.provider((Provider<PelviTorChatSurveyComponent>) () -> new PelviTorChatSurveyComponent(displaySurveyEventStreamProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iSurveyOperationServiceProvider.get(), chatMessagesListProvider.get(), timeProviderProvider.get()));
    this.displaySurveyEventStreamProvider = DoubleCheck.provider((Provider<Observable<DisplaySurveyEvent>>) () -> streamsModule.provideDisplaySurveyEventStream(interactionEventAggregatorProvider.get()));
    this.iSurveyOperationServiceProvider = DoubleCheck.provider((Provider<ISurveyOperationService>) () -> coreModule.provideSurveyOperationService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorChatMessagesListProvider = DoubleCheck.provider((Provider<PelvitorChatMessagesList>) () -> new PelvitorChatMessagesList(isDateSeparatorEnabledProvider.get()));
    this.isDateSeparatorEnabledProvider = (Provider<Boolean>) () -> coreModule.provideIsDateSeparatorEnabled$libcore_demoProdRelease(baseCoreFactoryProvider.get());
    this.baseCoreFactoryProvider = (Provider<BaseCoreFactory>) () -> coreModule.provideCoreFactory$libcore_demoProdRelease();
    this.continuousChatAVSessionFlowProvider = (Provider<ContinuousChatAVSessionFlow>) () -> new ContinuousChatAVSessionFlow(supplementarySessionResourcesProviderProvider.get());
    this.noWaitingChatSessionFlowProvider = (Provider<NoWaitingChatSessionFlow>) () -> new NoWaitingChatSessionFlow(supplementarySessionResourcesProviderProvider.get());
    this.pelvitorClientWindowStateControllerProvider = DoubleCheck.provider((Provider<PelvitorClientWindowStateController>) () -> new PelvitorClientWindowStateController(iClientOperationServiceProvider.get(), iInteractionObjectProvider.get(), lifecycleAppStateComponentProvider.get(), schedulerIoSchedulerProvider.get()));
    this.iClientOperationServiceProvider = DoubleCheck.provider((Provider<IClientOperationService>) () -> coreModule.provideClientOperationService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorLifecycleAppStateComponentProvider = DoubleCheck.provider((Provider<PelvitorLifecycleAppStateComponent>) () -> new PelvitorLifecycleAppStateComponent());
    this.schedulerIoSchedulerProvider = DoubleCheck.provider((Provider<Scheduler>) () -> coreModule.provideSchedulerIO$libcore_demoProdRelease());
    this.interactionStateChangedEventStreamProvider = DoubleCheck.provider((Provider<Observable<InteractionStateChangedEvent>>) () -> streamsModule.provideInteractionStateChangedEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorAvatarProviderProvider = DoubleCheck.provider((Provider<PelvitorAvatarProvider>) () -> new PelvitorAvatarProvider(notifyRoutingResultEventStreamProvider.get(), interactionStateChangedEventStreamProvider.get(), changeInteractionTypeEventStreamProvider.get(), iInteractionObjectProvider.get(), interactionConfigProvider.get(), conferenceComponentProvider.get(), participantInfoUpdatedEventStreamProvider.get(), avatarServiceProxyProvider.get()));
    this.notifyRoutingResultEventStreamProvider = DoubleCheck.provider((Provider<Observable<NotifyRoutingResultEvent>>) () -> streamsModule.provideNotifyRoutingResultEventStream(interactionEventAggregatorProvider.get()));
    this.changeInteractionTypeEventStreamProvider = DoubleCheck.provider((Provider<Observable<ChangeInteractionTypeEvent>>) () -> streamsModule.provideChangeInteractionTypeEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorConferenceComponentProvider = DoubleCheck.provider((Provider<PelvitorConferenceComponent>) () -> new PelvitorConferenceComponent(interactionInitializedEventStreamProvider.get(), roomActivePartiesCollectionChangedEventStreamProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iParticipantsInfoServiceProvider.get()));
    this.interactionInitializedEventStreamProvider = DoubleCheck.provider((Provider<Observable<InteractionInitializedEvent>>) () -> streamsModule.provideInteractionInitializedEventStream(interactionEventAggregatorProvider.get()));
    this.roomActivePartiesCollectionChangedEventStreamProvider = DoubleCheck.provider((Provider<Observable<RoomActivePartiesCollectionChangedEvent>>) () -> streamsModule.provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregatorProvider.get()));
    this.iParticipantsInfoServiceProvider = DoubleCheck.provider((Provider<IParticipantsInfoService>) () -> coreModule.provideParticipantsInfoService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.participantInfoUpdatedEventStreamProvider = DoubleCheck.provider((Provider<Observable<ParticipantInfoUpdatedEvent>>) () -> streamsModule.provideParticipantInfoUpdatedEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorAvatarServiceProxyProvider = DoubleCheck.provider((Provider<PelvitorAvatarServiceProxy>) () -> new PelvitorAvatarServiceProxy(iClientOperationServiceProvider.get(), iCustomerAvatarsServiceProvider.get(), iAvatarsServiceProvider.get()));
    this.iCustomerAvatarsServiceProvider = DoubleCheck.provider((Provider<ICustomerAvatarsService>) () -> coreModule.provideCustomerAvatarsService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.iAvatarsServiceProvider = DoubleCheck.provider((Provider<IAvatarsService>) () -> coreModule.provideAvatarsService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.exitActionsNavigatorProvider = DoubleCheck.provider((Provider<ExitActionsNavigator>) () -> coreModule.provideUserExitActionsController$libcore_demoProdRelease(iClientApplicationConfigurationProviderProvider.get(), interactionNavigatorProviderProvider.get(), applicationNavigatorGetterProvider.get(), sessionProviderProvider.get(), interactionTerminatorProvider.get(), interactionStateProviderProvider.get(), interactionObjectProvider.get(), sessionTerminatorProvider.get()));
    this.pelvitorInteractionNavigatorProviderProvider = DoubleCheck.provider((Provider<PelvitorInteractionNavigatorProvider>) () -> new PelvitorInteractionNavigatorProvider());
    this.applicationNavigatorProviderProvider = DoubleCheck.provider((Provider<ApplicationNavigatorProvider>) () -> new ApplicationNavigatorProvider());
    this.pelvitorInteractionTerminatorProvider = DoubleCheck.provider((Provider<PelvitorInteractionTerminator>) () -> new PelvitorInteractionTerminator(interactionCallsProviderProvider.get(), iInteractionObjectProvider.get(), iSafeThreadFactoryProvider.get(), channelsReconnectEventsProviderProvider.get(), externalSessionTerminatedEventStreamProvider.get(), interactionClosingEventStreamProvider.get(), channelErrorEventStreamProvider.get(), initializationStateProviderProvider.get(), interactionStateProviderProvider.get(), interactionTypeProviderProvider.get(), initializingFlowControllerProvider.get(), interactionMediaTerminatorProvider.get(), iSessionObjectProvider.get(), applicationNavigatorGetterProvider.get(), iClientApplicationConfigurationProviderProvider.get(), holdControllerProvider.get(), upgradeControllerProvider.get(), transferControllerProvider.get(), presentationControllerProvider.get(), conferenceComponentProvider.get(), initializingComponentProvider.get(), previewCacheManagerProvider.get(), userInactivityMonitorProvider.get(), oLPComponentProvider.get(), sessionProviderProvider.get(), sessionTerminatorProvider.get()));
    this.pelvitorInteractionCallsProviderProvider = DoubleCheck.provider((Provider<PelvitorInteractionCallsProvider>) () -> new PelvitorInteractionCallsProvider(interactionNetworkingProvider.get()));
    this.pelvitorInteractionNetworkingProvider = DoubleCheck.provider((Provider<PelvitorInteractionNetworking>) () -> new PelvitorInteractionNetworking(iInteractionServiceProvider.get(), iInteractionOperationsServiceProvider.get(), iClientSystemInfoProviderProvider.get()));
    this.iInteractionServiceProvider = DoubleCheck.provider((Provider<IInteractionService>) () -> coreModule.provideInteractionService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.iInteractionOperationsServiceProvider = DoubleCheck.provider((Provider<IInteractionOperationsService>) () -> coreModule.provideInteractionOperationsService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.externalSessionTerminatedEventStreamProvider = DoubleCheck.provider((Provider<Observable<ExternalSessionTerminatedEvent>>) () -> streamsModule.provideExternalSessionTerminatedEventStream(interactionEventAggregatorProvider.get()));
    this.interactionClosingEventStreamProvider = DoubleCheck.provider((Provider<Observable<InteractionClosingEvent>>) () -> streamsModule.provideInteractionClosingEventStream(interactionEventAggregatorProvider.get()));
    this.channelErrorEventStreamProvider = DoubleCheck.provider((Provider<Observable<ChannelErrorEvent>>) () -> streamsModule.provideChannelErrorEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorInitializingFlowControllerProvider = DoubleCheck.provider((Provider<PelvitorInitializingFlowController>) () -> new PelvitorInitializingFlowController(initializationStateProviderProvider.get(), sessionInitializerProvider.get(), interactionInitializerProvider.get(), interactionCallsProviderProvider.get(), initializingErrorComponentProvider.get(), interactionTypeProviderProvider.get(), userInteractorProviderProvider.get(), applicationNavigatorGetterProvider.get(), sessionProviderProvider.get(), chatHistoryRepositoryProvider.get(), isMultisessionCheckedInChatProvider.get()));
    this.pelvitorSessionInitializerProvider = DoubleCheck.provider((Provider<PelvitorSessionInitializer>) () -> new PelvitorSessionInitializer(iSessionObjectProvider.get(), sessionInitializationNetworkingProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iTextResourcesProviderProvider.get(), DoubleCheck.lazy(webRtcControllerProvider), iVp8ConfigurationProviderProvider.get(), screenDebugManagerProvider.get(), customerBanProvider.get(), surveyManagementComponentProvider.get()));
    this.pelvitorSessionInitializationNetworkingProvider = DoubleCheck.provider((Provider<PelvitorSessionInitializationNetworking>) () -> new PelvitorSessionInitializationNetworking(iVccClientSessionServiceProvider.get(), interactionConfigProvider.get(), iClientSystemInfoProviderProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iConfigurationServiceProvider.get()));
    this.iVccClientSessionServiceProvider = DoubleCheck.provider((Provider<IVccClientSessionService>) () -> coreModule.provideVccClientSessionService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorWebRtcControllerProvider = DoubleCheck.provider((Provider<PelvitorWebRtcController>) () -> new PelvitorWebRtcController(sendWebRtcSignallingDataEventStreamProvider.get(), interactionInitializedEventStreamProvider.get(), interactionTypeChangedEventStreamProvider.get(), webRtcStreamReadinessHandlerProvider.get(), webRtcCompatibilityTestProvider.get(), webRtcTurnUrlManagerProvider.get(), iClientApplicationConfigurationProviderProvider.get(), interactionConfigProvider.get(), iRapidAdaptationStatisticsProvider.get(), iWebRtcProviderProvider.get(), webRtcInitializerProvider.get(), webRtcSignallingProvider.get(), webRtcObjectProvider.get(), webRtcPresenterProvider.get(), iSessionObjectProvider.get(), interactionObjectProvider.get()));
    this.sendWebRtcSignallingDataEventStreamProvider = DoubleCheck.provider((Provider<Observable<SendWebRtcSignallingDataEvent>>) () -> streamsModule.provideSendWebRtcSignallingDataEventStream(interactionEventAggregatorProvider.get()));
    this.interactionTypeChangedEventStreamProvider = DoubleCheck.provider((Provider<Observable<InteractionTypeChangedEvent>>) () -> streamsModule.provideInteractionTypeChangedEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorWebRtcStreamReadinessHandlerProvider = DoubleCheck.provider((Provider<PelvitorWebRtcStreamReadinessHandler>) () -> new PelvitorWebRtcStreamReadinessHandler(webRtcSignallingProvider.get(), webRtcTurnUrlManagerProvider.get(), iInteractionObjectProvider.get()));
    this.pelvitorWebRtcSignallingProvider = DoubleCheck.provider((Provider<PelvitorWebRtcSignalling>) () -> new PelvitorWebRtcSignalling(sendWebRtcSignallingDataEventStreamProvider.get(), iInteractionObjectProvider.get(), iMediaServiceProvider.get(), webRtcTurnAuthenticationProviderProvider.get()));
    this.iMediaServiceProvider = DoubleCheck.provider((Provider<IMediaService>) () -> coreModule.provideMediaService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.webRtcTurnAuthenticationProviderProvider = DoubleCheck.provider((Provider<WebRtcTurnAuthenticationProvider>) () -> new WebRtcTurnAuthenticationProvider(iInteractionObjectProvider.get(), webRtcTurnUrlManagerProvider.get(), iTimeProviderProvider.get()));
    this.pelvitorWebRtcTurnUrlManagerProvider = DoubleCheck.provider((Provider<PelvitorWebRtcTurnUrlManager>) () -> new PelvitorWebRtcTurnUrlManager(iClientApplicationConfigurationProviderProvider.get()));
    this.pelvitorWebRtcCompatibilityTestProvider = DoubleCheck.provider((Provider<PelvitorWebRtcCompatibilityTest>) () -> new PelvitorWebRtcCompatibilityTest(webRtcTurnUrlManagerProvider.get(), threadFactoryProvider.get(), webRtcTurnAuthenticationProviderProvider.get()));
    this.threadFactoryProvider = DoubleCheck.provider((Provider<ThreadFactory>) () -> coreModule.provideThreadFactory());
    this.rapidAdaptationStatisticsProviderProvider = DoubleCheck.provider((Provider<RapidAdaptationStatisticsProvider>) () -> new RapidAdaptationStatisticsProvider(DoubleCheck.lazy(fileDirFileProvider), iLogServiceProvider.get(), DoubleCheck.lazy(gsonPrettyGsonProvider), iClientApplicationConfigurationProviderProvider.get()));
    this.fileDirFileProvider = (Provider<File>) () -> coreModule.provideFilesDir(contextProvider.get());
    this.gsonPrettyGsonProvider = DoubleCheck.provider((Provider<Gson>) () -> coreModule.provideGsonPretty());
    this.iWebRtcProviderProvider = DoubleCheck.provider((Provider<IWebRtcProvider>) () -> coreModule.provideWebRtcProvider$libcore_demoProdRelease());
    this.pelvitorWebRtcInitializerProvider = DoubleCheck.provider((Provider<PelvitorWebRtcInitializer>) () -> new PelvitorWebRtcInitializer(iWebRtcProviderProvider.get(), webRtcSignallingProvider.get(), webRtcVideoStateHelperProvider.get(), webRtcStreamReadinessHandlerProvider.get(), webRtcObjectProvider.get(), contextProvider.get(), videoStreamingConfigProvider.get(), webRtcSenderCreatorProvider.get(), webRtcReceiverCreatorProvider.get(), roomActivePartiesCollectionChangedEventStreamProvider.get(), webRtcTurnUrlManagerProvider.get(), upgradeControllerProvider.get()));
    this.webRtcVideoStateHelperProvider = DoubleCheck.provider((Provider<WebRtcVideoStateHelper>) () -> coreModule.provideWebRtcVideoStateHelper$libcore_demoProdRelease());
    this.pelvitorWebRtcObjectProvider = DoubleCheck.provider((Provider<PelvitorWebRtcObject>) () -> new PelvitorWebRtcObject());
    this.videoStreamingConfigProvider = DoubleCheck.provider((Provider<VideoStreamingConfig>) () -> new VideoStreamingConfig(iVp8ConfigurationProviderProvider.get()));
    this.vp8ConfigurationProviderProvider = DoubleCheck.provider((Provider<Vp8ConfigurationProvider>) () -> new Vp8ConfigurationProvider(iClientApplicationConfigurationProviderProvider.get(), gsonDefaultGsonProvider.get()));
    this.pelvitorWebRtcSenderCreatorProvider = DoubleCheck.provider((Provider<PelvitorWebRtcSenderCreator>) () -> new PelvitorWebRtcSenderCreator(webRtcTurnAuthenticationProviderProvider.get(), iInteractionObjectProvider.get(), webRtcObjectProvider.get(), iClientApplicationConfigurationProviderProvider.get(), webRtcTurnUrlManagerProvider.get(), iInteractionEventAggregatorProvider.get(), webRtcSignallingProvider.get()));
    this.pelvitorWebRtcReceiverCreatorProvider = DoubleCheck.provider((Provider<PelvitorWebRtcReceiverCreator>) () -> new PelvitorWebRtcReceiverCreator(iWebRtcProviderProvider.get(), webRtcSignallingProvider.get(), webRtcVideoStateHelperProvider.get(), webRtcObjectProvider.get(), iInteractionObjectProvider.get(), webRtcTurnUrlManagerProvider.get(), webRtcPresenterProvider.get(), iClientApplicationConfigurationProviderProvider.get(), webRtcWaitForVideoDelayProviderProvider.get(), iInteractionEventAggregatorProvider.get(), webRtcTurnAuthenticationProviderProvider.get()));
    this.pelvitorWebRtcPresenterProvider = DoubleCheck.provider((Provider<PelvitorWebRtcPresenter>) () -> new PelvitorWebRtcPresenter(webRtcObjectProvider.get()));
    this.webRtcWaitForVideoDelayProviderProvider = DoubleCheck.provider((Provider<WebRtcWaitForVideoDelayProvider>) () -> new WebRtcWaitForVideoDelayProvider());
    this.pelvitorUpgradeControllerProvider = DoubleCheck.provider((Provider<PelvitorUpgradeController>) () -> new PelvitorUpgradeController(changeInteractionTypePermissionRequestedEventStreamProvider.get(), changeInteractionTypeEventStreamProvider.get(), interactionTypeProviderProvider.get(), iInteractionEventAggregatorProvider.get(), interactionTypeChangedEventStreamProvider.get(), userInteractorProviderProvider.get(), iInteractionObjectProvider.get(), clientUpgradeServiceProvider.get()));
    this.changeInteractionTypePermissionRequestedEventStreamProvider = DoubleCheck.provider((Provider<Observable<ChangeInteractionTypePermissionRequestedEvent>>) () -> streamsModule.provideChangeInteractionTypePermissionRequestedEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorUserInteractorProviderProvider = DoubleCheck.provider((Provider<PelvitorUserInteractorProvider>) () -> new PelvitorUserInteractorProvider());
    this.clientUpgradeServiceProvider = DoubleCheck.provider((Provider<ClientUpgradeService>) () -> new ClientUpgradeService(iInteractionOperationsServiceProvider.get()));
    this.pelvitorScreenDebugManagerProvider = DoubleCheck.provider((Provider<PelvitorScreenDebugManager>) () -> new PelvitorScreenDebugManager(onScreenDebugEventStreamProvider.get()));
    this.onScreenDebugEventStreamProvider = DoubleCheck.provider((Provider<Observable<OnScreenDebugEvent>>) () -> streamsModule.provideOnScreenDebugEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorCustomerBanProvider = DoubleCheck.provider((Provider<PelvitorCustomerBan>) () -> new PelvitorCustomerBan(sharedPrefsProviderProvider.get(), iClientBanServiceProvider.get(), iClientOperationServiceProvider.get(), customerBanEventStreamProvider.get()));
    this.pelvitorSharedPrefsProviderProvider = DoubleCheck.provider((Provider<PelvitorSharedPrefsProvider>) () -> new PelvitorSharedPrefsProvider(contextProvider.get()));
    this.iClientBanServiceProvider = DoubleCheck.provider((Provider<IClientBanService>) () -> coreModule.provideClientBanService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.customerBanEventStreamProvider = DoubleCheck.provider((Provider<Observable<CustomerBanEvent>>) () -> streamsModule.provideCustomerBanEventStream(interactionEventAggregatorProvider.get()));
    this.pelviTorSurveyManagementComponentProvider = DoubleCheck.provider((Provider<PelviTorSurveyManagementComponent>) () -> new PelviTorSurveyManagementComponent(interactionInitializedEventStreamProvider.get(), interactionTypeChangedEventStreamProvider.get(), endingSurveyComponentProvider.get()));
    this.pelvitorEndingSurveyComponentProvider = (Provider<PelvitorEndingSurveyComponent>) () -> new PelvitorEndingSurveyComponent(iSurveyOperationServiceProvider.get(), iClientApplicationConfigurationProviderProvider.get(), interactionConfigProvider.get(), iInteractionObjectProvider.get());
    this.pelvitorInteractionInitializerProvider = DoubleCheck.provider((Provider<PelvitorInteractionInitializer>) () -> new PelvitorInteractionInitializer(initializationStateProviderProvider.get(), interactionStateProviderProvider.get(), interactionTypeProviderProvider.get(), technicalVerificationComponentProvider.get(), interactionMediaAvailabilityComponentProvider.get(), DoubleCheck.lazy(interactionMediaInitializerProvider), iClientApplicationConfigurationProviderProvider.get(), interactionCallsProviderProvider.get(), interactionStateChangedEventStreamProvider.get(), userInteractorProviderProvider.get(), iInteractionObjectProvider.get(), iClientOperationServiceProvider.get(), holdControllerProvider.get(), upgradeControllerProvider.get(), transferControllerProvider.get(), presentationControllerProvider.get(), conferenceComponentProvider.get(), outOfWorkingHoursStateProviderProvider.get(), oLPComponentProvider.get(), applicationNavigatorGetterProvider.get()));
    this.pelvitorTechnicalVerificationComponentProvider = DoubleCheck.provider((Provider<PelvitorTechnicalVerificationComponent>) () -> new PelvitorTechnicalVerificationComponent(modelIdProvider.get(), connectionInfoProvider.get(), webRtcControllerProvider.get(), iClientApplicationConfigurationProviderProvider.get(), interactionConfigProvider.get(), resourcesProvider.get()));
    this.modelIdProvider = (Provider<String>) () -> coreModule.provideModelId$libcore_demoProdRelease();
    this.resourcesProvider = DoubleCheck.provider((Provider<Resources>) () -> coreModule.provideResources$libcore_demoProdRelease(contextProvider.get()));
    this.pelvitorInteractionMediaAvailabilityComponentProvider = DoubleCheck.provider((Provider<PelvitorInteractionMediaAvailabilityComponent>) () -> new PelvitorInteractionMediaAvailabilityComponent(mediaAvailabilityEventStreamProvider.get(), mediaAvailabilityEventStreamProvider2.get(), roomActivePartiesCollectionChangedEventStreamProvider.get(), presentationEventStreamProvider.get()));
    this.mediaAvailabilityEventStreamProvider = DoubleCheck.provider((Provider<Observable<MediaAvailabilityEvent>>) () -> coreModule.provideIncomingMediaAvailabilityAgentHostStream$libcore_demoProdRelease(vccMediaServicesControllerProvider.get()));
    this.vccMediaServicesControllerProvider = DoubleCheck.provider((Provider<VccMediaServicesController>) () -> new VccMediaServicesController(iInteractionEventAggregatorProvider.get(), interactionStateChangedEventStreamProvider.get(), channelsReconnectEventsProviderProvider.get(), mediaChannelsAggregatorProvider.get(), iInteractionObjectProvider.get(), dataContractSerializerProvider.get(), threadFactoryProvider.get(), iScreenSharingPlayerProvider.get(), iMediaConfigurationProvider.get(), iMediaServiceProvider.get(), iAdaptationStatisticsMonitorProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iRapidAdaptationStatisticsProvider.get(), iClientOperationServiceProvider.get(), webRtcControllerProvider.get(), mediaServicesNotifierProvider.get(), clientWindowStateControllerProvider.get(), iVccMediaProviderProvider.get(), permissionsComponentProvider.get()));
    this.pelvitorMediaChannelsAggregatorProvider = DoubleCheck.provider((Provider<PelvitorMediaChannelsAggregator>) () -> new PelvitorMediaChannelsAggregator(iChannelFactoryProvider.get(), iInteractionChannelsMonitoringProvider.get()));
    this.clientChannelFactoryProvider = DoubleCheck.provider((Provider<ClientChannelFactory>) () -> new ClientChannelFactory(iInteractionObjectProvider.get(), interactionConfigProvider.get(), iTimeProviderProvider.get(), iSessionObjectProvider.get(), iClientApplicationConfigurationProviderProvider.get(), nioClientProviderProvider.get(), iVccStatisticsAggregatorProvider.get(), iTcpChannelModifierFactoryProvider.get(), iSafeThreadFactoryProvider.get(), webRtcControllerProvider.get(), kawasakiWebSocketFactoryProvider.get()));
    this.nioClientProviderProvider = DoubleCheck.provider((Provider<NioClientProvider>) () -> new NioClientProvider(nioClientProvider.get(), threadFactoryProvider.get()));
    this.nioClientProvider = (Provider<NioClient>) () -> new NioClient(iInteractionEventAggregatorProvider.get(), threadFactoryProvider.get());
    this.vccStatisticsAggregatorProvider = DoubleCheck.provider((Provider<VccStatisticsAggregator>) () -> new VccStatisticsAggregator(iInteractionObjectProvider.get(), DoubleCheck.lazy(gsonDefaultGsonProvider), iLogServiceProvider.get(), androidWorkerHandlerHandlerProvider.get()));
    this.tcpChannelModifierFactoryProvider = DoubleCheck.provider((Provider<TcpChannelModifierFactory>) () -> new TcpChannelModifierFactory(iClientApplicationConfigurationProviderProvider.get(), iInteractionEventAggregatorProvider.get(), iAdaptationConfigurationProvider.get()));
    this.pelvitorKawasakiWebSocketFactoryProvider = DoubleCheck.provider((Provider<PelvitorKawasakiWebSocketFactory>) () -> new PelvitorKawasakiWebSocketFactory(webSocketFactoryProvider.get()));
    this.webSocketFactoryProvider = (Provider<WebSocketFactory>) () -> coreModule.provideWebSocketFactory$libcore_demoProdRelease();
    this.interactionChannelsMonitoringProvider = DoubleCheck.provider((Provider<InteractionChannelsMonitoring>) () -> new InteractionChannelsMonitoring(iInteractionEventAggregatorProvider.get(), iInteractionObjectProvider.get(), iMediaServiceProvider.get(), webRtcControllerProvider.get()));
    this.dataContractSerializerProvider = DoubleCheck.provider((Provider<DataContractSerializer>) () -> coreModule.provideDataContractSerializer(DoubleCheck.lazy(gsonDefaultGsonProvider)));
    this.screenSharingPlayerProvider = DoubleCheck.provider((Provider<ScreenSharingPlayer>) () -> new ScreenSharingPlayer(iInteractionEventAggregatorProvider.get(), iAnnotationStreamHandlerProvider.get()));
    this.adaptationStatisticsMonitorProvider = (Provider<AdaptationStatisticsMonitor>) () -> new AdaptationStatisticsMonitor();
    this.mediaServicesNotifierProvider = DoubleCheck.provider((Provider<MediaServicesNotifier>) () -> new MediaServicesNotifier(iMediaServiceProvider.get(), androidMainHandlerHandlerProvider.get()));
    this.androidMainHandlerHandlerProvider = DoubleCheck.provider((Provider<Handler>) () -> coreModule.androidMainHandler());
    this.iVccMediaProviderProvider = DoubleCheck.provider((Provider<IVccMediaProvider>) () -> coreModule.provideVccMediaProvider());
    this.mediaAvailabilityEventStreamProvider2 = DoubleCheck.provider((Provider<Observable<MediaAvailabilityEvent>>) () -> coreModule.provideIncomingMediaAvailabilityAgentGuestStream$libcore_demoProdRelease(vccMediaServicesControllerProvider.get()));
    this.presentationEventStreamProvider = DoubleCheck.provider((Provider<Observable<PresentationEvent>>) () -> streamsModule.providePresentationEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorInteractionMediaInitializerProvider = DoubleCheck.provider((Provider<PelvitorInteractionMediaInitializer>) () -> new PelvitorInteractionMediaInitializer(timeSynchronizerProvider.get(), cryptoKeyProviderProvider.get(), iCallbackEventsProviderProvider.get(), mediaChannelsAggregatorProvider.get(), interactionInitializedEventStreamProvider.get(), vccMediaServicesControllerProvider.get(), avatarProviderProvider.get(), iMediaStateProviderProvider.get(), iVccStatisticsAggregatorProvider.get()));
    this.pelvitorTimeSynchronizerProvider = DoubleCheck.provider((Provider<PelvitorTimeSynchronizer>) () -> new PelvitorTimeSynchronizer(iTimeSynchronizationServiceProvider.get(), iInteractionObjectProvider.get()));
    this.iTimeSynchronizationServiceProvider = DoubleCheck.provider((Provider<ITimeSynchronizationService>) () -> coreModule.provideTimeSynchronizationService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorCryptoKeyProviderProvider = DoubleCheck.provider((Provider<PelvitorCryptoKeyProvider>) () -> new PelvitorCryptoKeyProvider(iCryptoKeysServiceProvider.get(), iInteractionObjectProvider.get()));
    this.iCryptoKeysServiceProvider = DoubleCheck.provider((Provider<ICryptoKeysService>) () -> coreModule.provideCryptoKeysService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.interactionCallbackEventsProviderProvider = DoubleCheck.provider((Provider<InteractionCallbackEventsProvider>) () -> new InteractionCallbackEventsProvider(dataContractSerializerProvider.get(), iChannelFactoryProvider.get(), iInteractionEventAggregatorProvider.get(), iMediaStateProviderProvider.get(), iParticipantsInfoServiceProvider.get(), iInteractionChannelsMonitoringProvider.get(), gsonDefaultGsonProvider.get()));
    this.mediaStateProviderProvider = DoubleCheck.provider((Provider<MediaStateProvider>) () -> new MediaStateProvider(iInteractionObjectProvider.get(), iConfigurationServiceProvider.get(), vccMediaServicesControllerProvider.get(), channelsReconnectEventsProviderProvider.get(), connectionInfoProvider.get(), holdControllerProvider.get()));
    this.pelvitorHoldControllerProvider = DoubleCheck.provider((Provider<PelvitorHoldController>) () -> new PelvitorHoldController(interactionInitializedEventStreamProvider.get(), interactionHoldEventsProviderProvider.get(), vccMediaServicesControllerProvider.get(), iInteractionOperationsServiceProvider.get(), clientWindowStateControllerProvider.get(), interactionStateProviderProvider.get(), applicationNavigatorGetterProvider.get()));
    this.pelvitorTransferControllerProvider = DoubleCheck.provider((Provider<PelvitorTransferController>) () -> new PelvitorTransferController(iInteractionOperationsServiceProvider.get(), vccMediaServicesControllerProvider.get(), interactionTransferRequestedEventStreamProvider.get(), interactionBeginTransferEventStreamProvider.get(), interactionInitializedEventStreamProvider.get(), iInteractionObjectProvider.get(), interactionStateProviderProvider.get(), interactionTypeProviderProvider.get(), interactionMediaAvailabilityComponentProvider.get(), applicationNavigatorGetterProvider.get()));
    this.interactionTransferRequestedEventStreamProvider = DoubleCheck.provider((Provider<Observable<InteractionTransferRequestedEvent>>) () -> streamsModule.provideInteractionTransferRequestedEventStream(interactionEventAggregatorProvider.get()));
    this.interactionBeginTransferEventStreamProvider = DoubleCheck.provider((Provider<Observable<InteractionBeginTransferEvent>>) () -> streamsModule.provideInteractionBeginTransferEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorPresentationControllerProvider = DoubleCheck.provider((Provider<PelvitorPresentationController>) () -> new PelvitorPresentationController(presentationEventStreamProvider.get(), iAnnotationPresenterProviderProvider.get(), interactionMediaAvailabilityComponentProvider.get(), vccMediaServicesControllerProvider.get()));
    this.pelvitorOLPComponentProvider = DoubleCheck.provider((Provider<PelvitorOLPComponent>) () -> new PelvitorOLPComponent(onlineLegitimationEventStreamProvider.get(), onlineLegitimationStartRequestEventStreamProvider.get(), interactionNavigatorProviderProvider.get(), iClientOperationServiceProvider.get(), iVccMediaProviderProvider.get()));
    this.onlineLegitimationEventStreamProvider = DoubleCheck.provider((Provider<Observable<OnlineLegitimationEvent>>) () -> streamsModule.provideOnlineLegitimationEventStream(interactionEventAggregatorProvider.get()));
    this.onlineLegitimationStartRequestEventStreamProvider = DoubleCheck.provider((Provider<Observable<OnlineLegitimationStartRequestEvent>>) () -> streamsModule.provideOnlineLegitimationStartRequestEventStream(interactionEventAggregatorProvider.get()));
    this.pelvitorInitializingErrorComponentProvider = DoubleCheck.provider((Provider<PelvitorInitializingErrorComponent>) () -> new PelvitorInitializingErrorComponent(iTextResourcesProviderProvider.get(), resourcesProvider.get(), contextProvider.get(), outOfWorkingHoursStateProviderProvider.get()));
    this.isMultisessionCheckedInChatProvider = (Provider<Boolean>) () -> coreModule.provideIsMultisessionCheckedInChat$libcore_demoProdRelease(baseCoreFactoryProvider.get());
    this.pelvitorInteractionMediaTerminatorProvider = DoubleCheck.provider((Provider<PelvitorInteractionMediaTerminator>) () -> new PelvitorInteractionMediaTerminator(iCallbackEventsProviderProvider.get(), vccMediaServicesControllerProvider.get(), iMediaStreamingAggregatorProvider.get(), mediaChannelsAggregatorProvider.get(), iInteractionChannelsMonitoringProvider.get(), webRtcControllerProvider.get(), audioComponentProvider.get(), screenDebugManagerProvider.get()));
    this.pelviTorAudioComponentProvider = DoubleCheck.provider((Provider<PelviTorAudioComponent>) () -> new PelviTorAudioComponent(vccMediaServicesControllerProvider.get(), audioFocusProvider.get(), audioSinkProvider.get()));
    this.pelviTorAudioFocusProvider = DoubleCheck.provider((Provider<PelviTorAudioFocus>) () -> new PelviTorAudioFocus(audioManagerProvider.get(), iInteractionObjectProvider.get()));
    this.audioManagerProvider = DoubleCheck.provider((Provider<AudioManager>) () -> coreModule.provideAudioManager$libcore_demoProdRelease());
    this.pelviTorAudioSinkProvider = DoubleCheck.provider((Provider<PelviTorAudioSink>) () -> new PelviTorAudioSink(audioManagerProvider.get()));
    this.pelvitorInitializingComponentProvider = DoubleCheck.provider((Provider<PelvitorInitializingComponent>) () -> new PelvitorInitializingComponent(initializingFlowControllerProvider.get(), initializationStateProviderProvider.get(), interactionStateProviderProvider.get(), interactionClosingEventStreamProvider.get(), customerPartyInitializedEventStreamProvider.get(), channelsReconnectEventsProviderProvider.get(), notifyRoutingResultEventStreamProvider.get(), interactionInitializedEventStreamProvider.get(), interactionMediaAvailabilityComponentProvider.get(), initializingErrorComponentProvider.get(), iInteractionObjectProvider.get()));
    this.customerPartyInitializedEventStreamProvider = DoubleCheck.provider((Provider<Observable<CustomerPartyInitializedEvent>>) () -> streamsModule.provideCustomerPartyInitializedEventStream(interactionEventAggregatorProvider.get()));
    this.previewCacheManagerProvider = (Provider<PreviewCacheManager>) () -> new PreviewCacheManager(contextProvider.get());
    this.chatInactivityMonitorProvider = DoubleCheck.provider((Provider<ChatInactivityMonitor>) () -> new ChatInactivityMonitor(iInteractionObjectProvider.get(), iClientApplicationConfigurationProviderProvider.get(), chatComponentProvider.get(), iClientOperationServiceProvider.get(), interactionObjectStateStreamProvider.get(), iTimeProviderProvider.get(), sessionProviderProvider.get(), lifecycleAppStateComponentProvider.get(), iChatServiceProvider.get()));
    this.pelvitorChatComponentProvider = DoubleCheck.provider((Provider<PelvitorChatComponent>) () -> new PelvitorChatComponent(chatMessagesListProvider.get(), chatHistoryRepositoryProvider.get(), iInteractionObjectProvider.get(), outOfWorkingHoursStateProviderProvider.get(), isDateSeparatorEnabledProvider.get(), isBzwbkFeaturesEnabledProvider.get(), iCustomerChatServiceProvider.get(), chatReceivingComponentProvider.get(), chatSendingComponentProvider.get(), conferenceComponentProvider.get(), iTextResourcesProviderProvider.get()));
    this.isBzwbkFeaturesEnabledProvider = (Provider<Boolean>) () -> coreModule.provideIsBzwbkFeaturesEnabled$libcore_demoProdRelease(baseCoreFactoryProvider.get());
    this.iCustomerChatServiceProvider = DoubleCheck.provider((Provider<ICustomerChatService>) () -> coreModule.provideCustomerChatService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorChatReceivingComponentProvider = DoubleCheck.provider((Provider<PelvitorChatReceivingComponent>) () -> new PelvitorChatReceivingComponent(chatMessagesListProvider.get(), chatMessageMapperProvider.get(), filesReceivingComponentProvider.get(), chatPreviewFileRepositoryProvider.get(), chatSurveyComponentProvider.get(), chatMessagesEventProviderProvider.get(), iTextResourcesProviderProvider.get(), iInteractionObjectProvider.get(), iCustomerChatServiceProvider.get(), chatLinkPreviewRepositoryProvider.get(), linkFinderProvider.get(), iClientApplicationConfigurationProviderProvider.get(), conferenceComponentProvider.get(), filesManagerProvider.get(), chatHistoryRepositoryProvider.get(), clientWindowStateControllerProvider.get()));
    this.pelvitorChatMessageMapperProvider = (Provider<PelvitorChatMessageMapper>) () -> new PelvitorChatMessageMapper(iRichContentParserProvider.get());
    this.richContentParserProvider = DoubleCheck.provider((Provider<RichContentParser>) () -> new RichContentParser(dataContractSerializerProvider.get()));
    this.pelviTorFilesReceivingComponentProvider = DoubleCheck.provider((Provider<PelviTorFilesReceivingComponent>) () -> new PelviTorFilesReceivingComponent(fileDownloadEventsProviderProvider.get()));
    this.pelvitorChatPreviewFileRepositoryProvider = DoubleCheck.provider((Provider<PelvitorChatPreviewFileRepository>) () -> new PelvitorChatPreviewFileRepository(previewCacheManagerProvider.get(), iCustomerFileDownloadServiceProvider.get(), iClientOperationServiceProvider.get()));
    this.iCustomerFileDownloadServiceProvider = DoubleCheck.provider((Provider<ICustomerFileDownloadService>) () -> coreModule.provideCustomerFileDownloadService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.chatLinkPreviewRepositoryProvider = DoubleCheck.provider((Provider<ChatLinkPreviewRepository>) () -> coreModule.provideChatLinkPreviewRepository(iHyperLinkWithImageOperationServiceProvider.get(), previewCacheManagerProvider.get()));
    this.iHyperLinkWithImageOperationServiceProvider = DoubleCheck.provider((Provider<IHyperLinkWithImageOperationService>) () -> coreModule.provideHyperLinkWithImageOperationService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.linkFinderProvider = DoubleCheck.provider((Provider<LinkFinder>) () -> new LinkFinder());
    this.pelviTorFilesManagerProvider = DoubleCheck.provider((Provider<PelviTorFilesManager>) () -> new PelviTorFilesManager(filesReceivingComponentProvider.get(), filesSendingComponentProvider.get(), interactionClosingEventStreamProvider.get(), iCustomerFileDownloadServiceProvider.get(), iTimeProviderProvider.get()));
    this.pelviTorFilesSendingComponentProvider = DoubleCheck.provider((Provider<PelviTorFilesSendingComponent>) () -> new PelviTorFilesSendingComponent(fileUploadEventsProviderProvider.get(), vccCobrowsingFileUploadManagerProvider.get()));
    this.vccCobrowsingFileUploadManagerProvider = DoubleCheck.provider((Provider<VccCobrowsingFileUploadManager>) () -> new VccCobrowsingFileUploadManager(DoubleCheck.lazy(fileDirFileProvider), iInteractionEventAggregatorProvider.get(), playbackRateEventsProviderProvider.get(), interactionClosingEventStreamProvider.get(), iFileUploadServiceProvider.get(), iOnlineLegitimationServiceProvider.get()));
    this.iFileUploadServiceProvider = DoubleCheck.provider((Provider<IFileUploadService>) () -> coreModule.provideFileUploadService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.iOnlineLegitimationServiceProvider = DoubleCheck.provider((Provider<IOnlineLegitimationService>) () -> coreModule.provideOnlineLegitimationService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorChatSendingComponentProvider = DoubleCheck.provider((Provider<PelvitorChatSendingComponent>) () -> new PelvitorChatSendingComponent(chatMessagesEventProviderProvider.get(), chatMessagesListProvider.get(), chatMessageMapperProvider.get(), filesSendingComponentProvider.get(), iChatServiceProvider.get(), iTextResourcesProviderProvider.get(), customerFileManagerProvider.get(), iInteractionObjectProvider.get(), initializingComponentProvider.get(), chatSurveyComponentProvider.get(), timeProviderProvider.get(), connectivityProviderProvider.get()));
    this.iChatServiceProvider = DoubleCheck.provider((Provider<IChatService>) () -> coreModule.provideChatService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.pelvitorCustomerFileManagerProvider = DoubleCheck.provider((Provider<PelvitorCustomerFileManager>) () -> new PelvitorCustomerFileManager(contentResolverProvider.get(), consultantFileEventStreamProvider.get(), interactionHoldEventsProviderProvider.get(), fileTransmissionEventsProviderProvider.get(), iInteractionObjectProvider.get(), vccCobrowsingFileUploadManagerProvider.get(), iClientApplicationConfigurationProviderProvider.get()));
    this.contentResolverProvider = DoubleCheck.provider((Provider<ContentResolver>) () -> coreModule.provideContentResolver(contextProvider.get()));
    this.consultantFileEventStreamProvider = DoubleCheck.provider((Provider<Observable<ConsultantFileEvent>>) () -> streamsModule.provideConsultantFileEventStream(interactionEventAggregatorProvider.get()));
    this.interactionObjectStateStreamProvider = (Provider<Observable<InteractionObjectState>>) () -> coreModule.provideInteractionStateStream$libcore_demoProdRelease(interactionStateProviderProvider.get());
    this.pelvitorSessionTerminatorProvider = (Provider<PelvitorSessionTerminator>) () -> new PelvitorSessionTerminator(iVccClientSessionServiceProvider.get(), sessionObjectProvider.get(), initializationStateProviderProvider.get(), chatMessagesListProvider.get(), surveyManagementComponentProvider.get());
    this.cleanupManagerProvider = DoubleCheck.provider((Provider<CleanupManager>) () -> new CleanupManager(nioClientProviderProvider.get(), iInteractionEventAggregatorProvider.get(), iVccStatisticsAggregatorProvider.get(), vccMediaServicesControllerProvider.get(), iCallbackEventsProviderProvider.get()));
    this.pelvitorVideoComponentProvider = DoubleCheck.provider((Provider<PelvitorVideoComponent>) () -> new PelvitorVideoComponent(webRtcControllerProvider.get(), openGlSurfaceRendererProvider.get(), iVideoPreviewSurfaceRendererProvider.get(), vccMediaServicesControllerProvider.get(), webRtcPresenterProvider.get(), webRtcObjectProvider.get()));
    this.vccVideoRendererProvider = DoubleCheck.provider((Provider<VccVideoRenderer>) () -> new VccVideoRenderer());
    this.videoPreviewRendererProvider = DoubleCheck.provider((Provider<VideoPreviewRenderer>) () -> new VideoPreviewRenderer());
    this.pelvitorFlavorCheckerProvider = DoubleCheck.provider((Provider<PelvitorFlavorChecker>) () -> new PelvitorFlavorChecker());
    this.pelvitorDefaultExternalAppCommunicationApiProvider = (Provider<PelvitorDefaultExternalAppCommunicationApi>) () -> new PelvitorDefaultExternalAppCommunicationApi(androidBroadcastManagerProvider.get());
    this.pelvitorAndroidBroadcastManagerWrapperProvider = (Provider<PelvitorAndroidBroadcastManagerWrapper>) () -> new PelvitorAndroidBroadcastManagerWrapper(contextProvider.get());
    this.pelvitorChatSurveyPresenterProvider = (Provider<PelvitorChatSurveyPresenter>) () -> new PelvitorChatSurveyPresenter(chatSurveyComponentProvider.get());
    this.pelvitorFilesPresenterProvider = DoubleCheck.provider((Provider<PelvitorFilesPresenter>) () -> new PelvitorFilesPresenter(filesInteractorProvider.get()));
    this.pelvitorFilesInteractorProvider = DoubleCheck.provider((Provider<PelvitorFilesInteractor>) () -> new PelvitorFilesInteractor(interactionNavigatorProviderProvider.get(), filesManagerProvider.get(), fileDownloadManagerProvider.get(), fileTransmissionEventsProviderProvider.get()));
    this.vccFileDownloadManagerProvider = DoubleCheck.provider((Provider<VccFileDownloadManager>) () -> new VccFileDownloadManager(contextProvider.get(), iInteractionEventAggregatorProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iClientOperationServiceProvider.get(), chatComponentProvider.get(), interactionConfigProvider.get(), sendFileStartedDtoEventStreamProvider.get(), uploadFileFinishedEventStreamProvider.get(), playbackRateEventsProviderProvider.get(), filesManagerProvider.get(), iCustomerFileDownloadServiceProvider.get()));
    this.sendFileStartedDtoEventStreamProvider = DoubleCheck.provider((Provider<Observable<SendFileStartedDtoEvent>>) () -> streamsModule.provideSendFileStartedDTOStream(interactionEventAggregatorProvider.get()));
    this.uploadFileFinishedEventStreamProvider = DoubleCheck.provider((Provider<Observable<UploadFileFinishedEvent>>) () -> streamsModule.provideUploadFileFinishedEventStream(interactionEventAggregatorProvider.get()));
    this.videoAdProviderProvider = (Provider<VideoAdProvider>) () -> new VideoAdProvider(notifyRoutingResultEventStreamProvider.get(), authenticationEventsProviderProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iSessionObjectProvider.get());
    this.remoteLoggerErrorActivityEventStreamProvider = DoubleCheck.provider((Provider<Observable<RemoteLoggerErrorActivityEvent>>) () -> streamsModule.provideRemoteLoggerErrorActivityEventStream(interactionEventAggregatorProvider.get()));
    this.audioOutputChangedEventStreamProvider = DoubleCheck.provider((Provider<Observable<AudioOutputChangedEvent>>) () -> streamsModule.provideAudioOutputChangedEventStream(interactionEventAggregatorProvider.get()));
    this.phoneStateEventStreamProvider = DoubleCheck.provider((Provider<Observable<PhoneStateEvent>>) () -> streamsModule.providePhoneStateEventStream(interactionEventAggregatorProvider.get()));
    this.sessionExpiredEventStreamProvider = DoubleCheck.provider((Provider<Observable<SessionExpiredEvent>>) () -> streamsModule.provideSessionExpiredEventStream(interactionEventAggregatorProvider.get()));
    this.presentationArrowTranslatorProvider = DoubleCheck.provider((Provider<PresentationArrowTranslator>) () -> coreModule.providePresentationArrowTranslator$libcore_demoProdRelease());
    this.pelvitorInteractionComponentProvider = DoubleCheck.provider((Provider<PelvitorInteractionComponent>) () -> new PelvitorInteractionComponent(initializingComponentProvider.get(), userInteractorProviderProvider.get(), notificationDisplayingLogicProvider.get()));
    this.pelvitorNotificationDisplayingLogicProvider = DoubleCheck.provider((Provider<PelvitorNotificationDisplayingLogic>) () -> new PelvitorNotificationDisplayingLogic(iClientApplicationConfigurationProviderProvider.get(), interactionStateProviderProvider.get(), interactionTypeProviderProvider.get(), sessionProviderProvider.get()));
    this.userGlobalInactivityBroadcasterProvider = DoubleCheck.provider((Provider<UserGlobalInactivityBroadcaster>) () -> new UserGlobalInactivityBroadcaster(externalAppCommunicationApiProvider.get(), lifecycleAppStateComponentProvider.get()));
    this.applicationErrorEventStreamProvider = DoubleCheck.provider((Provider<Observable<ApplicationErrorEvent>>) () -> streamsModule.provideApplicationErrorEventStream(interactionEventAggregatorProvider.get()));
    this.sessionInitializationFailedEventStreamProvider = DoubleCheck.provider((Provider<Observable<SessionInitializationFailedEvent>>) () -> streamsModule.provideSessionInitializationFailedEventStream(interactionEventAggregatorProvider.get()));
    this.cameraProviderProvider = DoubleCheck.provider((Provider<CameraProvider>) () -> new CameraProvider());
    this.pelvitorUploadListenerProviderProvider = DoubleCheck.provider((Provider<PelvitorUploadListenerProvider>) () -> new PelvitorUploadListenerProvider());
    this.pelvitorChatSummaryDownloaderProvider = (Provider<PelvitorChatSummaryDownloader>) () -> new PelvitorChatSummaryDownloader(iInteractionSummaryServiceProvider.get(), iInteractionObjectProvider.get(), filesManagerProvider.get(), summaryFileDirFileProvider.get());
    this.iInteractionSummaryServiceProvider = DoubleCheck.provider((Provider<IInteractionSummaryService>) () -> coreModule.provideInteractionSummaryService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()));
    this.summaryFileDirFileProvider = (Provider<File>) () -> coreModule.providerSummaryDir(contextProvider.get());
    this.authorizationManagerProvider = DoubleCheck.provider((Provider<AuthorizationManager>) () -> new AuthorizationManager(iClientOperationServiceProvider.get(), authorizationEventsProviderProvider.get(), interactionHoldEventsProviderProvider.get()));
    this.authenticationManagerProvider = DoubleCheck.provider((Provider<AuthenticationManager>) () -> new AuthenticationManager(iClientOperationServiceProvider.get(), iInteractionEventAggregatorProvider.get(), authenticationEventsProviderProvider.get(), interactionHoldEventsProviderProvider.get(), iInteractionObjectProvider.get()));
    this.pelvitorAllQuestionsEndingSurveyPresenterProvider = (Provider<PelvitorAllQuestionsEndingSurveyPresenter>) () -> new PelvitorAllQuestionsEndingSurveyPresenter(surveyManagementComponentProvider.get());
    this.pelvitorChatPresenterProvider = (Provider<PelvitorChatPresenter>) () -> new PelvitorChatPresenter(chatInteractorProvider.get());
    this.pelvitorChatInteractorProvider = DoubleCheck.provider((Provider<PelvitorChatInteractor>) () -> new PelvitorChatInteractor(interactionNavigatorProviderProvider.get(), fileDownloadManagerProvider.get(), filesManagerProvider.get(), uploadListenerProviderProvider.get(), chatMessagesInteractorProvider.get(), conferenceComponentProvider.get(), sessionProviderProvider.get(), avatarProviderProvider.get(), iInteractionObjectProvider.get(), iTextResourcesProviderProvider.get(), chatSurveyComponentProvider.get(), exitActionsNavigatorProvider.get(), fileDownloadManagerProvider.get(), sendMessageEnablerProvider.get()));
    this.pelvitorChatMessagesInteractorProvider = DoubleCheck.provider((Provider<PelvitorChatMessagesInteractor>) () -> new PelvitorChatMessagesInteractor(iTextResourcesProviderProvider.get(), chatComponentProvider.get(), chatSurveyComponentProvider.get(), iClientApplicationConfigurationProviderProvider.get(), iInteractionObjectProvider.get(), sessionProviderProvider.get(), userInactivityMonitorProvider.get(), outOfWorkingHoursStateProviderProvider.get()));
    this.pelvitorSendMessageEnablerProvider = (Provider<PelvitorSendMessageEnabler>) () -> new PelvitorSendMessageEnabler(chatComponentProvider.get(), channelsReconnectEventsProviderProvider.get(), connectivityProviderProvider.get(), sessionProviderProvider.get(), iClientApplicationConfigurationProviderProvider.get());
    this.pelvitorAudioPresenterProvider = (Provider<PelvitorAudioPresenter>) () -> new PelvitorAudioPresenter(audioInteractorProvider.get());
    this.pelvitorAudioInteractorProvider = DoubleCheck.provider((Provider<PelvitorAudioInteractor>) () -> new PelvitorAudioInteractor(interactionNavigatorProviderProvider.get(), userInteractorProviderProvider.get(), audioComponentProvider.get(), fileUploadEventsProviderProvider.get(), avatarProviderProvider.get(), chatComponentProvider.get(), conferenceComponentProvider.get(), iInteractionObjectProvider.get(), exitActionsNavigatorProvider.get(), filesManagerProvider.get()));
    this.pelvitorVideoPresenterProvider = (Provider<PelvitorVideoPresenter>) () -> new PelvitorVideoPresenter(videoInteractorProvider.get());
    this.pelvitorVideoInteractorProvider = (Provider<PelvitorVideoInteractor>) () -> new PelvitorVideoInteractor(interactionNavigatorProviderProvider.get(), userInteractorProviderProvider.get(), chatComponentProvider.get(), audioComponentProvider.get(), videoComponentProvider.get(), conferenceComponentProvider.get(), avatarProviderProvider.get(), uploadListenerProviderProvider.get(), oLPComponentProvider.get(), iInteractionObjectProvider.get(), exitActionsNavigatorProvider.get(), filesManagerProvider.get());
    this.pelvitorPresentationPresenterProvider = (Provider<PelvitorPresentationPresenter>) () -> new PelvitorPresentationPresenter(presentationInteractorProvider.get());
    this.pelvitorPresentationInteractorProvider = DoubleCheck.provider((Provider<PelvitorPresentationInteractor>) () -> new PelvitorPresentationInteractor(interactionNavigatorProviderProvider.get(), chatComponentProvider.get(), audioComponentProvider.get(), fileUploadEventsProviderProvider.get(), iInteractionObjectProvider.get(), exitActionsNavigatorProvider.get(), filesManagerProvider.get()));
    this.iClientSystemInfoProviderProvider = (Provider) clientSystemInfoProviderProvider;
    this.permissionsComponentProvider = (Provider) pelvitorPermissionsComponentProvider;
    this.iStyleProviderProvider = (Provider) styleProviderProvider;
    this.iLoggingManagerProvider = (Provider) logbackLoggingManagerProvider;
    this.iClientApplicationConfigurationProviderProvider = (Provider) clientApplicationConfigurationProviderProvider;
    this.iColorProviderProvider = (Provider) pelvitorColorProviderProvider;
    this.iIonWrapperProvider = (Provider) ionWrapperProvider;
    this.iRestMessageInspectorProvider = (Provider) currentSessionRestMessageInspectorProvider;
    this.iSessionObjectProvider = (Provider) sessionObjectProvider;
    this.iInteractionObjectProvider = (Provider) interactionObjectProvider;
    this.iTimeProviderProvider = (Provider) timeProviderProvider;
    this.interactionStateProviderProvider = (Provider) pelvitorInteractionStateProviderProvider;
    this.iInteractionEventAggregatorProvider = (Provider) interactionEventAggregatorProvider;
    this.interactionTypeProviderProvider = (Provider) pelvitorInteractionTypeProviderProvider;
    this.appLaunchFlowProvider = (Provider) pelvitorAppLaunchFlowProvider;
    this.sessionProviderProvider = (Provider) pelvitorSessionProviderProvider;
    this.sessionFlowProviderProvider = (Provider) pelvitorSessionFlowProviderProvider;
    this.supplementarySessionResourcesProviderProvider = (Provider) pelvitorSupplementarySessionResourcesProviderProvider;
    this.outOfWorkingHoursStateProviderProvider = (Provider) pelvitorOutOfWorkingHoursStateProviderProvider;
    this.chatSurveyComponentProvider = (Provider) pelviTorChatSurveyComponentProvider;
    this.chatMessagesListProvider = (Provider) pelvitorChatMessagesListProvider;
    this.clientWindowStateControllerProvider = (Provider) pelvitorClientWindowStateControllerProvider;
    this.lifecycleAppStateComponentProvider = (Provider) pelvitorLifecycleAppStateComponentProvider;
    this.avatarProviderProvider = (Provider) pelvitorAvatarProviderProvider;
    this.conferenceComponentProvider = (Provider) pelvitorConferenceComponentProvider;
    this.avatarServiceProxyProvider = (Provider) pelvitorAvatarServiceProxyProvider;
    this.interactionNavigatorProviderProvider = (Provider) pelvitorInteractionNavigatorProviderProvider;
    this.applicationNavigatorGetterProvider = (Provider) applicationNavigatorProviderProvider;
    this.interactionTerminatorProvider = (Provider) pelvitorInteractionTerminatorProvider;
    this.interactionCallsProviderProvider = (Provider) pelvitorInteractionCallsProviderProvider;
    this.interactionNetworkingProvider = (Provider) pelvitorInteractionNetworkingProvider;
    this.channelsReconnectEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.initializingFlowControllerProvider = (Provider) pelvitorInitializingFlowControllerProvider;
    this.sessionInitializerProvider = (Provider) pelvitorSessionInitializerProvider;
    this.sessionInitializationNetworkingProvider = (Provider) pelvitorSessionInitializationNetworkingProvider;
    this.webRtcControllerProvider = (Provider) pelvitorWebRtcControllerProvider;
    this.webRtcStreamReadinessHandlerProvider = (Provider) pelvitorWebRtcStreamReadinessHandlerProvider;
    this.webRtcSignallingProvider = (Provider) pelvitorWebRtcSignallingProvider;
    this.webRtcTurnUrlManagerProvider = (Provider) pelvitorWebRtcTurnUrlManagerProvider;
    this.webRtcCompatibilityTestProvider = (Provider) pelvitorWebRtcCompatibilityTestProvider;
    this.iRapidAdaptationStatisticsProvider = (Provider) rapidAdaptationStatisticsProviderProvider;
    this.webRtcInitializerProvider = (Provider) pelvitorWebRtcInitializerProvider;
    this.webRtcObjectProvider = (Provider) pelvitorWebRtcObjectProvider;
    this.iVp8ConfigurationProviderProvider = (Provider) vp8ConfigurationProviderProvider;
    this.webRtcSenderCreatorProvider = (Provider) pelvitorWebRtcSenderCreatorProvider;
    this.webRtcReceiverCreatorProvider = (Provider) pelvitorWebRtcReceiverCreatorProvider;
    this.webRtcPresenterProvider = (Provider) pelvitorWebRtcPresenterProvider;
    this.upgradeControllerProvider = (Provider) pelvitorUpgradeControllerProvider;
    this.userInteractorProviderProvider = (Provider) pelvitorUserInteractorProviderProvider;
    this.screenDebugManagerProvider = (Provider) pelvitorScreenDebugManagerProvider;
    this.customerBanProvider = (Provider) pelvitorCustomerBanProvider;
    this.sharedPrefsProviderProvider = (Provider) pelvitorSharedPrefsProviderProvider;
    this.surveyManagementComponentProvider = (Provider) pelviTorSurveyManagementComponentProvider;
    this.endingSurveyComponentProvider = (Provider) pelvitorEndingSurveyComponentProvider;
    this.interactionInitializerProvider = (Provider) pelvitorInteractionInitializerProvider;
    this.technicalVerificationComponentProvider = (Provider) pelvitorTechnicalVerificationComponentProvider;
    this.interactionMediaAvailabilityComponentProvider = (Provider) pelvitorInteractionMediaAvailabilityComponentProvider;
    this.mediaChannelsAggregatorProvider = (Provider) pelvitorMediaChannelsAggregatorProvider;
    this.iChannelFactoryProvider = (Provider) clientChannelFactoryProvider;
    this.iVccStatisticsAggregatorProvider = (Provider) vccStatisticsAggregatorProvider;
    this.iTcpChannelModifierFactoryProvider = (Provider) tcpChannelModifierFactoryProvider;
    this.iAdaptationConfigurationProvider = (Provider) clientApplicationConfigurationProviderProvider;
    this.kawasakiWebSocketFactoryProvider = (Provider) pelvitorKawasakiWebSocketFactoryProvider;
    this.iInteractionChannelsMonitoringProvider = (Provider) interactionChannelsMonitoringProvider;
    this.iScreenSharingPlayerProvider = (Provider) screenSharingPlayerProvider;
    this.iMediaConfigurationProvider = (Provider) clientApplicationConfigurationProviderProvider;
    this.iAdaptationStatisticsMonitorProvider = (Provider) adaptationStatisticsMonitorProvider;
    this.interactionMediaInitializerProvider = (Provider) pelvitorInteractionMediaInitializerProvider;
    this.timeSynchronizerProvider = (Provider) pelvitorTimeSynchronizerProvider;
    this.cryptoKeyProviderProvider = (Provider) pelvitorCryptoKeyProviderProvider;
    this.iCallbackEventsProviderProvider = (Provider) interactionCallbackEventsProviderProvider;
    this.iMediaStateProviderProvider = (Provider) mediaStateProviderProvider;
    this.holdControllerProvider = (Provider) pelvitorHoldControllerProvider;
    this.interactionHoldEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.transferControllerProvider = (Provider) pelvitorTransferControllerProvider;
    this.presentationControllerProvider = (Provider) pelvitorPresentationControllerProvider;
    this.oLPComponentProvider = (Provider) pelvitorOLPComponentProvider;
    this.initializingErrorComponentProvider = (Provider) pelvitorInitializingErrorComponentProvider;
    this.interactionMediaTerminatorProvider = (Provider) pelvitorInteractionMediaTerminatorProvider;
    this.audioComponentProvider = (Provider) pelviTorAudioComponentProvider;
    this.audioFocusProvider = (Provider) pelviTorAudioFocusProvider;
    this.audioSinkProvider = (Provider) pelviTorAudioSinkProvider;
    this.initializingComponentProvider = (Provider) pelvitorInitializingComponentProvider;
    this.userInactivityMonitorProvider = (Provider) chatInactivityMonitorProvider;
    this.chatComponentProvider = (Provider) pelvitorChatComponentProvider;
    this.chatReceivingComponentProvider = (Provider) pelvitorChatReceivingComponentProvider;
    this.chatMessageMapperProvider = (Provider) pelvitorChatMessageMapperProvider;
    this.iRichContentParserProvider = (Provider) richContentParserProvider;
    this.filesReceivingComponentProvider = (Provider) pelviTorFilesReceivingComponentProvider;
    this.fileDownloadEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.chatPreviewFileRepositoryProvider = (Provider) pelvitorChatPreviewFileRepositoryProvider;
    this.chatMessagesEventProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.filesManagerProvider = (Provider) pelviTorFilesManagerProvider;
    this.filesSendingComponentProvider = (Provider) pelviTorFilesSendingComponentProvider;
    this.fileUploadEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.playbackRateEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.chatSendingComponentProvider = (Provider) pelvitorChatSendingComponentProvider;
    this.customerFileManagerProvider = (Provider) pelvitorCustomerFileManagerProvider;
    this.fileTransmissionEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.sessionTerminatorProvider = (Provider) pelvitorSessionTerminatorProvider;
    this.iCleanupManagerProvider = (Provider) cleanupManagerProvider;
    this.videoComponentProvider = (Provider) pelvitorVideoComponentProvider;
    this.openGlSurfaceRendererProvider = (Provider) vccVideoRendererProvider;
    this.iVideoPreviewSurfaceRendererProvider = (Provider) videoPreviewRendererProvider;
    this.flavorCheckerProvider = (Provider) pelvitorFlavorCheckerProvider;
    this.externalAppCommunicationApiProvider = (Provider) pelvitorDefaultExternalAppCommunicationApiProvider;
    this.androidBroadcastManagerProvider = (Provider) pelvitorAndroidBroadcastManagerWrapperProvider;
    this.chatSurveyPresenterProvider = (Provider) pelvitorChatSurveyPresenterProvider;
    this.filesPresenterProvider = (Provider) pelvitorFilesPresenterProvider;
    this.filesInteractorProvider = (Provider) pelvitorFilesInteractorProvider;
    this.fileDownloadManagerProvider = (Provider) vccFileDownloadManagerProvider;
    this.iVideoAdProviderProvider = (Provider) videoAdProviderProvider;
    this.authenticationEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.interactionComponentProvider = (Provider) pelvitorInteractionComponentProvider;
    this.notificationDisplayingLogicProvider = (Provider) pelvitorNotificationDisplayingLogicProvider;
    this.applicationNavigatorSetterProvider = (Provider) applicationNavigatorProviderProvider;
    this.userGlobalInactivityMonitorProvider = (Provider) userGlobalInactivityBroadcasterProvider;
    this.iCameraProviderProvider = (Provider) cameraProviderProvider;
    this.uploadListenerProviderProvider = (Provider) pelvitorUploadListenerProviderProvider;
    this.chatSummaryDownloaderProvider = (Provider) pelvitorChatSummaryDownloaderProvider;
    this.authorizationEventsProviderProvider = (Provider) interactionEventAggregatorProvider;
    this.allQuestionsSurveyPresenterProvider = (Provider) pelvitorAllQuestionsEndingSurveyPresenterProvider;
    this.chatPresenterProvider = (Provider) pelvitorChatPresenterProvider;
    this.chatInteractorProvider = (Provider) pelvitorChatInteractorProvider;
    this.chatMessagesInteractorProvider = (Provider) pelvitorChatMessagesInteractorProvider;
    this.sendMessageEnablerProvider = (Provider) pelvitorSendMessageEnablerProvider;
    this.audioPresenterProvider = (Provider) pelvitorAudioPresenterProvider;
    this.audioInteractorProvider = (Provider) pelvitorAudioInteractorProvider;
    this.videoPresenterProvider = (Provider) pelvitorVideoPresenterProvider;
    this.videoInteractorProvider = (Provider) pelvitorVideoInteractorProvider;
    this.presentationPresenterProvider = (Provider) pelvitorPresentationPresenterProvider;
    this.presentationInteractorProvider = (Provider) pelvitorPresentationInteractorProvider;
    this.peerConnectionFactoryProvider = DoubleCheck.provider((Provider<PeerConnectionFactory>) () -> coreModule.providePeerConnectionFactory$libcore_demoProdRelease(iClientApplicationConfigurationProviderProvider.get()));
    this.chatHistoryRepositoryProvider = DoubleCheck.provider((Provider<ChatHistoryRepository>) () -> new PelvitorChatHistoryRepository(iChatServiceProvider.get(), chatMessageMapperProvider.get()));
    this.annotationPresenterProviderProvider = DoubleCheck.provider((Provider<AnnotationPresenterProvider>) () -> new AnnotationPresenterProvider());
    this.iAnnotationStreamHandlerProvider = (Provider) annotationPresenterProviderProvider;
    this.iAnnotationPresenterProviderProvider = (Provider) annotationPresenterProviderProvider;
    this.iMediaStreamingAggregatorProvider = (Provider) MediaStreamingAggregator_Factory.create();
    this.iGlYuvRendererProvider = (Provider<IGlYuvRenderer>) () -> new GlYuvRenderer();
    this.oLPInteractorProvider = DoubleCheck.provider((Provider<OLPInteractor>) () -> new PelvitorOLPInteractor(interactionNavigatorProviderProvider.get(), iOnlineLegitimationServiceProvider.get(), coreModule.provideTermsService(iIonWrapperProvider.get(), interactionConfigProvider.get(), iRestMessageInspectorProvider.get(), iSafeThreadFactoryProvider.get()), new PelvitorFileUploader(new FileUploadServiceWrapper(iFileUploadServiceProvider.get())), new PelvitorImageProcessor(), iClientOperationServiceProvider.get(), oLPComponentProvider.get(), videoComponentProvider.get()));
    this.webSocketConnectivityTestProvider = (Provider<WebSocketConnectivityTest>) () -> new WebSocketConnectivityTest(kawasakiWebSocketFactoryProvider.get());
    this.audioStreamerProvider = DoubleCheck.provider((Provider<IAudioStreamer>) () -> coreModule.provideAudioStreamer$libcore_demoProdRelease(contextProvider.get(), mediaChannelsAggregatorProvider.get(), threadFactoryProvider.get(), new AudioEncodingSettingsFactory(dataContractSerializerProvider.get()), new AudioStreamControlFactory(new AudioEncodingSettingsFactory(dataContractSerializerProvider.get()), dataContractSerializerProvider.get()), dataContractSerializerProvider.get(), iInteractionObjectProvider.get(), webRtcControllerProvider.get(), permissionsComponentProvider.get()));
    this.audioAgentGuestPlayerProvider = DoubleCheck.provider((Provider<IAudioPlayer>) () -> coreModule.provideAudioAgentGuestPlayer$libcore_demoProdRelease(audioManagerProvider.get(), new AudioDecoderFactory(dataContractSerializerProvider.get()), iClientApplicationConfigurationProviderProvider.get(), iInteractionObjectProvider.get(), new VideoSynchronizationLogic(), webRtcControllerProvider.get()));
    this.audioAgentHostPlayerProvider = DoubleCheck.provider((Provider<IAudioPlayer>) () -> coreModule.provideAudioAgentHostPlayer$libcore_demoProdRelease(audioManagerProvider.get(), new AudioDecoderFactory(dataContractSerializerProvider.get()), iClientApplicationConfigurationProviderProvider.get(), iInteractionObjectProvider.get(), new VideoSynchronizationLogic(), webRtcControllerProvider.get()));
    this.videoStreamerProvider = DoubleCheck.provider((Provider<IVideoStreamer>) () -> coreModule.provideVideoStreamer$libcore_demoProdRelease(contextProvider.get(), mediaChannelsAggregatorProvider.get(), videoStreamingConfigProvider.get(), dataContractSerializerProvider.get(), iVccStatisticsAggregatorProvider.get(), iCameraProviderProvider.get(), videoPreviewRendererProvider.get(), threadFactoryProvider.get(), streamsModule.provideCameraChangedEventStream(interactionEventAggregatorProvider.get()), streamsModule.provideScreenOrientationChangedEventStream(interactionEventAggregatorProvider.get()), vp8ConfigurationProviderProvider.get(), iInteractionObjectProvider.get(), webRtcControllerProvider.get(), iClientApplicationConfigurationProviderProvider.get(), permissionsComponentProvider.get()));
    this.videoAgentGuestPlayerProvider = DoubleCheck.provider((Provider<IVideoPlayer>) () -> coreModule.provideVideoAgentGuestPlayer(iVccStatisticsAggregatorProvider.get(), new VideoSynchronizationLogic(), threadFactoryProvider.get(), streamsModule.provideScreenOrientationChangedEventStream(interactionEventAggregatorProvider.get()), iMediaServiceProvider.get(), iInteractionObjectProvider.get(), webRtcControllerProvider.get()));
    this.videoAgentHostPlayerProvider = DoubleCheck.provider((Provider<IVideoPlayer>) () -> coreModule.provideVideoAgentHostPlayer(iVccStatisticsAggregatorProvider.get(), new VideoSynchronizationLogic(), threadFactoryProvider.get(), streamsModule.provideScreenOrientationChangedEventStream(interactionEventAggregatorProvider.get()), iMediaServiceProvider.get(), iInteractionObjectProvider.get(), webRtcControllerProvider.get()));
  }

  @Override
  public Context context() {
    return contextProvider.get();
  }

  @Override
  public ITextResourcesProvider textResourcesProvider() {
    return iTextResourcesProviderProvider.get();
  }

  @Override
  public IClientSystemInfoProvider clientSystemInfoProvider() {
    return iClientSystemInfoProviderProvider.get();
  }

  @Override
  public IStyleProvider styleProvider() {
    return iStyleProviderProvider.get();
  }

  @Override
  public ILoggingManager loggingManager() {
    return iLoggingManagerProvider.get();
  }

  @Override
  public AppLaunchFlow appLaunchFlow() {
    return appLaunchFlowProvider.get();
  }

  @Override
  public ClientWindowStateController clientWindowStateController() {
    return clientWindowStateControllerProvider.get();
  }

  @Override
  public AvatarProvider avatarProvider() {
    return avatarProviderProvider.get();
  }

  @Override
  public IClientApplicationConfigurationProvider clientApplicationConfigurationProvider() {
    return iClientApplicationConfigurationProviderProvider.get();
  }

  @Override
  public ExitActionsNavigator userActionsNavigator() {
    return exitActionsNavigatorProvider.get();
  }

  @Override
  public ICleanupManager cleanupManager() {
    return iCleanupManagerProvider.get();
  }

  @Override
  public IVccStatisticsAggregator vccStatisticsAggregator() {
    return iVccStatisticsAggregatorProvider.get();
  }

  @Override
  public IInteractionEventAggregator interactionEventAggregator() {
    return iInteractionEventAggregatorProvider.get();
  }

  @Override
  public ChatComponent chatComponent() {
    return chatComponentProvider.get();
  }

  @Override
  public AudioComponent audioComponent() {
    return audioComponentProvider.get();
  }

  @Override
  public VideoComponent videoComponent() {
    return videoComponentProvider.get();
  }

  @Override
  public UserInactivityMonitor inactivityMonitor() {
    return userInactivityMonitorProvider.get();
  }

  @Override
  public FlavorChecker flavorChecker() {
    return flavorCheckerProvider.get();
  }

  @Override
  public IInteractionObject interactionObject() {
    return iInteractionObjectProvider.get();
  }

  @Override
  public LifecycleAppStateComponent lifecycleAppStateComponent() {
    return lifecycleAppStateComponentProvider.get();
  }

  @Override
  public PermissionsComponent permissionsComponent() {
    return permissionsComponentProvider.get();
  }

  @Override
  public InteractionNavigatorProvider interactionNavigatorProvider() {
    return interactionNavigatorProviderProvider.get();
  }

  @Override
  public UserInteractorProvider userInteractorProvider() {
    return userInteractorProviderProvider.get();
  }

  @Override
  public ExternalAppCommunicationApi externalAppCommunicationApi() {
    return externalAppCommunicationApiProvider.get();
  }

  @Override
  public ChannelsReconnectEventsProvider channelsReconnectEventsProvider() {
    return channelsReconnectEventsProviderProvider.get();
  }

  @Override
  public IMediaStateProvider mediaStateProvider() {
    return iMediaStateProviderProvider.get();
  }

  @Override
  public ConnectivityProvider connectivityProvider() {
    return connectivityProviderProvider.get();
  }

  @Override
  public DataContractSerializer dataContractSerializer() {
    return dataContractSerializerProvider.get();
  }

  @Override
  public LinkFinder linkFinder() {
    return linkFinderProvider.get();
  }

  @Override
  public ChatSurveyPresenter chatSurveyPresenter() {
    return chatSurveyPresenterProvider.get();
  }

  @Override
  public FilesPresenter filesPresenter() {
    return filesPresenterProvider.get();
  }

  @Override
  public HoldController holdController() {
    return holdControllerProvider.get();
  }

  @Override
  public TransferController transferController() {
    return transferControllerProvider.get();
  }

  @Override
  public UpgradeController upgradeController() {
    return upgradeControllerProvider.get();
  }

  @Override
  public PresentationController presentationController() {
    return presentationControllerProvider.get();
  }

  @Override
  public IScreenSharingPlayer screenSharingPlayer() {
    return iScreenSharingPlayerProvider.get();
  }

  @Override
  public IVideoAdProvider videoAdProvider() {
    return iVideoAdProviderProvider.get();
  }

  @Override
  public Observable<RemoteLoggerErrorActivityEvent> remoteLoggerErrorActivityEventStream() {
    return remoteLoggerErrorActivityEventStreamProvider.get();
  }

  @Override
  public Observable<AudioOutputChangedEvent> audioOutputChangedEventStream() {
    return audioOutputChangedEventStreamProvider.get();
  }

  @Override
  public Observable<PhoneStateEvent> phoneStateEventStream() {
    return phoneStateEventStreamProvider.get();
  }

  @Override
  public Observable<SessionExpiredEvent> sessionExpiredEventStream() {
    return sessionExpiredEventStreamProvider.get();
  }

  @Override
  public Observable<InteractionInitializedEvent> interactionInitializedEventStream() {
    return interactionInitializedEventStreamProvider.get();
  }

  @Override
  public Observable<ParticipantInfoUpdatedEvent> participantInfoUpdatedEventStream() {
    return participantInfoUpdatedEventStreamProvider.get();
  }

  @Override
  public ScreenDebugManager onScreenDebugManager() {
    return screenDebugManagerProvider.get();
  }

  @Override
  public PresentationArrowTranslator presentationArrowTranslator() {
    return presentationArrowTranslatorProvider.get();
  }

  @Override
  public IAnnotationPresenterProvider annotationPresenterProvider() {
    return iAnnotationPresenterProviderProvider.get();
  }

  @Override
  public InteractionConfig interactionConfig() {
    return interactionConfigProvider.get();
  }

  @Override
  public SessionProvider sessionFlowProvider() {
    return sessionProviderProvider.get();
  }

  @Override
  public InteractionComponent interactionComponent() {
    return interactionComponentProvider.get();
  }

  @Override
  public Observable<InteractionObjectState> interactionObjectStateStream() {
    return interactionObjectStateStreamProvider.get();
  }

  @Override
  public ApplicationNavigatorSetter applicationNavigatorSetter() {
    return applicationNavigatorSetterProvider.get();
  }

  @Override
  public UserGlobalInactivityMonitor userGlobalInactivityMonitor() {
    return userGlobalInactivityMonitorProvider.get();
  }

  @Override
  public Observable<ApplicationErrorEvent> applicationErrorEvent() {
    return applicationErrorEventStreamProvider.get();
  }

  @Override
  public Observable<SessionInitializationFailedEvent> sessionInitializationFailedEventStream() {
    return sessionInitializationFailedEventStreamProvider.get();
  }

  @Override
  public VccMediaServicesController vccMediaServicesController() {
    return vccMediaServicesControllerProvider.get();
  }

  @Override
  public MediaChannelsAggregator mediaChannelsAggregator() {
    return mediaChannelsAggregatorProvider.get();
  }

  @Override
  public WebRtcController webRtcController() {
    return webRtcControllerProvider.get();
  }

  @Override
  public WebRtcPresenter webRtcPresenter() {
    return webRtcPresenterProvider.get();
  }

  @Override
  public ICameraProvider cameraProvider() {
    return iCameraProviderProvider.get();
  }

  @Override
  public IVp8ConfigurationProvider vp8ConfigurationProvider() {
    return iVp8ConfigurationProviderProvider.get();
  }

  @Override
  public FileDownloadManager fileDownloadManager() {
    return fileDownloadManagerProvider.get();
  }

  @Override
  public FilesManager FilesManager() {
    return filesManagerProvider.get();
  }

  @Override
  public VccCobrowsingFileUploadManager vccCobrowsingFileUploadManager() {
    return vccCobrowsingFileUploadManagerProvider.get();
  }

  @Override
  public CustomerFileManager pelvitorCustomerFileManager() {
    return customerFileManagerProvider.get();
  }

  @Override
  public UploadListenerProvider uploadListenerProvider() {
    return uploadListenerProviderProvider.get();
  }

  @Override
  public ChatSummaryDownloader summaryChatFileExecutor() {
    return chatSummaryDownloaderProvider.get();
  }

  @Override
  public PreviewCacheManager previewCacheManager() {
    return previewCacheManagerProvider.get();
  }

  @Override
  public OLPComponent olpComponent() {
    return oLPComponentProvider.get();
  }

  @Override
  public AuthorizationManager authorizationManager() {
    return authorizationManagerProvider.get();
  }

  @Override
  public AuthenticationManager authenticationManager() {
    return authenticationManagerProvider.get();
  }

  @Override
  public AllQuestionsSurveyPresenter allQuestionsEndingSurveyPresenter() {
    return allQuestionsSurveyPresenterProvider.get();
  }

  @Override
  public ChatPresenter chatPresenter() {
    return chatPresenterProvider.get();
  }

  @Override
  public AudioPresenter audioPresenter() {
    return audioPresenterProvider.get();
  }

  @Override
  public VideoPresenter videoPresenter() {
    return videoPresenterProvider.get();
  }

  @Override
  public PresentationPresenter presentationPresenter() {
    return presentationPresenterProvider.get();
  }

  @Override
  public WebRtcObject webRtcObject() {
    return webRtcObjectProvider.get();
  }

  @Override
  public void inject(PelvitorWebRtcProvider provider) {
    provider.injectedPeerConnectionFactory = peerConnectionFactoryProvider.get();
    provider.injectedVccMediaServicesController = vccMediaServicesControllerProvider.get();
    provider.injectedWebRtcReceiverMetrics = new PelvitorWebRtcReceiverMetrics();
    provider.injectedWebRtcSenderMetrics = new PelvitorWebRtcSenderMetrics();
  }

  @Override
  public void inject(PelvitorWebRtcSender sender) {
    sender.webRtcSenderMetrics = new PelvitorWebRtcSenderMetrics();
    sender.peerConnectionFactory = peerConnectionFactoryProvider.get();
  }

  @Override
  public void inject(PelvitorWebRtcConnectionStatsProvider statsProvider) {
    statsProvider.logService = iLogServiceProvider.get();
  }

  @Override
  public void inject(RestProxyBase proxy) {
    proxy.interactionEventAggregator = iInteractionEventAggregatorProvider.get();
  }

  @Override
  public IGlYuvRenderer iGlYuvRenderer() {
    return iGlYuvRendererProvider.get();
  }

  @Override
  public OLPInteractor olpInteractor() {
    return oLPInteractorProvider.get();
  }

  @Override
  public void inject(VccMediaProvider vccMediaProvider) {
    vccMediaProvider.injectAudioStreamer = audioStreamerProvider.get();
    vccMediaProvider.injectAudioAgentGuestPlayer = audioAgentGuestPlayerProvider.get();
    vccMediaProvider.injectAudioAgentHostPlayer = audioAgentHostPlayerProvider.get();
    vccMediaProvider.injectVideoStreamer = videoStreamerProvider.get();
    vccMediaProvider.injectVideoAgentGuestPlayer = videoAgentGuestPlayerProvider.get();
    vccMediaProvider.injectVideoAgentHostPlayer = videoAgentHostPlayerProvider.get();
  }

  @Override
  public void inject(NetworkConnectionTester networkConnectionTester) {
    networkConnectionTester.webRtcController = webRtcControllerProvider.get();
    networkConnectionTester.webRtcTurnUrlManager = webRtcTurnUrlManagerProvider.get();
    networkConnectionTester.webSocketConnectivityTest = webSocketConnectivityTestProvider.get();
    networkConnectionTester.peerConnectionFactory = peerConnectionFactoryProvider.get();
  }

  @Override
  public void inject(HeadphoneReceiver headphoneReceiver) {
  }

  @Override
  public void inject(ChatHeadService chatHeadService) {
    chatHeadService.interactionEventAggregator = iInteractionEventAggregatorProvider.get();
  }

  public static final class Builder {
    private CoreModule coreModule;

    private StreamsModule streamsModule;

    private Builder() {
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public Builder streamsModule(StreamsModule streamsModule) {
      this.streamsModule = Preconditions.checkNotNull(streamsModule);
      return this;
    }

    public CoreComponent build() {
      if (coreModule == null) {
        throw new IllegalStateException(CoreModule.class.getCanonicalName() + " must be set");
      }
      if (streamsModule == null) {
        this.streamsModule = new StreamsModule();
      }
      return new DaggerCoreComponent(this);
    }
  }
}
