/*
 * Shows a bottom-sheet dialog that cannot be dismissed, with a warning icon, two store link
 * buttons and a clickable terms line. A tap on a link button passes a URL to onOptionSelected, which
 * compares it with googleUrl and huaweiUrl. The Google URL goes straight to openUrl. The Huawei
 * URL first tries an intent aimed at a specific package and falls back to openUrl if that throws.
 * The terms text opens a webview dialog fragment on supportFragmentManager.
 */
package com.sc.feature_authentication.ui.forceUpgrade

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.localization.AppConfig2
import app.theme.ThemeColor
import com.sc.core_config.LocalTranslations
import com.sc.core_starter.i18n.Language
import com.sc.core_utils.NoCoverageGenerated
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.FontSize
import com.sc.ui.proton.theme.ProtonFontFamily
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import com.sc.ui_components.textview.clickableText
import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription

@Composable
fun ForceUpgradeScreen(
  googleUrl: String,
  huaweiUrl: String,
  configService: AppConfig2,
  supportFragmentManager: FragmentManager
) {
  // The context is read during composition because LocalContext.current is only available there,
  // while the click lambdas run later and reuse this captured value.
  val context = LocalContext.current
  // The link map pairs translated labels with the two URLs, and onOptionSelected branches on those URL
  // values.
  ProtonBottomSheetDialogContent(
    modifier = Modifier.semantics(mergeDescendants = false) { contentDescription = StringLookup.lookup(30922) },
    icon = ProtonIcons.WarningCircle,
    title = LocalTranslations.current.resolve(StringLookup.lookup(43195), null),
    dialogMode = DialogMode.Info,
    // A row shows the key (the label) and reports the value (the URL).
    options = mapOf(
      LocalTranslations.current.resolve(StringLookup.lookup(43196), null) to googleUrl,
      LocalTranslations.current.resolve(StringLookup.lookup(43197), null) to huaweiUrl
    ),
    onOptionSelected = @NoCoverageGenerated { url ->
      if (url == googleUrl) {
        // googleUrl is checked first, so if both URLs are equal the Google branch always wins. A
        // URL matching neither does nothing.
        openUrl(context, url)
      } else if (url == huaweiUrl) {
        // Any exception from building or starting the package-targeted intent falls back to
        // opening the plain URL.
        try {
          val intent = Intent(StringLookup.lookup(30861)).apply {
            setPackage(StringLookup.lookup(30862))
            // The extra carries this app's own package name, read from the captured context.
            putExtra(StringLookup.lookup(30863), context.packageName)
          }
          context.startActivity(intent)
        } catch (e: Exception) {
          // Store app not available, open the link instead
          openUrl(context, url)
        }
      }
    },
    isCancelable = false,
    content = {
      clickableText(
        modifier = Modifier.padding(start = 30.dp, end = 30.dp, bottom = 30.dp).fillMaxWidth(),
        text = LocalTranslations.current.resolve(StringLookup.lookup(30872), null),
        textStyle = TextStyle(
          color = ThemeColor.ThemeAttrColor.GlobalTextColorAttr.composeColor(),
          fontSize = FontSize.M.sp,
          fontFamily = ProtonFontFamily
        ),
        paragraphStyle = ParagraphStyle(textAlign = TextAlign.Center),
        clickableSegmentSpanStyle = SpanStyle(color = ThemeColor.ThemeAttrColor.GlobalColorBlueAttr.composeColor()),
        onClickedWithIndex = @NoCoverageGenerated {
          // A new fragment is created on every tap.
          val bottomSheetDialog = TnCWebviewDialogFragment(
            filePath = if (configService.versionName.uppercase() == Language.EN.name) {
              // For example, a versionName of "en" uppercases to "EN", which matches
              // Language.EN.name and picks primaryUrl.google. Any other value picks
              // primaryUrl.huawei.
              configService.primaryUrl.google
            } else {
              configService.primaryUrl.huawei
            },
            primaryButtonText = StringLookup.lookup(46416)
          )
          bottomSheetDialog.show(supportFragmentManager, StringLookup.lookup(46417))
        },
      )
    }
  )
}

/**
 * Exceptions from startActivity propagate to the caller, including when nothing handles the
 * intent.
 */
fun openUrl(context: Context, url: String) {
  val intent = Intent(StringLookup.lookup(43198)).apply {
    // Uri.parse does not validate its input, so a malformed string still yields a Uri.
    setData(Uri.parse(url))
  }
  context.startActivity(intent)
}
