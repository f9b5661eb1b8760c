/*
 * Shows a full-screen dialog that the user cannot dismiss, whose body is a Compose lambda
 * (forceUpgradeScreenLambda by default). The style is set in onCreate, before the dialog is built.
 * Cancelling is turned off in onCreateDialog, and onCreateView hosts the lambda in a ComposeView.
 */
package app.forceupgrade

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment

import com.sc.feature_authentication.ui.forceUpgrade.ComposableSingletons
import com.sc.ui_components.R

/**
 * Subclasses can swap the content through the constructor, but the lifecycle overrides are final
 * and cannot be changed.
 */
open class ForceUpgradeDialog(private val content : @Composable () -> Unit = ComposableSingletons.forceUpgradeScreenLambda) : DialogFragment(){

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).also {
        setCancelable(false)
        it.setCanceledOnTouchOutside(false)
    }
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = requireContext().let {
        ComposeView(it).also { it.setContent(content) }
    }
}
