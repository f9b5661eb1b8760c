/*
 * Creates a RememberedObject from the factory, passes that instance to the composer's K0 and
 * returns the same instance.
 */
package ui.state;

import androidx.compose.runtime.ComposerImpl;

import factory.ValueFactory;
import remember.RememberedObject;

public final class RememberHelper {
    public static RememberedObject rememberObject(ValueFactory factory, ComposerImpl composer) {
        RememberedObject obj = new RememberedObject(factory);
        composer.K0(obj);
        return obj;
    }
}
