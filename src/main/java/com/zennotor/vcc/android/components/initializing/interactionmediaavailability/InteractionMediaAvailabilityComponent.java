/*
 * Follows whether the consultants' video is ready (PelvitorInteractionMediaAvailabilityComponent),
 * for the interaction's start, a transfer and the end of a presentation.
 */
package com.zennotor.vcc.android.components.initializing.interactionmediaavailability;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface InteractionMediaAvailabilityComponent {
    void subscribeEvents();
    void clearEvents();
    Single<Boolean> getAgentGuestVideoReady();
    Single<Boolean> getAgentHostVideoReady();
    Observable<Boolean> getGetAllVideoAfterPresentationReadyStream();
}
