/*
 * Samples the process's Java and native memory use on demand and keeps running statistics over
 * those samples in static fields. Each readMemoryUsage call moves the current snapshot into
 * lastMemoryInfo, takes a new MemoryInfo snapshot (its constructor reads Runtime and
 * android.os.Debug), and folds that snapshot into the minimum, maximum and average snapshots. The
 * report methods compare the current snapshot with the first, last, minimum, maximum or average
 * one as per-field percentage changes. The report methods need at least one earlier
 * readMemoryUsage call.
 */
package com.zennotor.vcc.android.helpers;

import android.os.Debug;

import java.util.Calendar;

/**
 * Memory info helper
 */
public class MemoryInfoHelper {


    /**
     * Stays null through the first readMemoryUsage call, because it copies actualMemoryInfo before
     * any snapshot exists; on the second call it receives the first snapshot and is not changed
     * after that.
     */
    private static MemoryInfo firstMemoryInfo;

    /**
     * Running per-field minimum, created from its own reading on the first readMemoryUsage call
     * and then mutated in place, so a reference returned by getMinimumMemoryInfo sees later
     * updates.
     */
    private static MemoryInfo minimumMemoryInfo;

    /**
     * Running per-field maximum, kept like minimumMemoryInfo.
     */
    private static MemoryInfo maximumMemoryInfo;

    /**
     * Running per-field mean, weighted by its counter field.
     */
    private static MemoryInfo averageMemoryInfo;

    private static MemoryInfo actualMemoryInfo;

    /**
     * The snapshot that was current before the latest readMemoryUsage call, so it is null until
     * the second call.
     */
    private static MemoryInfo lastMemoryInfo;


    /**
     * Getter for actualMemoryInfo
     */
    public static MemoryInfo getActualMemoryInfo() {
        return actualMemoryInfo;
    }

    /**
     * Builds one tab-separated line: the current, minimum, maximum and average snapshots, then the
     * comparison blocks against all five references. Unlike getActualMemoryStaticstics it has no
     * null check, so it throws NullPointerException if readMemoryUsage has never run.
     */
    public static String getActualMemoryInfoWithStatistics() {
        String result = "";
        result += actualMemoryInfo.toString();
        result += "\t"+ minimumMemoryInfo.toString();
        result += "\t"+maximumMemoryInfo.toString();
        result += "\t"+averageMemoryInfo.toString();
        result += "\t"+getActualMemoryStaticstics("FIRST");
        result += "\t"+getActualMemoryStaticstics("LAST");
        result += "\t"+getActualMemoryStaticstics("MIN");
        result += "\t"+getActualMemoryStaticstics("MAX");
        result += "\t"+getActualMemoryStaticstics("AVG");
        return result;
    }

    /**
     * Picks a reference snapshot by a case-insensitive key (FIRST, LAST, MIN, MAX or AVG) and
     * reports how far the current snapshot is from it. Any other key, or a reference that is not
     * set yet, leaves compareMemoryInfo null and yields the null message instead of numbers.
     */
    public static String getActualMemoryStaticstics(String compareTo) {
        StringBuilder result = new StringBuilder();
        MemoryInfo compareMemoryInfo = null;
        if ("FIRST".equalsIgnoreCase(compareTo)) {
            compareMemoryInfo = firstMemoryInfo;
        } else if ("LAST".equalsIgnoreCase(compareTo)) {
            compareMemoryInfo = lastMemoryInfo;
        } else if ("MIN".equalsIgnoreCase(compareTo)) {
            compareMemoryInfo = minimumMemoryInfo;
        } else if ("MAX".equalsIgnoreCase(compareTo)) {
            compareMemoryInfo = maximumMemoryInfo;
        } else if ("AVG".equalsIgnoreCase(compareTo)) {
            compareMemoryInfo = averageMemoryInfo;
        }
        result.append(String.format("\t------- compareTo: %s -------\t", compareTo));
        if (actualMemoryInfo != null && compareMemoryInfo != null) {

            // Differences are current minus reference, so growth is positive; unboxing throws
            // NullPointerException if a sample failed before setting a field.
            Long vmHeapDiff = actualMemoryInfo.getVmHeap() - compareMemoryInfo.getVmHeap();
            Long vmAllocatedDiff = actualMemoryInfo.getVmAllocated() - compareMemoryInfo.getVmAllocated();
            Long nativeAllocatedDiff = actualMemoryInfo.getNativeAllocated() - compareMemoryInfo.getNativeAllocated();
            Long totalAllocatedDiff = actualMemoryInfo.getTotalAllocated() - compareMemoryInfo.getTotalAllocated();
            Long nativeHeapDiff = actualMemoryInfo.getNativeHeap() - compareMemoryInfo.getNativeHeap();
            // Against MIN, MAX and AVG this is 0 after the second read, because updateStatistics
            // copies the current time into them.
            Long timeDiff = actualMemoryInfo.getTime() - compareMemoryInfo.getTime();

            // Relative change in percent of the reference: vmHeap of 12 MiB now against 10 MiB
            // gives 2 * 100.0 / 10 = 20.0. The 100.0 forces double arithmetic, so a zero reference
            // gives Infinity or NaN, not an ArithmeticException.
            Double vmHeapVsComparePercentage = vmHeapDiff * 100.0 / compareMemoryInfo.getVmHeap();
            Double vmAllocatedVsComparePercentage = vmAllocatedDiff * 100.0 / compareMemoryInfo.getVmAllocated();
            Double nativeAllocatedVsComparePercentage = nativeAllocatedDiff * 100.0 / compareMemoryInfo.getNativeAllocated();
            Double totalAllocatedVsComparePercentage = totalAllocatedDiff * 100.0 / compareMemoryInfo.getTotalAllocated();
            Double nativeHeapVsComparePercentage = nativeHeapDiff * 100.0 / compareMemoryInfo.getNativeHeap();
            // time is reported as the plain difference in milliseconds
            Double timeVsComparePercentage = (double) timeDiff;

            result.append("\t");
            result.append(String.format("\tvmHeapVsComparePercentage: %s", vmHeapVsComparePercentage));
            result.append(String.format("\tvmAllocatedVsComparePercentage: %s", vmAllocatedVsComparePercentage));
            result.append(String.format("\tnativeAllocatedVsComparePercentage: %s", nativeAllocatedVsComparePercentage));
            result.append(String.format("\ttotalAllocatedVsComparePercentage: %s", totalAllocatedVsComparePercentage));
            result.append(String.format("\tnativeHeapVsComparePercentage: %s", nativeHeapVsComparePercentage));
            result.append(String.format("\ttimeVsComparePercentage: %s", timeVsComparePercentage));
            result.append("\t");
        } else {
            result.append(String.format("\tactualMemoryInfo or %s NULL is null\t", compareTo));
        }
        return result.toString();
    }

    /**
     * Getter for averageMemoryInfo
     */
    public static MemoryInfo getAverageMemoryInfo() {
        return averageMemoryInfo;
    }

    /**
     * Getter for firstMemoryInfo
     */
    public static MemoryInfo getFirstMemoryInfo() {
        return firstMemoryInfo;
    }

    /**
     * Getter for lastMemoryInfo
     */
    public static MemoryInfo getLastMemoryInfo() {
        return lastMemoryInfo;
    }

    /**
     * Getter for maximumMemoryInfo
     */
    public static MemoryInfo getMaximumMemoryInfo() {
        return maximumMemoryInfo;
    }

    /**
     * Getter for minimumMemoryInfo
     */
    public static MemoryInfo getMinimumMemoryInfo() {
        return minimumMemoryInfo;
    }

    /**
     * Reads memory information and updates statistics
     */
    public static void readMemoryUsage() {
        // On the first call actualMemoryInfo is still null, so firstMemoryInfo stays null; it gets
        // a real snapshot only on the second call.
        if (firstMemoryInfo == null) {
            firstMemoryInfo = actualMemoryInfo;
        }
        // Has to run before actualMemoryInfo is replaced, or the previous snapshot would be lost.
        lastMemoryInfo = actualMemoryInfo;
        actualMemoryInfo = new MemoryInfo("actualMemoryInfo");
        updateStatistics();
    }

    /**
     * Folds the new actualMemoryInfo into the aggregates. On the first call each aggregate takes a
     * fresh reading of its own rather than copying actualMemoryInfo, so its values can differ
     * slightly from the current snapshot.
     */
    private static void updateStatistics() {
        if (minimumMemoryInfo == null) {
            minimumMemoryInfo = new MemoryInfo("minimumMemoryInfo");
        } else {
            minimumMemoryInfo.vmHeap = java.lang.Math.min(minimumMemoryInfo.vmHeap,actualMemoryInfo.vmHeap);
            minimumMemoryInfo.vmAllocated = java.lang.Math.min(minimumMemoryInfo.vmAllocated,actualMemoryInfo.vmAllocated);
            minimumMemoryInfo.nativeAllocated = java.lang.Math.min(minimumMemoryInfo.nativeAllocated,actualMemoryInfo.nativeAllocated);
            minimumMemoryInfo.totalAllocated = java.lang.Math.min(minimumMemoryInfo.totalAllocated,actualMemoryInfo.totalAllocated);
            minimumMemoryInfo.nativeHeap = java.lang.Math.min(minimumMemoryInfo.nativeHeap,actualMemoryInfo.nativeHeap);
            // time follows the latest sample, not the moment the minimum was seen.
            minimumMemoryInfo.time = actualMemoryInfo.time;
        }
        if (maximumMemoryInfo == null) {
            maximumMemoryInfo = new MemoryInfo("maximumMemoryInfo");
        } else {
            maximumMemoryInfo.vmHeap = java.lang.Math.max(maximumMemoryInfo.vmHeap,actualMemoryInfo.vmHeap);
            maximumMemoryInfo.vmAllocated = java.lang.Math.max(maximumMemoryInfo.vmAllocated,actualMemoryInfo.vmAllocated);
            maximumMemoryInfo.nativeAllocated = java.lang.Math.max(maximumMemoryInfo.nativeAllocated,actualMemoryInfo.nativeAllocated);
            maximumMemoryInfo.totalAllocated = java.lang.Math.max(maximumMemoryInfo.totalAllocated,actualMemoryInfo.totalAllocated);
            maximumMemoryInfo.nativeHeap = java.lang.Math.max(maximumMemoryInfo.nativeHeap,actualMemoryInfo.nativeHeap);
            // As for the minimum, time is the latest sample's time.
            maximumMemoryInfo.time = actualMemoryInfo.time;
        }
        if (averageMemoryInfo == null) {
            averageMemoryInfo = new MemoryInfo("averageMemoryInfo");
        } else {
            // Running mean in Long integer arithmetic: average 100 with counter 1 and a new 200
            // gives (100 * 1 + 200) / 2 = 150 and counter 2; a next sample of 300 gives (150 * 2 +
            // 300) / 3 = 200. Fractions are truncated at each step.
            averageMemoryInfo.vmHeap = (averageMemoryInfo.vmHeap * averageMemoryInfo.counter + actualMemoryInfo.vmHeap) / (averageMemoryInfo.counter + 1);
            averageMemoryInfo.vmAllocated = (averageMemoryInfo.vmAllocated * averageMemoryInfo.counter + actualMemoryInfo.vmAllocated) / (averageMemoryInfo.counter + 1);
            averageMemoryInfo.nativeAllocated = (averageMemoryInfo.nativeAllocated * averageMemoryInfo.counter + actualMemoryInfo.nativeAllocated) / (averageMemoryInfo.counter + 1);
            averageMemoryInfo.totalAllocated = (averageMemoryInfo.totalAllocated * averageMemoryInfo.counter + actualMemoryInfo.totalAllocated) / (averageMemoryInfo.counter + 1);
            averageMemoryInfo.nativeHeap = (averageMemoryInfo.nativeHeap * averageMemoryInfo.counter + actualMemoryInfo.nativeHeap) / (averageMemoryInfo.counter + 1);
            averageMemoryInfo.time = actualMemoryInfo.time;
            // Incremented only after all five fields, so each field is weighted with the same old
            // count.
            averageMemoryInfo.counter++;
        }
    }

    /**
     * One memory snapshot taken at construction; its public fields are overwritten directly by
     * updateStatistics for the aggregate instances.
     */
    public static class MemoryInfo {

        public String name;

        public MemoryInfo(String name) {
            this.name = name;
            // Resolves to this nested class's own private readMemoryUsage, not the outer static
            // one, so creating a snapshot does not recurse into the statistics update.
            readMemoryUsage();
        }

        /**
         * Bytes of Vm heap
         */
        public Long vmHeap;

        /**
         * Bytes of Vm
         */
        public Long vmAllocated;

        /**
         * Bytes of native
         */
        public Long nativeAllocated;

        /**
         * Bytes of total
         */
        public Long totalAllocated;

        /**
         * Bytes of native heap
         */
        public Long nativeHeap;

        /**
         * Average counter for every read memory info
         */
        public Long counter = 1L;

        /**
         * Time of the memory reading in milliseconds
         */
        public Long time;

        /**
         * MaxMemory
         */
        public Long maxAvailableVmMemory;

        /**
         * Joins the label and every field text from formatMemoryText with tabs, ending with a
         * trailing tab.
         */
        @Override
        public String toString() {
            String result = "";
            result += String.format("", name);
            result += "\t" + getStringOfVmHeap();
            result += "\t" + getStringOfVmAllocated();
            result += "\t" + getStringOfNativeAllocated();
            result += "\t" + getStringOfTotalAllocated();
            result += "\t" + getStringOfNativeHeap();
            result += "\t" + getMaxAvailableVmMemory();
            result += "\t";
            return result;
        }

        /**
         * Converts bytes to mebibytes as a float (3145728 bytes gives 3.0) and passes label and
         * value to String.format. The long parameter unboxes the Long field, so a null field
         * throws NullPointerException.
         */
        private String formatMemoryText(String name, long memoryInBytes) {
            float memory = memoryInBytes * 1.0f;
            return String.format("",name, memory/1024/1024);
        }

        /**
         * vmAllocated is the used part of the Java heap (total minus free), vmHeap is the heap
         * currently reserved, and totalAllocated adds native allocations. Any exception is printed
         * and swallowed, which leaves every field not yet assigned as null.
         */
        private void readMemoryUsage() {
            try {
                Runtime rt = Runtime.getRuntime();
                long vmMemory = rt.totalMemory() - rt.freeMemory();
                long nativeMemory = Debug.getNativeHeapAllocatedSize();
                vmHeap = rt.totalMemory();
                vmAllocated = vmMemory;
                nativeAllocated = nativeMemory;
                totalAllocated = vmMemory + nativeMemory;
                nativeHeap = android.os.Debug.getNativeHeapSize();
                // Wall-clock milliseconds; getActualMemoryStaticstics subtracts these values to
                // report elapsed time between snapshots.
                time = Calendar.getInstance().getTimeInMillis();
                maxAvailableVmMemory = Runtime.getRuntime().maxMemory();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }

        public String getStringOfVmHeap() {
            return formatMemoryText("vmHeap",vmHeap);
        }

        public Long getVmHeap() {
            return vmHeap;
        }

        public String getStringOfVmAllocated() {
            return formatMemoryText("vmAllocated",vmAllocated);
        }

        public Long getVmAllocated() {
            return vmAllocated;
        }

        public String getStringOfNativeAllocated() {
            return formatMemoryText("nativeAllocated",nativeAllocated);
        }

        public Long getNativeAllocated() {
            return nativeAllocated;
        }

        public String getStringOfTotalAllocated() {
            return formatMemoryText("totalAllocated",totalAllocated);
        }

        public Long getTotalAllocated() {
            return totalAllocated;
        }

        public String getMaxAvailableVmMemory() {
            return formatMemoryText("maxAvailableVmMemory",maxAvailableVmMemory);
        }

        public String getStringOfNativeHeap() {
            return formatMemoryText("nativeHeap",nativeHeap);
        }

        public Long getNativeHeap() {
            return nativeHeap;
        }

        public Long getTime() {
            return time;
        }

    }
}
