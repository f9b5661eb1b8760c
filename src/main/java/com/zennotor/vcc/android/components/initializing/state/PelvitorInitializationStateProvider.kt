/*
 * Tracks the session and interaction initialization flow as a guarded state machine and publishes
 * each accepted step on a BehaviorSubject, so late subscribers immediately receive the current
 * step. configureStateMachine fixes the allowed moves once during init, and
 * changeInitializationState is the only path that changes state and emits. The query methods read
 * the machine's current step directly rather than the stream.
 */
package com.zennotor.vcc.android.components.initializing.state

import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import com.zennotor.vcc.shared.helpers.SimpleStateMachine

class PelvitorInitializationStateProvider : InitializationStateProvider {

    /**
     * Starts in UNINITIALIZED; the transition table set in configureStateMachine decides which
     * changeStatus calls succeed.
     */
    private val stateMachine: SimpleStateMachine<InitializationStateProvider.InitializationStep> = SimpleStateMachine(InitializationStateProvider.InitializationStep.UNINITIALIZED)

    private val initializationStepStream: BehaviorSubject<InitializationStateProvider.InitializationStep> = BehaviorSubject.create()

    override fun getInitializationStepStream() = initializationStepStream

    /**
     * The table is set before the first emission, so the stream starts with UNINITIALIZED and
     * every later change is checked against it.
     */
    init {
        configureStateMachine()
        initializationStepStream.onNext(currentState)
    }

    /**
     * Main path: UNINITIALIZED, SESSION_INITIALIZATION, SESSION_INITIALIZED,
     * TECHNICAL_VERIFICATION, INTERACTION_INITIALIZATION, COMPLETED. UNINITIALIZED may also jump
     * straight to TECHNICAL_VERIFICATION, and CANCELLED can only go back to UNINITIALIZED.
     */
    private fun configureStateMachine() {
        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.UNINITIALIZED,
                InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION,
                InitializationStateProvider.InitializationStep.TECHNICAL_VERIFICATION)

        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION,
                InitializationStateProvider.InitializationStep.SESSION_INITIALIZED,
                InitializationStateProvider.InitializationStep.CANCELLED,
                InitializationStateProvider.InitializationStep.UNINITIALIZED)

        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.SESSION_INITIALIZED,
                InitializationStateProvider.InitializationStep.TECHNICAL_VERIFICATION,
                InitializationStateProvider.InitializationStep.CANCELLED,
                InitializationStateProvider.InitializationStep.UNINITIALIZED)

        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.TECHNICAL_VERIFICATION,
                InitializationStateProvider.InitializationStep.INTERACTION_INITIALIZATION,
                InitializationStateProvider.InitializationStep.CANCELLED)

        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.INTERACTION_INITIALIZATION,
                InitializationStateProvider.InitializationStep.COMPLETED,
                InitializationStateProvider.InitializationStep.CANCELLED)

        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.COMPLETED,
                InitializationStateProvider.InitializationStep.UNINITIALIZED,
                InitializationStateProvider.InitializationStep.CANCELLED)

        stateMachine.setPossibleTransitions(InitializationStateProvider.InitializationStep.CANCELLED,
                InitializationStateProvider.InitializationStep.UNINITIALIZED)
    }

    private val currentState: InitializationStateProvider.InitializationStep
        get() = stateMachine.currentState

    /**
     * Emits only when changeStatus reports success, so subscribers see only accepted steps. A
     * request for the current step is logged and dropped without emitting, and a RuntimeException
     * from the machine is logged and swallowed, leaving both state and stream unchanged and never
     * reaching the caller.
     */
    override fun changeInitializationState(newState: InitializationStateProvider.InitializationStep) {
        val currentState = stateMachine.currentState
        try {
            if (newState == currentState) {
                Timber.w("initialization state machine: Requesting transition to the same state. Ignoring")
            } else {
                if (stateMachine.changeStatus(newState)) {
                    Timber.i("initialization state machine: Successful transition to %s", newState)
                    initializationStepStream.onNext(newState)
                }
            }
        } catch (e: RuntimeException) {
            Timber.e("initialization state machine runtime exception: $e")
        }
    }

    /**
     * False in both resting states, UNINITIALIZED and CANCELLED; true for every other step,
     * COMPLETED included.
     */
    override fun hasInitializationStarted(): Boolean {
        return currentState !== InitializationStateProvider.InitializationStep.UNINITIALIZED && currentState !== InitializationStateProvider.InitializationStep.CANCELLED
    }

    override fun isCancelled(): Boolean {
        return currentState === InitializationStateProvider.InitializationStep.CANCELLED
    }

    override fun isCompleted(): Boolean {
        return currentState === InitializationStateProvider.InitializationStep.COMPLETED
    }

    override fun isCustomerPartyInitialized(): Boolean {
        return currentState === InitializationStateProvider.InitializationStep.CUSTOMER_PARTY_INITIALIZED
    }

    /**
     * Range checks rely on InitializationStep's compareTo ordering: true from
     * SESSION_INITIALIZATION up to but excluding COMPLETED, so TECHNICAL_VERIFICATION counts and
     * COMPLETED does not.
     */
    override fun isInitializing(): Boolean {

        return currentState >= InitializationStateProvider.InitializationStep.SESSION_INITIALIZATION && currentState < InitializationStateProvider.InitializationStep.COMPLETED
    }

    /**
     * Strictly after SESSION_INITIALIZED and before COMPLETED; for example TECHNICAL_VERIFICATION
     * and INTERACTION_INITIALIZATION return true, while SESSION_INITIALIZED returns false.
     */
    override fun isInteractionInitializing(): Boolean {
        return currentState > InitializationStateProvider.InitializationStep.SESSION_INITIALIZED && currentState < InitializationStateProvider.InitializationStep.COMPLETED
    }

    /**
     * True only in SESSION_INITIALIZED; an UNINITIALIZED machine returns false here.
     */
    override fun isTechnicalVerificationPossible(): Boolean {
        return currentState === InitializationStateProvider.InitializationStep.SESSION_INITIALIZED
    }

    override fun isUninitialized(): Boolean {
        return currentState === InitializationStateProvider.InitializationStep.UNINITIALIZED
    }

    override fun isWaitingForInteractionInitializedByServer(): Boolean {
        return currentState === InitializationStateProvider.InitializationStep.INTERACTION_INITIALIZATION
    }
}
