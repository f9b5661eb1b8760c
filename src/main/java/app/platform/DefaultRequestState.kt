/*
 * Implements RequestState with no members beyond its constructor.
 */
package app.platform

import androidx.lifecycle.MutableLiveData
import app.links.RequestState
import com.sc.ui_utils.RequestType

internal class DefaultRequestState : RequestState {

    init {
        MutableLiveData(RequestType.NONE)
    }
}
