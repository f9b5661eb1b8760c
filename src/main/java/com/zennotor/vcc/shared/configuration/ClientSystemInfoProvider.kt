/*
 * Gathers device facts for the rest of the client: a small system-info DTO and a screen resolution
 * built from display metrics, plus diagnostic log dumps of memory, CPU and overall system state.
 * Display metrics are read once, when the singleton is constructed, and every later call reuses
 * them. Memory, CPU, connection and camera data are fetched fresh on each log call through the
 * helper objects. No call order is required beyond construction.
 */
package com.zennotor.vcc.shared.configuration

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Debug
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber
import com.zennotor.vcc.android.components.connectivity.ConnectionInfo
import com.zennotor.vcc.android.components.permissions.PermissionsComponent
import com.zennotor.vcc.android.helpers.CameraHelper
import com.zennotor.vcc.android.helpers.DeviceInfoHelper
import com.zennotor.vcc.android.helpers.MemoryInfoHelper
import com.zennotor.vcc.android.rest.ClientPlatform
import com.zennotor.vcc.android.rest.ClientSystemInfoDTO
import com.zennotor.vcc.shared.media.video.VideoResolution

/**
 * Being a singleton, one instance serves the whole graph, so the metrics captured in init stay the
 * same for the app's lifetime even if the screen later rotates.
 */
@Singleton
class ClientSystemInfoProvider @Inject constructor
(
    private val context: Context,
    private val connectionInfo: ConnectionInfo,
    private val permissionsComponent: PermissionsComponent)
    : IClientSystemInfoProvider
{
    private val windowManager: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val display : Display = windowManager.defaultDisplay
    // Filled in place by the init block. The property initializers above run first because they
    // are declared before init, so display already exists when getMetrics is called.
    private val displayMetrics: DisplayMetrics = DisplayMetrics()

    init
    {
        display.getMetrics(displayMetrics)
    }

    // Built with apply, so each property is set on the new DTO before it is returned. Width and
    // height come from the metrics captured at construction.
    override fun getClientSystemInfo() = ClientSystemInfoDTO().apply{
        platform = ClientPlatform.MobileAndroid
        // Joins the os.version system property with the SDK string, giving text of the form
        // "<os.version>, API: <sdk>".
        osVersion = "${System.getProperty("os.version")}, API: ${Build.VERSION.SDK}"
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels
    }

    override fun getNetworkType(): Int {
        return DeviceInfoHelper.getNetworkType(context)
    }

    override fun getScreenResolution(): VideoResolution
    {
        // Uses the same cached pixel sizes as getClientSystemInfo, so both report one resolution.
        return VideoResolution(displayMetrics.widthPixels,  displayMetrics.heightPixels)
    }

    override fun logGcStats() {
        Timber.i("")
    }

    override fun logMemoryUsage() {
        // The read runs before the summary is fetched, and the summary is then logged on a single
        // tab-separated line.
        MemoryInfoHelper.readMemoryUsage()
        val memoryUsageInfo = MemoryInfoHelper.getActualMemoryInfoWithStatistics()
        Timber.i("\t------- Memory usage info summary -------\t$memoryUsageInfo\t------------------------------------------\t")
    }

    override fun logProcessorUsage() {
        val actualCoresUsage = DeviceInfoHelper.readCpuUsage()
        val processUsage = DeviceInfoHelper.readCpuUsageByProcess(context)

        val processorUsageInfo = StringBuilder()
        processorUsageInfo.append("\t------- Processor usage info summary -------\t")

        // The last entry holds the usage summed over all cores
        if (actualCoresUsage.size > 0) {
            processorUsageInfo.append(String.format("\tCPU all cores: %s", actualCoresUsage[actualCoresUsage.size - 1]))
        }
        // Cores are the entries before the last one. With 5 entries, the total is index 4 and
        // cores 0 to 3 are logged. An empty list gives -1 here, so the loop does nothing and
        // neither the total nor any core appears.
        val endCoreIndex: Int = actualCoresUsage.size - 1
        for (coreIndex in 0 until endCoreIndex) {
            processorUsageInfo.append(String.format("\tCPU core_%s: %s ", coreIndex, actualCoresUsage[coreIndex]))
        }

        for (i in processUsage.indices) {
            processorUsageInfo.append(String.format("\tCPU by process: %s", processUsage[i]))
        }

        processorUsageInfo.append("\t------------------------------------------\t")

        Timber.i(processorUsageInfo.toString())
    }

    override fun logSystemInfo() {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        val rt = Runtime.getRuntime()

        val systemArhitecture = DeviceInfoHelper.getSystemArchitecture()
        val systemInstructionSet = DeviceInfoHelper.getSupportedInstructionSet()
        // String.format without a Locale uses the default locale, so the decimal separator of the
        // density and dpi values can vary with device settings.
        val displayMetricsInfo = String.format("Display metrics - {density:%f, densityDpi:%d, wPixels:%d, hPixels:%d, scaledDensity:%f, xdpi:%f, ydpi:%f}",
                displayMetrics.density, displayMetrics.densityDpi,
                displayMetrics.widthPixels, displayMetrics.heightPixels,
                displayMetrics.scaledDensity, displayMetrics.xdpi, displayMetrics.ydpi)

        // The memory lines shift bytes right by 20, a truncating divide by 1,048,576, so
        // 1,610,612,736 bytes show as 1536MB. The native heap and runtime values are left in raw
        // bytes.
        val systemInfo = StringBuilder()
                .append("------- Client system info summary -------")
                .append("\nAndroid OS and device info:")
                .append("\nOS Version: " + System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")")
                .append("\nOS API Level: " + Build.VERSION.SDK)
                .append("\n Device: " + Build.DEVICE)
                .append("\n Model (and Product): " + Build.MODEL + " (" + Build.PRODUCT + ")")
                .append("\n CPU: $systemArhitecture")
                .append("\n CPU instruction set: $systemInstructionSet")
                .append("\nDefault display info:")
                .append("\n$displayMetricsInfo")
                .append("\nDisplay size: " + DeviceInfoHelper.getDisplayMetrics(context))
                .append("\nRefresh rate: " + display.refreshRate)
                .append("\nRotation: " + display.rotation)
                .append("\nSystem memory info:")
                .append("\nMemory class: " + am.memoryClass)
                .append("\nAvailable memory on the system: " + (mi.availMem shr 20) + "MB")
                .append("\nIs the system in low-memory situation: " + mi.lowMemory)
                .append("\nLow memory threshold: " + (mi.threshold shr 20) + "MB")
                .append("\nNative heap size: " + Debug.getNativeHeapSize())
                .append("\nNative heap allocated size: " + Debug.getNativeHeapAllocatedSize())
                .append("\nNative heap free size: " + Debug.getNativeHeapFreeSize())
                .append("\nRuntime info:")
                .append("\nAvailable processors: " + rt.availableProcessors())
                .append("\nTotal memory: " + rt.totalMemory())
                .append("\nFree memory: " + rt.freeMemory())
                .append("\nAudio info:")
                .append("\nEcho canceler available: ${DeviceInfoHelper.isEchoCancelerAvailable()!!}")
                .append("\nConnection status info ${connectionInfo.connectionInfo}")
                .append("\nWIFI network status info ${connectionInfo.wifiNetworkStatusInfo}")
                .append("\nAll cameras info:")
                .append("\n" + CameraHelper.getAllCameraInfo(permissionsComponent))
                .append("\n")
                .append("------------------------------------------\n")

        // Logged at debug level, unlike the memory and processor summaries, which use info.
        Timber.d(systemInfo.toString())
    }
}
