/*
 * Turns callback messages pushed by the server into typed events for the rest of the interaction
 * code. dispatchEvent reads the action name of each CallbackDTO and finds the matching
 * InteractionCallbackAction. It then usually deserializes the serialized argument into that
 * action's DTO and publishes a matching event on IInteractionEventAggregator; a few actions only
 * notify the media state provider or update local state. initializeCallbackChannel creates the
 * callback channel, hands it the caller's data listener and starts it, and getCallbackChannel
 * returns null until that has run. State kept between calls is limited to the channel, the last
 * own-consultant upload request and the online legitimation flow flag.
 */
package com.zennotor.vcc.shared.interaction

import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.util.nio.DataListener
import com.zennotor.vcc.android.business.IMediaStateProvider
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanEvent
import com.zennotor.vcc.android.events.DisplaySurveyEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationEvent
import com.zennotor.vcc.android.events.bzwbk.authentication.AuthenticationSummaryEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationEvent
import com.zennotor.vcc.android.events.bzwbk.authorization.AuthorizationSummaryEvent
import com.zennotor.vcc.android.events.chat.ChatMessageDeliveredToAgentEvent
import com.zennotor.vcc.android.events.chat.ConsultantChatMessageReceivedEvent
import com.zennotor.vcc.android.events.chat.ConsultantTypingEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendKeepAliveEvent
import com.zennotor.vcc.android.events.citi.sessionmanagement.ExtendSessionEvent
import com.zennotor.vcc.android.events.files.ConsultantFileEvent
import com.zennotor.vcc.android.events.files.SendFileStartedDtoEvent
import com.zennotor.vcc.android.events.files.SendFileStartedEvent
import com.zennotor.vcc.android.events.files.TransferredFileType
import com.zennotor.vcc.android.events.files.UploadFileFinishedEvent
import com.zennotor.vcc.android.events.hold.InteractionBeginHoldEvent
import com.zennotor.vcc.android.events.hold.InteractionOnHoldEvent
import com.zennotor.vcc.android.events.interaction.NotifyRoutingResultEvent
import com.zennotor.vcc.android.events.interaction.closing.ExternalSessionTerminatedEvent
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.events.interaction.closing.RelayLogoutEvent
import com.zennotor.vcc.android.events.interaction.initialization.CustomerPartyInitializedEvent
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypeEvent
import com.zennotor.vcc.android.events.interaction.type.ChangeInteractionTypePermissionRequestedEvent
import com.zennotor.vcc.android.events.interaction.type.DecisionOnInteractionTypeChangePermissionEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationEvent
import com.zennotor.vcc.android.events.onlinelegitimation.OnlineLegitimationStartRequestEvent
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.events.webrtc.RoomActivePartiesCollectionChangedEvent
import com.zennotor.vcc.android.events.webrtc.SendWebRtcSignallingDataEvent
import com.zennotor.vcc.android.exceptions.VccApplicationException
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferDTO
import com.zennotor.vcc.android.rest.AuthenticationSummaryDTO
import com.zennotor.vcc.android.rest.BeginTransferDTO
import com.zennotor.vcc.android.rest.CallbackDTO
import com.zennotor.vcc.android.rest.ChangeInteractionTypeDTO
import com.zennotor.vcc.android.rest.ChangeInteractionTypePermissionDTO
import com.zennotor.vcc.android.rest.ChatMessageDto
import com.zennotor.vcc.android.rest.ChatMessageReadRequest
import com.zennotor.vcc.android.rest.ClientBanDTO
import com.zennotor.vcc.android.rest.DisplaySurveyRequest
import com.zennotor.vcc.android.rest.DocumentSecurityVerificationResultLog
import com.zennotor.vcc.android.rest.FinishOnlineLegitimationProcessDTO
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.InteractionBeginHoldDTO
import com.zennotor.vcc.android.rest.InteractionClosingDTO
import com.zennotor.vcc.android.rest.InteractionInitResult
import com.zennotor.vcc.android.rest.InteractionInitializedDTO
import com.zennotor.vcc.android.rest.MessageInfo
import com.zennotor.vcc.android.rest.OnlineLegitimationConfirmDataDto
import com.zennotor.vcc.android.rest.OperationAuthorizationRequestDTO
import com.zennotor.vcc.android.rest.OperationAuthorizationSummaryDTO
import com.zennotor.vcc.android.rest.PartyRole
import com.zennotor.vcc.android.rest.PerformOnlineLegitimationStepDTO
import com.zennotor.vcc.android.rest.ProvideAuthenticationDataDTO
import com.zennotor.vcc.android.rest.RoomActivePartiesCollectionChangedDto
import com.zennotor.vcc.android.rest.SendFileFinishedDTO
import com.zennotor.vcc.android.rest.SendFileStartedDTO
import com.zennotor.vcc.android.rest.ShowTermsDto
import com.zennotor.vcc.android.rest.UploadFilePrepareRequest
import com.zennotor.vcc.android.rest.UploadFileType
import com.zennotor.vcc.android.rest.WebRtcSignallingDto
import com.zennotor.vcc.shared.communication.IChannel
import com.zennotor.vcc.shared.communication.IChannelFactory
import com.zennotor.vcc.shared.communication.IInteractionChannelsMonitoring
import com.zennotor.vcc.shared.communication.callback.CallbackEventsProvider
import com.zennotor.vcc.shared.communication.callback.InteractionCallbackAction
import com.zennotor.vcc.shared.communication.service.IParticipantsInfoService
import com.zennotor.vcc.shared.events.CallbackMetaData
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.helpers.DataContractSerializer
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes

import java.util.Calendar

/**
 * Injected as a singleton, so the channel and the stored upload request are shared by every
 * consumer in the injection scope. dataSerializer goes only to the CallbackEventsProvider base
 * class, which supplies the deserializeArgument calls used below. The other dependencies are kept
 * for dispatching events and setting up the channel.
 */
@Singleton
class InteractionCallbackEventsProvider @Inject constructor(
        dataSerializer: DataContractSerializer,
        private val channelFactory: IChannelFactory,
        private val interactionEventAggregator: IInteractionEventAggregator,
        private val mediaStateProvider: IMediaStateProvider,
        private val participantsService: IParticipantsInfoService,
        private val interactionChannelsMonitoring: IInteractionChannelsMonitoring,
        @Named("gson_default")
        private val gson: Gson
) : CallbackEventsProvider(dataSerializer) {

    /**
     * Null until initializeCallbackChannel runs, and getCallbackChannel returns it unchanged, so
     * callers must handle null.
     */
    private var callbackChannel: IChannel? = null
    /**
     * Holds the most recent UploadFileStarted request whose type is OwnConsultantFile, so
     * UploadFileFinished can pair it with the finished DTO. It is replaced only by a later
     * qualifying start and is not reset after a finish.
     */
    private var dtoUploadFilePrepareRequest: UploadFilePrepareRequest? = null
    /**
     * Selects between two online legitimation flows. When false, only
     * FinishOnlineLegitimationProcess publishes the finished event and OlpDataSent does nothing.
     * When true, OlpDataSent publishes the finished event, and FinishOnlineLegitimationProcess
     * first publishes a step event and then its own finished event.
     */
    private var useOldOlp = false

    /**
     * Builds a CallbackDTO locally so that a JSON argument written in code goes through the same
     * deserializeArgument path as a server callback. Only actionName and serializedArgument are
     * set; the id and sender fields are left unset.
     */
    private fun prepareDreamDto(action: InteractionCallbackAction, serializedArgument: String) =
            CallbackDTO().apply {
                actionName = action.id
                this.serializedArgument = serializedArgument
            }


    /**
     * Compares actionName with each InteractionCallbackAction id from top to bottom and runs only
     * the first branch that matches. Most comparisons ignore case, so a name sent in different
     * letter case still matches. A name that matches no branch is logged as a warning with a
     * VccApplicationException attached, and nothing is thrown or published.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod", "ComplexMethod")
    override fun dispatchEvent(callbackDto: CallbackDTO) {
        Timber.d("dispatchEvent: %s", callbackDto)

        val actionName = callbackDto.actionName
        // Bundles the callback id, sender public id and action name. Only the consultant chat
        // message, typing and SendFileStarted events receive it.
        val data = CallbackMetaData(callbackDto.id, callbackDto.senderPublicId, callbackDto.actionName)

        when {
            // This event is not published directly from the callback: the participant list is
            // fetched first, and the event carries a list copy of all participants alongside the
            // parsed DTO.
            actionName.equals(InteractionCallbackAction.InteractionInitialized.id, ignoreCase = true) -> {

                val interactionInitializedDTO = deserializeArgument(InteractionInitializedDTO::class.java,
                        callbackDto)

                // The first lambda receives the participant response and the second receives a
                // failure. A failure is only logged, so a failed lookup publishes nothing.
                participantsService.getAllParticipants({
                    // InteractionInitializedEvent is published only when at least one participant
                    // has the Agent role. With no agent, the whole response is logged as a warning
                    // and subscribers never see the initialization.
                    val agentParticipant = it.allParticipants.find { participant -> participant.role == PartyRole.Agent }
                    if (agentParticipant != null) {
                        interactionEventAggregator.publish(
                                InteractionInitializedEvent(interactionInitializedDTO, it.allParticipants.toList())
                        )
                    } else {
                        Timber.w("Agent participant is null, but it shouldn't. Response; $it")
                    }
                }) {
                    Timber.w(it)
                }
            }

            actionName.equals(InteractionCallbackAction.RelayChatMessage.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        ConsultantChatMessageReceivedEvent(deserializeArgument(ChatMessageDto::class.java, callbackDto),
                                data)
                )
            }

            actionName.equals(InteractionCallbackAction.InteractionClosing.id, ignoreCase = true) -> {

                Timber.d("InteractionClosing:callbackDto:$callbackDto")
                val dto = deserializeArgument(InteractionClosingDTO::class.java, callbackDto)
                Timber.d("InteractionClosing:dto:$dto")
                // reasonCode holds a JSON document rather than a bare code, so it is parsed a
                // second time with gson into MessageInfo. A null reasonCode makes Gson return
                // null, so the event gets a null MessageInfo. Malformed JSON makes fromJson throw
                // before anything is published.
                val messageInfo = gson.fromJson(dto.reasonCode, MessageInfo::class.java)
                val interactionClosingEvent = InteractionClosingEvent(messageInfo)
                Timber.d("InteractionClosing:interactionClosingEvent:$interactionClosingEvent")
                interactionEventAggregator.publish(interactionClosingEvent)
            }

            actionName.equals(InteractionCallbackAction.NotifyRoutingResult.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        NotifyRoutingResultEvent(deserializeArgument(InteractionInitResult::class.java, callbackDto))
                )
            }
            // The typing-started callback carries a full chat message payload, which is passed
            // with true as the typing flag together with the metadata.
            actionName.equals(InteractionCallbackAction.RelaySecondPartyIsTypingChatMessage.id, ignoreCase = true) -> {

                interactionEventAggregator.publish(

                        ConsultantTypingEvent(true,
                                deserializeArgument(ChatMessageDto::class.java,
                                        callbackDto),
                                data)
                )
            }
            // The clear-typing callback has no argument to parse. A placeholder message with empty
            // text and the current time is built locally and published with false as the typing
            // flag, so subscribers get the same event type for both states.
            actionName.equals(InteractionCallbackAction.RelaySecondPartyClearTypingChatMessage.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        ConsultantTypingEvent(false,
                                ChatMessageDto().apply {
                                    message = ""
                                    absoluteTime = Calendar.getInstance().time
                                },
                                data)
                )
            }
            // Two events are published in this order: first the detailed DTO event with metadata,
            // then the generic file-started event marked as a download.
            actionName.equals(InteractionCallbackAction.SendFileStarted.id, ignoreCase = true) -> {
                val dto = deserializeArgument(SendFileStartedDTO::class.java, callbackDto)
                interactionEventAggregator.publish(SendFileStartedDtoEvent(dto, data))
                interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.DOWNLOADS))
            }
            // No event is published for this action. The media state provider is only notified
            // that the configuration may have changed, so it can re-check the devices.
            actionName.equals(InteractionCallbackAction.RequestDeviceAvailabilityCheck.id, ignoreCase = true) -> {
                mediaStateProvider.notifyConfigurationChanged()
            }
            actionName.equals(InteractionCallbackAction.InteractionBeginHold.id, ignoreCase = true) -> {
                deserializeArgument(InteractionBeginHoldDTO::class.java, callbackDto)
                interactionEventAggregator.publish(InteractionBeginHoldEvent())
            }
            actionName.equals(InteractionCallbackAction.InteractionOnHold.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(InteractionOnHoldEvent())
            }
            // The permission request and the actual change both deserialize
            // ChangeInteractionTypeDTO; only the published event type differs between the two
            // branches.
            actionName.equals(InteractionCallbackAction.RequestInteractionTypeChangePermission.id,
                              ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        ChangeInteractionTypePermissionRequestedEvent(deserializeArgument(ChangeInteractionTypeDTO::class.java,
                                                                                          callbackDto))
                )
            }
            actionName.equals(InteractionCallbackAction.ChangeInteractionType.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        ChangeInteractionTypeEvent(deserializeArgument(ChangeInteractionTypeDTO::class.java,
                                                                       callbackDto))
                )
                // The media state provider is notified only after subscribers have received the
                // type change event, so its re-check runs after they have reacted.
                mediaStateProvider.notifyConfigurationChanged()
            }
            actionName.equals(InteractionCallbackAction.InteractionTransferRequested.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(InteractionTransferRequestedEvent())
            }
            actionName.equals(InteractionCallbackAction.InteractionBeginTransfer.id, ignoreCase = true) -> {
                val dto = deserializeArgument(BeginTransferDTO::class.java, callbackDto)
                interactionEventAggregator.publish(InteractionBeginTransferEvent(dto))
            }
            actionName.equals(InteractionCallbackAction.ProvideAuthenticationData.id, ignoreCase = true) -> {
                val dto = deserializeArgument(ProvideAuthenticationDataDTO::class.java, callbackDto)
                interactionEventAggregator.publish(AuthenticationEvent(dto))
            }
            actionName.equals(InteractionCallbackAction.RelayAuthenticationSummary.id, ignoreCase = true) -> {
                val dto = deserializeArgument(AuthenticationSummaryDTO::class.java, callbackDto)
                interactionEventAggregator.publish(AuthenticationSummaryEvent(dto))
            }
            // No argument is read for this action. The event only signals a permission request for
            // a customer file upload.
            actionName.equals(InteractionCallbackAction.RequestCustomerFileUpload.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(ConsultantFileEvent(ConsultantFileEvent.Type.PERMISSION))
            }
            actionName.equals(InteractionCallbackAction.RequestOperationAuthorization.id, ignoreCase = true) -> {
                val dto = deserializeArgument(OperationAuthorizationRequestDTO::class.java, callbackDto)
                interactionEventAggregator.publish(AuthorizationEvent(dto))
            }
            actionName.equals(InteractionCallbackAction.RelayOperationAuthorizationSummary.id, ignoreCase = true) -> {
                val dto = deserializeArgument(OperationAuthorizationSummaryDTO::class.java, callbackDto)
                interactionEventAggregator.publish(AuthorizationSummaryEvent(dto))
            }
            actionName.equals(InteractionCallbackAction.CustomerPartyInitialized.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(CustomerPartyInitializedEvent())
            }
            actionName.equals(InteractionCallbackAction.RelayLogout.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(RelayLogoutEvent())
            }

            actionName.equals(InteractionCallbackAction.ClientRequestsUpgrade.id, ignoreCase = true) -> {
                // InteractionCallbackAction.ClientRequestsUpgrade doesn't demand any action.
            }
            actionName.equals(InteractionCallbackAction.DecisionOnInteractionTypeChangePermission.id,
                              ignoreCase = true) -> {
                val dto = deserializeArgument(ChangeInteractionTypePermissionDTO::class.java, callbackDto)
                interactionEventAggregator.publish(DecisionOnInteractionTypeChangePermissionEvent(dto))
            }
            // Only OwnConsultantFile uploads are remembered; requests of other upload types are
            // parsed and then dropped. Their finish callbacks therefore produce no
            // UploadFileFinishedEvent unless an earlier own-consultant request is still stored.
            actionName.equals(InteractionCallbackAction.UploadFileStarted.id, ignoreCase = true) -> {
                val request = deserializeArgument(UploadFilePrepareRequest::class.java, callbackDto)
                if (request.uploadFileType == UploadFileType.OwnConsultantFile) {
                    dtoUploadFilePrepareRequest = request
                }
            }
            actionName.equals(InteractionCallbackAction.UploadFileFinished.id, ignoreCase = true) -> {
                // The finished DTO is parsed even when no request is stored. The paired event is
                // published only with a stored request, while the download event below is
                // published in every case.
                val dto = deserializeArgument(SendFileFinishedDTO::class.java, callbackDto)
                dtoUploadFilePrepareRequest?.let { request ->
                    interactionEventAggregator.publish(UploadFileFinishedEvent(request, dto))
                }
                interactionEventAggregator.publish(SendFileStartedEvent(TransferredFileType.DOWNLOADS))
            }
            actionName.equals(InteractionCallbackAction.ChatMessegeDelivered.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        ChatMessageDeliveredToAgentEvent(deserializeArgument(ChatMessageReadRequest::class.java,
                                                                             callbackDto))
                )
            }
            actionName.equals(InteractionCallbackAction.DisplaySurvey.id, ignoreCase = true) -> {

                interactionEventAggregator.publish(
                        DisplaySurveyEvent(deserializeArgument(DisplaySurveyRequest::class.java, callbackDto))
                )
            }

            actionName.equals(InteractionCallbackAction.SendAgreementOlpSession.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        OnlineLegitimationStartRequestEvent()
                )
            }

            // Online legitimation actions map to members of OnlineLegitimationEvent. Actions
            // without an argument publish a shared object instance, and the others wrap their
            // deserialized DTO.
            actionName.equals(InteractionCallbackAction.BeginOnlineLegitimation.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        OnlineLegitimationEvent.OnlineLegitimationBeginProcess
                )
            }
            actionName.equals(InteractionCallbackAction.PerformOnlineLegitimationStep.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent(
                        deserializeArgument(PerformOnlineLegitimationStepDTO::class.java, callbackDto)
                ))
            }
            actionName.equals(InteractionCallbackAction.OlpDataSent.id, ignoreCase = true) -> {
                // Only handled in the old online legitimation flow

                if (useOldOlp) {
                    // The argument is parsed only inside the flag check, so under the new flow
                    // this callback's payload is never read.
                    interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationFinishedEvent(
                            deserializeArgument(FinishOnlineLegitimationProcessDTO::class.java, callbackDto)
                    ))
                }
            }
            // Exactly one of OlpDataSent and this action produces the finished event, chosen by
            // useOldOlp. Both parse the same FinishOnlineLegitimationProcessDTO type.
            actionName.equals(InteractionCallbackAction.FinishOnlineLegitimationProcess.id, ignoreCase = true) -> {
                if (!useOldOlp) {
                    interactionEventAggregator.publish(
                            OnlineLegitimationEvent.OnlineLegitimationFinishedEvent(
                                    deserializeArgument(
                                            FinishOnlineLegitimationProcessDTO::class.java, callbackDto)
                            )
                    )
                } else {
                    // Old online legitimation flow: emit a final step (-1) before finishing
                    interactionEventAggregator.publish(
                            OnlineLegitimationEvent.OnlineLegitimationPerformStepEvent(
                                    deserializeArgument(PerformOnlineLegitimationStepDTO::class.java,
                                                        prepareDreamDto(
                                                                InteractionCallbackAction.PerformOnlineLegitimationStep,
                                                                "{\"Step\":-1}"
                                                        )
                                    )))
                    // The finished event reuses the incoming callback's argument. The step event
                    // published just before it comes from the locally built DTO, whose JSON sets
                    // Step to -1, not from anything the server sent.
                    interactionEventAggregator.publish(
                            OnlineLegitimationEvent.OnlineLegitimationFinishedEvent(
                                    deserializeArgument(FinishOnlineLegitimationProcessDTO::class.java, callbackDto)
                            )
                    )
                }
            }
            actionName.equals(InteractionCallbackAction.RequestOnlineLegitimationPermission.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationPermissionRequest)
            }
            actionName.equals(InteractionCallbackAction.DecisionOnOnlineLegitimationPermission.id,
                              ignoreCase = true) -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationUserDecision)
            }
            actionName.equals(InteractionCallbackAction.TakeOnlineLegitimationPhoto.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationPhotoTake)
            }
            actionName.equals(InteractionCallbackAction.CancelOnlineLegitimationPhoto.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationPhotoCancel)
            }
            actionName.equals(InteractionCallbackAction.ShareOlpClientData.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        OnlineLegitimationEvent.OnlineLegitimationClientDataEvent(
                                deserializeArgument(OnlineLegitimationConfirmDataDto::class.java, callbackDto)
                        )
                )
            }
            actionName.equals(InteractionCallbackAction.SendTermsToClient.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        OnlineLegitimationEvent.OnlineLegitimationTermsAndConditionsEvent(
                                deserializeArgument(ShowTermsDto::class.java, callbackDto)
                        ))
            }
            actionName.equals(InteractionCallbackAction.ClientAgreementToAbortOlpWithTransfer.id,
                              ignoreCase = true) -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationBeginTransferProcess)
            }
            actionName.equals(InteractionCallbackAction.CancelOnlineLegitimationShowClientData.id,
                              ignoreCase = true) -> {
                interactionEventAggregator.publish(

                        OnlineLegitimationEvent.OnlineLegitimationTransferUserDataEvent(
                                deserializeArgument(AbortOlpMoneyTransferDTO::class.java, callbackDto)
                        ))
            }
            // This branch and the next two compare with == instead of equals with ignoreCase, so
            // the name must match the id's case exactly. A differently cased name falls through to
            // the unsupported-operation warning.
            actionName == InteractionCallbackAction.OlpSwitchCameras.id -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationSwitchCameras)
            }
            actionName == InteractionCallbackAction.TermDataSend.id -> {
                interactionEventAggregator.publish(OnlineLegitimationEvent.OnlineLegitimationTermDataSend)
            }
            actionName == InteractionCallbackAction.OnlineLegitimationDocumentSecurityResult.id -> {

                interactionEventAggregator.publish(

                        OnlineLegitimationEvent.OnlineLegitimationDocumentVerified(
                                deserializeArgument(DocumentSecurityVerificationResultLog::class.java, callbackDto)
                        ))
            }
            // Session keep-alive and session extension requests carry no argument and only raise
            // their events.
            actionName.equals(InteractionCallbackAction.ExtendKeepAliveRequest.id, ignoreCase = true) -> {

                interactionEventAggregator.publish(ExtendKeepAliveEvent())
            }
            actionName.equals(InteractionCallbackAction.ExtendSession.id, ignoreCase = true) -> {

                interactionEventAggregator.publish(ExtendSessionEvent())
            }
            // DisplayHint wraps its HintDto in an OnlineLegitimationEvent member, so hint
            // subscribers listen on the online legitimation event type.
            actionName.equals(InteractionCallbackAction.DisplayHint.id, ignoreCase = true) -> {

                interactionEventAggregator.publish(
                        OnlineLegitimationEvent.OnlineLegitimationDisplayHintEvent(
                                deserializeArgument(HintDto::class.java, callbackDto)
                        ))
            }
            actionName.equals(InteractionCallbackAction.SendWebRtcSignallingData.id, ignoreCase = true) -> {
                // The full callback, including its signalling payload, is logged at debug level
                // before the event is published.
                Timber.d("SendWebRtcSignallingData action $callbackDto")
                interactionEventAggregator.publish(
                        SendWebRtcSignallingDataEvent(
                                deserializeArgument(WebRtcSignallingDto::class.java, callbackDto)))
            }
            actionName.equals(InteractionCallbackAction.NotifyExternalSessionTerminated.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        ExternalSessionTerminatedEvent())
            }
            actionName.equals(InteractionCallbackAction.RoomActivePartiesCollectionChanged.id, ignoreCase = true) -> {
                interactionEventAggregator.publish(
                        RoomActivePartiesCollectionChangedEvent(deserializeArgument(RoomActivePartiesCollectionChangedDto::class.java, callbackDto))
                )
            }
            // Only the identifier field of ClientBanDTO reaches subscribers; the rest of the DTO
            // is discarded after parsing.
            actionName.equals(InteractionCallbackAction.RequestBanExecution.id, ignoreCase = true) -> {
                deserializeArgument(ClientBanDTO::class.java, callbackDto).let {
                    interactionEventAggregator.publish(CustomerBanEvent(it.identifier))
                }
            }
            else -> Timber.w(VccApplicationException("unsupported operation"), "actionName: %s, callbackDto: %s",
                             actionName, callbackDto)
        }
    }

    /**
     * Returns whatever initializeCallbackChannel last stored, or null if it has not run yet.
     */
    override fun getCallbackChannel(): IChannel? = callbackChannel

    /**
     * Steps run in order: create a channel for callback content, store it, register it with
     * interaction channel monitoring, attach the caller's listener, then start publishing. Because
     * the listener is attached before publishing starts, it is in place from the channel's first
     * delivery. Calling this again replaces the stored channel with a new one; the previous
     * channel is not closed here.
     */
    override fun initializeCallbackChannel(dataListener: DataListener) {
        val channel = channelFactory.createChannel(TransmissionContentTypes.Callback)
        this.callbackChannel = channel
        channelFactory.initializeInteractionChannel(channel, interactionChannelsMonitoring)
        callbackChannel?.initializeCallbackDataReadyHandler(dataListener)
        callbackChannel?.startPublishing()
    }
}
