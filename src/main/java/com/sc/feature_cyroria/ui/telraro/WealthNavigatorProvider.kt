package com.sc.feature_cyroria.ui.telraro

import app.ui.callbacks.WealthNavigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

// Resolves from the component's own scope, or from the root scope when it has none.
internal fun KoinComponent.wealthNavigator(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): WealthNavigator =
    if (this is KoinScopeComponent) scope.get(WealthNavigator::class, qualifier, parameters)
    else getKoin().get(WealthNavigator::class, qualifier, parameters)
