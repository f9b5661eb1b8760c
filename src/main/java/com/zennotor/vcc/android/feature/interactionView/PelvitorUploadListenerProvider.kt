/*
 * Provides one shared, mutable upload listener slot from a provider that is injected as a
 * singleton.
 */
package com.zennotor.vcc.android.feature.interactionView

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PelvitorUploadListenerProvider @Inject constructor() : UploadListenerProvider {
    /**
     * Starts as null, and each assignment replaces the previous listener for every holder of this
     * provider.
     */
    override var uploadFileListener: UploadFileView.UploadFileListener? = null
}
