/*
 * The stages of a customer file upload that PelvitorCustomerFileManager reports to its attached
 * listeners (written from those calls and the listener of PelviTorMainActivity).
 */
package com.zennotor.vcc.business.customerfile

interface OnCustomerfileStepListener {
    fun onCustomerfileAskPermission()
    fun onCustomerfileFileToSendSelected()
    fun onCustomerfileExtensionError()
    fun onCustomerfileSizeError()
    fun onCustomerfileUploadStarting()
    fun onCustomerfileUploadingProgress(progress: Int)
    fun onCustomerfileHoldEvent(isOnHold: Boolean)
    fun onCustomerfileOrientationChanged(screenOrientation: Int)
    fun onCustomerfileFinishUploading()
    fun onCustomerfileCancelUploading()
    fun onCustomerfileAntivirusCancelUploading()
    fun onCustomerfileDeny()
}
