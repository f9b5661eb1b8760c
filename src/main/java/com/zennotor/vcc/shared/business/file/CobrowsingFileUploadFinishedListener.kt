/*
 * Told by VccCobrowsingFileUploadManager when the upload it runs has finished (its implementer,
 * PelvitorCustomerFileManager, then reports the outcome). Written from those two.
 */
package com.zennotor.vcc.shared.business.file

interface CobrowsingFileUploadFinishedListener {
    fun onUploadFinished()
}
