/*
 * Creates MelvaVoDependencies from two scope lookups typed by inference from its constructor.
 * Changing those parameter types changes which definitions get resolved.
 */
package com.sc.feature_melvavo.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.melvavo.session.MelvaVoDependencies

object MelvaVoDependenciesFactory : (Scope, ParametersHolder) -> MelvaVoDependencies {
    override operator fun invoke(scope: Scope, params: ParametersHolder): MelvaVoDependencies = MelvaVoDependencies(
        scope.get(),
        scope.get()
    )
}
