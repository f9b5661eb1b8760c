/*
 * Told as the initialization moves on: the session's start, the technical check and the
 * interaction's start.
 */
package com.zennotor.vcc.android.components.initializing.viewcontrol

interface InitializationStepListener {
    fun onSessionInitializationStarted()
    fun onTechnicalVerificationStarted()
    fun onInteractionInitializationStarted()
}
