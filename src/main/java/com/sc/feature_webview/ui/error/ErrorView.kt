/*
 * Shows a themed error bottom sheet with a fixed unable-to-process title and an OK button.
 */
package com.sc.feature_webview.ui.error

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent

import eqwhbtf.an_2

import app.i18n.Translations

import app.localization.CommonStrings.CommonButtons
import app.localization.CommonStrings.CommonErrors

@Composable
internal fun ErrorView(dismissErrorView: () -> Unit) {
  // The Proton theme wrapper lets the sheet content draw with Proton theme values.
  ProtonComposeTheme {
    ProtonBottomSheetDialogContent(
      modifier = Modifier.testTag(an_2.a(23367)),
      icon = ProtonIcons.XCircle,
      title = Translations.translate(CommonErrors.unableToProcess()),
      dialogMode = DialogMode.Error,
      primaryButtonText = Translations.translate(CommonButtons.okButton()),
      onPrimaryButtonClick = { dismissErrorView() },
    )
  }
}
