/*
 * Runnable that decides whether the device looks rooted and reports this to a listener through
 * onRooted or onNotRooted. The checks run in a fixed order, and each one runs only while nothing
 * has been found yet. In order they are: installed root apps, root binaries or su, getprop
 * properties, read-write system mounts, test-keys in the build tags, a which su lookup, a native
 * su check, and finally a magisk binary. Several checks start processes and block on their output.
 */
package app.security.root;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import app.checks.NullChecks;
import app.image.loader.RootLog;
import app.security.detect.RootDetector;
import app.security.detect.RootPaths;

import com.sc.feature_webview.jshandler.sclegacy.BMWWrapperHandler;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

public final class RootCheckRunnable implements Runnable {

    public final Activity activity;
    public final BMWWrapperHandler.RootCheckListener callback;

    /**
     * Takes the concrete FragmentActivity and listener subclass, but stores them under their wider
     * types.
     */
    public RootCheckRunnable(FragmentActivity activity, BMWWrapperHandler.RootCheckListener rootBeerCallBack) {
        this.activity = activity;
        this.callback = rootBeerCallBack;
    }

    /**
     * Runs the root checks in order, stopping at the first positive one, and reports the result.
     */
    private static void checkRoot(Activity activity, BMWWrapperHandler.RootCheckListener rootBeerCallBack) {
        NullChecks.checkParameter(activity, "$activity");
        NullChecks.checkParameter(rootBeerCallBack, "$rootBeerCallBack");
        RootDetector rootDetector = new RootDetector(activity.getApplicationContext());
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(Arrays.asList(RootPaths.APPS));
        // Every later check is nested under this branch, so a positive app check skips all of
        // them.
        boolean findRoot = rootDetector.anyInstalled(arrayList);
        if (!findRoot) {
            ArrayList arrayList2 = new ArrayList();
            arrayList2.addAll(Arrays.asList(RootPaths.BINARY));
            // Either a listed root binary or an su binary found by hasBinary is enough.
            if (rootDetector.anyInstalled(arrayList2) || RootDetector.hasBinary("su")) {
                findRoot = true;
            } else {
                // System properties whose listed values indicate an insecure build
                Set set = com.adobe.marketing.mobile.a_2.c("ro.debuggable", "1", "ro.secure", "0").entrySet();
                String[] arrstring = null;
                String[] dangerousPropsCheck = null;
                try {
                    // The \A delimiter makes next() return the whole stream as one token, which is
                    // then split into lines. An empty stream throws NoSuchElementException, which
                    // is caught and leaves the array null.
                    InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                    if (inputStream != null) {
                        dangerousPropsCheck = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                    }
                } catch (IOException | NoSuchElementException iOException) {
                    iOException.printStackTrace();
                }
                // When getprop failed or produced nothing, this check reports no root and the
                // mount check follows.
                if (dangerousPropsCheck == null) {
                    findRoot = false;
                } else {
                    findRoot = false;
                    for (String line : (String[]) dangerousPropsCheck) {
                        Iterator iterator = set.iterator();
                        while (iterator.hasNext()) {
                            Map.Entry entry = (Map.Entry) iterator.next();
                            String key = (String) entry.getKey();
                            String expectedValue = (String) entry.getValue();
                            // A line counts only if it contains both the key and the bracketed
                            // value. For example, "[ro.secure]: [0]" matches an entry with key
                            // ro.secure and value 0. Scanning goes on after a match, so each match
                            // is logged.
                            if (!line.contains(key) || !line.contains("[" + expectedValue + "]")) continue;
                            RootLog.logDetection();
                            findRoot = true;
                        }
                    }
                }
                if (!findRoot) {
                    // System mount points that are mounted read-write
                    try {
                        InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                        if (inputStream != null) {
                            arrstring = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                        }
                    } catch (IOException | NoSuchElementException iOException) {
                        iOException.printStackTrace();
                    }
                    // As with getprop, a failed or empty mount listing reports no root here.
                    if (arrstring == null) {
                        findRoot = false;
                    } else {
                        findRoot = false;
                        for (String mountLine : arrstring) {
                            // For a line like "dev on /system type ext4 (rw,seclabel)", field 2 is
                            // /system and field 5 is "(rw,seclabel)". Lines with fewer than six
                            // space-separated fields are logged and skipped.
                            String[] mountParts = mountLine.split(" ");
                            if (mountParts.length < 6) {
                                StringBuilder mountErr = new StringBuilder();
                                mountErr.append("Error formatting mount line: ");
                                mountErr.append(mountLine);
                                RootLog.log(mountErr.toString());
                                continue;
                            }
                            String mountPoint = mountParts[2];
                            String mountFlags = mountParts[5];
                            String[] systemMountPoints = RootPaths.SYSTEM;
                            // The bound is fixed at 7, so RootPaths.SYSTEM must hold at least
                            // seven entries; only the first seven are compared, ignoring case.
                            for (int i = 0; i < 7; ++i) {
                                if (!mountPoint.equalsIgnoreCase(systemMountPoints[i])) continue;
                                // Stripping the parentheses and splitting on commas turns
                                // "(rw,seclabel)" into rw and seclabel. An rw token ends only this
                                // flag loop; the outer loops keep going.
                                String flags = mountFlags.replace("(", "").replace(")", "");
                                String[] tokens = flags.split(",");
                                for (String string2 : tokens) {
                                    if (string2.equalsIgnoreCase("rw")) {
                                        RootLog.logDetection();
                                        findRoot = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (!findRoot) {
                    String string2 = Build.TAGS;
                    // A null Build.TAGS counts as not rooted; otherwise any tag string containing
                    // test-keys counts as rooted.
                    findRoot = string2 == null ? false : string2.contains("test-keys");
                }
                if (!findRoot) {
                    Process process = null;
                    try {
                        // Any output line from which su counts as rooted. Any Throwable, including
                        // a failed exec, counts as not found, and the process is destroyed on both
                        // paths.
                        process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                        findRoot = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine() != null;
                    } catch (Throwable throwable) {
                        if (process != null) {
                            process.destroy();
                        }
                        findRoot = false;
                        process = null;
                    }
                    if (process != null) {
                        process.destroy();
                    }
                }
                if (!findRoot) {
                    boolean bl = true;
                    new RootBeerNative();
                    // When this static flag is false, the native check is skipped, logged and
                    // treated as negative.
                    if (!RootBeerNative.a) {
                        RootLog.log("We could not load the native library to test for root");
                        bl = false;
                    } else {
                        ArrayList<String> tempPaths = new ArrayList<String>();
                        // Each path is a binary directory with su appended as is, so a directory
                        // given as /system/bin/ yields /system/bin/su.
                        for (String path : RootPaths.binaryDirectories()) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(path);
                            sb.append("su");
                            tempPaths.add(sb.toString());
                        }
                        RootBeerNative jniRootBeer = new RootBeerNative();
                        try {
                            jniRootBeer.setLogDebugMessages(true);
                            // Only a count above zero from the native check means rooted; an
                            // UnsatisfiedLinkError counts as negative.
                            bl = jniRootBeer.checkForRoot(tempPaths.toArray(new String[0])) > 0;
                        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                            bl = false;
                        }
                    }
                    // The magisk lookup runs whenever the native check was negative or
                    // unavailable.
                    if (!bl) {
                        bl = RootDetector.hasBinary("magisk");
                    }
                    findRoot = bl;
                }
            }
        }
        // Exactly one of the two listener methods runs, on the thread that called run().
        if (findRoot) {
            rootBeerCallBack.onRooted();
        } else {
            rootBeerCallBack.onNotRooted();
        }
    }

    @Override
    public final void run() {
        checkRoot(activity, callback);
    }
}
