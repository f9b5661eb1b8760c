/*
 * Renders the waiting-room confirmation sheet and drives it from the lifecycle-aware collection of
 * viewModel.uiState. While the state is Loading, the sheet shows a looked-up message and no body.
 * Once it is Content, the sheet shows the state's title, and the body is one of two things: a
 * WebView that renders the state's HTML message wrapped in looked-up markup, or a LinkText of that
 * HTML. A single outline button checks the session when tapped: an authenticated session is ended
 * through the auto-logout controller, otherwise the router goes to the login screen.
 */
package com.sc.feature_authentication.ui.waitingRoom

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.ThemeColor
import com.sc.core_utils.hasContent
import com.sc.feature_webview.ui.MultiPurposeWebView
import com.sc.ui.proton.button.ProtonOutlineButton
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.confirmationscreen.ConfirmationSheet
import com.sc.ui_components.textview.LinkText
import com.sc.ui_resources.R
import strings.StringLookup

/**
 * The Scaffold content lambda never reads its padding argument, so this silences the lint warning
 * about that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun WaitingRoomScreen(
    viewModel: WaitingRoomViewModel,
    context: Context,
) {

    Scaffold(
        content = {
            val webView = MultiPurposeWebView(context)

            val state = viewModel.uiState.collectAsStateWithLifecycle()
            val message = when (val uiState = state.value) {
                is WaitingRoomState.Loading -> StringLookup.lookup(46997)
                is WaitingRoomState.Content -> uiState.data.title
            }
            ConfirmationSheet(
                title = message,
                lottieAnimation = R.raw.animation_1_3,
                bottomBar = {
                    Row(
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 24.dp).navigationBarsPadding()
                            .background(ThemeColor.ResourceColor.WhiteRes.composeColor()),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The spacedBy gap only shows up when there is more than one child; this
                        // row holds a single button.
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                        ) {
                            // The authentication check runs on each tap rather than at
                            // composition, so the branch follows the session as it is at the
                            // moment of the click.
                            ProtonOutlineButton(
                                onClick = {
                                    if (viewModel.sessionRepository.isAuthenticated()) {
                                        viewModel.profileRepository.reset()
                                    }else{
                                        viewModel.settingsStore.goToLogin()
                                    }
                                },
                            ) {
                                // The button label comes from the numeric string table, like every
                                // other visible text on this screen.
                                Text(text = StringLookup.lookup(47451))
                            }
                        }
                    }
                },
                content = {
                    Column(modifier = Modifier.padding(top = 60.dp)) {
                        Row(
                            modifier = Modifier.padding(horizontal = 20.dp),
                        ) {
                            // This reads the same collected state as the sheet message, so the
                            // message and the body always switch together on each emission.
                            when (val uiState = state.value) {
                                is WaitingRoomState.Content -> {
                                    // The renderer is chosen by viewModel.title, not by the
                                    // state's html. The WebView path is taken only when
                                    // StringUtils2.hasContent accepts the title; otherwise the
                                    // HTML is shown as link text.
                                    if (hasContent(viewModel.title)) {
                                        // AndroidView runs factory only once, when the view first
                                        // enters composition, and no update lambda is given. A
                                        // later Content emission with different html therefore
                                        // does not reload the page.
                                        AndroidView(
                                            factory = { cxt ->
                                                webView.webViewClient = ExternalLinkWebViewClient(cxt)

                                                val content = uiState.data.message ?: StringLookup.lookup(36989)

                                                // Formatting HTML through utility
                                                val formattedHtml = StringLookup.lookup(36990) +
                                                    viewModel.pageTag +
                                                    StringLookup.lookup(36991) +
                                                    content +
                                                    StringLookup.lookup(36992)

                                                webView.loadDataWithBaseURL(StringLookup.lookup(36993), formattedHtml, StringLookup.lookup(36994), StringLookup.lookup(36995), StringLookup.lookup(36996))
                                                webView
                                            }
                                        )
                                    } else {
                                        // The raw html string is passed straight to LinkText here,
                                        // with no formatter wrapping and no fallback string for
                                        // null.
                                        LinkText(
                                            text = uiState.data.message,
                                            style = TextStyle(
                                                color = ThemeColor.ResourceColor.BlackRes.composeColor(),
                                                fontSize = FontSize.M.sp,
                                                fontFamily = ProtonFontFamily,
                                                textAlign = TextAlign.Center
                                            ),
                                            linkTextDecoration = TextDecoration.None
                                        )
                                    }
                                }
                                is WaitingRoomState.Loading -> {
                                }
                            }
                        }
                    }
                }
            )
        }
    )
}
