package devicesecurity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.sc.core_model.entities.AppInfo

object AppListHolder {
    private val appList: MutableLiveData<List<AppInfo>> = MutableLiveData()

    val appListLive: LiveData<List<AppInfo>> = appList
}
