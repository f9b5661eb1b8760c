/*
 * The status task DeviceInfoHelper.printCpuAndMemoryAndGcStatus starts: off the main thread it
 * logs the CPU usage (DeviceInfoHelper.readCpuUsage), the heap in use and the heap limit, and, when
 * debug options may be shown, the runtime's GC statistics. Written from its caller.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;
import android.os.Debug;

import timber.log.Timber;

public class CpuAndMemoryAndGcStatusAsyncTask extends AsyncTask<Void, Void, Void> {
    private final boolean allowDisplayDebugOptions;

    public CpuAndMemoryAndGcStatusAsyncTask(boolean allowDisplayDebugOptions) {
        this.allowDisplayDebugOptions = allowDisplayDebugOptions;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Runtime runtime = Runtime.getRuntime();
        Timber.d("CPU usage:%s, memory used:%s of max:%s", DeviceInfoHelper.readCpuUsage(),
                runtime.totalMemory() - runtime.freeMemory(), runtime.maxMemory());
        if (allowDisplayDebugOptions) {
            Timber.d("GC count:%s, GC time:%s", Debug.getRuntimeStat("art.gc.gc-count"),
                    Debug.getRuntimeStat("art.gc.gc-time"));
        }
        return null;
    }
}
