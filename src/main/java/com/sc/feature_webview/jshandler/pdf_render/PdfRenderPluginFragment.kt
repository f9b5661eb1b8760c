/*
 * Shows a PDF in a full-screen dialog fragment whose content is built with Compose. onCreateView
 * first paints the dialog window black and sizes it to the screen. It then returns a compose view
 * that wraps PdfRenderPluginScreen in the app theme and an insets provider. Closing the screen
 * removes the fragment through the parent fragment manager.
 */
package com.sc.feature_webview.jshandler.pdf_render

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.MATCH_PARENT
import androidx.core.graphics.drawable.toDrawable
import app.theme.ThemeColor
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import com.sc.ui_components.pdfRenderUtils.PdfRenderState
import eqwhbtf.an_2
import androidx.compose.material.ScaffoldState

/**
 * Constructor values are held as properties and read each time onCreateView builds the content.
 */
class PdfRenderPluginFragment(
    val pdfState: PdfRenderState,
    val title: String?,
    val onClickDownload: () -> Unit
) : AutoDismissDialogFragment() {

    val pdfScaffoldState: ScaffoldState? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Opaque black dialog window filling the whole screen
        dialog?.window?.apply {
            // The window background and the decor view are both set to black, so no default dialog
            // background shows around the content.
            setBackgroundDrawable(ThemeColor.ResourceColor.BlackRes.resolveColorInt(context).toDrawable())
            decorView.setBackgroundColor(Color.BLACK)
            this.setGravity(Gravity.CENTER)
            // MATCH_PARENT width and height, with centered gravity, make the dialog cover the
            // screen rather than wrap its content.
            attributes.apply {
                width = MATCH_PARENT
                height = MATCH_PARENT
            }
        }
        return FragmentInsetsComposeView(requireContext()).apply {
            setContent {
                ProtonComposeTheme {
                    // With consumeWindowInsets false, the insets stay available to views outside
                    // this provider.
                    ProvideWindowInsets(
                        consumeWindowInsets = false
                    ) {
                        // A null title is replaced by a fixed string from an_2. Back removes this
                        // fragment in its own transaction, and commit applies that transaction
                        // asynchronously.
                        PdfRenderPluginScreen(
                            pdfState = pdfState,
                            pdfScaffoldState = pdfScaffoldState,
                            title = title ?: an_2.a(32844),
                            onBackPressed = {
                                val transaction = parentFragmentManager.beginTransaction()
                                transaction.remove(this@PdfRenderPluginFragment)
                                transaction.commit()
                            },
                            onClickDownload = onClickDownload
                        )

                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
    }

}
