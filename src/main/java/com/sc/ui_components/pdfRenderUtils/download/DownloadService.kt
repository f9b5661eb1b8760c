/*
 * Downloads the file at a URL given in the start intent and reports its progress as broadcasts.
 * Each start builds a DownloadTask whose callback maps progress, failure and success to state
 * codes 1, 2 and 3 and sends each as a broadcast. It then enqueues an OkHttp request whose
 * response is handled by FileDownloadCallback together with that task.
 */
package com.sc.ui_components.pdfRenderUtils.download

import android.content.Intent
import androidx.lifecycle.LifecycleService
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.sc.core_logger.Logger
import crypto.StringLookup
import app.di4.KoinAware
import download.DownloadCallback
import download.DownloadTask
import download.FileDownloadCallback
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Class that runs DownloadTask.
 */
class DownloadService : LifecycleService(), KoinAware {


        /**
         * Kept between starts, so a start with a null intent reuses the last URL.
         */
        var url:String = StringLookup.get(36242)

        /**
         * Broadcasts the download state and, when it is not empty, the file path.
         */
        private fun sendDownloadState(downloadState:Int,filePath:String) {

            val intent = Intent()
            intent.action = StringLookup.get(36243)
            // An empty path is left out of the intent, so a receiver then finds no path extra.
            if(filePath.isNotEmpty()){
                intent.putExtra(StringLookup.get(36244), filePath)
            }
            intent.putExtra(StringLookup.get(36245), downloadState)

            sendBroadcast(intent)
        }



    override fun onDestroy() {
        super.onDestroy()
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        /*
        * Intent e gelen URL'yi al.
        * */
        if (intent != null) {
            // A missing URL extra falls back to the StringLookup.get(36247) default rather than
            // keeping the previous value.
            url = intent.getStringExtra(StringLookup.get(36246)) ?: StringLookup.get(36247)
        }


        //URL boş değilse indirme işlemini başlat.
        if(url.isNotEmpty()) {

            val downloadTask = DownloadTask(object:DownloadCallback{
                override fun onProgress(filePath: String) {
                    sendDownloadState(1,filePath)
                }

                override fun onError(exception: Exception?) {
                    sendDownloadState(2, StringLookup.get(31459))

                }

                override fun onSuccess(filePath: String) {
                    sendDownloadState(3,filePath)
                }

            })

            val context = this.applicationContext
            val saveFileURL = url
            // Taken before the request is made, then logged and handed to FileDownloadCallback.
            val startDownloadTime = System.currentTimeMillis()
            Logger.debug(
                String.format(
                    StringLookup.get(36250),
                    startDownloadTime
                )
            )
            val request: Request = Request.Builder()
                .url(saveFileURL)
                .build()

            val call = OkHttpClient().newCall(request)
            // The call runs asynchronously through the Firebase Performance wrapper, so
            // onStartCommand returns at once and results arrive later as broadcasts.
            FirebasePerfOkHttpClient.enqueue(call,
                FileDownloadCallback(downloadTask, context, saveFileURL, startDownloadTime)
            )
        }

        return super.onStartCommand(intent, flags, startId)
    }
}
