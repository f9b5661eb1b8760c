/*
 * Shows one DialogConfig at once as a full-screen RdcUiDialogFragment, outside the DialogManager
 * queue, and hands the index of the pressed button (-1 for back) to onResult.
 */
package com.sc.ui_components.initializer

import androidx.appcompat.app.AppCompatActivity
import com.sc.ui_components.R
import com.sc.ui_components.dialog.MessageInfo
import com.sc.ui_components.dialog.RdcUiDialogFragment
import crypto.StringLookup
import dialog.DialogConfig

fun showFullScreenDialog(activity: AppCompatActivity, config: DialogConfig, onResult: (Int) -> Unit) {
    val fragmentManager = activity.supportFragmentManager
    // A dialog already shown under this tag stays, and no second listener is registered.
    if (fragmentManager.findFragmentByTag(config.tag) != null) return
    val dialog = RdcUiDialogFragment.newInstance(
        title = config.title,
        message = config.content?.let { MessageInfo(listOf(it), R.style.CommonRdcUiDialogMessageInfoStyle) },
        icon = config.icon,
        mode = config.dialogMode,
        buttonList = config.btnList,
        tag = config.tag,
        maxLineOfContent = config.maxLine ?: 0,
        dialogLevel = config.dialogLevel,
        isFullScreen = true,
    )
    fragmentManager.setFragmentResultListener(config.tag, activity) { _, bundle ->
        onResult(bundle.getInt(StringLookup.get(32299)))
    }
    dialog.isCancelable = config.isCancelable
    dialog.show(fragmentManager, config.tag)
}
