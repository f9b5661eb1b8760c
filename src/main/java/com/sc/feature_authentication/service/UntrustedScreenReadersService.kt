/*
 * Checks every second for flagged apps and opens DeviceSecurityErrorActivity when any are found. A
 * Timer runs AppQueryTask on its own thread. Each run refreshes cachedApps, matches it against the
 * services listed in a secure setting, and publishes the result to AppListHolder.appList. The
 * observer registered in onStartCommand reacts to each non-empty list and starts the error screen
 * with cachedApps attached.
 */
package com.sc.feature_authentication.service

import android.app.ActivityManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import com.sc.core_model.entities.AppInfo
import com.sc.core_utils.hasContent
import com.sc.feature_authentication.ui.deviceSecurity.DeviceSecurityErrorActivity
import com.sc.feature_authentication.utils.SecurityAppUtils
import app.localization.AppConfig2
import crypto.StringLookup
import devicesecurity.AppListHolder
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UntrustedScreenReadersService : LifecycleService(), KoinComponent {
    private val configService: AppConfig2 by inject()
    /**
     * With the first delay of 0 in onCreate, the check runs as soon as the service is created and
     * then again every second.
     */
    private val queryIntervalMs = 1000L
    private val errorActivityClass: Class<DeviceSecurityErrorActivity> = DeviceSecurityErrorActivity::class.java
    /**
     * The timer thread writes this list and the observer reads it. The intent extra therefore
     * carries the latest timer result, not the emitted list.
     */
    private var cachedApps: ArrayList<AppInfo> = arrayListOf()
    private var queryTimer: Timer? = null
    private var isObserving = false

    override fun onCreate() {
        super.onCreate()
        queryTimer = Timer().apply { schedule(AppQueryTask(this@UntrustedScreenReadersService),0,queryIntervalMs) }
    }

    override fun onDestroy() {
        queryTimer?.cancel()
        queryTimer = null
        super.onDestroy()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isObserving) {
        isObserving = true
        lifecycleScope.launch {
            AppListHolder.appListLive.observe(this@UntrustedScreenReadersService) { apps ->
                if (!isActiveActivity(errorActivityClass)) {
                    if (apps.isNotEmpty()) {
                        val errorActivityIntent = Intent(applicationContext, errorActivityClass).apply {
                            val bundle = Bundle()
                            bundle.putParcelableArrayList(StringLookup.decrypt(22208), cachedApps)
                            putExtras(bundle)
                            // Required because startActivity is called from a Service context,
                            // which has no task of its own.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        startActivity(errorActivityIntent)
                    }
                }
            }
        }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun isActiveActivity(clazz: Class<*>): Boolean {
        val am = getSystemService(StringLookup.decrypt(14658)) as ActivityManager
        // Only one task is requested, so only the top activity of the most recent task is
        // compared.
        val tasks = am.getRunningTasks(1)
        if (tasks != null && tasks.size > 0) {
            val name = tasks[0].topActivity
            if (clazz.name == name?.className) {
                return true
            }
        }
        return false
    }

    /**
     * 查询所有服务功能的无障碍的应用完整包名
     */
    private fun queryAllServiceAccessibilityApps(): List<AppInfo> {
        val serviceAppLabels = ArrayList<AppInfo>()
        val enabledServicesString = Settings.Secure.getString(contentResolver, StringLookup.decrypt(14660))
        // When the setting has no content, the returned list is empty.
        if (hasContent(enabledServicesString)) {
            val enabledServices = enabledServicesString.split(StringLookup.decrypt(14662))
            for (service in enabledServices) {
                // Keeps the text before the first occurrence of the separator as the package name.
                val packageName = service.substring(0, service.indexOf(StringLookup.decrypt(14663)))
                // The label is loaded from the installed application's info, so each AppInfo pairs
                // the package with a display name.
                val appLabel = try {
                    packageManager.getApplicationInfo(packageName, 131072)
                        .loadLabel(packageManager).toString()
                } catch (e: PackageManager.NameNotFoundException) {
                    continue
                }
                // 将包名和备注名添加到列表中
                serviceAppLabels.add(AppInfo(packageName, appLabel = appLabel))
            }
        }
        return serviceAppLabels
    }

    /**
     * 查询待检查的敏感app列表，并刷新app list，如果有敏感应用的实时状态更新app list，可以马上触发监听之并处理
     */
    private class AppQueryTask(private val service: UntrustedScreenReadersService) :
        TimerTask() {
        override fun run() {
            // The config is read on every run, so changes to the package names apply from the next
            // tick.
            val dangerousPackageNames = service.configService.entityProperties.packageNames
            val packageManager = service.packageManager
            //查询待检查的敏感app列表
            service.cachedApps = SecurityAppUtils.getNonSystemApps(dangerousPackageNames, packageManager)
            val screenReaderApps = service.queryAllServiceAccessibilityApps()
            val runningUntrustedScreenReadersApps = SecurityAppUtils.filterAppsByPackageNames(screenReaderApps, service.cachedApps)
            //刷新app list
            AppListHolder.setAppList(runningUntrustedScreenReadersApps)
        }
    }

}
