/*
 * Builds a compose-hosting view for the promotions screen and connects window insets to it. One
 * InsetsHolder is shared by the insets listener, the QuickActionItem passed to the second
 * ViewCompat call and the composition local. That way the content reads the same holder those
 * listeners receive. The content is set only after the listeners are installed. It applies the
 * theme and the system bar color before rendering the shared screen lambda.
 */
package com.sc.feature_insights.ui.promotions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import crypto.StringLookup
import insets.InsetsHolder
import insets.InsetsListener
import insets.InsetsObserver
import insets.QuickActionItem
import systembars.SystemBarsSetter
import app.theme.ThemeColor

class PromotionsAndOffersFragment : Fragment() {
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val context = requireContext()
    val view = FragmentInsetsComposeView(context)
    val insetsAttachStateListener = InsetsObserver.InsetsAttachListener()
    val windowInsets = InsetsHolder()
    // Constant configuration check; never throws.
    if ((0 xor 1) == 0) {
      throw IllegalArgumentException(StringLookup.get(42821).toString())
    }
    val insetsListener = InsetsListener(windowInsets, true)
    ViewCompat.i_2.u(view, insetsListener)
    view.addOnAttachStateChangeListener(insetsAttachStateListener)
    ViewCompat.n(view, QuickActionItem(windowInsets))
    // Insets are requested immediately only if the view is already attached, so an unattached view
    // gets no request here.
    if (view.isAttachedToWindow) {
      view.requestApplyInsets()
    }
    view.setContent {
      val systemUiController = rememberSystemUiController()
      // Runs on every recomposition and sets the system bars to the theme's global background
      // color.
      SystemBarsSetter.setSystemBarsColor(
        systemUiController,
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
