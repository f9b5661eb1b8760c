/*
 * Receives each answer response and ignores its content, only running the optional callback on the
 * main thread; SCMSSClient.submit passes none.
 */
package com.alnonia.mss.sdk

import api.ApiResponse
import app.survey.NpsData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class SubmitCollector(private val callback: (() -> Unit)? = null) : FlowCollector<ApiResponse<NpsData<Any>>?> {

  override suspend fun emit(value: ApiResponse<NpsData<Any>>?) {
    withContext(Dispatchers.Main) {
      if (callback != null) {
        callback.invoke()
      }
    }
  }
}
