/*
 * Declares shared singletons (TncUtil, TncRepository, PdfDownloader) and per-request view model
 * factories; its TnCWebviewDialogViewModel uses isHKCore true, unlike countryTncModule.
 */
package com.sc.retail.tnc.di

import com.sc.retail.tnc.ui.TnCWebViewTabsDialogViewModel
import com.sc.retail.tnc.ui.TnCWebviewDialogViewModel
import com.sc.retail.tnc.utils.TncUtil
import dsl.bind
import dsl.module
import app.i18n.TranslationLoader
import pdf.download.PdfDownloader
import repository.TncRepository

val tncModule = module {
    single { TncUtil() }

    // One TncRepository instance also serves TranslationLoader requests; its configFileReader is
    // resolved from the container.
    single {
        TncRepository(
            configFileReader = get()
        )
    }.bind<TranslationLoader>()

    factory<TnCWebviewDialogViewModel> {
            TnCWebviewDialogViewModel(
                isHKCore = true,
            )
        }
    factory<TnCWebViewTabsDialogViewModel> {
            TnCWebViewTabsDialogViewModel()
        }
    single { PdfDownloader() }
}
