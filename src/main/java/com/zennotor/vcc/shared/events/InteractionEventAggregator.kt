/*
 * Fans out events raised anywhere in an interaction to per-type RxJava streams that other
 * components subscribe to. Callers hand any event to publish, which tests its runtime type against
 * a fixed chain of known classes and emits it on the matching PublishSubject field; the fields are
 * typed as Observable so subscribers can read but not emit. Any other class lands in a map of
 * subjects created on demand and keyed by exact class, which getStream also reads from. All
 * streams are hot and keep no history, so a subscriber sees only events published after it
 * subscribes, and close ends only the on-demand subjects.
 */
package com.zennotor.vcc.shared.events

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import timber.log.Timber
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadAddedToQueueEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileDownloadStartedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFailedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadFinishedEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadProgressEvent
import com.zennotor.vcc.android.components.chat.files.events.FileUploadStartedEvent
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.events.av.GoodAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.LowAudioVideoPlaybackRateEvent
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.events.device.PhoneStateEvent
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.ErrorFromAntivirusCheckerEvent
import com.zennotor.vcc.android.events.files.FileTransmissionFinishedEvent
import com.zennotor.vcc.android.events.files.FileTransmissionProgressChangedEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.initialization.ClientAppSettingsEvent
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.SessionExpiredEvent
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.interaction.initialization.CancelInitializationEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InitializationLogicEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.events.interaction.type.InteractionTypeChangedEvent
import com.zennotor.vcc.android.events.niochannel.ChannelErrorEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent
import com.zennotor.vcc.android.events.presentation.PresentationEvent
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.shared.communication.ChannelEvent
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent

/**
 * A single shared instance is what lets a producer's publish reach subscribers elsewhere; a second
 * instance would own its own unconnected subjects. Each listed provider interface exposes one
 * slice of the override fields below, so a consumer can depend on only the streams it needs.
 */
@Singleton
class InteractionEventAggregator @Inject constructor() : IInteractionEventAggregator,
        ChatMessagesEventProvider,
        AuthorizationEventsProvider,
        AuthenticationEventsProvider,
        ChannelsReconnectEventsProvider,
        FileDownloadEventsProvider,
        FileUploadEventsProvider,
        FileTransmissionEventsProvider,
        InteractionHoldEventsProvider,
        PlaybackRateEventsProvider,
        CustomerBanEventProvider {

    /**
     * Every field here is created as a PublishSubject but declared as Observable; publish casts it
     * back to PublishSubject to emit, so changing an initializer to another kind of Observable
     * would make publish throw ClassCastException for that event type. These fields are never
     * completed, not even by close.
     */
    override val consultantTypingStream: Observable<ConsultantTypingEvent> = PublishSubject.create()
    override val consultantChatMessageReceivedStream: Observable<ConsultantChatMessageReceivedEvent> = PublishSubject.create()
    override val chatMessageDeliveredToAgentStream: Observable<ChatMessageDeliveredToAgentEvent> = PublishSubject.create()
    /**
     * Authentication and authorization each have a per-step stream and a summary stream; publish
     * routes each event by the first matching branch, so a summary event would only reach the
     * per-step stream if its class also matched that earlier branch.
     */
    override val authenticationEventStream: Observable<AuthenticationEvent> = PublishSubject.create()
    override val authenticationSummaryEventStream: Observable<AuthenticationSummaryEvent> = PublishSubject.create()
    override val authorizationEventStream: Observable<AuthorizationEvent> = PublishSubject.create()
    override val authorizationSummaryEventStream: Observable<AuthorizationSummaryEvent> = PublishSubject.create()
    override val goodAudioVideoPlaybackRateEventStream: Observable<GoodAudioVideoPlaybackRateEvent> = PublishSubject.create()
    override val lowAudioVideoPlaybackRateEventStream: Observable<LowAudioVideoPlaybackRateEvent> = PublishSubject.create()
    /**
     * Each nested ChannelEvent reconnect type gets its own stream and there is no combined
     * ChannelEvent stream, so a listener for the whole reconnect cycle must subscribe to all
     * three.
     */
    override val channelsReconnectingEventStream: Observable<ChannelEvent.ChannelsReconnectingEvent> = PublishSubject.create()
    override val channelsReconnectFailedEventStream: Observable<ChannelEvent.ChannelsReconnectFailedEvent> = PublishSubject.create()
    override val channelsReconnectFinishedEventStream: Observable<ChannelEvent.ChannelsReconnectFinishedEvent> = PublishSubject.create()
    override val fileDownloadStartedEventStream: Observable<FileDownloadStartedEvent> = PublishSubject.create()
    /**
     * Progress events are emitted one by one with no throttling here, and publish logs each one at
     * info level, so a fast transfer produces one log line per update.
     */
    override val fileDownloadProgressEventStream: Observable<FileDownloadProgressEvent> = PublishSubject.create()
    override val fileDownloadFinishedEventStream: Observable<FileDownloadFinishedEvent> = PublishSubject.create()
    override val fileDownloadFailedEventStream: Observable<FileDownloadFailedEvent> = PublishSubject.create()
    /**
     * Download and upload streams are separate from the file transmission streams further down;
     * publish feeds each only from its own event class.
     */
    override val fileDownloadAddedToQueueEventStream: Observable<FileDownloadAddedToQueueEvent> = PublishSubject.create()
    override val fileUploadStartedEventStream: Observable<FileUploadStartedEvent> = PublishSubject.create()
    override val fileUploadProgressEventStream: Observable<FileUploadProgressEvent> = PublishSubject.create()
    override val fileUploadFinishedEventStream: Observable<FileUploadFinishedEvent> = PublishSubject.create()
    override val fileUploadFailedEventStream: Observable<FileUploadFailedEvent> = PublishSubject.create()
    /**
     * In publish the InteractionOnHoldEvent branch is tested before InteractionBeginHoldEvent,
     * which only matters if one of these classes extends the other.
     */
    override val interactionBeginHoldEventStream: Observable<InteractionBeginHoldEvent> = PublishSubject.create()
    override val interactionOnHoldEventStream: Observable<InteractionOnHoldEvent> = PublishSubject.create()
    override val interactionInitializedEventStream: Observable<InteractionInitializedEvent> = PublishSubject.create()
    /**
     * SendFileStartedEvent and SendFileStartedDtoEvent are distinct classes with distinct streams;
     * this one is reachable through a provider interface, the sendFileStartedDTOStream only
     * through the concrete class.
     */
    override val sendFileStartedEventStream: Observable<SendFileStartedEvent> = PublishSubject.create()
    override val fileTransmissionFinishedEventStream: Observable<FileTransmissionFinishedEvent> = PublishSubject.create()
    override val fileTransmissionProgressChangedEventStream: Observable<FileTransmissionProgressChangedEvent> = PublishSubject.create()
    override val errorFromAntivirusCheckerEventStream: Observable<ErrorFromAntivirusCheckerEvent> = PublishSubject.create()
    /**
     * Although listed with the interface overrides, its branch in publish comes last, after every
     * non-override type, so any listed type it extended would take precedence.
     */
    override val customerBanEventStream: Observable<CustomerBanEvent> = PublishSubject.create()

    /**
     * Fields from here down carry no override, so they belong to none of the implemented
     * interfaces; a consumer must inject InteractionEventAggregator itself to reach them. They
     * follow the same PublishSubject-behind-Observable rule as the fields above.
     */
    val applicationErrorEventStream: Observable<ApplicationErrorEvent> = PublishSubject.create()
    val audioOutputChangedEventStream: Observable<AudioOutputChangedEvent> = PublishSubject.create()
    val cameraChangedEventStream: Observable<CameraChangedEvent> = PublishSubject.create()
    val cancelInitializationEventStream: Observable<CancelInitializationEvent> = PublishSubject.create()
    val changeInteractionTypeEventStream: Observable<ChangeInteractionTypeEvent> = PublishSubject.create()
    val changeInteractionTypePermissionRequestedEventStream: Observable<ChangeInteractionTypePermissionRequestedEvent> =
            PublishSubject.create()
    val channelErrorEventStream: Observable<ChannelErrorEvent> = PublishSubject.create()
    val clientAppSettingsEventStream: Observable<ClientAppSettingsEvent> = PublishSubject.create()
    val consultantFileEventStream: Observable<ConsultantFileEvent> = PublishSubject.create()
    val customerPartyInitializedEventStream: Observable<CustomerPartyInitializedEvent> = PublishSubject.create()
    val displaySurveyEventStream: Observable<DisplaySurveyEvent> = PublishSubject.create()
    val extendKeepAliveEventStream: Observable<ExtendKeepAliveEvent> = PublishSubject.create()
    val extendSessionEventStream: Observable<ExtendSessionEvent> = PublishSubject.create()
    val externalSessionTerminatedEventStream: Observable<ExternalSessionTerminatedEvent> = PublishSubject.create()
    val interactionBeginTransferEventStream: Observable<InteractionBeginTransferEvent> = PublishSubject.create()
    val interactionClosingEventStream: Observable<InteractionClosingEvent> = PublishSubject.create()
    val interactionCreationFailedEventStream: Observable<InteractionCreationFailedEvent> = PublishSubject.create()
    val interactionStateChangedEventStream: Observable<InteractionStateChangedEvent> = PublishSubject.create()
    val interactionTypeChangedEventStream: Observable<InteractionTypeChangedEvent> = PublishSubject.create()
    val interactionTransferRequestedEventStream: Observable<InteractionTransferRequestedEvent> = PublishSubject.create()
    val initializationLogicEventStream: Observable<InitializationLogicEvent> = PublishSubject.create()
    val notifyRoutingResultEventStream: Observable<NotifyRoutingResultEvent> = PublishSubject.create()
    val onlineLegitimationEventStream: Observable<OnlineLegitimationEvent> = PublishSubject.create()
    val onlineLegitimationStartRequestEventStream: Observable<OnlineLegitimationStartRequestEvent> = PublishSubject.create()
    val onScreenDebugEventStream: Observable<OnScreenDebugEvent> = PublishSubject.create()
    val participantInfoUpdatedEventStream: Observable<ParticipantInfoUpdatedEvent> = PublishSubject.create()
    val phoneStateEventStream: Observable<PhoneStateEvent> = PublishSubject.create()
    val presentationEventStream: Observable<PresentationEvent> = PublishSubject.create()
    val remoteLoggerErrorActivityEventStream: Observable<RemoteLoggerErrorActivityEvent> = PublishSubject.create()
    val screenOrientationChangedEventStream: Observable<ScreenOrientationChangedEvent> = PublishSubject.create()
    val sendFileStartedDTOStream: Observable<SendFileStartedDtoEvent> = PublishSubject.create()
    val sendWebRtcSignallingDataEventStream: Observable<SendWebRtcSignallingDataEvent> = PublishSubject.create()
    val sessionInitializationFailedEventStream: Observable<SessionInitializationFailedEvent> = PublishSubject.create()
    val uploadFileFinishedEventStream: Observable<UploadFileFinishedEvent> = PublishSubject.create()
    val sessionExpiredEventStream: Observable<SessionExpiredEvent> = PublishSubject.create()
    /**
     * To add a new named stream, add a field here and a matching branch in publish; without the
     * branch the event falls through to the else case and is delivered only through the class map.
     */
    val roomActivePartiesCollectionChangedEventStream: Observable<RoomActivePartiesCollectionChangedEvent> = PublishSubject.create()

    /**
     * Holds the on-demand subjects, one per exact event class, for classes not matched in publish
     * and for every class requested through getStream. It is public and mutable, so code outside
     * this class can add or remove entries, while getSubject's cast assumes each value was created
     * for its own key. An initial capacity of 128 with HashMap's default load factor of 0.75 means
     * the table first resizes when the 97th class is added.
     */
    val subjects: MutableMap<Class<*>, Subject<*>> = HashMap(INITIAL_TYPES_CAPACITY)

    /**
     * Returns the subject for exactly this class, creating a PublishSubject on first use, so
     * publishers and subscribers get the same instance no matter which side calls first. The
     * unchecked cast holds because each entry is stored under the same class it was created for.
     */
    @Suppress("UNCHECKED_CAST")
    @Synchronized
    private fun <TEvent> getSubject(eventType: Class<TEvent>): Subject<TEvent> {
        // Values are never null here, so containsKey followed by a plain get behaves like
        // getOrPut; the lookup uses Class equality, so a subclass gets its own entry rather than
        // sharing its parent's subject.
        if (!subjects.containsKey(eventType)) {
            subjects[eventType] = PublishSubject.create<TEvent>()
        }
        // Returns whatever the first call stored, so two getStream calls for the same class both
        // receive the subject created by the first.
        return subjects[eventType] as Subject<TEvent>
    }

    /**
     * Completes every on-demand subject so its subscribers receive onComplete, then drops them
     * all. The named field streams are left open and keep delivering after close.
     */
    @Synchronized
    override fun close() {
        // Completion comes before the clear so each subscriber is told its stream ended; clearing
        // first would leave them waiting with no signal.
        subjects.values.forEach { subject -> subject.onComplete() }
        // After clearing, a later getStream or unmatched publish for a class creates a fresh
        // subject; old subscribers, already completed, do not see those events and must subscribe
        // again.
        subjects.clear()
    }

    /**
     * Always serves the class map, never the named fields:
     * getStream(ConsultantTypingEvent::class.java) returns a map subject that publish never feeds,
     * because that type is matched by a when branch first. Use it for types that reach the else
     * case in publish, passing their exact runtime class.
     */
    override fun <TEvent> getStream(eventType: Class<TEvent>): Observable<TEvent> {
        // The Subject is returned typed as Observable, which hides onNext from the caller.
        return getSubject(eventType)
    }

    /**
     * Logs the event, then emits it to every current subscriber of the one stream chosen by its
     * runtime type; subscribers without their own observeOn run on the publishing thread. Nothing
     * is buffered, so with no subscribers the event is dropped.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <TEvent : Any> publish(event: TEvent) {
        // Formats the event with its toString, so every published event, including each progress
        // update, produces an info log line.
        Timber.i("publish, event: %s", event)
        // Branches are tried from top to bottom and the first matching is-check wins, so an event
        // whose class extends more than one listed type goes only to the earliest matching stream.
        // Each cast to PublishSubject relies on the field's initializer, and smart casting already
        // makes the event the right type for onNext.
        when (event) {
            is ConsultantTypingEvent -> (consultantTypingStream as PublishSubject<ConsultantTypingEvent>).onNext(event)
            is ConsultantChatMessageReceivedEvent -> (consultantChatMessageReceivedStream as PublishSubject<ConsultantChatMessageReceivedEvent>).onNext(event)
            is ChatMessageDeliveredToAgentEvent -> (chatMessageDeliveredToAgentStream as PublishSubject<ChatMessageDeliveredToAgentEvent>).onNext(event)
            is AuthorizationEvent -> (authorizationEventStream as PublishSubject<AuthorizationEvent>).onNext(event)
            is AuthorizationSummaryEvent -> (authorizationSummaryEventStream as PublishSubject<AuthorizationSummaryEvent>).onNext(event)
            is AuthenticationEvent -> (authenticationEventStream as PublishSubject<AuthenticationEvent>).onNext(event)
            is AuthenticationSummaryEvent -> (authenticationSummaryEventStream as PublishSubject<AuthenticationSummaryEvent>).onNext(event)
            is GoodAudioVideoPlaybackRateEvent -> (goodAudioVideoPlaybackRateEventStream as PublishSubject<GoodAudioVideoPlaybackRateEvent>).onNext(event)
            is LowAudioVideoPlaybackRateEvent -> (lowAudioVideoPlaybackRateEventStream as PublishSubject<LowAudioVideoPlaybackRateEvent>).onNext(event)
            is ChannelEvent.ChannelsReconnectingEvent -> (channelsReconnectingEventStream as PublishSubject<ChannelEvent.ChannelsReconnectingEvent>).onNext(event)
            is ChannelEvent.ChannelsReconnectFailedEvent -> (channelsReconnectFailedEventStream as PublishSubject<ChannelEvent.ChannelsReconnectFailedEvent>).onNext(event)
            is ChannelEvent.ChannelsReconnectFinishedEvent -> (channelsReconnectFinishedEventStream as PublishSubject<ChannelEvent.ChannelsReconnectFinishedEvent>).onNext(event)
            is FileDownloadStartedEvent -> (fileDownloadStartedEventStream as PublishSubject<FileDownloadStartedEvent>).onNext(event)
            is FileDownloadProgressEvent -> (fileDownloadProgressEventStream as PublishSubject<FileDownloadProgressEvent>).onNext(event)
            is FileDownloadFinishedEvent -> (fileDownloadFinishedEventStream as PublishSubject<FileDownloadFinishedEvent>).onNext(event)
            is FileDownloadFailedEvent -> (fileDownloadFailedEventStream as PublishSubject<FileDownloadFailedEvent>).onNext(event)
            is FileDownloadAddedToQueueEvent -> (fileDownloadAddedToQueueEventStream as PublishSubject<FileDownloadAddedToQueueEvent>).onNext(event)
            is FileUploadStartedEvent -> (fileUploadStartedEventStream as PublishSubject<FileUploadStartedEvent>).onNext(event)
            is FileUploadProgressEvent -> (fileUploadProgressEventStream as PublishSubject<FileUploadProgressEvent>).onNext(event)
            is FileUploadFinishedEvent -> (fileUploadFinishedEventStream as PublishSubject<FileUploadFinishedEvent>).onNext(event)
            is FileUploadFailedEvent -> (fileUploadFailedEventStream as PublishSubject<FileUploadFailedEvent>).onNext(event)
            is InteractionOnHoldEvent -> (interactionOnHoldEventStream as PublishSubject<InteractionOnHoldEvent>).onNext(event)
            is InteractionBeginHoldEvent -> (interactionBeginHoldEventStream as PublishSubject<InteractionBeginHoldEvent>).onNext(event)
            is InteractionInitializedEvent -> (interactionInitializedEventStream as PublishSubject<InteractionInitializedEvent>).onNext(event)
            is SendFileStartedEvent -> (sendFileStartedEventStream as PublishSubject<SendFileStartedEvent>).onNext(event)
            is FileTransmissionFinishedEvent -> (fileTransmissionFinishedEventStream as PublishSubject<FileTransmissionFinishedEvent>).onNext(event)
            is FileTransmissionProgressChangedEvent -> (fileTransmissionProgressChangedEventStream as PublishSubject<FileTransmissionProgressChangedEvent>).onNext(event)
            is ErrorFromAntivirusCheckerEvent -> (errorFromAntivirusCheckerEventStream as PublishSubject<ErrorFromAntivirusCheckerEvent>).onNext(event)

            is ApplicationErrorEvent -> (applicationErrorEventStream as PublishSubject<ApplicationErrorEvent>).onNext(event)
            is AudioOutputChangedEvent -> (audioOutputChangedEventStream as PublishSubject<AudioOutputChangedEvent>).onNext(event)
            is CameraChangedEvent -> (cameraChangedEventStream as PublishSubject<CameraChangedEvent>).onNext(event)
            is CancelInitializationEvent -> (cancelInitializationEventStream as PublishSubject<CancelInitializationEvent>).onNext(event)
            is ChangeInteractionTypeEvent -> (changeInteractionTypeEventStream as PublishSubject<ChangeInteractionTypeEvent>).onNext(event)
            is ChangeInteractionTypePermissionRequestedEvent -> (changeInteractionTypePermissionRequestedEventStream as PublishSubject<ChangeInteractionTypePermissionRequestedEvent>).onNext(event)
            is ChannelErrorEvent -> (channelErrorEventStream as PublishSubject<ChannelErrorEvent>).onNext(event)
            is ClientAppSettingsEvent -> (clientAppSettingsEventStream as PublishSubject<ClientAppSettingsEvent>).onNext(event)
            is ConsultantFileEvent -> (consultantFileEventStream as PublishSubject<ConsultantFileEvent>).onNext(event)
            is CustomerPartyInitializedEvent -> (customerPartyInitializedEventStream as PublishSubject<CustomerPartyInitializedEvent>).onNext(event)
            is DisplaySurveyEvent -> (displaySurveyEventStream as PublishSubject<DisplaySurveyEvent>).onNext(event)
            is ExtendKeepAliveEvent -> (extendKeepAliveEventStream as PublishSubject<ExtendKeepAliveEvent>).onNext(event)
            is ExtendSessionEvent -> (extendSessionEventStream as PublishSubject<ExtendSessionEvent>).onNext(event)
            is ExternalSessionTerminatedEvent -> (externalSessionTerminatedEventStream as PublishSubject<ExternalSessionTerminatedEvent>).onNext(event)
            is InteractionBeginTransferEvent -> (interactionBeginTransferEventStream as PublishSubject<InteractionBeginTransferEvent>).onNext(event)
            is InteractionClosingEvent -> (interactionClosingEventStream as PublishSubject<InteractionClosingEvent>).onNext(event)
            is InteractionCreationFailedEvent -> (interactionCreationFailedEventStream as PublishSubject<InteractionCreationFailedEvent>).onNext(event)
            is InteractionStateChangedEvent -> (interactionStateChangedEventStream as PublishSubject<InteractionStateChangedEvent>).onNext(event)
            is InteractionTypeChangedEvent -> (interactionTypeChangedEventStream as PublishSubject<InteractionTypeChangedEvent>).onNext(event)
            is InteractionTransferRequestedEvent -> (interactionTransferRequestedEventStream as PublishSubject<InteractionTransferRequestedEvent>).onNext(event)
            is InitializationLogicEvent -> (initializationLogicEventStream as PublishSubject<InitializationLogicEvent>).onNext(event)
            is NotifyRoutingResultEvent -> (notifyRoutingResultEventStream as PublishSubject<NotifyRoutingResultEvent>).onNext(event)
            is OnlineLegitimationEvent -> (onlineLegitimationEventStream as PublishSubject<OnlineLegitimationEvent>).onNext(event)
            is OnlineLegitimationStartRequestEvent -> (onlineLegitimationStartRequestEventStream as PublishSubject<OnlineLegitimationStartRequestEvent>).onNext(event)
            is OnScreenDebugEvent -> (onScreenDebugEventStream as PublishSubject<OnScreenDebugEvent>).onNext(event)
            is ParticipantInfoUpdatedEvent -> (participantInfoUpdatedEventStream as PublishSubject<ParticipantInfoUpdatedEvent>).onNext(event)
            is PhoneStateEvent -> (phoneStateEventStream as PublishSubject<PhoneStateEvent>).onNext(event)
            is PresentationEvent -> (presentationEventStream as PublishSubject<PresentationEvent>).onNext(event)
            is RemoteLoggerErrorActivityEvent -> (remoteLoggerErrorActivityEventStream as PublishSubject<RemoteLoggerErrorActivityEvent>).onNext(event)
            is ScreenOrientationChangedEvent -> (screenOrientationChangedEventStream as PublishSubject<ScreenOrientationChangedEvent>).onNext(event)
            is SendFileStartedDtoEvent -> (sendFileStartedDTOStream as PublishSubject<SendFileStartedDtoEvent>).onNext(event)
            is SendWebRtcSignallingDataEvent -> (sendWebRtcSignallingDataEventStream as PublishSubject<SendWebRtcSignallingDataEvent>).onNext(event)
            is SessionInitializationFailedEvent -> (sessionInitializationFailedEventStream as PublishSubject<SessionInitializationFailedEvent>).onNext(event)
            is UploadFileFinishedEvent -> (uploadFileFinishedEventStream as PublishSubject<UploadFileFinishedEvent>).onNext(event)
            is SessionExpiredEvent -> (sessionExpiredEventStream as PublishSubject<SessionExpiredEvent>).onNext(event)
            is RoomActivePartiesCollectionChangedEvent -> (roomActivePartiesCollectionChangedEventStream as PublishSubject<RoomActivePartiesCollectionChangedEvent>).onNext(event)
            is CustomerBanEvent -> (customerBanEventStream as PublishSubject<CustomerBanEvent>).onNext(event)
            else -> {
                // Logged as an error, but the event is still delivered below, so this line marks a
                // type without a named stream rather than a lost event. The key is the event's
                // exact runtime class, so a subscriber must have called getStream with that same
                // class; a stream requested for a supertype or interface receives nothing.
                Timber.e("Stream not found for event: $event")
                // Unknown event types go to a subject created per class on demand
                getSubject(event.javaClass).onNext(event)
            }
        }
    }

    /**
     * Holds constants shared by every instance; only the map sizing value lives here.
     */
    companion object {
        /**
         * A sizing hint only: the map grows past it without limit, so it caps nothing.
         */
        private const val INITIAL_TYPES_CAPACITY = 128
    }
}
