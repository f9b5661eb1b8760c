/*
 * The online legitimation feature's module that OlpAppModule makes and holds; none of its
 * bindings is called by the tree, so it declares none.
 */
package app.olp.feature;

import dagger.Module;

@Module
public final class OlpFeatureModule {
}
