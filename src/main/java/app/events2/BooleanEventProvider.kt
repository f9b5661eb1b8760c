/*
 * Contract for anything that hands out a stream of boolean events as LiveData.
 */
package app.events2

import androidx.lifecycle.LiveData

interface BooleanEventProvider {
    fun observeEvents(): LiveData<Boolean>
}
