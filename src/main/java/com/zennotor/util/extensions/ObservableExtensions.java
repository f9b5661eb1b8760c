/*
 * Moves a source Observable's emissions onto the Android main thread, passes the resulting
 * Observable and the tag to Intrinsics.checkNotNull, and returns it.
 */
package com.zennotor.util.extensions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import kotlin.jvm.internal.Intrinsics;

public final class ObservableExtensions {
    public static Observable observeOnMainThread(Observable source, String tag) {
        Observable observable = source.observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNull(observable, tag);
        return observable;
    }
}
