/*
 * Fetches an HTML page and pulls a title and message out of one element, exposing the result
 * through a state flow. Each handleHtmlContent call sets Loading, builds defaults from the
 * translator, overlays values scraped on the IO dispatcher, and publishes Content.
 */
package com.sc.feature_authentication.ui.waitingRoom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.callbacks.AuthenticationRouter
import com.sc.core_logger.Logger
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.hasContent
import crypto.StringLookup
import app.i18n.Translator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import app.localization.AppConfig2
import org.jsoup.Jsoup
import org.koin.core.component.KoinComponent
import app.ui.PlaybackController
import app.session2.SessionManager
import app.waitingroom.WaitingRoomContent

class WaitingRoomViewModel(
    val sessionRepository: SessionManager,
    val profileRepository: PlaybackController,
    val savedStateHandle: Translator,
    val settingsStore: AuthenticationRouter,
    val localization: AppConfig2,
) : ViewModel(), KoinComponent {
    val uiState = MutableStateFlow<WaitingRoomState>(WaitingRoomState.Loading)
    val title: String

    init {
        // The uppercased version name is compared with the enum constant's name: a match picks
        // titleEn, and any other value picks titleLocal.
        val name = localization.versionName.uppercase()
        title = if (name == Language.EN.name) localization.primaryUrl.titleEn else localization.primaryUrl.titleLocal
    }

    val pageTag = (StringLookup.decode(37394))

    fun handleHtmlContent(url: String, divId: String) {
        viewModelScope.launch {
            // The state is reset on every call, so a repeated call shows loading until its own
            // fetch ends.
            uiState.value = WaitingRoomState.Loading
            val content = withContext(Dispatchers.IO) {
                // These translator defaults are returned unchanged when the fetch fails or the
                // element yields nothing.
                var pair = WaitingRoomContent(
                    title = savedStateHandle.get(StringLookup.decode(19894)),
                    message = savedStateHandle.get(StringLookup.decode(19895)),
                )
                try {
                    val document = Jsoup.connect(url).get()
                    val targetDiv = document.getElementById(divId)

                    // Heading from the first h1 and message from the first p within the target div
                    val h1Tags = targetDiv?.getElementsByTag(StringLookup.decode(19896))
                    // An empty tag list yields null here, and the default for that value is then
                    // kept.
                    var title: String? = h1Tags?.firstOrNull()?.text()

                    val pTags = targetDiv?.getElementsByTag(StringLookup.decode(19897))
                    val message = pTags?.firstOrNull()

                    if (hasContent(message?.text())) {
                        // outerHtml keeps the element's own markup, though only its text is
                        // checked for content.
                        pair.message = message?.outerHtml() ?: StringLookup.decode(19898)
                    }

                    if (title.hasContent()) {
                        pair.title = title
                    }

                } catch (e: Exception) {
                    // Errors are only logged, and the pair keeps whatever values it held when the
                    // exception was thrown.
                    Logger.debug(e.localizedMessage)
                }

                return@withContext pair
            }
            // The state is published after withContext returns, back on the launching scope's
            // context.
            uiState.value = WaitingRoomState.Content(content)
        }
    }
}
