/*
 * Creates a ProximityWakelockHelper for the Context from the component's context provider, and
 * returns a new helper on every get without caching.
 */
package app.olp.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;
import com.zennotor.vcc.android.helpers.ProximityWakelockHelper;

public final class ProximityWakelockHelperFactory implements Factory<ProximityWakelockHelper> {
    public final OlpAppModule module;

    public final Provider<Context> contextProvider;

    public ProximityWakelockHelperFactory(OlpAppModule module, DaggerLibuiComponent.ContextProvider contextProvider){
        this.module = module;
        this.contextProvider = contextProvider;
    }
    @Override
    public ProximityWakelockHelper get() {
        // The Context is fetched on each call, so the helper is built against the provider's
        // current context rather than one captured when the factory was constructed.
        Context context = contextProvider.get();
        return Preconditions.checkNotNull(
                new ProximityWakelockHelper(context),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
