/*
 * Sets up a shared SSO web screen from navigation arguments. Request headers come from a JSON
 * object in args.data. args.system is matched first by enum name and then by each entry's value
 * ignoring case; if neither matches, first throws NoSuchElementException. The page URL is the
 * given SSO address plus args.queries, with an optional entry-point parameter. ErrorView replaces
 * the base error screen with bottom-sheet dialogs for some error codes. Both getRequestHeaders and
 * ErrorView parse args.data again each time they run, so it must hold a JSON object, or jsonObject
 * throws.
 */
package com.sc.feature_webview.ui.rtobweb

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.session3.SsoParamsProvider
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_components.dialog.DialogMode
import com.sc.ui_components.dialog.ProtonBottomSheetDialogContent
import crypto.StringLookup
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import web.args.StandardCommonSSOWebFragmentArgs

class StandardCommonSSOWebFragment : CommonSSOFragment() {

  // Lazy delegate for navigation args
  private val args: StandardCommonSSOWebFragmentArgs by navArgs()

  // Builds the request headers by parsing the JSON string in args.data
  override fun getRequestHeaders(): HashMap<String, String> {
    // Values are read with jsonPrimitive.content, so a string value "abc" arrives as abc without
    // quotes, and a nested object or array value makes jsonPrimitive throw.
    val hashMap = HashMap<String, String>()
    // Parse the JSON string into a Map<String, String> and add each entry to the headers
    val map =
      Json.parseToJsonElement(args.data)
        .jsonObject
        .mapValues { (_, value) -> value.jsonPrimitive.content }
    map.forEach { (key, value) -> hashMap[key] = value }
    return hashMap
  }

  // Determines the SSO system based on args.system
  override fun getSsoSystem(): SSOSystem =
    kotlin
      .runCatching {
        // Attempt direct enum match
        SSOSystem.valueOf(args.system)
      }
      .getOrElse { _ ->
        // Fallback: match enum by case-insensitive comparison
        SSOSystem.values().first { it.value.equals(args.system, ignoreCase = true) }
      }

  // Opens the SSO URL with additional query parameters
  override fun openSsoUrl(ssoPageUrl: String) {
    // Build the URI with existing query parameters and any extra queries from args
    val builder = Uri.parse(ssoPageUrl + args.queries).buildUpon()
    // If entryPoint is provided, append it as a query parameter
    if (args.entryPoint.isNotEmpty()) {
      // args.queries is joined to the URL as raw text with no separator added, so it must carry
      // its own leading ? or &; for page p and queries ?a=1 the result is p?a=1 followed by
      // &name=entry, with the entry value encoded by appendQueryParameter.
      builder.appendQueryParameter(StringLookup.get(8643), args.entryPoint)
    }
    // Load the completed URL in the WebView
    loadUrl(builder.build().toString())
  }

  @Composable
  override fun ErrorContent(
    message: String,
    code: String,
  ) {

    // Only this code gets a two-button dialog whose open flag is kept by remember, so once hidden
    // it stays hidden across recompositions; every other code goes to the args.data check below.
    if (code == StringLookup.get(8629)) {
      // Keeps the dialog's open state across recompositions
      var showDialogOnCrsDataError by remember { mutableStateOf(true) }

      if (showDialogOnCrsDataError) {
        // The primary button and dismissal both navigate up; only the secondary button keeps the
        // user here, by hiding the sheet and asking the view model for a new SSO URL.
        ProtonBottomSheetDialogContent(
          icon = ProtonIcons.WarningCircle,
          message = message,
          dialogMode = DialogMode.Info,
          secondaryButtonText =
            LocalTranslations.current.translate(
              StringLookup.get(8630),
              null,
            ),
          primaryButtonText =
            LocalTranslations.current.translate(
              StringLookup.get(8631),
              null,
            ),
          onPrimaryButtonClick = {
            findNavController().navigateUp()
          },
          onSecondaryButtonClick = {
            showDialogOnCrsDataError = false
            viewModel.fetchSsoUrl(
              SSOSystem.DATA_LOCKER_V3,
              object : SsoParamsProvider {
                // The provider ignores the system it is given and always returns one fixed
                // key-value pair.
                override fun getParams(system: SSOSystem): HashMap<String, String> =
                  hashMapOf(StringLookup.get(48988) to StringLookup.get(48989))
              },
              null,
            )
          },
          onDismiss = { findNavController().navigateUp() },
        )
      }
    } else {
      // Parse the JSON string in args.data and look for a matching entry
      val shouldShowDialog =
        Json.parseToJsonElement(args.data)
          .jsonObject
          .mapValues { it.value.toString() }
          .entries
          .any { (key: String, value: String) ->
            key == StringLookup.get(8632) && value.contains(StringLookup.get(8633))
          }

      // Unlike getRequestHeaders, values here come from toString, so the match runs on JSON text:
      // a string value x is checked as "x" with its quotes, and nested values are searched as text
      // instead of throwing; with no match the inherited error view is shown.
      if (shouldShowDialog) {
        ProtonBottomSheetDialogContent(
          icon = ProtonIcons.WarningCircle,
          title =
            when (code) {
              // Only this code gets its own title; the next case and the else branch use the same
              // lookup entry, so they show the same title.
              StringLookup.get(8634) ->
                LocalTranslations.current.translate(
                  StringLookup.get(8635),
                  null,
                )
              StringLookup.get(8636) ->
                LocalTranslations.current.translate(
                  StringLookup.get(8637),
                  null,
                )
              else ->
                LocalTranslations.current.translate(
                  StringLookup.get(8637),
                  null,
                )
            },
          message =
            when (code) {
              // The message is swapped for a translation for this code only; all other codes keep
              // the message passed in.
              StringLookup.get(8636) ->
                LocalTranslations.current.translate(
                  StringLookup.get(8638),
                  null,
                )
              else -> message
            },
          dialogMode = DialogMode.Info,
          primaryButtonText =
            LocalTranslations.current.translate(
              StringLookup.get(8639),
              null,
            ),
          onPrimaryButtonClick = {
            findNavController().navigateUp()
          },
          onDismiss = { findNavController().navigateUp() },
        )
      } else {
        super.ErrorContent(message, code)
      }
    }
  }
}
