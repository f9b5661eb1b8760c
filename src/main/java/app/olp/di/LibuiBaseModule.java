/*
 * One of the modules LibuiComponent names; none of its bindings is called by the tree, so it
 * declares none.
 */
package app.olp.di;

import dagger.Module;

@Module
public final class LibuiBaseModule {
}
