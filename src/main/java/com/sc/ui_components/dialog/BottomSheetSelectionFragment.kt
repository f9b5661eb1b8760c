/*
 * Hosts caller-supplied Compose content inside a Material bottom sheet dialog. onCreate applies
 * the sheet style, onCreateDialog sets the window animation, onCreateView wraps the content lambda
 * in a ComposeView, and onViewCreated opens the sheet fully expanded and makes it non-cancelable.
 */
package com.sc.ui_components.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.core.component.KoinComponent

/**
 * The content lambda lives only in the constructor, so if the system recreates the fragment
 * through its no-argument constructor, the default empty content is shown instead.
 */
class BottomSheetSelectionFragment(private val content: @Composable () -> Unit = {}) :
    BottomSheetDialogFragment(), KoinComponent {
    private val cancelable = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, com.sc.ui_resources.R.style.BottomSheetDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The safe-call chain leaves the default animation in place when the dialog has no window.
        dialog.window?.attributes?.windowAnimations = com.sc.ui_resources.R.style.DialogAnimation

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { content() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            isHideable = true
            skipCollapsed = false
            this@BottomSheetSelectionFragment.isCancelable = cancelable
        }

    }
}
