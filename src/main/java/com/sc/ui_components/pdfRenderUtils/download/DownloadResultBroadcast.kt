/*
 * Turns broadcast download updates into DownloadCallback calls: the state code read from the
 * intent picks onProgress, onError or onSuccess, and the received file path is passed along.
 */
package com.sc.ui_components.pdfRenderUtils.download

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import crypto.StringLookup
import download.DownloadCallback

/**
 * Broadcast receiver (BroadcastReceiver) class that receives download status (state) information from DownloadService
 */
class DownloadResultBroadcast(val callback: DownloadCallback? = null) :
    BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            // A missing state extra defaults to 3, so an intent that carries only a path is
            // reported as a success.
            val receivedState: Int? = intent?.getIntExtra(StringLookup.get(12563),3)
            val filePath: String? = intent?.getStringExtra(StringLookup.get(12564))

            // If the file path is null, don't execute anything.
            if(filePath == null)return

            // If the download is being processed
            if(receivedState == 1){
                callback?.onProgress(filePath)
            }
            // If the download failed
            else if (receivedState == 2){

                // The failure branch passes null, so no exception details reach the callback.
                callback?.onError(null)
            }
            // If the download completed successfully
            else if (receivedState == 3){
                callback?.onSuccess(filePath)
            }
        }



    }
