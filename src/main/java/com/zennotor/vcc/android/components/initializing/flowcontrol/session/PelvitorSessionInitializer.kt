/*
 * Creates a client session when needed and prepares everything it depends on. createSession runs
 * three stages in order: the network session call, then settings download, text resource download,
 * media and survey setup and the caller's flowStream in parallel on the IO scheduler, and finally
 * the customer ban check. flowStream is held back until settings are stored, through a subject
 * that the settings branch signals. Listeners hear about finished downloads through work kept in a
 * CompositeDisposable that close() cancels.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import dagger.Lazy
import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject
import java.util.concurrent.CopyOnWriteArraySet
import timber.log.Timber
import com.zennotor.util.extensions.subscribeWithDefaults
import com.zennotor.vcc.android.components.initializing.callbacks.VccResourcesListener
import com.zennotor.vcc.android.components.initializing.flowcontrol.PelvitorInitializingFlowController
import com.zennotor.vcc.android.components.initializing.networking.SessionInitializationNetworking
import com.zennotor.vcc.android.components.interaction.customerban.CustomerBan
import com.zennotor.vcc.android.components.interaction.customerban.model.CustomerBanned
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent
import com.zennotor.vcc.android.encoding.video.encoder.IVp8ConfigurationProvider
import com.zennotor.vcc.android.rest.CreateSessionErrorCode
import com.zennotor.vcc.android.rest.ResourcesDTO
import com.zennotor.vcc.android.rest.VccSessionDTO
import com.zennotor.vcc.android.webrtc.WebRtcController
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.business.onscreendebug.ScreenDebugManager
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider
import com.zennotor.vcc.shared.interaction.ISessionObject

@Singleton
internal class PelvitorSessionInitializer @Inject constructor(
  private val sessionObject: ISessionObject,
  private val sessionInitializationNetworking: SessionInitializationNetworking,
  private val applicationConfigurationProvider: IClientApplicationConfigurationProvider,
  private val textResourcesProvider: ITextResourcesProvider,
  private val webRtcController: Lazy<WebRtcController>,
  private val vp8ConfigurationProvider: IVp8ConfigurationProvider,
  private val screenDebugManager: ScreenDebugManager,
  private val customerBan: CustomerBan,
  private val surveyManagementComponent: SurveyManagementComponent
) : SessionInitializer {

  /**
   * A set, so adding the same listener twice notifies it only once.
   */
  private val resourcesListener: MutableSet<VccResourcesListener> = CopyOnWriteArraySet()
  private val compositeDisposable = CompositeDisposable()

  override fun addResourcesDownloadedListener(listener: VccResourcesListener) {
    resourcesListener.add(listener)
  }

  override fun removeResourcesDownloadedListener(listener: VccResourcesListener) {
    resourcesListener.remove(listener)
  }

  /**
   * clear() disposes pending notifications but, unlike dispose(), still accepts later additions,
   * so this instance can serve another createSession.
   */
  override fun close() {
    compositeDisposable.clear()
  }

  override fun createSession(forceNewSession: Boolean, flowStream: Completable): Completable {
    // Links the settings branch to the flowStream branch: the latter subscribes to flowStream only
    // after this subject emits, so flowStream starts with remote settings already applied. It replays,
    // as the flowStream branch may subscribe only after the settings branch has completed.
    val waitingForSettingsDownloading = ReplaySubject.create<Unit>()
    // mergeArray subscribes to all sources at once and completes when every one has completed; the
    // first error fails the merge and disposes the rest.
    val finishedNativeSources =
      Completable
        .mergeArray(
          downloadingAppSettings(sessionInitializationNetworking, applicationConfigurationProvider)
            .doOnComplete {
              // onNext makes flatMapCompletable subscribe to flowStream; onComplete ends the
              // subject, so that branch completes once flowStream does instead of waiting forever.
              waitingForSettingsDownloading.onNext(Unit)
              waitingForSettingsDownloading.onComplete()
            }
            .subscribeOn(Schedulers.io()),

          Completable
            .fromCallable { initializeMediaControllers() }
            .subscribeOn(Schedulers.io()),

          Completable
            .fromCallable { initializeSurveyComponent() }
            .subscribeOn(Schedulers.io()),

          downloadingTextResources(sessionInitializationNetworking)
            .subscribeOn(Schedulers.io()),

          waitingForSettingsDownloading
            .observeOn(Schedulers.io())
            .flatMapCompletable {
              flowStream
            }
            .subscribeOn(Schedulers.io())
        )

    // Nothing is requested until the chain below reaches this step; a CustomerBanned status
    // becomes CustomerBannedException and any other status passes.
    val checkIfAllowed =
      customerBan
        .checkIfCustomerAllowed()
        .flatMapCompletable { status ->
          if(status is CustomerBanned) {
            Completable.error(PelvitorInitializingFlowController.CustomerBannedException())
          } else {
            Completable.complete()
          }
        }
        .subscribeOn(Schedulers.io())

    // The session must exist before downloads and media setup, and the ban check runs only after
    // all parallel work has succeeded; an error at any stage skips the later ones.
    return initializeSessionIfNeeded(forceNewSession)
      .andThen(finishedNativeSources)
      .andThen(checkIfAllowed)
      .subscribeOn(Schedulers.io())
  }

  /**
   * Called in sequence; if one throws, fromCallable turns it into an error of the merge and the
   * remaining initializers are not called.
   */
  private fun initializeMediaControllers() {
    webRtcController.get().initialize()
    vp8ConfigurationProvider.initialize()
    screenDebugManager.initialize()
  }

  private fun initializeSurveyComponent() {
    surveyManagementComponent.initialize()
  }

  // region is session fresh
  private fun isNewSession(forceRecreateSession: Boolean): Boolean =
    forceRecreateSession || sessionObject.sessionId.isNullOrEmpty()

  // endregion

  // region session creating and fast customization loading
  private fun initializeSessionIfNeeded(forceRecreateSession: Boolean): Completable {
    // A new session is created when forced or when the stored id is null or empty;
    // forceRecreateSession false with a stored id completes at once.
    return when (isNewSession(forceRecreateSession)) {
      true -> createSession()
      false -> Completable.complete()
    }
  }

  /**
   * The DTO is dropped after doOnSuccess, so callers only see completion or error.
   */
  private fun createSession(): Completable =
    sessionInitializationNetworking
      .createSession()
      .doOnSuccess { vccSessionDTO ->
        Timber.d("createSession: session created $vccSessionDTO")

        // Must precede init: a non-None error code throws inside doOnSuccess, which Rx turns into
        // onError, so sessionObject is never filled from a failed response.
        checkAndHandleCreateSessionReturnedErrorCode(vccSessionDTO)
        sessionObject.init(vccSessionDTO)
      }
      .subscribeOn(Schedulers.io())
      .ignoreElement()

  private fun checkAndHandleCreateSessionReturnedErrorCode(vccSessionDTO: VccSessionDTO) {
    vccSessionDTO.errorCode.takeIf { it != CreateSessionErrorCode.None }?.also(::handleCreateSessionErrorCode)
  }

  private fun handleCreateSessionErrorCode(errorCode: CreateSessionErrorCode) {
    throw PelvitorInitializingFlowController.CreateSessionErrorCodeException(errorCode)
  }

  // endregion

  // region resources downloading
  private fun downloadingAppSettings(
    sessionInitializationNetworking: SessionInitializationNetworking,
    applicationConfigurationProvider: IClientApplicationConfigurationProvider
  ): Completable {
    // Listeners are notified only after setRemoteSettings completes, so they read the new
    // fastCustomizationConfig.
    return sessionInitializationNetworking.getSettings()
      .flatMapCompletable { dto ->
        Timber.d("createSession: settings downloaded")

        applicationConfigurationProvider
          .setRemoteSettings(dto)
          .doOnComplete {
            notifyResourceListener()
          }
      }
  }

  private fun downloadingTextResources(sessionInitializationNetworking: SessionInitializationNetworking): Completable {
    // Completes as soon as the resources arrive; storing them and notifying listeners happens in a
    // separate subscription that this branch does not wait for.
    return sessionInitializationNetworking
      .getTextResources()
      .doOnSuccess {
        processTextResources(it)
      }
      .ignoreElement()
  }
  // endregion

  // region notification about resources downloading completes
  internal fun notifyResourceListener() {
    // Each call adds another subscription; listeners receive the fast customization config as read
    // when the action runs.
    compositeDisposable
      .add(
        Completable
          .fromAction {
            resourcesListener.forEach { it.onSettingsResourcesDownloaded(applicationConfigurationProvider.getFastCustomizationConfig()) }
          }
          .subscribeOn(AndroidSchedulers.mainThread())
          .subscribeWithDefaults(),
      )
  }

  private fun processTextResources(resourcesDTO: ResourcesDTO) {
    compositeDisposable
      .add(
        Completable
          .fromAction {
            // Resources are stored before listeners hear onTextResourcesDownloaded, so a listener
            // can read them at once.
            textResourcesProvider.setTextResources(resourcesDTO)
            textResourcesProvider.printTextResources()

            resourcesListener.forEach {
              it.onTextResourcesDownloaded()
            }
          }
          .subscribeOn(Schedulers.io())
          .subscribeWithDefaults(),
      )
  }
  // endregion
}
