/*
 * Negates the view model's languageChanged flag half a second after being invoked, inside a new
 * coroutine scope on the main dispatcher.
 */
package com.sc.feature_authentication.ui.helpAndAbout

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LanguageSwitchAction(
    private val viewModel: HelpAndAboutViewModel
) : () -> Unit {
    override fun invoke() {
        CoroutineScope(Dispatchers.Main).launch {
            // Because update reads and writes in one step, each call flips the current value
            // exactly once.
            delay(500L)
            viewModel.languageChanged.update {
                !it
            }
        }
    }
}
