/*
 * Registers the UI layer's Koin bindings: two separate dialog managers, a translation loader
 * backed by ConfigFileStore, and stub implementations for items, link clicks and deep links. Only
 * the link listener is a factory, so each injection gets a fresh instance; every other binding is
 * one shared singleton.
 */
package com.sc.ui_components.di

import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogManagerImpl
import app.config.path.ConfigFileReader as ConfigFileStore
import app.shell.DeepLinkHandler
import app.dialogs.DialogManager as AppDialogManager
import app.dialogs.DialogManagerImpl as AppDialogManagerImpl
import app.i18n.TranslationLoader
import org.koin.dsl.bind
import org.koin.dsl.module
import progress.ProgressController
import app.richtext.LinkClickListener
import services.ConfigFileTranslationLoader
import app.items.ItemsProvider
import deeplink.stubs.EmptyItemsProvider
import deeplink.stubs.NoOpDeepLinkHandler
import deeplink.stubs.NoOpDeepLinkUrlNavigator

/**
 * UI component module responsible for providing UI-related services.
 *
 * This module provides UI-specific service implementations:
 * - DialogManager (singleton) - Dialog management UI component
 * - ConfigFileTranslationLoader (singleton, also bound as TranslationLoader) - Translation loading service
 * - ItemsProvider (singleton) - Empty items provider implementation
 * - LinkClickListener (factory) - Link click handling
 * - DeepLinkHandler (singleton) - No-op deep link handling
 * - App DialogManager (singleton)
 * - ProgressController (singleton) - read by UiComponentInitializer once Koin is loaded
 */
val uiComponentModule = module {
    // Declare DialogManager as singleton
    single<DialogManager> {
        // Two DialogManager types share a simple name, and the import aliases keep this one apart
        // from the app-level manager bound below, so each is resolved by its own type.
        DialogManagerImpl()
    }

    // Declare the translation loader as singleton, also bound as TranslationLoader
    single {
        // This runs when the singleton is first requested, so a ConfigFileStore must be declared
        // in a loaded module by then or resolution fails at that point.
        val configFileStore = get<ConfigFileStore>()
        ConfigFileTranslationLoader(configFileStore)
    } bind TranslationLoader::class

    // Declare ItemsProvider as singleton
    single<ItemsProvider> {
        EmptyItemsProvider()
    }

    // Declare LinkClickListener as factory
    factory<LinkClickListener> {
        NoOpDeepLinkUrlNavigator()
    }

    // Declare DeepLinkHandler as singleton (stub implementation)
    single<DeepLinkHandler> {
        NoOpDeepLinkHandler()
    }

    // Declare App DialogManager as singleton
    single<AppDialogManager> {
        AppDialogManagerImpl()
    }

    // Declare ProgressController as singleton
    single { ProgressController() }
}
