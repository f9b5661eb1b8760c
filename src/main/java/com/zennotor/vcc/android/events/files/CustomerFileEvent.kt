/*
 * Event describing a customer file and an optional opened stream; isEmpty is true when no stream
 * is attached.
 */
package com.zennotor.vcc.android.events.files

import android.net.Uri
import java.io.FileInputStream

data class CustomerFileEvent(
    val uri: Uri,
    val inputStream: FileInputStream?,
    val mimeType: String,
    val extension: String,
    val isPictureFile: Boolean
) {
    /**
     * Body properties, so equals, hashCode and copy ignore fileId and isSendingBack.
     */
    var fileId: String? = null
    var isSendingBack = false
    fun isEmpty(): Boolean = this.inputStream == null
}
