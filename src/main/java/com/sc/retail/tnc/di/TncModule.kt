/*
 * Declares shared singletons (TncUtil, TncRepository, PdfDownloader) and per-request view model
 * factories; its TnCWebviewDialogViewModel requires reading the terms (requiredReadTnc true), unlike
 * countryTncModule's.
 */
package com.sc.retail.tnc.di

import com.sc.retail.tnc.ui.TnCWebViewTabsDialogViewModel
import com.sc.retail.tnc.ui.TnCWebviewDialogViewModel
import com.sc.retail.tnc.utils.TncUtil
import org.koin.dsl.bind
import org.koin.dsl.module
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
                requiredReadTnc = true,
            )
        }
    factory<TnCWebViewTabsDialogViewModel> {
            TnCWebViewTabsDialogViewModel()
        }
    single { PdfDownloader() }
}
