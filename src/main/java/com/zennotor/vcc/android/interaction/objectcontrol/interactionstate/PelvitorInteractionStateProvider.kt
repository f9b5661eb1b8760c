/*
 * Guards the lifecycle state of one interaction object with a fixed transition table and announces
 * each accepted change. The table is built once in the constructor. changeState checks a request
 * against it, then publishes an InteractionStateChangedEvent on the shared aggregator and emits
 * the new state on a stream. Rejected transitions throw, so callers must only request moves the
 * table allows.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate

import javax.inject.Inject
import javax.inject.Singleton
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber
import com.zennotor.vcc.android.VccSystemException
import com.zennotor.vcc.shared.events.IInteractionEventAggregator
import com.zennotor.vcc.shared.helpers.SimpleStateMachine
import com.zennotor.vcc.shared.interaction.InteractionObjectState
import com.zennotor.vcc.shared.interaction.InteractionObjectState.*
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent

@Singleton
internal class PelvitorInteractionStateProvider @Inject constructor(
        private val interactionEventAggregator: IInteractionEventAggregator
) : InteractionStateProvider {
    /**
     * Starts in NonInitialized, and every later state comes only through changeState.
     */
    private val stateMachine = SimpleStateMachine(InteractionObjectState.NonInitialized)

    /**
     * A PublishSubject replays nothing, so subscribers see only changes made after they subscribe
     * and should read getState for the current value.
     */
    private val interactionObjectStateSubject: PublishSubject<InteractionObjectState> = PublishSubject.create()

    init {
        configureStateMachine()
    }

    private fun configureStateMachine() {

        // Each call names a state followed by the states it may move to; for example Initialized
        // may only go to OnCall, so Initialized to Finishing throws, while Finished returns to
        // NonInitialized to allow a new cycle.
        stateMachine.setPossibleTransitions(
            NonInitialized,
            InitializationInProgress,
            Initialized, Finishing)

        stateMachine.setPossibleTransitions(
            InitializationInProgress,
            Initialized, Finishing)

        stateMachine.setPossibleTransitions(
            Initialized,
            OnCall)

        stateMachine.setPossibleTransitions(
            OnCall,
            Finishing, BeginHold, Transfer)

        stateMachine.setPossibleTransitions(
            Transfer,
            Initialized, Finishing)

        stateMachine.setPossibleTransitions(
            BeginHold,
            OnHold)

        stateMachine.setPossibleTransitions(
            OnHold,
            OnCall, Finishing)

        stateMachine.setPossibleTransitions(
            Finishing,
            Finished)

        stateMachine.setPossibleTransitions(
            Finished,
            NonInitialized)

    }

    override fun changeState(newState: InteractionObjectState) {
        Timber.d("Interaction state change. Transition from %s to %s", getState(), newState)

        val oldState = stateMachine.currentState

        // A same-state request returns before the state machine is asked, so it neither throws nor
        // publishes an event.
        if( newState == oldState ){
            Timber.w("Requesting transition to the same state. Ignoring")
            return
        }

        val result = stateMachine.changeStatus(newState)

        if( result ) {
            Timber.i("Successful transition to %s", newState )
        } else {
            // Throwing here means the event and the stream below only ever carry accepted
            // transitions.
            throw VccSystemException("Invalid transition from $oldState to $newState")
        }

        val event = InteractionStateChangedEvent(newState, oldState)
        interactionEventAggregator.publish(event)

        interactionObjectStateSubject.onNext( newState )
    }

    override fun getState() : InteractionObjectState {
        return stateMachine.currentState
    }

    override fun getStateStream(): Observable<InteractionObjectState> {
        return interactionObjectStateSubject
    }
}
