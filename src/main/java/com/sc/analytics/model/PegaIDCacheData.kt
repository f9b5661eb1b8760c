/*
 * Holds one app-wide id value: setPegaId writes it, and observers read it through the read-only
 * pegaIdLiveData.
 */
package com.sc.analytics.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.a0_2

object PegaIDCacheData {
    private val mutablePegaIdLiveData = a0_2<String>()
    val pegaIdLiveData: LiveData<String>
        get() = mutablePegaIdLiveData

    fun setPegaId(cacheId: String){
        mutablePegaIdLiveData.i(cacheId)
    }
}
