/*
 * Hosts an onboarding web page in a Cordova-based fragment whose navigation arguments all arrive
 * Base64-encoded and are decoded with NO_WRAP before use. onViewCreated shows a Compose loading
 * overlay on the current activity, then loads the decoded URL. When the page starts, a token is
 * injected according to the entry point, followed by six decoded argument values pushed into the
 * bridge WebView.
 */
package com.sc.feature_webview.ui.rtobweb

import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.compose.runtime.Composable
import androidx.navigation.fragment.navArgs
import bridge.injectValue
import com.sc.core_logger.Logger
import com.sc.core_model.enum_.UOBEntryPoint
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.ui_components.compose.removeComposeContent
import com.sc.ui_components.compose.showComposeContent
import com.sc.ui_components.loadingScreen.OnboardingLongTimeLoadingWithHeader
import com.sc.ui_utils.BackPressHandler
import crypto.StringLookup
import org.koin.android.ext.android.inject
import web.args.UnifiedOnboardingWebFragmentArgs

// Loading screen content; back presses do nothing while it is shown
internal val onboardingLoadingContent: @Composable () -> Unit = {
    OnboardingLongTimeLoadingWithHeader(0.5f)
    BackPressHandler(onBackPressed = {})
}

class UnifiedOnboardingWebFragment : CordovaBaseFragment() {
  companion object {}

  private val activityProvider: ActivityProvider by inject()
  private val args: UnifiedOnboardingWebFragmentArgs by navArgs()

  override val title: String = StringLookup.get(44520)

  override val isOverrideWindowOpen = true

  override val isNeedAccessToken = true

  override fun isNeedUseNativeHttp() = true

  override val isShowTitleBar = false

  override fun onBack() {}

  override fun onPageStartedInject() {
    // The entry arg is decoded and compared with the UOB enum name, ignoring case; for example
    // dW9i decodes to uob, which matches, so the pre-login token is injected instead of the base
    // injection.
    if (
      String(Base64.decode(args.entry, Base64.NO_WRAP)).equals(
        UOBEntryPoint.UOB.name,
        ignoreCase = true,
      )
    ) {
      injectPreLoginToken()
    } else {
      super.onPageStartedInject()
    }

    // Each call runs after the token step and passes one decoded argument under its own key, with
    // the same third value and a null last argument; malformed Base64 makes Base64.decode throw
    // before the later values are injected.
    injectValue(
      StringLookup.get(44524),
      String(Base64.decode(args.uwxReference, Base64.NO_WRAP)),
      StringLookup.get(44525),
      bridgeWebView,
      null,
    )

    injectValue(
      StringLookup.get(44527),
      String(Base64.decode(args.expireIn, Base64.NO_WRAP)),
      StringLookup.get(44525),
      bridgeWebView,
      null,
    )

    injectValue(
      StringLookup.get(44529),
      String(Base64.decode(args.refreshTime, Base64.NO_WRAP)),
      StringLookup.get(44525),
      bridgeWebView,
      null,
    )

    injectValue(
      StringLookup.get(44531),
      String(Base64.decode(args.lang, Base64.NO_WRAP)),
      StringLookup.get(44525),
      bridgeWebView,
      null,
    )

    injectValue(
      StringLookup.get(44533),
      String(Base64.decode(args.country, Base64.NO_WRAP)),
      StringLookup.get(44525),
      bridgeWebView,
      null,
    )

    injectValue(
      StringLookup.get(44535),
      String(Base64.decode(args.channel, Base64.NO_WRAP)),
      StringLookup.get(44525),
      bridgeWebView,
      null,
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The overlay is shown before loadUrl, so it is already up when loading begins.
    showLoading()
    loadUrl(String(Base64.decode(args.url, Base64.NO_WRAP)))
  }

  override fun showLoading() {
    Logger.debug(StringLookup.get(44538))
    super.showLoading()
    activityProvider.safeUseScope { _, _ ->
      activityProvider.currentActivity!!.showComposeContent(StringLookup.get(43279)) {
        onboardingLoadingContent()
      }
    }
  }

  override fun hideLoading() {
    Logger.debug(StringLookup.get(44521))
    super.hideLoading()
    activityProvider.safeUseScope { _, _ ->
      activityProvider.currentActivity!!.removeComposeContent(StringLookup.get(26103))
    }
  }

  override fun isNeedShowCustomLoading() = true
}
