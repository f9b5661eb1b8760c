/*
 * Shows a bottom sheet dialog whose whole view is built with Compose. onCreateView returns a
 * compose view that wraps the content in the app theme, a Scaffold and a full-height popup screen.
 * The popup's title is resolved from the localized string table, and its body is filled by
 * importantNotesLambda. Dismissing the popup closes the fragment through dismiss.
 */
package com.sc.feature_payments.add_payee.bill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.popupscreen.PopupScreen
import crypto.StringLookup
import dialog.BaseBottomSheetDialogFragment
import app.core.locals.CoreConfigLocals
import app.theme.ThemeColor

class AddBillerImportantNotesFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // requireContext throws if the fragment is not attached, but onCreateView only runs while
        // it is attached.
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    // The Scaffold's paddingValues go into the popup's modifier, so the content is
                    // inset by whatever space the Scaffold reserves.
                    Scaffold { paddingValues ->
                        PopupScreen(
                            title = CoreConfigLocals.localStrings.current.resolve(StringLookup.get(16987), null),
                            onCloseClick = ::dismiss,
                            modifier = Modifier.fillMaxSize().padding(paddingValues),
                        ) {
                            // The popup's content slot holds only this call, so every line of body
                            // text comes from importantNotesLambda.
                            importantNotesLambda()
                        }
                    }
                }
            }
        }
    }
}
