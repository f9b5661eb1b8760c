/*
 * Creates a new RegisteredState, passes it to the composer's K0 method, and returns that same
 * instance to the caller.
 */
package app.analytics3;

import androidx.compose.runtime.ComposerImpl;

import state.RegisteredState;

public final class ComposerHelper {

    public static RegisteredState createRegisteredState(ComposerImpl composer) {
        RegisteredState registeredState = new RegisteredState();
        composer.K0(registeredState);
        return registeredState;
    }
}
