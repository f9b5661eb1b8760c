/*
 * Deferred TabNavigationViewModel factory: each invoke hands the store owner, the qualifier, the
 * TabNavigationViewModel class and the optional parameters to c_2.a and returns its ViewModel,
 * caching nothing itself.
 */
package com.sc.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.sc.core_navigation.TabNavigationViewModel
import org.koin.androidx.viewmodel.ext.android.c_2

internal class MainActivityViewModelDefault2(
    private val owner: ViewModelStoreOwner,
    private val qualifier: bi0.a_2?,
    private val parameters: (() -> Any)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        c_2.a(
            owner,
            qualifier,
            TabNavigationViewModel::class,
            parameters,
        )
}
