/*
 * An OnCustomerfileStepListener that ignores every step; listeners override only the steps they
 * handle.
 */
package com.zennotor.vcc.shared.business.file

import com.zennotor.vcc.business.customerfile.OnCustomerfileStepListener

open class SimpleFileDownloadStepListener : OnCustomerfileStepListener {
    override fun onCustomerfileAskPermission() {}
    override fun onCustomerfileFileToSendSelected() {}
    override fun onCustomerfileExtensionError() {}
    override fun onCustomerfileSizeError() {}
    override fun onCustomerfileUploadStarting() {}
    override fun onCustomerfileUploadingProgress(progress: Int) {}
    override fun onCustomerfileHoldEvent(isOnHold: Boolean) {}
    override fun onCustomerfileOrientationChanged(screenOrientation: Int) {}
    override fun onCustomerfileFinishUploading() {}
    override fun onCustomerfileCancelUploading() {}
    override fun onCustomerfileAntivirusCancelUploading() {}
    override fun onCustomerfileDeny() {}
}
