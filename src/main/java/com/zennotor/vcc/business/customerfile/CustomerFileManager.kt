/*
 * The customer's file upload during an interaction: picking a file, sending it, cancelling or
 * denying, and the step listeners told of each stage (written from PelvitorCustomerFileManager,
 * which implements it, and its callers).
 */
package com.zennotor.vcc.business.customerfile

import android.content.Intent
import com.zennotor.util.Action1
import com.zennotor.vcc.android.events.files.CustomerFileEvent

interface CustomerFileManager {
    fun attachCustomerFileListener(listener: OnCustomerfileStepListener)
    fun cancelUploading()
    fun clearListeners()
    fun deny()
    fun detachCustomerFileListener(listener: OnCustomerfileStepListener)
    fun getSelectingFileIntent(): Intent
    fun handleFileSelectingResult(resultCode: Int, data: Intent)
    fun notifyOrientationChanged(screenOrientation: Int)
    fun onFinishUploading()
    fun selectFileToSend(event: CustomerFileEvent)
    fun setOnFinishSelectingFile(onFinishSelectingFile: Action1<CustomerFileEvent>)
    fun startUploading()
}
