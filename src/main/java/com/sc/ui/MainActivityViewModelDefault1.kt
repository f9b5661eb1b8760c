/*
 * Deferred MainViewModel factory: each invoke passes the owner, qualifier, MainViewModel class and
 * parameters to c_2.a and returns its ViewModel, with nothing cached here.
 */
package com.sc.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class MainActivityViewModelDefault1(
    private val owner: ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> ViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModel =
        resolveViewModel(
            MainViewModel::class,
            owner.viewModelStore,
            extras = (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty,
            qualifier = qualifier,
            scope = GlobalContext.get().scopeRegistry.rootScope,
            parameters = parameters,
        )
}
