/*
 * The statement download receiver: a download-finished broadcast for a registered id whose download
 * the download manager no longer lists (cancelled or removed) is handled without calling a listener.
 */
package com.sc.feature_profile.ui.profile.estatement

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import app.pdf2.DownloadListener2
import crypto.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadReceiverTest {

    @Test
    fun aDownloadNoLongerListedCallsNoListener() {
        val context = RuntimeEnvironment.getApplication()
        val calls = mutableListOf<String>()
        val receiver = DownloadReceiver().apply {
            setDownloadManager(context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
            addDownloadId(7L, object : DownloadListener2 {
                override fun onDownloadSuccess() { calls += "success" }
                override fun onDownloadFailure() { calls += "failure" }
            })
        }
        val finished = Intent(StringLookup.lookup(5042)).putExtra(StringLookup.lookup(5043), 7L)

        receiver.onReceive(context, finished)

        assertEquals(emptyList<String>(), calls)
    }
}
