/*
 * Supplies the dependency graph's core objects: Android system services, handlers and threads,
 * JSON serializers, media streamers and players, WebRTC helpers, feature flags and exit
 * navigation. Construction first applies the interaction config's TLS and certificate flags to
 * SecurityHelper, and only then creates the shared BaseCoreFactory. Most media and configuration
 * providers forward their injected arguments to that factory unchanged. Singleton providers are
 * built once per component, while unscoped ones, such as the file directories and the flag
 * booleans, run again on every injection. Host and guest variants of the audio and video players
 * come from the same factory methods and differ only in the tag passed last.
 */
package com.zennotor.util.di.module

import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Vibrator
import android.util.Base64

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import dagger.Lazy
import dagger.Module
import dagger.Provides
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.koushikdutta.ion.Ion
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import com.neovisionaries.ws.client.WebSocketFactory
import com.zennotor.util.di.AndroidMainHandler
import com.zennotor.util.di.AndroidWorkerHandler
import com.zennotor.util.di.factory.BaseCoreFactory
import com.zennotor.util.di.factory.CoreFactory
import com.zennotor.util.gsonadapters.registerGsonNetworkAdapters
import com.zennotor.util.gsonadapters.registerOutOfWorkingHoursStateResponseAdapter
import com.zennotor.util.gsonadapters.registerRichContentAdapters
import com.zennotor.util.threading.ISafeThreadFactory
import com.zennotor.util.threading.SafeThreadFactory
import com.zennotor.vcc.android.activities.fragments.chat.ChatConfig
import com.zennotor.vcc.android.business.IVccMediaProvider
import com.zennotor.vcc.android.business.VccMediaProvider
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.chat.ChatLinkPreviewRepository
import com.zennotor.vcc.android.components.chat.PelvitorChatLinkPreview
import com.zennotor.vcc.android.components.chat.files.preview.PreviewCacheManager
import com.zennotor.vcc.android.components.initializing.flowcontrol.session.SessionTerminator
import com.zennotor.vcc.android.components.initializing.flowcontrol.sessionflow.SessionProvider
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.initializing.state.PelvitorInitializationStateProvider
import com.zennotor.vcc.android.components.interaction.closing.InteractionTerminator
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator
import com.zennotor.vcc.android.components.navigation.exitActions.PelvitorExitActionsNavigator
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.components.survey.ThematicGroup
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.events.av.MediaAvailabilityEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.feature.connectivity.ConnectivityProvider
import com.zennotor.vcc.android.feature.connectivity.PelvitorConnectivityProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.InteractionNavigatorProvider
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator
import com.zennotor.vcc.android.helpers.SecurityHelper
import com.zennotor.vcc.android.interaction.model.FastCustomizationConfig
import com.zennotor.vcc.android.interaction.model.InteractionConfig
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.webrtc.IWebRtcProvider
import com.zennotor.vcc.android.webrtc.PelvitorWebRtcProvider
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.android.webrtc.WebRtcVideoStateHelper
import com.zennotor.vcc.android.webrtc.connection.PelvitorPeerConnectionFactory
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.business.file.IFileTransmissionConfiguration
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator
import com.zennotor.vcc.shared.communication.proxies.IonHelper
import com.zennotor.vcc.shared.communication.service.IHyperLinkWithImageOperationService
import com.zennotor.vcc.shared.communication.service.IMediaService
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.media.audio.IAudioDecoderFactory
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory
import com.zennotor.vcc.shared.media.audio.IAudioPlayer
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory
import com.zennotor.vcc.shared.media.audio.IAudioStreamer
import com.zennotor.vcc.shared.media.video.ICameraProvider
import com.zennotor.vcc.shared.media.video.IVideoPlayer
import com.zennotor.vcc.shared.media.video.IVideoPreviewRenderer
import com.zennotor.vcc.shared.media.video.IVideoStreamer
import com.zennotor.vcc.shared.media.video.IVideoStreamingConfig
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic
import com.zennotor.vcc.shared.statistics.IVccStatisticsAggregator

import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ThreadFactory

import org.webrtc.PeerConnectionFactory

/**
 * Module rooted in one Context, InteractionConfig, ChatConfig and SafeThreadFactory, and it
 * inherits further bindings from BaseServicesCoreModule. The constructor's threadFactory backs
 * both the ISafeThreadFactory and the ThreadFactory bindings, so both injections share that one
 * object.
 */
@Module
open class BaseCoreModule(
    private val context: Context,
    private val config: InteractionConfig,
    private val chatConfig: ChatConfig,
    private val threadFactory: SafeThreadFactory,
) : BaseServicesCoreModule() {

    /**
     * Convenience constructor for callers without a ChatConfig. It builds one with the
     * introduction message and the inactivity warning switched on, and with typing notifications
     * shown as loading switched off.
     */
    constructor(context: Context, config: InteractionConfig, threadFactory: SafeThreadFactory) : this(
        context = context,
        config = config,
        chatConfig = ChatConfig.Builder()
            .introductionMessage(true)
            .inactivityWarning(true)
            .typingNotificationAsLoading(false)
            .build(),
        threadFactory = threadFactory,
    )

    /**
     * Kotlin runs init blocks and property initialisers in source order, so these three calls
     * always happen before coreFactory below is created. Moving the field above this block would
     * reverse that order.
     */
    init {
        SecurityHelper.setAllowTrustAllCerts(config.isAllowTrustAllCerts)
        // isForceTls12 is nullable, so an unset value is treated as false.
        SecurityHelper.setForceTls12(config.isForceTls12 == true)
        SecurityHelper.setSslPinning(config.isSslPinningEnabled)
    }

    // Created after the security settings above have been applied
    private val coreFactory: BaseCoreFactory = CoreFactory()

    /**
     * Unscoped, but it always returns the constructor's Context, so every consumer gets the same
     * instance.
     */
    @Provides
    internal fun provideContext(): Context {
        return context
    }

    /**
     * Exposes the instance held in coreFactory, so the flag providers further down, which take
     * BaseCoreFactory as a parameter, receive this same object.
     */
    @Provides
    internal fun provideCoreFactory(): BaseCoreFactory {
        return coreFactory
    }

    @Provides
    @Singleton
    fun provideContentResolver(context: Context): ContentResolver {
        return context.contentResolver
    }

    /**
     * Handler bound to the main looper, so runnables posted to it execute on the UI thread.
     */
    @Provides
    @Singleton
    @AndroidMainHandler
    fun androidMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * The thread must be started before looper is read, because HandlerThread.getLooper returns
     * null for a thread that is not alive. Singleton scope limits this to one background thread
     * per component.
     */
    @Provides
    @Singleton
    @AndroidWorkerHandler
    fun androidWorkerHandler(): Handler {
        val handlerThread = HandlerThread("PelviTorAndroidHandler")
        handlerThread.start()

        return Handler(handlerThread.looper)
    }

    /**
     * Binds the constructor's factory under its safe interface; provideThreadFactory below returns
     * the same object under java.util.concurrent.ThreadFactory.
     */
    @Provides
    @Singleton
    fun provideSafeThreadFactory(): ISafeThreadFactory {
        return threadFactory
    }

    @Provides
    @Singleton
    fun provideThreadFactory(): ThreadFactory {
        return threadFactory
    }

    /**
     * Builds the Ion client through IonHelper from the module context, the injected config and the
     * Gson named gson_default. The qualifier picks that Gson rather than the pretty-printing one.
     */
    @Provides
    @Singleton
    fun provideIon(
        @Named("gson_default") gson: Gson,
        config: InteractionConfig,
    ): Ion {
        return IonHelper.getIonTlsOnly(context, gson, config)
    }

    @Provides
    fun provideInteractionConfig(): InteractionConfig {
        return config
    }

    @Provides
    internal fun provideChatConfig(): ChatConfig {
        return chatConfig
    }

    @Provides
    @Named("gson_default")
    @Singleton
    fun provideGson(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        gsonBuilder.registerGsonNetworkAdapters()
        gsonBuilder.registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
        gsonBuilder.registerRichContentAdapters()
        gsonBuilder.registerOutOfWorkingHoursStateResponseAdapter()
        // Dates carry no milliseconds, use 24-hour time and end in a numeric offset without a
        // colon, for example +0100. Gson applies this pattern to java.util.Date fields.
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        return gsonBuilder.create()
    }

    /**
     * Indented variant with the same byte-array, rich-content and date handling. It registers
     * neither registerGsonNetworkAdapters nor the out-of-working-hours adapter, so types covered
     * only by those adapters are handled differently here than by gson_default.
     */
    @Provides
    @Named("gson_pretty")
    @Singleton
    fun provideGsonPretty(): Gson {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.disableHtmlEscaping()
        gsonBuilder.setPrettyPrinting()
        gsonBuilder.registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
        gsonBuilder.registerRichContentAdapters()
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")

        return gsonBuilder.create()
    }

    /**
     * Built by the core factory from the injected config and cached for the component's lifetime.
     */
    @Provides
    @Singleton
    internal fun provideThematicGroup(interactionConfig: InteractionConfig): ThematicGroup {
        return coreFactory.provideThematicGroup(interactionConfig)
    }

    /**
     * The core factory builds the text resources from the injected context, and the singleton
     * keeps that first instance.
     */
    @Provides
    @Singleton
    fun provideTextResourcesProvider(context: Context): ITextResourcesProvider {
        return coreFactory.provideTextResourcesProvider(context)
    }

    @Provides
    @Singleton
    internal fun provideVibrator(context: Context): Vibrator {
        return context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    @Provides
    @Singleton
    internal fun provideResources(context: Context): Resources {
        return context.resources
    }

    /**
     * Unscoped, so every injection gets a new WebSocketFactory, and settings applied to one
     * instance are not seen by other consumers.
     */
    @Provides
    internal fun provideWebSocketFactory(): WebSocketFactory {
        return WebSocketFactory()
    }

    /**
     * Pure delegation: the graph resolves all fifteen dependencies, and they are passed in the
     * same order to the core factory. Adding a dependency means changing both this signature and
     * the factory method.
     */
    @Provides
    @Singleton
    internal fun provideVideoStreamer(
        context: Context,
        mediaChannelsAggregator: MediaChannelsAggregator,
        videoStreamingConfig: IVideoStreamingConfig,
        dataContractSerializer: DataContractSerializer,
        statisticsAggregator: IVccStatisticsAggregator,
        cameraProvider: ICameraProvider,
        videoPreviewRenderer: IVideoPreviewRenderer,
        threadFactory: ThreadFactory,
        cameraChangedEventStream: Observable<CameraChangedEvent>,
        screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
        vp8ConfigurationProvider: IVp8ConfigurationProvider,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
        clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
        permissionsComponent: PermissionsComponent,
    ): IVideoStreamer {
        return coreFactory.provideVideoStreamer(
            context,
            mediaChannelsAggregator,
            videoStreamingConfig,
            dataContractSerializer,
            statisticsAggregator,
            cameraProvider,
            videoPreviewRenderer,
            threadFactory,
            cameraChangedEventStream,
            screenOrientationChangedEventStream,
            vp8ConfigurationProvider,
            interactionObject,
            webRtcController,
            clientApplicationConfigurationProvider,
            permissionsComponent
        )
    }

    /**
     * Guest player under video_agent_guest_player. It is identical to the host provider below
     * except for the final argument passed to the factory, so each qualifier stays paired with its
     * tag.
     */
    @Provides
    @Named("video_agent_guest_player")
    @Singleton
    fun provideVideoAgentGuestPlayer(
        statisticsAggregator: IVccStatisticsAggregator,
        videoSynchronizationLogic: IVideoSynchronizationLogic,
        threadFactory: ThreadFactory,
        screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
        mediaServiceProxy: IMediaService,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
    ): IVideoPlayer {
        return coreFactory.provideVideoPlayer(
            statisticsAggregator,
            videoSynchronizationLogic,
            threadFactory,
            screenOrientationChangedEventStream,
            mediaServiceProxy,
            interactionObject,
            webRtcController,
            "aII"
        )
    }

    /**
     * Host counterpart, registered under video_agent_host_player. Both players are singletons, so
     * each qualifier yields one player shared by all consumers.
     */
    @Provides
    @Named("video_agent_host_player")
    @Singleton
    fun provideVideoAgentHostPlayer(
        statisticsAggregator: IVccStatisticsAggregator,
        videoSynchronizationLogic: IVideoSynchronizationLogic,
        threadFactory: ThreadFactory,
        screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent>,
        mediaServiceProxy: IMediaService,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
    ): IVideoPlayer {
        return coreFactory.provideVideoPlayer(
            statisticsAggregator,
            videoSynchronizationLogic,
            threadFactory,
            screenOrientationChangedEventStream,
            mediaServiceProxy,
            interactionObject,
            webRtcController,
            "a"
        )
    }

    /**
     * Adapts the default Gson to DataContractSerializer. Taking Lazy<Gson> defers building Gson
     * until the first serialize or deserialize call, and Dagger's Lazy then returns that same
     * instance on every get.
     */
    @Provides
    @Singleton
    fun provideDataContractSerializer(@Named("gson_default") gson: Lazy<Gson>): DataContractSerializer {
        return object : DataContractSerializer {
            override fun <T> serialize(obj: T): String {
                return gson.get().toJson(obj)
            }

            /**
             * The result is nullable because Gson's fromJson can return null, for example when the
             * input is the JSON literal null.
             */
            override fun <T> deserialize(json: String, clazz: Class<T>): T? {
                return gson.get().fromJson(json, clazz)
            }
        }
    }

    /**
     * Delegates like the video streamer does, using the audio encoding-settings and stream-control
     * factories in place of the camera and rendering dependencies.
     */
    @Provides
    @Singleton
    internal fun provideAudioStreamer(
        context: Context,
        mediaChannelsAggregator: MediaChannelsAggregator,
        threadFactory: ThreadFactory,
        audioEncodingSettingsFactory: IAudioEncodingSettingsFactory,
        audioStreamControlFactory: IAudioStreamControlFactory,
        dataContractSerializer: DataContractSerializer,
        interactionObject: IInteractionObject,
        webRtcController: WebRtcController,
        permissionsComponent: PermissionsComponent
    ): IAudioStreamer {
        return coreFactory.provideAudioStreamer(
            context,
            mediaChannelsAggregator,
            threadFactory,
            audioEncodingSettingsFactory,
            audioStreamControlFactory,
            dataContractSerializer,
            interactionObject,
            webRtcController,
            permissionsComponent
        )
    }

    /**
     * Singleton, so every consumer and the step stream below work with one shared initialisation
     * state object.
     */
    @Provides
    @Singleton
    internal fun provideInitializationState(): InitializationStateProvider {
        return PelvitorInitializationStateProvider()
    }

    /**
     * Unscoped, with the return type inferred from the property. Each injection reads
     * initializationStepStream from the singleton state provider.
     */
    @Provides
    internal fun provideInitializationStepStream(initializationStateProvider: InitializationStateProvider) =
        initializationStateProvider.initializationStepStream

    /**
     * Lets consumers depend on the state stream alone. The property is read again at each
     * injection because this provider is unscoped.
     */
    @Provides
    internal fun provideInteractionStateStream(interactionStateProvider: InteractionStateProvider): Observable<InteractionObjectState> =
        interactionStateProvider.stateStream

    /**
     * The player receives only the interaction object's time provider, not the object itself. Its
     * final tag is the same one the guest video player uses.
     */
    @Provides
    @Named("audio_agent_guest_player")
    @Singleton
    internal fun provideAudioAgentGuestPlayer(
        audioManager: AudioManager,
        audioDecoderFactory: IAudioDecoderFactory,
        mediaBufferingConfiguration: IMediaBufferingConfiguration,
        interactionObject: IInteractionObject,
        videoSynchronizationLogic: IVideoSynchronizationLogic,
        webRtcController: WebRtcController
    ): IAudioPlayer {
        return coreFactory.provideAudioPlayer(
            audioManager,
            audioDecoderFactory,
            mediaBufferingConfiguration,
            interactionObject.timeProvider,
            videoSynchronizationLogic,
            webRtcController,
            "aII"
        )
    }

    /**
     * Host audio player. Its tag matches the host video player's, and host and guest differ only
     * in that tag.
     */
    @Provides
    @Named("audio_agent_host_player")
    @Singleton
    internal fun provideAudioAgentHostPlayer(
        audioManager: AudioManager,
        audioDecoderFactory: IAudioDecoderFactory,
        mediaBufferingConfiguration: IMediaBufferingConfiguration,
        interactionObject: IInteractionObject,
        videoSynchronizationLogic: IVideoSynchronizationLogic,
        webRtcController: WebRtcController
    ): IAudioPlayer {
        return coreFactory.provideAudioPlayer(
            audioManager,
            audioDecoderFactory,
            mediaBufferingConfiguration,
            interactionObject.timeProvider,
            videoSynchronizationLogic,
            webRtcController,
            "a"
        )
    }

    /**
     * Uses the module's own context field, which is the same object that provideContext hands to
     * other providers.
     */
    @Provides
    @Singleton
    internal fun provideAudioManager(): AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * One WebRTC provider per component. Consumers of IWebRtcProvider never see the concrete
     * class.
     */
    @Provides
    @Singleton
    internal fun provideWebRtcProvider(): IWebRtcProvider {
        return PelvitorWebRtcProvider()
    }

    @Provides
    @Singleton
    internal fun provideWebRtcVideoStateHelper(): WebRtcVideoStateHelper {
        return WebRtcVideoStateHelper()
    }

    @Provides
    @Singleton
    internal fun providePresentationArrowTranslator(): PresentationArrowTranslator {
        return coreFactory.providePresentationArrowTranslator()
    }

    /**
     * The instance comes from the peer connection factory class's getInstance, using the module
     * context and the client configuration. The singleton scope then caches whatever that call
     * returns.
     */
    @Provides
    @Singleton
    internal fun providePeerConnectionFactory(clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider): PeerConnectionFactory {
        return PelvitorPeerConnectionFactory.getInstance(context, clientApplicationConfigurationProvider)
    }

    /**
     * Named binding for RxJava's I/O scheduler. Consumers that inject scheduler_io, instead of
     * calling Schedulers.io() themselves, can be given another scheduler by replacing this
     * binding.
     */
    @Provides
    @Named("scheduler_io")
    @Singleton
    internal fun provideSchedulerIO(): Scheduler {
        return Schedulers.io()
    }

    /**
     * Device model from android.os.Build. It is fixed for the life of the process, so leaving it
     * unscoped changes nothing.
     */
    @Provides
    @Named("model_id")
    internal fun provideModelId(): String = Build.MODEL


    @Provides
    @Named("file_dir")
    fun provideFilesDir(context: Context): File = context.filesDir

    /**
     * Points at <filesDir>/summary. Each injection creates the folder, and any missing parents,
     * when it does not exist, so callers can write into it directly.
     */
    @Provides
    @Named("summary_file_dir")
    fun providerSummaryDir(context: Context): File = File(context.filesDir, "summary").also {
        if (!it.exists()) {
            it.mkdirs()
        }
    }

    /**
     * One media provider per component, exposed only through its interface.
     */
    @Provides
    @Singleton
    fun provideVccMediaProvider(): IVccMediaProvider {
        return VccMediaProvider()
    }

    /**
     * The host and guest availability streams both come from one VccMediaServicesController. The
     * qualifier decides which property is returned, so consumers must ask for the matching name.
     */
    @Provides
    @Named("incoming_media_availability_agent_host_stream")
    @Singleton
    internal fun provideIncomingMediaAvailabilityAgentHostStream(
        mediaServicesController: VccMediaServicesController
    ): Observable<MediaAvailabilityEvent> {
        return mediaServicesController.incomingMediaAvailabilityAgentHostStream
    }

    @Provides
    @Named("incoming_media_availability_agent_guest_stream")
    @Singleton
    internal fun provideIncomingMediaAvailabilityAgentGuestStream(
        mediaServicesController: VccMediaServicesController
    ): Observable<MediaAvailabilityEvent> {
        return mediaServicesController.incomingMediaAvailabilityAgentGuestStream
    }

    @Provides
    @Singleton
    internal fun provideConnectivityProvider(): ConnectivityProvider {
        return PelvitorConnectivityProvider()
    }

    /**
     * Private preferences file named permissions.permanent. MODE_PRIVATE keeps it readable only by
     * this app's user ID, and the qualifier keeps it apart from other SharedPreferences bindings.
     */
    @Provides
    @Named("permissionsPreferences")
    @Singleton
    internal fun providePermissionsSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences("permissions.permanent", Context.MODE_PRIVATE)
    }

    /**
     * getInstance already returns one manager per application, and the singleton scope caches that
     * same object.
     */
    @Provides
    @Singleton
    fun provideLocalBroadcastManager(context: Context): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(context)
    }

    /**
     * Works in two steps. The core factory first builds the exit-action provider from the
     * navigation, termination and configuration objects. The returned navigator then combines it
     * with the session provider and the interaction state. This method asks for the concrete
     * InteractionObject rather than IInteractionObject, so the graph must bind the concrete class
     * as well.
     */
    @Provides
    @Singleton
    internal fun provideUserExitActionsController(
        applicationConfigurationProvider: IClientApplicationConfigurationProvider,
        navigatorProvider: InteractionNavigatorProvider,
        applicationNavigatorGetter: ApplicationNavigatorGetter,
        sessionProvider: SessionProvider,
        interactionTerminator: InteractionTerminator,
        interactionStateProvider: InteractionStateProvider,
        interactionObject: InteractionObject,
        sessionTerminator: SessionTerminator
    ): ExitActionsNavigator {
        val exitActionProvider = coreFactory.provideUserExitActionsProvider(
            navigatorProvider,
            applicationNavigatorGetter,
            interactionTerminator,
            interactionObject,
            sessionTerminator,
            applicationConfigurationProvider
        )

        return PelvitorExitActionsNavigator(
            applicationConfigurationProvider, navigatorProvider, sessionProvider, exitActionProvider,
            interactionStateProvider, interactionObject
        )
    }

    /**
     * Unscoped flag taken from the BaseCoreFactory binding. Each injection asks the factory again
     * and receives whatever it returns at that moment.
     */
    @Provides
    @Named("isMultisessionCheckedInChat")
    internal fun provideIsMultisessionCheckedInChat(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isMultisessionCheckedInChat
    }

    /**
     * Same pattern as the flag above: the value is re-read from the core factory per injection.
     */
    @Provides
    @Named("isBzwbkFeaturesEnabled")
    internal fun provideIsBzwbkFeaturesEnabled(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isBzwbkFeaturesEnabled
    }

    @Provides
    @Named("isDateSeparatorEnabled")
    internal fun provideIsDateSeparatorEnabled(coreFactory: BaseCoreFactory): Boolean {
        return coreFactory.isDateSeparatorEnabled
    }

    /**
     * The customization settings come from the core factory and stay fixed for the component once
     * created.
     */
    @Provides
    @Singleton
    fun provideFastCustomizationConfig(): FastCustomizationConfig {
        return coreFactory.provideFastCustomizationConfig()
    }

    /**
     * The repository receives the module context together with the hyperlink service and the
     * preview cache, which the graph resolves.
     */
    @Provides
    @Singleton
    fun provideChatLinkPreviewRepository(
        linkService: IHyperLinkWithImageOperationService,
        previewCacheManager: PreviewCacheManager
    ): ChatLinkPreviewRepository {
        return PelvitorChatLinkPreview(context, linkService, previewCacheManager)
    }

    /**
     * Registered as a type-hierarchy adapter for ByteArray in both Gson instances. Byte arrays
     * therefore become one Base64 string instead of Gson's default JSON array of numbers.
     */
    class ByteArrayToBase64TypeAdapter : JsonSerializer<ByteArray>, JsonDeserializer<ByteArray> {
        override fun serialize(src: ByteArray, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            // NO_WRAP omits line breaks, so long arrays still yield a single-line string. For
            // example, the bytes 1, 2, 3 encode to AQID.
            return JsonPrimitive(Base64.encodeToString(src, Base64.NO_WRAP))
        }

        @Throws(JsonParseException::class)
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): ByteArray {
            // asString fails for JSON arrays and objects, and Base64.decode throws
            // IllegalArgumentException on invalid Base64. Either failure aborts parsing of the
            // whole document.
            return Base64.decode(json.asString, Base64.NO_WRAP)
        }
    }

    /**
     * Read once from the client configuration provider. The singleton keeps that first object for
     * the component's lifetime.
     */
    @Provides
    @Singleton
    internal fun provideIFileTransmissionConfiguration(
        clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider,
    ): IFileTransmissionConfiguration {
        return clientApplicationConfigurationProvider.getFileTransmissionConfiguration()!!
    }
}
