/*
 * The initializing screen's error view (DemoInitializationErrorView): it shows why initialization
 * failed and tells its callback when the customer closes it.
 */
package com.zennotor.vcc.android.activities.initializing.contract

import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent

interface InitializationErrorView : InitializationView {
    var interactionViewCallback: InitializationErrorViewListener?
    fun setErrorReasonText(event: PelvitorErrorEvent)
}
