/*
 * Runs the client side of an interaction transfer. A transfer request puts media on hold and
 * acknowledges the transfer to the server, then waits for a begin-transfer event and, at the same
 * time, for a new interaction initialization. Begin-transfer events are also turned into
 * TransferInfo and passed to the attached listeners. The two waits keep their event subscriptions
 * in fields, which are disposed when their state is handled or when events are unsubscribed.
 * Interaction state moves to Transfer when the transfer begins, then through Initialized to OnCall
 * once media has restarted.
 */
package com.zennotor.vcc.android.interaction.transfer

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.business.ServicesState
import com.zennotor.vcc.android.business.VccMediaServicesController
import com.zennotor.vcc.android.components.initializing.interactionmediaavailability.InteractionMediaAvailabilityComponent
import com.zennotor.vcc.android.components.interaction.callbacks.InteractionTransferListener
import com.zennotor.vcc.android.events.interaction.initialization.InteractionInitializedEvent
import com.zennotor.vcc.android.events.transfer.InteractionBeginTransferEvent
import com.zennotor.vcc.android.events.transfer.InteractionTransferRequestedEvent
import com.zennotor.vcc.android.feature.interactionView.navigation.application.ApplicationNavigatorGetter
import com.zennotor.vcc.android.interaction.model.TransferInfo
import com.zennotor.vcc.android.interaction.objectcontrol.interactionstate.InteractionStateProvider
import com.zennotor.vcc.android.interaction.objectcontrol.interactiontype.InteractionTypeProvider
import com.zennotor.vcc.android.rest.InteractionType
import com.zennotor.vcc.shared.communication.service.IInteractionOperationsService
import com.zennotor.vcc.shared.interaction.IInteractionObject
import com.zennotor.vcc.shared.interaction.InteractionObjectState

/**
 * A single instance, so listeners and wait subscriptions are shared by every caller.
 */
@Singleton
class PelvitorTransferController @Inject constructor(
  private val interactionOperationsService: IInteractionOperationsService,
  private val mediaServicesController: VccMediaServicesController,
  private val interactionTransferRequestedEventStream: Observable<InteractionTransferRequestedEvent>,
  private val interactionBeginTransferEventStream: Observable<InteractionBeginTransferEvent>,
  private val interactionInitializedEventStream: Observable<InteractionInitializedEvent>,
  private val interactionObject: IInteractionObject,
  private val interactionStateProvider: InteractionStateProvider,
  private val interactionTypeProvider: InteractionTypeProvider,
  private val mediaAvailabilityComponent: InteractionMediaAvailabilityComponent,
  private val applicationNavigatorGetter: ApplicationNavigatorGetter,
): TransferController {


  /**
   * Kept in attach order; a listener attached twice is notified twice, and one detach removes a
   * single entry.
   */
  private val interactionTransferListeners = mutableListOf<InteractionTransferListener>()
  /**
   * Set by waitForBeginTransfer on each transfer() call, and disposed once TransferInProgress is
   * handled.
   */
  private var beginTransferDisposable: Disposable? = null
  /**
   * Set by waitForTransferFinished on each transfer() call, and disposed once TransferFinished is
   * handled.
   */
  private var transferFinishedDisposable: Disposable? = null
  override var disposables: CompositeDisposable = CompositeDisposable()

  override fun attachInteractionTransferListener(listener: InteractionTransferListener) {
    Timber.v("attached interaction transfer listener in $listener")
    interactionTransferListeners.add(listener)
  }

  override fun detachInteractionTransferListener(listener: InteractionTransferListener) {
    Timber.v("detached interaction transfer listener from $listener")
    interactionTransferListeners.remove(listener)
  }

  /**
   * Listener notification observes begin events separately from the wait in waitForBeginTransfer,
   * so listeners hear every begin event. Each requested event starts its own transfer() chain.
   */
  override fun subscribeEvents() {
    interactionBeginTransferEventStream
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWithDefaults {
        notifyTransferEvent(it)
      }
      .collect()

    interactionTransferRequestedEventStream
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeWithDefaults {
        transfer()
      }
      .collect()
  }

  /**
   * mergeWith subscribes to waitForTransferFinished at once, so initialization events are watched
   * from the start and not only after begin. The merged stream emits each state once, in the order
   * its event arrives. An ACK failure ends the chain and is only logged.
   */
  override fun transfer() {
    Completable
      .fromCallable {
        Timber.d("Handling interaction transfer")

        mediaServicesController.switchHold(true)
      }
      .andThen(acknowledgeTransfer())
      .subscribeOn(Schedulers.io())
      .andThen(waitForBeginTransfer().subscribeOn(Schedulers.io()))
      .mergeWith(waitForTransferFinished().subscribeOn(Schedulers.io()))
      .observeOn(Schedulers.io())
      .subscribe({
        when (it) {
          TransferController.TransferState.TransferInProgress -> {
            interactionStateProvider.changeState(InteractionObjectState.Transfer)
            beginTransferDisposable?.dispose()
          }
          TransferController.TransferState.TransferFinished -> {
            // Both changes are made in this order, so state observers see Initialized before
            // OnCall.
            interactionStateProvider.changeState(InteractionObjectState.Initialized)
            interactionStateProvider.changeState(InteractionObjectState.OnCall)
            transferFinishedDisposable?.dispose()
            // Like the state changes, this runs on the io scheduler chosen by observeOn above.
            applicationNavigatorGetter.get().showInteractionView()
          }
        }
      }, { Timber.e(it, "transfer failed") })
      .collect()
  }

  /**
   * The wait subscriptions are held in fields outside disposables, so the base disposal does not
   * reach them and they are disposed here.
   */
  override fun unsubscribeEvents() {
    super.unsubscribeEvents()
    beginTransferDisposable?.dispose()
    transferFinishedDisposable?.dispose()
  }

  /**
   * Succeeds on the first begin event, after the interaction type is adjusted. The inner
   * subscription is not tied to the Single, so it lives until beginTransferDisposable is disposed.
   */
  private fun waitForBeginTransfer(): Single<TransferController.TransferState> {
    return Single.create<TransferController.TransferState> { emitter ->
      beginTransferDisposable?.dispose()
      beginTransferDisposable = interactionBeginTransferEventStream.subscribeWithDefaults { transferParams ->
        Timber.d("waitForBeginTransfer: transfer event received, waiting for interaction initialization")
        changeInteractionTypeIfNeeded(transferParams.interactionTypeAfterTransfer)
        emitter.onSuccess(TransferController.TransferState.TransferInProgress)
      }
    }
  }

  /**
   * Succeeds on the first initialization event. The new DTO and participant are applied and media
   * is restarted first, so TransferFinished always follows the restart.
   */
  private fun waitForTransferFinished(): Single<TransferController.TransferState> {
    return Single.create<TransferController.TransferState> { emitter ->
      transferFinishedDisposable = interactionInitializedEventStream.subscribeWithDefaults { newInteractionParams ->
        Timber.d("waitForTransferFinished: interaction initialized, transfer finished")
        interactionObject.handleInteractionInitializationResult(
          newInteractionParams.interactionInitializedDTO,
          newInteractionParams.participant
        )
        restartMediaController()
        emitter.onSuccess(TransferController.TransferState.TransferFinished)
      }.also { emitter.setDisposable(it) }
    }.flatMap {
      mediaAvailabilityComponent.agentHostVideoReady
      Single.just(it)
    }
  }

  /**
   * The order matters: the stream-restart flag is set, then the hold from transfer() is released,
   * then init runs with the flag already in place.
   */
  private fun restartMediaController() {
    Timber.d("Restarting media after transfer")

    // Enforce stream restart
    mediaServicesController.setRestartOfStreamNeededToAllStreamer(true)

    // Revert holding
    mediaServicesController.switchHold(false)
    // Restart media controller
    mediaServicesController.init()
  }

  /**
   * Consultant info is cleared on every begin event. For example, Chat to Video sets the type to
   * Video, while Video to Video only marks the type as unchanged.
   */
  private fun changeInteractionTypeIfNeeded(newType: InteractionType) {
    interactionObject.resetConsultantInformation()

    if (interactionObject.interactionType != newType) {
      Timber.d("Changing interaction type after transfer")

      interactionTypeProvider.setType(newType)
    } else {
      Timber.d("Interaction type has not changed")

      interactionTypeProvider.hasChanged = false
    }
  }

  /**
   * Wraps the callback-based transferAck as a Completable. Success completes it, and a failure
   * errors with the given throwable, which reaches the error handler in transfer().
   */
  private fun acknowledgeTransfer(): Completable =
    Completable.create { emitter ->
      Timber.d("Sending transfer ACK")

      interactionOperationsService.transferAck(
        {
          emitter.onComplete()
        },
        {
          emitter.onError(it)
        }
      )
    }
      .doOnComplete {
        Timber.d("Transfer ACK sent")
      }
      .doOnError {
        Timber.w("Transfer ACK send failed with, $it")
      }

  /**
   * For example, going from Chat to Audio makes switchingToVoVi true, so shouldRestoreAudio is
   * true even when the saved audio state is not RUNNING. Video restore depends only on the saved
   * video state.
   */
  private fun notifyTransferEvent(event: InteractionBeginTransferEvent) {
    val switchingToVoVi =
      interactionObject.interactionType == InteractionType.Chat &&
        (event.interactionTypeAfterTransfer == InteractionType.Audio ||
          event.interactionTypeAfterTransfer == InteractionType.Video)


    val transferInfo = TransferInfo(
      oldInteractionType = interactionObject.interactionType,
      newInteractionType = event.interactionTypeAfterTransfer,
      subjectId = event.subjectId,
      withAudio = switchingToVoVi || mediaServicesController.clientAudioStateToRestore == ServicesState.RUNNING,
      withVideo = mediaServicesController.clientVideoStateToRestore == ServicesState.RUNNING
    )

    Timber.d("Notify transfer event to ${interactionTransferListeners.size} observers ($interactionTransferListeners)")
    Timber.d("InteractionBeginTransferEvent: $event")
    Timber.d("TransferInfo: $transferInfo")
    interactionTransferListeners.forEach {
      it.onInteractionTransfer(transferInfo)
    }
  }
}
