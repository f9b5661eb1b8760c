/*
 * The contact-us screen ContactUsFragment shows: the view model's uiState drawn with this folder's
 * pieces. A failed hub (Idle) shows the error tile; Content shows the loading skeleton while it
 * asks for progress, and the click-to-call dialog while its banner is on.
 */
package com.sc.feature_notifications.ui.contact

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.i18n.Translator

@Composable
fun contactUsScreen(viewModel: ContactUsViewModel, translator: Translator) {
    val uiState by viewModel.uiState.collectAsState()
    when (val state = uiState) {
        is ContactUiState.Idle -> ContactUsErrorContent()
        is ContactUiState.Content -> {
            if (state.showProgress) {
                ContactUsLoadingScreen()
            }
            ClickToCallOrC2CComingSoonDialog(state, viewModel)
        }
    }
}
