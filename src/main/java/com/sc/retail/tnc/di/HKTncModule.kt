/*
 * Supplies a new TnCWebviewDialogViewModel per request, built with requiredReadTnc false.
 */
package com.sc.retail.tnc.di

import com.sc.retail.tnc.ui.TnCWebviewDialogViewModel
import org.koin.dsl.module

val countryTncModule = module {
    factory<TnCWebviewDialogViewModel> {
            TnCWebviewDialogViewModel(
                requiredReadTnc = false,
            )
        }
}
