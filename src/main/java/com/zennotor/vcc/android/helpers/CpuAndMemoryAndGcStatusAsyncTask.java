/*
 * One status sample for DeviceInfoHelper's debug print loop: logs the CPU load (readCpuUsage) and
 * the heap in use. Written from DeviceInfoHelper's calls (constructed with the debug-options flag,
 * then execute()); the flag adds the per-core figures to the log line.
 */
package com.zennotor.vcc.android.helpers;

import android.os.AsyncTask;

import java.util.List;

import timber.log.Timber;

public class CpuAndMemoryAndGcStatusAsyncTask extends AsyncTask<Void, Void, Void> {
    private final boolean allowDisplayDebugOptions;

    public CpuAndMemoryAndGcStatusAsyncTask(boolean allowDisplayDebugOptions) {
        this.allowDisplayDebugOptions = allowDisplayDebugOptions;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        List<Double> cpuUsage = DeviceInfoHelper.readCpuUsage();
        Runtime runtime = Runtime.getRuntime();
        long usedKb = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
        long maxKb = runtime.maxMemory() / 1024;
        Double average = cpuUsage == null || cpuUsage.isEmpty() ? null : cpuUsage.get(cpuUsage.size() - 1);
        Timber.d("CPU_MEMORY_STATUS|cpu=%s|heapKb=%d/%d|%s", average, usedKb, maxKb,
                allowDisplayDebugOptions ? cpuUsage : "");
        return null;
    }
}
