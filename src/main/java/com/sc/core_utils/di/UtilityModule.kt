/*
 * Declares a Koin module of app-wide singletons for activity tracking, a title provider, a string
 * check, translations, config file reading, a keystore cipher, navigation, and config decoding.
 * Each single is built on its first request, except ActivityProvider, which is created when Koin
 * starts.
 */
package com.sc.core_utils.di

import android.app.Application
import android.content.Context
import app.analytics.AnalyticsLogger
import app.common.AppInfoProvider
import app.common.StringPredicate
import app.common.TitleProvider
import app.config.build.DuplicateKeyGuard
import app.config.build.VersionInfoProvider
import app.config.path.ConfigFileReader
import app.config5.CommonConfigProvider
import app.i18n.TranslationLoader
import app.i18n.Translator
import app.navigation.NavigationDispatcher
import com.sc.core_config.TranslationsImpl
import com.sc.core_utils.ActivityProvider
import com.sc.core_utils.filecache.ConfigDecoder
import crypto2.AesKeystoreCipher
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

val utilityModule = module {
    single(createdAtStart = true) { ActivityProvider(get<Application>()) }
    single<TitleProvider> {
        VersionInfoProvider(
            get<CommonConfigProvider>(),
            get<AppInfoProvider>()
        )
    }
    single<StringPredicate> { DuplicateKeyGuard() }
    single<Translator> {
        val loaders = getAll<TranslationLoader>()
        // Keeps the first loader of each concrete class, so a loader type bound more than once is
        // used once only.
        val uniqueLoaders = loaders.distinctBy { it::class.java }
        TranslationsImpl(ArrayList(uniqueLoaders), get<CommonConfigProvider>())
    }
    // Translations.translate(key) asks for the Translator named "analytics": the same single.
    single<Translator>(named("analytics")) { get<Translator>() }

    single<ConfigFileReader> {
        // Files go in the app's cache directory, which the system may clear when storage runs low.
        val cacheDir = androidContext().cacheDir
        ConfigFileReader(get<Context>(), cacheDir)
    }

    single<AesKeystoreCipher> {
        // get() resolves the constructor argument by its declared type.
        AesKeystoreCipher(get())
    }
    single<NavigationDispatcher> { NavigationDispatcher() }
    single<ConfigDecoder> {
        // The decoder reads through the shared ConfigFileReader single and receives the
        // AnalyticsLogger.
        ConfigDecoder.JsonConfigDecoder(
            get<ConfigFileReader>(),
            get<AnalyticsLogger>()
        )
    }

}
