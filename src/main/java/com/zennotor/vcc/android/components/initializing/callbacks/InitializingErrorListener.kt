/*
 * Told of an error that stops the session or interaction from being initialized.
 */
package com.zennotor.vcc.android.components.initializing.callbacks

import com.zennotor.vcc.android.components.initializing.error.PelvitorErrorEvent

interface InitializingErrorListener {
    fun onInitializingError(event: PelvitorErrorEvent)
}
