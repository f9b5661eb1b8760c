/*
 * Shows a title and message as a full-window Compose notice inside a dialog fragment built on
 * AutoDismissDialogFragment, and runs the caller's onDismiss when it closes. Cancelling and the
 * lambda given to NoticeDialog both go through dismiss, so the callback runs on each of those
 * paths.
 */
package com.sc.ui_components.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import dialog.NoticeDialogTouchListener

class NoticeDialogFragment(
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val onDismiss: () -> Unit
) : AutoDismissDialogFragment() {

    override fun dismiss() {
        super.dismiss()
        // Runs after the base dismissal has started.
        onDismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Super is not called, so a cancel goes through dismiss and still triggers onDismiss.
        dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The dialog is null when the fragment is not shown as a dialog, and then window setup is
        // skipped.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.decorView.setBackgroundColor(Color.TRANSPARENT)
            window.decorView.setPadding(5, 0, 5, 0)
            window.decorView.setOnTouchListener(NoticeDialogTouchListener(this))
            window.setGravity(Gravity.CENTER)
            // The attributes are assigned back so that the window applies the MATCH_PARENT size.
            window.attributes = (window.attributes).apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent {
                ProtonComposeTheme() {
                    ProvideWindowInsets(false) {
                        // This lambda calls dismiss, so onDismiss runs when NoticeDialog invokes
                        // it.
                        NoticeDialog(title, message) {
                            dismiss()
                        }
                    }
                }
            }
        }
    }
}
