/*
 * Ends the customer's session on the server (PelvitorSessionTerminator).
 */
package com.zennotor.vcc.android.components.initializing.flowcontrol.session

import io.reactivex.Completable

interface SessionTerminator {
    fun terminateSession(): Completable
}
