/*
 * Deferred MainViewModel factory: each invoke passes the owner, qualifier, MainViewModel class and
 * parameters to c_2.a and returns its ViewModel, with nothing cached here.
 */
package com.sc.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.c_2

internal class MainActivityViewModelDefault1(
    private val owner: ViewModelStoreOwner,
    private val qualifier: bi0.a_2?,
    private val parameters: (() -> Any)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel =
        c_2.a(
            owner,
            qualifier,
            MainViewModel::class,
            parameters,
        )
}
