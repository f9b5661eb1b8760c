package com.sc.feature_smartappbar.ui

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.sc.core_starter.i18n.Country
import app.localization.AppConfig2

/**
 * Forwards lifecycle events to the app bar view model.
 *
 * @property configService Used to read the selected country.
 * @property viewModel The view model notified on create (Singapore only), resume and pause.
 */
internal class ChatActionLifecycleObserver(
    val configService: AppConfig2,
    val viewModel: AppBarActionBaseViewModel2
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            if (configService.selectedCountry.value == Country.SG) {
                viewModel.onStop()
            }
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            viewModel.onStart()
        }
        if (event == Lifecycle.Event.ON_PAUSE) {
            viewModel.onPause()
        }
    }
}
