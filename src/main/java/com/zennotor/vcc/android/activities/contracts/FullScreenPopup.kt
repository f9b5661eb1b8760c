/*
 * Declares a full-screen dialog that shows a message with a required positive button and an
 * optional negative one. initialize is documented as setting up the dialog builder, so it is meant
 * to run before either show.
 */
package com.zennotor.vcc.android.activities.contracts

import com.zennotor.util.Action0
import com.zennotor.vcc.android.architecture.LegacyView

/**
 * The two show overloads differ only in callback type, Action0 or Kotlin lambdas. Leaving the
 * negative text and action as null requests no negative button.
 */
interface FullScreenPopup : LegacyView {

    /** Initialize Dialog builder*/
    fun initialize()

    /** Shows this full screen dialog with specific parameters
     * @param[message] The message to show
     * @param[positiveText] Positive button action name
     * @param[positiveAction] What happens when positive button is clicked
     * @param[negativeText] Optional negative button
     * @param[negativeAction] Optional negative button action
     */
    fun show(message: CharSequence, positiveText: CharSequence, positiveAction: Action0, negativeText: CharSequence? = null, negativeAction: Action0? = null)

    /** Shows this full screen dialog with specific parameters
     * @param[message] The message to show
     * @param[positiveText] Positive button action name
     * @param[positiveAction] Action invoked when positive button is clicked
     * @param[negativeText] Optional negative button
     * @param[negativeAction] Optional negative button action
     */
    fun show(message: CharSequence, positiveText: CharSequence, positiveAction: () -> Unit, negativeText: CharSequence? = null, negativeAction: (() -> Unit)? = null)

}
