/*
 * Obtains the system SensorManager through the Context from the component's context provider,
 * looking it up again on every get.
 */
package app.olp.di;

import android.content.Context;
import android.hardware.SensorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;

public final class SensorManagerFactory implements Factory<SensorManager> {
    public final OlpAppModule module;

    public final Provider<Context> contextProvider;

    public SensorManagerFactory(OlpAppModule module, DaggerLibuiComponent.ContextProvider contextProvider){
        this.module = module;
        this.contextProvider = contextProvider;
    }
    @Override
    public SensorManager get() {
        Context context = contextProvider.get();
        // The "sensor" string is Android's Context.SENSOR_SERVICE name. getSystemService can
        // return null when the service is unavailable; checkNotNull then fails with the message
        // instead of handing out null.
        return Preconditions.checkNotNull((SensorManager) context.getSystemService("sensor"),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
