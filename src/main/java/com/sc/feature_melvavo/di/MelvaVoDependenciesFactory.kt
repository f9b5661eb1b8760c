/*
 * Creates MelvaVoDependencies from two scope lookups typed by inference from its constructor.
 * Changing those parameter types changes which definitions get resolved.
 */
package com.sc.feature_melvavo.di

import di.params.a_2
import org.koin.core.scope.Scope
import app.melvavo.session.MelvaVoDependencies

object MelvaVoDependenciesFactory : (Scope, a_2) -> MelvaVoDependencies {
    override operator fun invoke(scope: Scope, params: a_2): MelvaVoDependencies = MelvaVoDependencies(
        scope.get(),
        scope.get()
    )
}
