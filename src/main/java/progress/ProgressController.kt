/*
 * Whether the app's blocking progress indicator is up. UiComponentInitializer calls onCreate for
 * each new activity, which starts with no indicator showing.
 */
package progress

import androidx.lifecycle.MutableLiveData

class ProgressController {
    val isShowing = MutableLiveData(false)

    fun onCreate() {
        isShowing.postValue(false)
    }
}
