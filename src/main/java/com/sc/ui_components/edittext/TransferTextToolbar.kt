/*
 * Acts as a Compose TextToolbar that shows the text menu as a floating ActionMode. showMenu stores
 * the anchor rect and the copy, paste, cut and select-all callbacks in one
 * TransferAmountSheetState handed to TransferActionModeCallback. The first call starts the mode
 * through ActionModeHelper, and later calls only invalidate it. hide finishes and clears the mode,
 * so the next showMenu starts a fresh one.
 */
package com.sc.ui_components.edittext

import android.view.ActionMode
import android.view.View
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.platform.TextToolbar
import androidx.compose.ui.platform.TextToolbarStatus
import pay.transfer.ui.ActionModeHelper
import pay.transfer.ui.TransferActionModeCallback
import pay.transfer.ui.TransferAmountSheetState

/*
    This class is the text contextual menu shown through a floating action mode
 */
class TransferTextToolbar(
    val view: View,
    private val onPasteRequested: (() -> Unit)?
) : TextToolbar {

    private val onHideRequested: (() -> Unit)? = {}

    private var actionMode: ActionMode? = null

    /**
     * Built once with the constructor's paste callback and shared with the action mode callback;
     * showMenu overwrites its fields on every call.
     */
    private val menuCallbacks = TransferAmountSheetState(onPasteRequested)

    private var currentStatus: TextToolbarStatus =
        TextToolbarStatus.Hidden

    override val status: TextToolbarStatus
        get() = currentStatus

    override fun showMenu(
        rect: Rect,
        onCopyRequested: (() -> Unit)?,
        onPasteRequested: (() -> Unit)?,
        onCutRequested: (() -> Unit)?,
        onSelectAllRequested: (() -> Unit)?
    ) {
        // Copy maps to onCancel, paste to onClear, cut to onDismiss and select-all to onRetry.
        // Here the paste parameter shadows the constructor's onPasteRequested.
        menuCallbacks.format = rect
        menuCallbacks.onCancel = onCopyRequested
        menuCallbacks.onClear = onPasteRequested
        menuCallbacks.onDismiss = onCutRequested
        menuCallbacks.onRetry = onSelectAllRequested

        // status becomes Shown only when a new mode starts; while one is running, invalidate asks
        // it to refresh its menu.
        if (actionMode == null) {
            currentStatus = TextToolbarStatus.Shown
            actionMode = ActionModeHelper.startActionMode(
                view,
                TransferActionModeCallback(menuCallbacks),
                ActionMode.TYPE_FLOATING
            )
        } else {
            actionMode?.invalidate()
        }
    }

    /**
     * With no mode running, the null check skips finish, and status is still set to Hidden.
     */
    override fun hide() {
        onHideRequested?.invoke()
        currentStatus =
            TextToolbarStatus.Hidden
        actionMode?.finish()
        actionMode = null
    }
}
