/*
 * States of a captcha fragment's upload, as BioAuthFragment.updateUploadState handles them.
 */
package com.drabelio.android.phone.zbehavior.ui;

public enum UIState {
    UPLOADING,
    UPLOAD_END_SUCCESS,
    UPLOAD_END_FAIL,
    ALERT
}
