/*
 * ViewModel built with an IconResolver. Its initializer creates a calendar, the month names, a
 * Compose boolean state, live data holding the localized "all" string, a boolean live data and a
 * single-shot string event.
 */
package app.timeline

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.sc.core_utils.livedata.SingleLiveEvent
import com.sc.ui_resources.IconResolver
import com.sc.ui_resources.R
import java.text.DateFormatSymbols
import java.util.Calendar

class TimelineViewModel constructor(
    resourceProvider: IconResolver,
) : ViewModel() {

    init {
        Calendar.getInstance()
        DateFormatSymbols().months
        mutableStateOf(false)
        MutableLiveData(resourceProvider.context.getString(R.string.all))
        MutableLiveData(false)
        SingleLiveEvent<String?>()
    }
}
