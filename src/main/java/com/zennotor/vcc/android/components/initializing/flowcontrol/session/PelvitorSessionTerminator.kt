/*
 * Ends the current session: asks the client session service to terminate it, reports the outcome
 * through the returned Completable, and resets local state.
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import javax.inject.Inject
import io.reactivex.Completable
import timber.log.Timber
import com.zennotor.vcc.android.components.chat.list.ChatMessagesList
import com.zennotor.vcc.android.components.initializing.state.InitializationStateProvider
import com.zennotor.vcc.android.components.survey.ending.SurveyManagementComponent
import com.zennotor.vcc.shared.communication.service.IVccClientSessionService
import com.zennotor.vcc.shared.interaction.SessionObject

internal class PelvitorSessionTerminator @Inject constructor(
  private val clientSessionService: IVccClientSessionService,
  private val sessionObject: SessionObject,
  private val initializationStateProvider: InitializationStateProvider,
  private val chatMessagesList: ChatMessagesList,
  private val surveyManagementComponent: SurveyManagementComponent,
) : SessionTerminator {
  override fun terminateSession(): Completable {
    // Nothing happens until subscription, and each subscription sends a new terminate request and
    // repeats the cleanup.
    return Completable.create { emitter ->
      clientSessionService.terminate(
        {
          emitter.onComplete()
          Timber.d("terminateSession: session terminated successfully")
        },
        {
          emitter.onError(it)
          Timber.d("terminateSession: ignoring error: $it")
        },
      )

      // Runs once terminate returns, whatever the callbacks report, so chat, survey,
      // initialization state and session data are reset even when the server call fails.
      chatMessagesList.clear()
      surveyManagementComponent.dispose()
      initializationStateProvider.changeInitializationState(InitializationStateProvider.InitializationStep.UNINITIALIZED)
      sessionObject.clear()
    }
  }
}
