/*
 * Module that creates one OlpFeatureModule when constructed and exposes it through a final field.
 */
package app.olp.di;

import app.olp.feature.OlpFeatureModule;
import dagger.Module;

@Module
public final class OlpAppModule {
    public final OlpFeatureModule featureModule;

    public OlpAppModule() {
        featureModule = new OlpFeatureModule();
    }
}
