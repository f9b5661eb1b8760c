/*
 * Builds a compose-hosting view for the promotions screen and connects window insets to it. The
 * insets that accompanist's ViewWindowInsetObserver fills are the composition local's, so the
 * content reads the same insets the observer's listeners receive. The content is set only after the listeners are installed. It applies the
 * theme and the system bar color before rendering the shared screen lambda.
 */
package com.sc.feature_insights.ui.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.ViewWindowInsetObserver
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.theme.ThemeColor

class PromotionsAndOffersFragment : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val context = requireContext()
    val view = FragmentInsetsComposeView(context)
    val windowInsets = ViewWindowInsetObserver(view).start(consumeWindowInsets = true, windowInsetsAnimationsEnabled = true)
    view.setContent {
      val systemUiController = rememberSystemUiController()
      // Runs on every recomposition and sets the system bars to the theme's global background
      // color.
      systemUiController.setSystemBarsColor(
        ThemeColor.ThemeAttrColor.GlobalBackgroundColorAttr.composeColor(),
        true
      )
      ProtonComposeTheme {
        CompositionLocalProvider(
          LocalWindowInsets provides windowInsets,
          content = ComposableSingletons.promotionsScreenContent
        )
      }
    }
    return view
  }
}
