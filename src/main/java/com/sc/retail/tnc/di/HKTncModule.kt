/*
 * Supplies a new TnCWebviewDialogViewModel per request, built with isHKCore false.
 */
package com.sc.retail.tnc.di

import com.sc.retail.tnc.ui.TnCWebviewDialogViewModel
import dsl.module

val countryTncModule = module {
    factory<TnCWebviewDialogViewModel> {
            TnCWebviewDialogViewModel(
                isHKCore = false,
            )
        }
}
