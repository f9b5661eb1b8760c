/*
 * The states of the other-action dialog. Saving leads to SaveSuccess or SaveFailed, and each of
 * those carries its DialogInfo text. Hidden, Closed and Dismissed hold no data.
 */
package app.budget

sealed interface OtherActionDialogState {
    object OtherActionHidden : OtherActionDialogState

    object OtherActionClosed : OtherActionDialogState

    data class OtherActionSaveFailed(val info: DialogInfo) : OtherActionDialogState

    data class OtherActionSaveSuccess(val info: DialogInfo) : OtherActionDialogState

    object OtherActionSaving : OtherActionDialogState

    object OtherActionDismissed : OtherActionDialogState
}
