/*
 * Holds the upload listener of the live interaction screen (PelvitorUploadListenerProvider), so the
 * interactors can pass on the customer's upload taps.
 */
package com.zennotor.vcc.android.feature.interactionView

interface UploadListenerProvider {
    var uploadFileListener: UploadFileView.UploadFileListener?
}
