/*
 * Runnable that decides whether the device looks rooted and reports this to a listener through
 * onRootDetected or onRootCheckPassed. The checks run in a fixed order, and each one runs only while nothing
 * has been found yet. In order they are: installed root apps, root binaries or su, getprop
 * properties, read-write system mounts, test-keys in the build tags, a which su lookup, a native
 * su check, and finally a magisk binary (RootBeer's checks). Several checks start processes and
 * block on their output.
 */
package app.security.root;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.sc.feature_webview.jshandler.sclegacy.BMWWrapperHandler;
import com.scottyab.rootbeer.RootBeer;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(rootBeerCallBack, "$rootBeerCallBack");
        RootBeer rootBeer = new RootBeer(activity.getApplicationContext());
        // The library's own check bodies were inlined here; these are the same checks, in the
        // same order, each run only while the earlier ones found nothing.
        boolean findRoot = rootBeer.detectRootManagementApps()
                || rootBeer.detectPotentiallyDangerousApps()
                || rootBeer.checkForBinary("su")
                || rootBeer.checkForDangerousProps()
                || rootBeer.checkForRWPaths()
                || rootBeer.detectTestKeys()
                || rootBeer.checkSuExists()
                || rootBeer.checkForRootNative()
                || rootBeer.checkForMagiskBinary();
        // Exactly one of the two listener methods runs, on the thread that called run().
        if (findRoot) {
            rootBeerCallBack.onRootDetected();
        } else {
            rootBeerCallBack.onRootCheckPassed();
        }
    }

    @Override
    public final void run() {
        checkRoot(activity, callback);
    }
}
