/*
 * Exposes each event stream held by one InteractionEventAggregator as its own injectable binding,
 * keyed by its Observable<EventType> type, so a consumer can ask for just the stream it needs
 * instead of the whole aggregator. Every provider reads one property of the aggregator and returns
 * it unchanged, with no filtering, mapping or scheduling added. Every binding is singleton-scoped,
 * so the property is read at most once per component, and all consumers of a given event type
 * share that single Observable instance.
 */
package com.zennotor.util.di.module

import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import io.reactivex.Observable
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.events.ApplicationErrorEvent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.ParticipantInfoUpdatedEvent
import com.zennotor.vcc.android.events.RemoteLoggerErrorActivityEvent
import com.zennotor.vcc.android.events.av.OnScreenDebugEvent
import com.zennotor.vcc.android.events.av.ScreenOrientationChangedEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent
import com.zennotor.vcc.android.events.device.CameraChangedEvent
import com.zennotor.vcc.android.events.device.PhoneStateEvent
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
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
import com.zennotor.vcc.shared.events.InteractionEventAggregator
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent

/**
 * Holds no state of its own. The graph must also supply InteractionEventAggregator, and because
 * every provider here is singleton-scoped, the module can only be installed in a component that
 * carries the same Singleton scope. Providers appear in alphabetical order of their event type.
 */
@Module class StreamsModule {

    /**
     * Consumers are matched by the full generic type Observable<ApplicationErrorEvent>, not by the
     * method name. A second provider returning the same Observable type anywhere in the graph
     * would be a duplicate binding and would fail the graph.
     */
    @Provides @Singleton fun provideApplicationErrorEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ApplicationErrorEvent> =
        interactionEventAggregator.applicationErrorEventStream

    /**
     * The aggregator property is read only the first time this binding is needed. If the
     * aggregator ever handed out a different instance later, consumers wired through this binding
     * would still hold the first one.
     */
    @Provides @Singleton fun provideAudioOutputChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<AudioOutputChangedEvent> =
        interactionEventAggregator.audioOutputChangedEventStream

    /**
     * Returned as is, so whether a subscriber sees events emitted before it subscribed depends
     * entirely on how the aggregator builds this Observable.
     */
    @Provides @Singleton fun provideCameraChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CameraChangedEvent> =
        interactionEventAggregator.cameraChangedEventStream

    /**
     * Every injection site receives the same instance. Each consumer still subscribes and disposes
     * on its own, so one consumer's lifecycle does not decide another's.
     */
    @Provides @Singleton fun provideCancelInitializationEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CancelInitializationEvent> =
        interactionEventAggregator.cancelInitializationEventStream

    @Provides @Singleton fun provideChangeInteractionTypeEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ChangeInteractionTypeEvent> =
        interactionEventAggregator.changeInteractionTypeEventStream

    /**
     * This is a separate type from ChangeInteractionTypeEvent above, so it gets its own binding. A
     * consumer that needs both the request and the change must inject both streams.
     */
    @Provides @Singleton fun provideChangeInteractionTypePermissionRequestedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ChangeInteractionTypePermissionRequestedEvent> =
        interactionEventAggregator.changeInteractionTypePermissionRequestedEventStream

    @Provides @Singleton fun provideChannelErrorEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ChannelErrorEvent> =
        interactionEventAggregator.channelErrorEventStream

    @Provides @Singleton fun provideClientAppSettingsEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ClientAppSettingsEvent> =
        interactionEventAggregator.clientAppSettingsEventStream

    @Provides @Singleton fun provideConsultantFileEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ConsultantFileEvent> =
        interactionEventAggregator.consultantFileEventStream

    /**
     * CustomerBanEvent is imported from a components package rather than the events packages, but
     * it is bound in exactly the same way. Moving it only changes the import.
     */
    @Provides @Singleton fun provideCustomerBanEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CustomerBanEvent> =
        interactionEventAggregator.customerBanEventStream

    @Provides @Singleton fun provideCustomerPartyInitializedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<CustomerPartyInitializedEvent> =
        interactionEventAggregator.customerPartyInitializedEventStream

    @Provides @Singleton fun provideDisplaySurveyEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<DisplaySurveyEvent> =
        interactionEventAggregator.displaySurveyEventStream

    /**
     * ExtendKeepAliveEvent and ExtendSessionEvent below are distinct types with distinct bindings,
     * so injecting one never supplies the other.
     */
    @Provides @Singleton fun provideExtendKeepAliveEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ExtendKeepAliveEvent> =
        interactionEventAggregator.extendKeepAliveEventStream

    @Provides @Singleton fun provideExtendSessionEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ExtendSessionEvent> =
        interactionEventAggregator.extendSessionEventStream

    @Provides @Singleton fun provideExternalSessionTerminatedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ExternalSessionTerminatedEvent> =
        interactionEventAggregator.externalSessionTerminatedEventStream

    /**
     * Like every provider here, this adds no default or fallback. Whatever the aggregator property
     * holds is what every consumer of this type receives.
     */
    @Provides @Singleton fun provideInitializationLogicEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InitializationLogicEvent> =
        interactionEventAggregator.initializationLogicEventStream

    @Provides @Singleton fun provideInteractionBeginTransferEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionBeginTransferEvent> =
        interactionEventAggregator.interactionBeginTransferEventStream

    @Provides @Singleton fun provideInteractionClosingEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionClosingEvent> =
        interactionEventAggregator.interactionClosingEventStream

    @Provides @Singleton fun provideInteractionCreationFailedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionCreationFailedEvent> =
        interactionEventAggregator.interactionCreationFailedEventStream

    @Provides @Singleton fun provideInteractionInitializedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionInitializedEvent> =
        interactionEventAggregator.interactionInitializedEventStream

    /**
     * InteractionStateChangedEvent comes from the shared interaction package rather than the
     * android events packages. Injection keys on the full type, so the import must name this exact
     * class.
     */
    @Provides @Singleton fun provideInteractionStateChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionStateChangedEvent> =
        interactionEventAggregator.interactionStateChangedEventStream

    @Provides @Singleton fun provideInteractionTransferRequestedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionTransferRequestedEvent> =
        interactionEventAggregator.interactionTransferRequestedEventStream

    @Provides @Singleton fun provideInteractionTypeChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<InteractionTypeChangedEvent> =
        interactionEventAggregator.interactionTypeChangedEventStream

    @Provides @Singleton fun provideNotifyRoutingResultEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<NotifyRoutingResultEvent> =
        interactionEventAggregator.notifyRoutingResultEventStream

    /**
     * It sorts before the OnlineLegitimation providers because capital S orders ahead of lowercase
     * l, which keeps the alphabetical order intact.
     */
    @Provides @Singleton fun provideOnScreenDebugEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<OnScreenDebugEvent> =
        interactionEventAggregator.onScreenDebugEventStream

    @Provides @Singleton fun provideOnlineLegitimationEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<OnlineLegitimationEvent> =
        interactionEventAggregator.onlineLegitimationEventStream

    /**
     * This is a separate type from OnlineLegitimationEvent, so the start request and the
     * legitimation events arrive on two independent injected streams.
     */
    @Provides @Singleton fun provideOnlineLegitimationStartRequestEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<OnlineLegitimationStartRequestEvent> =
        interactionEventAggregator.onlineLegitimationStartRequestEventStream

    @Provides @Singleton fun provideParticipantInfoUpdatedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ParticipantInfoUpdatedEvent> =
        interactionEventAggregator.participantInfoUpdatedEventStream

    @Provides @Singleton fun providePhoneStateEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<PhoneStateEvent> =
        interactionEventAggregator.phoneStateEventStream

    @Provides @Singleton fun providePresentationEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<PresentationEvent> =
        interactionEventAggregator.presentationEventStream

    @Provides @Singleton fun provideRemoteLoggerErrorActivityEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<RemoteLoggerErrorActivityEvent> =
        interactionEventAggregator.remoteLoggerErrorActivityEventStream

    /**
     * As with the others, singleton scope means the aggregator getter runs once per component,
     * however many classes inject this stream.
     */
    @Provides @Singleton fun provideRoomActivePartiesCollectionChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<RoomActivePartiesCollectionChangedEvent> =
        interactionEventAggregator.roomActivePartiesCollectionChangedEventStream

    @Provides @Singleton fun provideScreenOrientationChangedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<ScreenOrientationChangedEvent> =
        interactionEventAggregator.screenOrientationChangedEventStream

    /**
     * The method and the aggregator property spell DTO in capitals while the event type uses Dto.
     * Only the type matters for injection, so renaming this method affects no consumer, but
     * renaming the aggregator property requires updating this line.
     */
    @Provides @Singleton fun provideSendFileStartedDTOStream(interactionEventAggregator: InteractionEventAggregator): Observable<SendFileStartedDtoEvent> =
        interactionEventAggregator.sendFileStartedDTOStream

    @Provides @Singleton fun provideSendWebRtcSignallingDataEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SendWebRtcSignallingDataEvent> =
        interactionEventAggregator.sendWebRtcSignallingDataEventStream

    /**
     * SessionExpiredEvent and SessionInitializationFailedEvent below are kept as separate
     * bindings, so a consumer that reacts to both must subscribe to two streams.
     */
    @Provides @Singleton fun provideSessionExpiredEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SessionExpiredEvent> =
        interactionEventAggregator.sessionExpiredEventStream

    @Provides @Singleton fun provideSessionInitializationFailedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<SessionInitializationFailedEvent> =
        interactionEventAggregator.sessionInitializationFailedEventStream

    /**
     * A new aggregator stream needs its own provider here, plus an import of its event type,
     * before it can be injected through this module by its Observable type.
     */
    @Provides @Singleton fun provideUploadFileFinishedEventStream(interactionEventAggregator: InteractionEventAggregator): Observable<UploadFileFinishedEvent> =
        interactionEventAggregator.uploadFileFinishedEventStream
}
