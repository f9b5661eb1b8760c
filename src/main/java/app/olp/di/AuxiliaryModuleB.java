/*
 * Empty module class with no bindings, fields or provider methods.
 */
package app.olp.di;

import dagger.Module;

@Module
public final class AuxiliaryModuleB {
}
