/*
 * Holds one app-wide id value: setPegaId writes it, and observers read it through the read-only
 * pegaIdLiveData.
 */
package com.sc.analytics.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object PegaIDCacheData {
    private val mutablePegaIdLiveData = MutableLiveData<String>()
    val pegaIdLiveData: LiveData<String>
        get() = mutablePegaIdLiveData

    fun setPegaId(cacheId: String){
        mutablePegaIdLiveData.value = cacheId
    }
}
