/*
 * Runs one help item's action when the object is invoked as a plain function. For a link item, it
 * localizes the text through the view model, maps it with urlMap and opens the result in a Custom
 * Tab. For a popup item, it maps primaryText and shows the language dialog with the matching
 * callback from the supplied map. Any other type does nothing.
 */
package com.sc.feature_authentication.ui.helpAndAbout

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.sc.core_config.domain.entities.FaqHelpDetailItem
import com.sc.feature_authentication.data.entities.HelpItemActionMethod
import com.sc.feature_authentication.data.entities.HelpItemActionType

class HelpAndAboutMenuAction(
    private val model: HelpAndAboutViewModel,
    private val context: Context,
    private val item: FaqHelpDetailItem,
    private val enableSelectedCallback: Map<String, () -> Unit>
) : () -> Unit {

    override fun invoke() {
        val actionValue = item.action.value
        val actionType = item.action.type

        when (actionType) {
            HelpItemActionType.LINK.value -> {
                val url = model.localize(actionValue)
                // The localized text is only a key, and the mapped value is what gets parsed and
                // opened.
                val mappedUrl = model.urlMap.get(url)
                // Only links that carry a scheme are opened in a Custom Tab.
                Uri.parse(mappedUrl).scheme?.let {

                    // The launch is skipped for both a null and an empty scheme.
                    if (it.isNotEmpty()) {
                        val uri = Uri.parse(mappedUrl)
                        val customTabIntent = CustomTabsIntent.Builder().build()
                        customTabIntent.launchUrl(context, uri)
                    }
                }
            }

            HelpItemActionType.POPUP.value -> {
                // Popup items read primaryText directly, without localize, before mapping it.
                val action = actionValue.primaryText

                when (model.urlMap.get(action)) {
                    HelpItemActionMethod.HANDLE_LANGUAGE.value -> {
                        // When the map holds no callback under this key, no dialog is shown.
                        enableSelectedCallback[HelpItemActionMethod.HANDLE_LANGUAGE.value]?.let {
                            model.languageManager.showSelectLanguageDialog(it)
                        }
                    }
                }
            }
        }
    }
}
