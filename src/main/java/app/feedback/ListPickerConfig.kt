/*
 * Holds a list picker's close and item-click callbacks along with a weak handle to its dialog.
 */
package app.feedback

import android.content.Context
import java.lang.ref.WeakReference

class ListPickerConfig(
    val onClose: (Context) -> Unit,
    val onItemClick: (Context, Int) -> Unit
) {
    /**
     * The weak reference does not keep the dialog alive, so it may be null or cleared.
     */
    var dialogRef: WeakReference<androidx.appcompat.app.AlertDialog>? = null
}
