/*
 * Where the session and interaction initialization stands (PelvitorInitializationStateProvider):
 * the current step, the allowed moves between steps, and a stream of the accepted steps.
 */
package com.zennotor.vcc.android.components.initializing.state;

import io.reactivex.subjects.BehaviorSubject;

public interface InitializationStateProvider {
    void changeInitializationState(InitializationStep newState);
    boolean hasInitializationStarted();
    boolean isCancelled();
    boolean isCompleted();
    boolean isCustomerPartyInitialized();
    boolean isInitializing();
    boolean isInteractionInitializing();
    boolean isTechnicalVerificationPossible();
    boolean isUninitialized();
    boolean isWaitingForInteractionInitializedByServer();
    BehaviorSubject<InitializationStep> getInitializationStepStream();

    /** The steps of initialization, in the order of the main path; CANCELLED ends it early. */
    enum InitializationStep {
        UNINITIALIZED,
        SESSION_INITIALIZATION,
        SESSION_INITIALIZED,
        TECHNICAL_VERIFICATION,
        INTERACTION_INITIALIZATION,
        CUSTOMER_PARTY_INITIALIZED,
        COMPLETED,
        CANCELLED
    }
}
