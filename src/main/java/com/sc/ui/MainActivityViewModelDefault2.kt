/*
 * Deferred TabNavigationViewModel factory: each invoke hands the store owner, the qualifier, the
 * TabNavigationViewModel class and the optional parameters to c_2.a and returns its ViewModel,
 * caching nothing itself.
 */
package com.sc.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.sc.core_navigation.TabNavigationViewModel
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityViewModelDefault2(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            TabNavigationViewModel::class,
            owner.viewModelStore,
            extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
            qualifier = qualifier,
            scope = GlobalContext.get().scopeRegistry.rootScope,
            parameters = parameters,
        )
}
