package devicesecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sc.core_model.entities.AppInfo

object AppListHolder {
    private val appList: MutableLiveData<List<AppInfo>> = MutableLiveData()

    val appListLive: LiveData<List<AppInfo>> = appList

    // Posted, so it may be called from any thread; observers get the list on the main thread.
    fun setAppList(list: List<AppInfo>) {
        appList.postValue(list)
    }
}
