/*
 * A LiveData whose observers are wrapped so that a set value is delivered at most once, guarded by
 * one shared pending flag.
 */
package com.sc.core_utils.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

// Delivers a value set through setValue to the observer only once
class SingleLiveEvent<T> : MutableLiveData<T>() {

    companion object

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, the first to run clears the flag, so only that observer receives
        // the value.
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false))
                observer.onChanged(value)
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        // Set before super.setValue so the dispatch it triggers sees the flag raised.
        pending.set(true)
        super.setValue(t)
    }
}
