package com.zennotor.vcc.android.events;

import com.zennotor.util.Action0;
import com.zennotor.util.Action1;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;
import com.zennotor.vcc.shared.interaction.InteractionObjectState;
import com.zennotor.vcc.shared.interaction.InteractionStateChangedEvent;

/**
 * Listens for interaction state
 * <p>
 * May emit 2 events: First when event received and store it, then when waitAsync method is called and
 * when exists stored event - handle() method is called
 *
 * @see WaitForInteractionEvent
 */
public class WaitForStateChanged extends WaitForInteractionEvent<InteractionStateChangedEvent> {
    private final InteractionObjectState awaitedState;

    public WaitForStateChanged(IInteractionEventAggregator eventAggregator, InteractionObjectState awaitedState, final Action0 handle) {
        super(eventAggregator, InteractionStateChangedEvent.class, new Action1<InteractionStateChangedEvent>() {
            @Override
            public void call(InteractionStateChangedEvent interactionStateChangedEvent) {
                handle.call();
            }
        });
        this.awaitedState = awaitedState;
    }

    @Override
    public boolean predicate(InteractionStateChangedEvent event) {
        return event.getCurrentState() == awaitedState;
    }
}
