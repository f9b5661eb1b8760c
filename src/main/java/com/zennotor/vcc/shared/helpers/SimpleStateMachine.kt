/*
 * A state machine over the values of one type (the initialization steps, the interaction object's
 * states): it starts in the given state and moves only along the transitions declared for the
 * current state. Written from its callers (PelvitorInitializationStateProvider,
 * PelvitorInteractionStateProvider): setPossibleTransitions declares where a state may go,
 * changeStatus moves and reports whether the move was allowed.
 */
package com.zennotor.vcc.shared.helpers

class SimpleStateMachine<T>(initialState: T) {

    private val possibleTransitions = HashMap<T, Set<T>>()

    @Volatile
    var currentState: T = initialState
        private set

    /**
     * Declares the states reachable from [state]; a later call for the same state replaces them.
     */
    fun setPossibleTransitions(state: T, vararg nextStates: T) {
        possibleTransitions[state] = nextStates.toSet()
    }

    /**
     * Moves to [newState] when the current state declares it as reachable and returns true;
     * otherwise the state stays and false is returned.
     */
    @Synchronized
    fun changeStatus(newState: T): Boolean {
        if (possibleTransitions[currentState]?.contains(newState) != true) {
            return false
        }
        currentState = newState
        return true
    }
}
