/*
 * The state of the interaction object (PelvitorInteractionStateProvider): the current state, its
 * changes, and the stream of the states it takes.
 */
package com.zennotor.vcc.android.interaction.objectcontrol.interactionstate;

import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import io.reactivex.Observable;

public interface InteractionStateProvider {
    void changeState(InteractionObjectState newState);
    InteractionObjectState getState();
    Observable<InteractionObjectState> getStateStream();
}
