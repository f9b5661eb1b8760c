/*
 * Shows a warning dialog through DialogManager before a link is followed, with texts looked up by
 * StringDecryptor id and then translated. Each method builds a two-button DialogConfig and passes
 * a callback that receives the index of the tapped button. Only index 0 acts; any other index
 * closes the dialog with no effect. One method opens the URL in a Custom Tab, and the other hands
 * the link to a LinkClickListener.
 */
package com.sc.ui_components.externallink

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.dialog.DialogManager
import com.sc.ui_components.dialog.DialogMode
import dialog.DialogConfig
import app.i18n.Translations
import app.richtext.LinkClickListener
import strings.StringDecryptor

object ExternalLinkHelper {

  fun showExternalLinkDialog(context: Context, url: String, dialogManager: DialogManager) {
    dialogManager.show(
      DialogConfig(
        content = Translations.translate(StringDecryptor.decrypt(21387)),
        icon = ProtonIcons.WarningCircle,
        dialogMode = DialogMode.Default,
        btnList = listOf(
          Translations.translate(StringDecryptor.decrypt(21388)),
          Translations.translate(StringDecryptor.decrypt(21389))
        )
      )
    ) { position ->
      when (position) {
        // Index 0 is the first entry of btnList. It opens the url in a Custom Tab with default
        // settings, started from the given context.
        0 -> {
          val uri = Uri.parse(url)
          CustomTabsIntent.Builder().build().launchUrl(context, uri)
        }
      }
    }
  }

  fun showRichTextLinkDialog(
    link: String,
    dialogManager: DialogManager,
    richTextNavigationActions: LinkClickListener
  ) {
    dialogManager.show(
      DialogConfig(
        title = Translations.translate(StringDecryptor.decrypt(21393)),
        content = Translations.translate(StringDecryptor.decrypt(21394)),
        icon = ProtonIcons.WarningCircle,
        dialogMode = DialogMode.Info,
        btnList = listOf(
          Translations.translate(StringDecryptor.decrypt(21395)),
          Translations.translate(StringDecryptor.decrypt(21396))
        )
      )
    ) { position ->
      when (position) {
        // The link goes back to the caller's listener rather than being opened here, so navigation
        // stays with that listener.
        0 -> {
          richTextNavigationActions.onLinkClick(link)
        }
      }
    }
  }
}
