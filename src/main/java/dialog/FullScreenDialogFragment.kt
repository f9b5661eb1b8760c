/*
 * A dialog fragment that fills the window with Compose content. Whether a tap outside the content
 * dismisses it is fixed when it is built. Being an AutoDismissDialogFragment, it registers with
 * the app's DialogManager when shown, so DialogManager.dismiss closes it with the others.
 */
package dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment

class FullScreenDialogFragment(
    private val dismissOnClickOutside: Boolean = false,
    private val content: @Composable () -> Unit = {},
) : AutoDismissDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply { setContent { content() } }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(dismissOnClickOutside)
    }
}
