/*
 * Turns the errors of session start, technical check and interaction start into error events for
 * its listeners (PelvitorInitializingErrorComponent).
 */
package com.zennotor.vcc.android.components.initializing.error;

import com.zennotor.vcc.android.components.initializing.callbacks.InitializingErrorListener;
import com.zennotor.vcc.android.events.initialization.SessionInitializationFailedEvent;
import com.zennotor.vcc.android.events.interaction.InteractionCreationFailedEvent;

public interface InitializingErrorComponent {
    void attachInitializingErrorListener(InitializingErrorListener listener);
    void detachInitializingErrorListener(InitializingErrorListener listener);
    void handleInteractionInitializationError(InteractionCreationFailedEvent event);
    void handleSessionInitializationError(SessionInitializationFailedEvent event);
    void handleTechnicalVerificationError(Throwable throwable);
}
