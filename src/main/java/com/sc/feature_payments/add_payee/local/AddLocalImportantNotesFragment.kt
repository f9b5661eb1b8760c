/*
 * Builds a bottom sheet entirely in Compose, showing a popup with a title, a heading and a body
 * text, all resolved through the current string resolver from an_2.a keys. onCreateView creates
 * the compose view and sets its content under ProtonComposeTheme. A Scaffold then passes its inner
 * padding to PopupScreen.
 */
package com.sc.feature_payments.add_payee.local

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeColor.ResourceColor as ThemeColor
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.popupscreen.PopupScreen
import dialog.BaseBottomSheetDialogFragment
import eqwhbtf.an_2
import app.core.locals.CoreConfigLocals
import app.theme3.Typography

public final class AddLocalImportantNotesFragment : BaseBottomSheetDialogFragment() {
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View {
    // The view is built from requireContext(), so this must only run while the fragment is
    // attached.
    val composeView: FragmentInsetsComposeView = FragmentInsetsComposeView(requireContext())
    composeView.setContent {
      ProtonComposeTheme {
        Scaffold { padding ->
          val modifier: Modifier = Modifier.fillMaxWidth().padding(padding)
          val headerBackgroundColor: Color = ThemeColor.WhiteRes.composeColor()
          val headerForegroundColor: Color = ThemeColor.BlackRes.composeColor()
          // With showBackButton false, the close action, which calls dismiss(), is the only way
          // out this screen provides.
          PopupScreen(
            title = CoreConfigLocals.LocalStringResolver.current.resolve(an_2.a(23034), null),
            showBackButton = false,
            onCloseClick = { dismiss() },
            modifier = modifier,
            headerBackgroundColor = headerBackgroundColor,
          ) {
            // Both texts share the 20 dp side inset, and the 42 dp top padding separates them from
            // the popup header.
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(top = 42.dp)) {
              Text(
                text = CoreConfigLocals.LocalStringResolver.current.resolve(an_2.a(24048), null),
                style = Typography.titleStyle.copy(color = ThemeColor.BlackOpacity0Res.composeColor()),
              )
              Spacer(Modifier.height(16.dp))
              Text(
                text = CoreConfigLocals.LocalStringResolver.current.resolve(an_2.a(24049), null),
                style = Typography.bodyStyle.copy(color = ThemeColor.BlackOpacity0Res.composeColor()),
              )
            }
          }
        }
      }
    }
    // The same view configured above is returned as the fragment's root.
    return composeView
  }
}
