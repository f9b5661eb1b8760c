/*
 * Loads a terms page fragment via TncUtil into state as Success or Failure, and can arm a
 * ten-second TimeoutTask that posts Timeout.
 */
package com.sc.retail.tnc.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sc.retail.tnc.utils.TncUtil
import eqwhbtf.an_2
import java.util.Timer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TnCWebviewDialogViewModel(
    val requiredReadTnc: Boolean = true
) : ViewModel(), KoinComponent {

    var timer: Timer? = null


    val tncUtil: TncUtil by inject<TncUtil>()

    val state = MutableLiveData<WebviewState>(WebviewState.Loading)


    fun isPdfUrl(url: String): Boolean {
        // Compares the text from the last dot onward with a fixed string, for example ".pdf" for
        // "a.pdf".
        return if (url.isEmpty() || url.lastIndexOf('.') < 0) false else url.substring(url.lastIndexOf('.')) == an_2.a(45368)
    }

    suspend fun handleUrlContentWithDivId(
        requiredReadTNC: Boolean,
        url: String,
        divId: String
    ) {
        state.value = WebviewState.Loading
        // Drops any earlier timer so its timeout cannot fire during this load.
        timer?.cancel()
        // The timeout is armed only when both this call and the constructor require reading.
        if (requiredReadTNC && requiredReadTnc) {
            timer = Timer()
            // Reports a timeout if the content is still loading after 10 seconds
            timer?.schedule(TimeoutTask(this), 10000L)
        }

        val content: String? =
            tncUtil.getContentContainStyle(url, divId)

        if (content.isNullOrEmpty()) {
            state.postValue(WebviewState.Failure)
        } else {
            state.postValue(WebviewState.Success(content))
        }
    }

    override fun onCleared() {
        timer?.cancel()
        super.onCleared()
    }


}
