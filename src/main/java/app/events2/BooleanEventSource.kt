/*
 * Hands out its SingleLiveEvent as read-only LiveData. Reassigning event leaves earlier observers
 * on the old instance.
 */
package app.events2

import androidx.lifecycle.LiveData
import com.sc.core_utils.livedata.SingleLiveEvent

class BooleanEventSource : BooleanEventProvider {
    var event = SingleLiveEvent<Boolean>()

    override fun observeEvents(): LiveData<Boolean> = event
}
