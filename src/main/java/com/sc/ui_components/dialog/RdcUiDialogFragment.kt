/*
 * The dialog fragment that DialogPresenter shows for a DialogConfig: an icon, a title, the
 * message lines and one button per label. A tap on a button, or back on a cancelable LOW-level
 * dialog, dismisses it and posts the button index (-1 for back) as a fragment result under its
 * tag, which UiComponentInitializer hands to the waiting callback.
 */
package com.sc.ui_components.dialog

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.sc.ui.proton.icon.ProtonIcon
import com.sc.ui.proton.icon.ProtonIcons
import com.sc.ui.proton.theme.ProtonComposeTheme
import crypto.StringLookup

class RdcUiDialogFragment : DialogFragment() {

    /** The dialog's id, as the manager tracks it: the tag it was created with. */
    val message: String?
        get() = arguments?.getString(ARG_TAG)

    private val dialogTitle get() = arguments?.getString(ARG_TITLE)
    private val info get() = arguments?.getSerializable(ARG_MESSAGE) as? MessageInfo
    private val icon get() = arguments?.getString(ARG_ICON)?.let { ProtonIcons.valueOf(it) }
    private val buttons get() = arguments?.getStringArrayList(ARG_BUTTONS).orEmpty()
    private val horizontal get() = arguments?.getBoolean(ARG_HORIZONTAL) ?: false
    private val maxLines get() = arguments?.getInt(ARG_MAX_LINES)?.takeIf { it > 0 } ?: Int.MAX_VALUE
    private val level get() = arguments?.getInt(ARG_LEVEL) ?: DialogLevel.LOW.level
    private val backCancels get() = arguments?.getBoolean(ARG_CANCELABLE) ?: true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments?.getBoolean(ARG_FULL_SCREEN) == true) {
            setStyle(STYLE_NO_TITLE, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { ProtonComposeTheme { DialogBody() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode != KeyEvent.KEYCODE_BACK) return@setOnKeyListener false
            if (event.action == KeyEvent.ACTION_UP && backCancels && level == DialogLevel.LOW.level) {
                dismissWithResult(-1)
            }
            true
        }
    }

    @Composable
    private fun DialogBody() {
        Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            icon?.let { ProtonIcon(it) }
            dialogTitle?.let { Text(it, Modifier.padding(top = 16.dp)) }
            info?.messageList?.forEach { Text(it, Modifier.padding(top = 8.dp), maxLines = maxLines) }
            val buttonRow: @Composable () -> Unit = {
                buttons.forEachIndexed { index, label ->
                    TextButton(onClick = { dismissWithResult(index) }) { Text(label) }
                }
            }
            if (horizontal) {
                Row(Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { buttonRow() }
            } else {
                Column(Modifier.padding(top = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) { buttonRow() }
            }
        }
    }

    /** Posts [which] under this dialog's tag and closes it. */
    fun dismissWithResult(which: Int) {
        val requestKey = message ?: return dismissAllowingStateLoss()
        parentFragmentManager.setFragmentResult(requestKey, bundleOf(StringLookup.get(32299) to which))
        dismissAllowingStateLoss()
    }

    /**
     * What a link span inside the dialog's text reads from its host: the dialog's arguments (the
     * "mode" entry decides whether a link reports its id) and the listener a custom link reports to.
     */
    interface LinkSpanHandler {
        val bundle: Bundle
        val listener: CustomLinkListener
    }

    /** Receives the numeric id of a tapped link in DialogMode.CustomLink. */
    fun interface CustomLinkListener {
        fun onCustomLinkClick(linkId: Int)
    }

    companion object {
        private const val ARG_TITLE = "title"
        private const val ARG_MESSAGE = "message"
        private const val ARG_ICON = "icon"
        private const val ARG_BUTTONS = "buttons"
        private const val ARG_TAG = "tag"
        private const val ARG_HORIZONTAL = "horizontal"
        private const val ARG_RESULT_CODE = "resultCode"
        private const val ARG_CANCELABLE = "cancelable"
        private const val ARG_MAX_LINES = "maxLines"
        private const val ARG_GRAVITY = "gravity"
        private const val ARG_LEVEL = "level"
        private const val ARG_FULL_SCREEN = "fullScreen"

        fun newInstance(
            title: String?,
            message: MessageInfo?,
            icon: ProtonIcons?,
            mode: DialogMode,
            buttonList: List<String>,
            tag: String,
            isActionListHorizontal: Boolean = false,
            resultCode: Int = 4,
            isCancelable: Boolean = true,
            maxLineOfContent: Int = 0,
            gravity: Int = 0,
            dialogLevel: DialogLevel = DialogLevel.LOW,
            isFullScreen: Boolean = false,
        ): RdcUiDialogFragment = RdcUiDialogFragment().apply {
            arguments = bundleOf(
                ARG_TITLE to title,
                ARG_MESSAGE to message,
                ARG_ICON to icon?.name,
                "mode" to mode.name,
                ARG_BUTTONS to ArrayList(buttonList),
                ARG_TAG to tag,
                ARG_HORIZONTAL to isActionListHorizontal,
                ARG_RESULT_CODE to resultCode,
                ARG_CANCELABLE to isCancelable,
                ARG_MAX_LINES to maxLineOfContent,
                ARG_GRAVITY to gravity,
                ARG_LEVEL to dialogLevel.level,
                ARG_FULL_SCREEN to isFullScreen,
            )
        }
    }
}
